/*
 * JAXB enum for the PartType element; XML text must match BODY or HEADER exactly, because
 * fromValue calls valueOf.
 */
package com.alletro.parser.jaxb.stub;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DataFileDefPartTypeVO")
@XmlEnum
public enum DataFileDefPartTypeVO {

    BODY,
    HEADER;

    public String value() {
        return name();
    }

    public static DataFileDefPartTypeVO fromValue(String v) {
        return valueOf(v);
    }

}
