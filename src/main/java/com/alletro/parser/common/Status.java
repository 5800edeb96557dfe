/*
 * Two-value status constant built on the properties-backed enum base: each constant reads its
 * value from the properties file and registers itself in a map keyed by that value.
 */
package com.alletro.parser.common;

import java.util.Map;
import java.util.TreeMap;

public class Status extends PropsBasedTypeSafeEnum {
	
	/**
	 * Must stay above the constants, because static fields initialize in textual order and the
	 * constructors put into this map.
	 */
	private static Map s_instanceMap = new TreeMap();

    private Status(String p_propertyName) {
        super(p_propertyName);
        s_instanceMap.put(getValue(), this);
    }

    /**
     * Keyed by the resolved property value, not the property name; an unknown value returns null.
     */
    public static Status valueOf(String p_value) {
        return (Status) s_instanceMap.get(p_value);
    }

	public static final Status ABILITATO = new Status("status.abilitato");
	public static final Status DISABILITATO = new Status("status.disabilitato");

    protected boolean isAlreadyDefined() {
        return s_instanceMap.containsKey(getValue());
    }
}
