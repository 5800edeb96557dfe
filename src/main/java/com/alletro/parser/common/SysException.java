/*
 * Unchecked exception that keeps an optional root throwable in its own field. getMessage and every
 * printStackTrace overload add the root's text or trace after their own.
 */
package com.alletro.parser.common;

import java.io.PrintStream;
import java.io.PrintWriter;

public class SysException extends RuntimeException {
    private Throwable root;

    /**
     * @param root
     *            java.lang.Throwable
     */
    public SysException(Throwable root) {
        super();
        this.root = root;
    }

    /**
     * @param message
     *            String
     */
    public SysException(String message) {
        super(message);
    }

    /**
     * @param message
     *            String
     * @param root
     *            java.lang.Throwable
     */
    public SysException(String message, Throwable root) {
        super(message);
        this.root = root;
    }
	
    /**
     * Restituisce il messaggio, con quello dell'eccezione annidata se presente
     * @return String
     */
    public String getMessage() {
        // With a root, the result is the own message, then "; nested exception is:", a newline, a
        // tab and root.toString(). With the root-only constructor the own message is null, so the
        // text starts with "null".
        if (this.root == null)
            return super.getMessage();
        return super.getMessage()
                + "; nested exception is: \n\t"
                + root.toString();
    }
        
	public void printStackTrace(PrintStream ps) {
	    if (this.root == null)
	        super.printStackTrace(ps);
	    else {
	        // Locking the stream keeps this trace and the root's trace together, as long as other
	        // code printing to the same stream also locks it.
	        synchronized(ps) {
		        super.printStackTrace(ps);
		        this.root.printStackTrace(ps);
	        }
	    }
	}
	
	public void printStackTrace() {
	    // Routed through the PrintStream overload so that the root trace is included.
	    this.printStackTrace(System.err);
	}
	
	public void printStackTrace(PrintWriter pw) {
	    if (this.root == null)
	        super.printStackTrace(pw);
	    else {
	        synchronized(pw) {
		        super.printStackTrace(pw);
		        this.root.printStackTrace(pw);
	        }
	    }
	}
}
