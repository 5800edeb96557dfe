/*
 * AirTicketsFactory creates one of these for each element that yields InputIdx 2 values. It fills
 * the bean through the same reflective setters as TicketsBean, so a Tag equal to a setter's name,
 * with case ignored, reaches that field.
 */
package com.lorneza.parser.tickets;

import java.util.Date;

/**
 * One leg (segment) of an air ticket.
 */
public class TrattaBean {

	/**
	 * The field is an Integer, so its definition must use Type INTEGER. A STRING or DECIMAL value
	 * makes the reflective set throw IllegalArgumentException.
	 */
	private Integer segnbr;
	private String origAirCode;
	private String destAirCode;
	private Date dataPartenza;
	private String fornitoreTratta;
	private String dom;

	public Integer getSegnbr() {
		return segnbr;
	}

	public void setSegnbr(Integer segnbr) {
		this.segnbr = segnbr;
	}

	public String getOrigAirCode() {
		return origAirCode;
	}

	public void setOrigAirCode(String origAirCode) {
		this.origAirCode = origAirCode;
	}

	public String getDestAirCode() {
		return destAirCode;
	}

	public void setDestAirCode(String destAirCode) {
		this.destAirCode = destAirCode;
	}

	public Date getDataPartenza() {
		return dataPartenza;
	}

	public void setDataPartenza(Date dataPartenza) {
		this.dataPartenza = dataPartenza;
	}

	public String getFornitoreTratta() {
		return fornitoreTratta;
	}

	public void setFornitoreTratta(String fornitoreTratta) {
		this.fornitoreTratta = fornitoreTratta;
	}

	public String getDom() {
		return dom;
	}

	public void setDom(String dom) {
		this.dom = dom;
	}
}
