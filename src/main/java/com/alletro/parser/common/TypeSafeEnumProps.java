package com.alletro.parser.common;

import com.alletro.parser.util.PropertiesUtil;

import java.util.Collections;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * Classe utilizzata con il design pattern <i>singleton factory-like</i> per restituire
 * le Properties di un dato file. Le istanze create sono mantenute in una mappa statica
 * indicizzata per path, che funge da cache.
 * 
 */
public class TypeSafeEnumProps {
    /**
     * One instance per properties path; entries are never removed, so each file is read at most
     * once per cached path.
     */
    private static final Map s_propertiesMap = Collections.synchronizedMap(new TreeMap());
    private Properties m_properties = null;

    private TypeSafeEnumProps(String p_propertiesPath) {
		m_properties = PropertiesUtil.getInstance().getPropertiesFromFile(p_propertiesPath);
		// Self-registration lets later getInstance calls for this path reuse the loaded
		// properties.
		s_propertiesMap.put(p_propertiesPath, this);
    }
    
    public static TypeSafeEnumProps getInstance(String p_propertiesPath) {
    	TypeSafeEnumProps props = (TypeSafeEnumProps)s_propertiesMap.get(p_propertiesPath);
    	if (props == null)
    		props = new TypeSafeEnumProps(p_propertiesPath);
		return props;
    }

    public String getProperty(String p_propertyName) {
        // Returns null for a missing name; PropsBasedTypeSafeEnum turns that into an
        // IllegalArgumentException.
        return m_properties.getProperty(p_propertyName); 
    }
}
