package com.alletro.parser.input;

/**
 * The elements of a raw file that one part definition selects.
 */
public interface RawFilePart {
    public RawFilePartDef getRawFilePartDef();
    public RawFile getRawFile();
    public RawFilePartElement[] getRawFilePartElements();
}
