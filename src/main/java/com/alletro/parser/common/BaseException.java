/*
 * Common contract for exceptions that report an identifying key, a description and their stack
 * trace as a string.
 */
package com.alletro.parser.common;

public interface BaseException {
    public String stackTraceString();

    public String getKey();

    public String getDescription();
}
