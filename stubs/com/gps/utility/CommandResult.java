// Stand-in for the outside library com.gps.utility: the outcome of a server command.
package com.gps.utility;

import java.io.Serializable;

public class CommandResult implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 1 means success. */
	public int returnCode;
	public int errorCode;
	public String message;

	public CommandResult(int returnCode, int errorCode, String message) {
		this.returnCode = returnCode;
		this.errorCode = errorCode;
		this.message = message;
	}
}
