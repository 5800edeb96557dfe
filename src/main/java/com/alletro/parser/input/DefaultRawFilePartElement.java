/*
 * Immutable triple of a parsed value, its owning part and its position within that part.
 */
package com.alletro.parser.input;

public class DefaultRawFilePartElement implements RawFilePartElement {

    private Object m_object = null;
    private RawFilePart m_rawFilePart = null;
    /**
     * Left package-visible, so classes in this package can read or change the position directly;
     * the constructor does not check the position.
     */
    int m_position = 0;

    public DefaultRawFilePartElement(RawFilePart p_rawFilePart, Object p_object, int p_position) {
        m_object = p_object;
        m_rawFilePart = p_rawFilePart;
        m_position = p_position;
    }

    public Object getValue() {
        return m_object;
    }

    public int getPosition() {
        return m_position;
    }

    public RawFilePart getRawFilePart() {
        return m_rawFilePart;
    }
}
