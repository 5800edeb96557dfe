// Stand-in for the outside library com.gps.utility: a calendar day.
package com.gps.utility;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class SIU_Date {
	private final Calendar calendar = new GregorianCalendar();

	/** Today. */
	public SIU_Date() {
		this(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), Calendar.getInstance().get(Calendar.MONTH) + 1,
				Calendar.getInstance().get(Calendar.YEAR));
	}

	/** Month 1-12, at midnight. */
	public SIU_Date(int day, int month, int year) {
		calendar.clear();
		calendar.set(year, month - 1, day);
	}

	public Date getDate() {
		return calendar.getTime();
	}

	public Integer getAnno() {
		return calendar.get(Calendar.YEAR);
	}
}
