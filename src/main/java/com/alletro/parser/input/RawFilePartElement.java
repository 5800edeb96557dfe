package com.alletro.parser.input;

/**
 * One element of a part: a text line, or an XML node.
 */
public interface RawFilePartElement {
    public Object getValue();
    public int getPosition();
    public RawFilePart getRawFilePart();
}
