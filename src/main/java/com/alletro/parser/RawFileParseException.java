/*
 * A checked exception for failures while preparing a raw file for parsing, such as loading its
 * input object factory; it only wraps Exception's constructors.
 */
package com.alletro.parser;

public class RawFileParseException extends Exception {

    public RawFileParseException() {
        super();
    }

    public RawFileParseException(String message) {
        super(message);
    }


    public RawFileParseException(String message, Throwable cause) {
        super(message, cause);
    }

    public RawFileParseException(Throwable cause) {
        super(cause);
    }


}
