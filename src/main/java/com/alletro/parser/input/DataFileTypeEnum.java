/*
 * Closed set of seven data file formats as hand-made type-safe constants: plain XML, positional
 * and delimited, each also in a zipped variant, plus multipart. They are registered by value for
 * lookup.
 */
package com.alletro.parser.input;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public class DataFileTypeEnum implements DataFileType {
    /**
     * Must stay above the constants, because static initialization runs in textual order and every
     * constructor call puts into this map.
     */
    private static Map m_valueMap = new HashMap();

    private String m_value = null;

    public static final DataFileType XML = new DataFileTypeEnum("XML");
    public static final DataFileType POSITIONAL = new DataFileTypeEnum("POSITIONAL");
    public static final DataFileType MULTIPART = new DataFileTypeEnum("MULTIPART");
	public static final DataFileType DELIMITED = new DataFileTypeEnum("DELIMITED");
	public static final DataFileType ZIPPED_XML = new DataFileTypeEnum("ZIPPED_XML");
	public static final DataFileType ZIPPED_POSITIONAL = new DataFileTypeEnum("ZIPPED_POSITIONAL");
	public static final DataFileType ZIPPED_DELIMITED = new DataFileTypeEnum("ZIPPED_DELIMITED");

    /**
     * Rejects a repeated value, so each format string maps to exactly one constant.
     */
    private DataFileTypeEnum(String p_value) {
        if (m_valueMap.get(p_value) != null) {
            throw new IllegalArgumentException("Cannot specify two enum with the same value.");
        }
        m_value = p_value;
        m_valueMap.put(m_value, this);
    }

    /**
     * Exact, case-sensitive lookup: "ZIPPED_XML" returns that constant, while "zipped_xml" or any
     * unknown string returns null.
     */
    public static DataFileType valueOf(String p_value) {
        return (DataFileType) m_valueMap.get(p_value);
    }

    public String getValue() {
        return m_value;
    }
    
    /**
     * Compares by string value with any DataFileType implementation, so a different class with the
     * value "XML" equals XML.
     */
    public boolean equals(Object o) {
    	if (!(o instanceof DataFileType))
    		return false;
    	DataFileType type = (DataFileType)o;
    	return this.getValue().equals(type.getValue());
    }
}
