/*
 * JAXB adapter converting XML dateTime text to a Calendar and back, with DataTypeAdapter doing
 * both directions.
 */
package com.alletro.parser.jaxb.stub;

import com.alletro.parser.util.DataTypeAdapter;

import java.util.Calendar;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class Adapter1 extends XmlAdapter<String, Calendar>{

    public Calendar unmarshal(String value) {
        return (DataTypeAdapter.parseCalendar( value ));
    }

    public String marshal(Calendar value) {
        return (DataTypeAdapter.printCalendar( value ));
    }
   
}
