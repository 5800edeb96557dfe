/*
 * Contract for an object that receives a data file definition with its text content through
 * setContent and hands back a list of string parts from getParts.
 */
package com.alletro.parser.common;

import com.alletro.parser.input.DataFile;

import java.util.List;

public interface SplitterRawFile {
    List<String> getParts();
    void setContent(DataFile p_dataFileDef, String p_content);
}
