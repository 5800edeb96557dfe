package com.lorneza.parser.tickets;

import com.alletro.parser.common.SplitterRawFile;
import com.alletro.parser.input.DataFile;

import java.util.ArrayList;
import java.util.List;

/**
 * Cuts a rail tickets file into one piece a ticket line; blank lines are dropped.
 */
public class RailTicketsSplitter implements SplitterRawFile {

    private final List<String> m_parts = new ArrayList<String>();

    public void setContent(DataFile p_dataFileDef, String p_content) {
        m_parts.clear();
        for (String line : p_content.split("\r?\n")) {
            if (!line.trim().equals("")) {
                m_parts.add(line);
            }
        }
    }

    public List<String> getParts() {
        return m_parts;
    }
}
