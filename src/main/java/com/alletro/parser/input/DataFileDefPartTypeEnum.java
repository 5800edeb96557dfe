/*
 * Closed set of part kinds built as hand-made type-safe constants, registered by value in a static
 * map for lookup.
 */
package com.alletro.parser.input;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public class DataFileDefPartTypeEnum implements DataFileDefPartType {
    /**
     * Must stay above the constants, because static initialization runs in textual order and the
     * constructor writes here.
     */
    private static Map m_valueMap = new HashMap();

    private String m_value = null;

    public static final DataFileDefPartType HEADER = new DataFileDefPartTypeEnum("HEADER");
    public static final DataFileDefPartType BODY = new DataFileDefPartTypeEnum("BODY");

    /**
     * A repeated value throws, so each string maps to exactly one constant.
     */
    private DataFileDefPartTypeEnum(String p_value) {
        if (m_valueMap.get(p_value) != null) {
            throw new IllegalArgumentException("Cannot specify two enum with the same value.");
        }
        m_value = p_value;
        m_valueMap.put(m_value, this);
    }

    /**
     * The match is exact and case-sensitive: "BODY" returns the constant, while "body" or any
     * unregistered string returns null.
     */
    public static DataFileDefPartType valueOf(String p_value) {
        return (DataFileDefPartType) m_valueMap.get(p_value);
    }

    public String getValue() {
        return m_value;
    }
    
    /**
     * Equality is by value against any DataFileDefPartType implementation, not only this class.
     */
    public boolean equals(Object o) {
    	if (!(o instanceof DataFileDefPartType))
    		return false;
    	DataFileDefPartType type = (DataFileDefPartType)o;
    	return this.getValue().equals(type.getValue());
    }
}
