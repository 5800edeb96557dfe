package com.alletro.parser.configuration;

import java.util.Enumeration;
import java.util.Properties;

/**
 * inferfaccia per i tipi di configurazione che lavorano su un set
 * di properties associato a un nome
 */
public interface Configuration {
    /**
     * Names the source of the property set.
     */
    public String getName();

    /**
     * Returns defaultValue when the key is absent.
     */
    public String getProperty(String key, String defaultValue);

    public String getProperty(String key);

    public Enumeration<?> propertyNames();

    public Properties getProperties();
}
