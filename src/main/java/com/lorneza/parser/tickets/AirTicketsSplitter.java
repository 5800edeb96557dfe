package com.lorneza.parser.tickets;

import com.alletro.parser.common.SplitterRawFile;
import com.alletro.parser.input.DataFile;

import java.util.ArrayList;
import java.util.List;

/**
 * Cuts an air tickets file into one piece a ticket: a ticket starts at each line that begins with
 * "TKT"; lines before the first ticket are dropped.
 */
public class AirTicketsSplitter implements SplitterRawFile {

    private static final String TICKET_START = "TKT";

    private final List<String> m_parts = new ArrayList<String>();

    public void setContent(DataFile p_dataFileDef, String p_content) {
        m_parts.clear();
        StringBuilder ticket = null;
        for (String line : p_content.split("\r?\n")) {
            if (line.startsWith(TICKET_START)) {
                if (ticket != null) {
                    m_parts.add(ticket.toString());
                }
                ticket = new StringBuilder();
            }
            if (ticket != null) {
                ticket.append(line).append('\n');
            }
        }
        if (ticket != null) {
            m_parts.add(ticket.toString());
        }
    }

    public List<String> getParts() {
        return m_parts;
    }
}
