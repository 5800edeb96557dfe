package com.alletro.parser.common;

/**
 * getValue() returns the string that the enum-style implementations compare in equals.
 */
public interface Type {
    /**
     * @return A string representation of the type.
     */
    public String getValue();
}
