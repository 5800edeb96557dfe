/*
 * JAXB sets value from the Type element's text content, because @XmlValue binds the text and field
 * access writes the field directly. No setter exists, so only unmarshalling fills it.
 */
package com.alletro.parser.jaxb.stub;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * The text of a field definition's Type element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DataFileFieldDefTypeVO", propOrder = {
	    "value" })
public class DataFileFieldDefTypeVO {

    @XmlValue
    protected String value;

    public String getValue() {
        return value;
    }

}
