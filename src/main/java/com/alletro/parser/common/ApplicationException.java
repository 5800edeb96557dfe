/*
 * Checked exception that carries an application key, an optional description and up to two string
 * arguments, and exposes its stack trace as text through the BaseException contract. No
 * constructor passes a message to Exception, so callers read the key and description through their
 * own getters, not through getMessage.
 */
package com.alletro.parser.common;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * 
 * Classe che rappresenta una eccezione applicativa, identificata da una chiave,
 * con descrizione e argomenti opzionali.
 * 
 */
public class ApplicationException extends Exception implements BaseException {
    private String key;
    private String description;

    private String arg0;
    private String arg1;
    
    public ApplicationException() {
    	super();
    }
    
    public ApplicationException(String key) {
        super();
        this.key = key;
    }
    
    public ApplicationException(String key, String description) {
        super();
        this.key = key;
        this.description = description;
    }
    
    /**
     * The two arguments are stored apart from the description, which stays null with this
     * constructor; the setters can replace either argument later.
     */
    public ApplicationException(String key, String arg0, String arg1) {
        super();
        this.key = key;
        this.arg0 = arg0;
        this.arg1 = arg1;
    }
    
    /**
     * Prints the full stack trace into an in-memory byte buffer and returns it as a string in the
     * platform default charset, for example for logging.
     */
    public String stackTraceString() {
        ByteArrayOutputStream bArray = new ByteArrayOutputStream();
        PrintStream pr = new PrintStream(bArray);
        this.printStackTrace(pr);
        return bArray.toString();
    }

    public String getKey() {
        return key;
    }

    /**
     * @return String
     */
    public String getDescription() {
        return description;
    }

    /**
     * @return String
     */
    public String getArg0() {
        return arg0;
    }

    /**
     * @param arg0
     *            String
     */
    public void setArg0(String arg0) {
        this.arg0 = arg0;
    }

    /**
     * @return String
     */
    public String getArg1() {
        return arg1;
    }

    /**
     * @param arg1
     *            String
     */
    public void setArg1(String arg1) {
        this.arg1 = arg1;
    }
}
