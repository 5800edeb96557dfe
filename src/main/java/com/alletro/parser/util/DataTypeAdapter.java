/*
 * Static converters between XML Schema lexical text and Integer or Calendar, built on
 * DatatypeConverter.
 */
package com.alletro.parser.util;

import java.math.BigInteger;
import java.util.Calendar;

import javax.xml.bind.DatatypeConverter;

public class DataTypeAdapter {

    public static Integer parseInteger(String value) {
        BigInteger result = DatatypeConverter.parseInteger(value);
        // intValue keeps only the low 32 bits, so "2147483648" becomes -2147483648.
        return new Integer(result.intValue());
    }
    
    public static String printInteger(Integer value) {
        // A null value throws NullPointerException here.
        BigInteger result = BigInteger.valueOf(value.intValue());
        return DatatypeConverter.printInteger(result);
    }
    
    public static Calendar parseCalendar(String value) {
        Calendar result = DatatypeConverter.parseDateTime(value);
        return result;
    }

    public static String printCalendar(Calendar value) {
        return DatatypeConverter.printDateTime(value);
    }

}
