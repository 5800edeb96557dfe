/*
 * JAXB adapter converting element text to Integer and back through DataTypeAdapter; the Integer
 * fields of the bound classes name it in @XmlJavaTypeAdapter.
 */
package com.alletro.parser.jaxb.stub;

import com.alletro.parser.util.DataTypeAdapter;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class Adapter2 extends XmlAdapter<String, Integer>{

    public Integer unmarshal(String value) {
        return (DataTypeAdapter.parseInteger( value ));
    }

    public String marshal(Integer value) {
        return (DataTypeAdapter.printInteger( value ));
    }
   
}
