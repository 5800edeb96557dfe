/*
 * JAXB enum for a data file's Type element, where each XML value is the constant name; fromValue
 * rejects other spellings, lowercase included, with IllegalArgumentException.
 */
package com.alletro.parser.jaxb.stub;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DataFileTypeVO")
@XmlEnum
public enum DataFileTypeVO {

    XML,
    POSITIONAL,
    MULTIPART,
    DELIMITED,
    ZIPPED_XML,
    ZIPPED_POSITIONAL,
    ZIPPED_DELIMITED;

    public String value() {
        return name();
    }

    public static DataFileTypeVO fromValue(String v) {
        return valueOf(v);
    }

}
