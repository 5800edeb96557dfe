/*
 * Static helpers that compare two ints, pass each string of an array through
 * SIU_Utils.ReplaceString, and turn date text into a Date at local midnight. Both
 * GetdateFromString overloads start from a Calendar set to now, fall back to today's date if
 * parsing fails, and zero the time fields before returning.
 */
package com.alletro.utility;

import com.gps.utility.SIU_Utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class Helper {
	public static int max(int i, int j) {
		if (i > j) {
			return i;
		} else {
			return j;
		}
	}

	public static int min(int i, int j) {
		if (i < j) {
			return i;
		} else {
			return j;
		}
	}

	/**
	 * Results are written back into vArray itself, which is also the returned array; a null array
	 * throws NullPointerException.
	 */
	public static String[] cleanChar(String[] vArray, char ch) {
		for (int i = 0; i < vArray.length; i++) {
			vArray[i] = SIU_Utils.ReplaceString(vArray[i], ch, "");
		}
		return vArray;
	}

	/**
	 * Text containing CET or CEST is parsed in Date.toString style with US English names; other
	 * text is cut at fixed positions, so malformed input throws an uncaught runtime exception.
	 */
	public static Date GetdateFromString(String date) {
		Calendar calendar = GregorianCalendar.getInstance();
		int _giorno = calendar.get(GregorianCalendar.DAY_OF_MONTH);
		int _mese = calendar.get(GregorianCalendar.MONTH) + 1;
		int _anno = calendar.get(GregorianCalendar.YEAR);
		// Data con "CEST" o "CET"
		if (date.indexOf("CEST") != -1 || date.indexOf("CET") != -1) {
			Date data;
			DateFormat dateFormat = new SimpleDateFormat(
					"EEE MMM dd HH:mm:ss z yyyy", Locale.US);
			try {
				data = dateFormat.parse(date);
				if (data != null) {
					calendar.setTime(data);
				}
				calendar.set(GregorianCalendar.HOUR_OF_DAY, 0);
				calendar.set(GregorianCalendar.MINUTE, 0);
				calendar.set(GregorianCalendar.SECOND, 0);
				calendar.set(GregorianCalendar.MILLISECOND, 0);

				_giorno = calendar.get(GregorianCalendar.DAY_OF_MONTH);
				_mese = calendar.get(GregorianCalendar.MONTH) + 1;
				_anno = calendar.get(GregorianCalendar.YEAR);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else {
			if (date.indexOf("-") == -1) {
				// Reads dd?MM?yy or dd?MM?yyyy and ignores the characters at index 2 and 5; an
				// 8-character string adds 2000, so yy 07 gives 2007.
				_giorno = Integer.parseInt(date.substring(0, 2));
				_mese = Integer.parseInt(date.substring(3, 5));
				if (date.length() == 8) {
					_anno = Integer.parseInt(date.substring(6, 8)) + 2000;
				} else {
					_anno = Integer.parseInt(date.substring(6, 10));
				}
			} else {
				_giorno = Integer.parseInt(date.substring(8, 10));
				_mese = Integer.parseInt(date.substring(5, 7));
				_anno = Integer.parseInt(date.substring(0, 4));
			}
		}

		// The lenient calendar rolls an out-of-range day over, e.g. day 31 of month 4 becomes day
		// 1 of month 5.
		calendar.set(_anno, _mese - 1, _giorno);
		calendar.set(GregorianCalendar.HOUR_OF_DAY, 0);
		calendar.set(GregorianCalendar.MINUTE, 0);
		calendar.set(GregorianCalendar.SECOND, 0);
		calendar.set(GregorianCalendar.MILLISECOND, 0);

		return calendar.getTime();
	}
	
	public static Date GetdateFromString(String sdate, String format, java.util.Locale locale) {
		Calendar calendar = GregorianCalendar.getInstance();
		// Se il formato non contiene ore/minuti e non contiene l'anno,
		// aggiungo l'anno corrente a formato e data
		
		if (format.indexOf("m")==-1 && format.indexOf("h")==-1 && format.indexOf("H")==-1) {
			if (format.indexOf("y")==-1) {
				format += "yyyy";
				sdate += calendar.get(GregorianCalendar.YEAR);
			}
		} else {
			if (format.indexOf("a")!=-1) {
				// A lowercase a/p marker, a letter standing alone and not inside a word such as
				// "April", is turned into AM/PM, so "10:30p" parses as 10:30PM.
				// Without a marker, the format is switched to a 24-hour clock.
				if (sdate.matches(".*(?<!\\p{L})[ap](?!\\p{L}).*")) {
					sdate = sdate.replaceAll("(?<!\\p{L})a(?!\\p{L})", "AM");
					sdate = sdate.replaceAll("(?<!\\p{L})p(?!\\p{L})", "PM");
				} else {
					// Removes every lowercase a in the pattern, not only the marker.
					format = format.replaceAll("a", "");
					format = format.replaceAll("h", "H");
				}
			}
		}
		
		SimpleDateFormat df = null; 
		// A null locale means the JVM default locale.
		if (locale==null) {
			df = new SimpleDateFormat(format); 
		} else {
			df = new SimpleDateFormat(format, locale); 
		}
		
		java.util.Date data = null;
		
		try {
			data = df.parse(sdate);
		} catch (ParseException e) {
			// The calendar keeps the current instant, so today's date is returned.
			e.printStackTrace();
		}
		
		if (data != null) {
			calendar.setTime(data);
		}
		
		calendar.set(GregorianCalendar.HOUR_OF_DAY, 0);
		calendar.set(GregorianCalendar.MINUTE, 0);
		calendar.set(GregorianCalendar.SECOND, 0);
		calendar.set(GregorianCalendar.MILLISECOND, 0);
		
		return calendar.getTime();
	}
	
}
