// Stand-in for the outside library com.gps.utility: a request sent to the capture server.
package com.gps.utility;

import java.io.Serializable;

public class Command implements Serializable {
	private static final long serialVersionUID = 1L;

	public String sessionID;
	public String classe;
	public String metodo;
	public Object parametro;

	public Command(String sessionID, String classe, String metodo, Object parametro) {
		this.sessionID = sessionID;
		this.classe = classe;
		this.metodo = metodo;
		this.parametro = parametro;
	}

	/** A command outside any class, such as "getsession". */
	public Command(String metodo, Object parametro) {
		this(null, null, metodo, parametro);
	}
}
