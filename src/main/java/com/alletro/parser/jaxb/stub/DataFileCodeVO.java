/*
 * JAXB enum with one constant, whose XML text is its own name; fromValue throws
 * IllegalArgumentException for any other text.
 */
package com.alletro.parser.jaxb.stub;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DataFileCodeVO")
@XmlEnum
public enum DataFileCodeVO {

    DATAFILE_PRATICA;

    public String value() {
        return name();
    }

    public static DataFileCodeVO fromValue(String v) {
        return valueOf(v);
    }

}
