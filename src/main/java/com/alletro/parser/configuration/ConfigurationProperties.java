/*
 * Loads one properties file, plain text or XML, from under the plugins folder of the configured
 * base path. It then serves lookups from the in-memory copy. The constructor resolves the full
 * path first, and the loader reads that path. The loader tries a file finder, then the classpath,
 * then the filesystem, and falls back to an empty set when all of them fail. The inner Property
 * class converts a looked-up string into a typed value through reflection.
 */
package com.alletro.parser.configuration;

import com.alletro.parser.util.CFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Classe che implementa l'interfaccia Configuration e si preoccupa
 * di caricare in memoria il contenuto di un file di properties
 */
public class ConfigurationProperties implements Configuration {

    /**
     * Pairs each supported format with its file extension; m_type decides whether load or
     * loadFromXML parses the stream.
     */
    public static enum Type {
        XML(".xml"),
        PLAINTEXT(".properties");

        private String m_extension = null;

        Type(String p_extension) {
            m_extension = p_extension;
        }

        public String getExtension() {
            return m_extension;
        }
    }

    /**
     * Inner, non-static class, so it is created from a ConfigurationProperties instance, whose
     * getProperty it uses for lookups.
     */
    public class Property<T> {
        private T m_value = null;

        public Property(Class<T> p_class, String p_defaultValue) {
            parse(p_class, p_defaultValue);
        }

        /**
         * The value comes from the named key, or from the default when the key is missing, and is
         * trimmed before conversion. For example, with Integer.class and a stored value of " 42 ",
         * value() returns 42. If both the key and the default are absent, value() stays null.
         */
        public Property(Class<T> p_class, String p_property, String p_defaultValue) {
            String value = null;

            if (p_property != null) {
                value = getProperty(p_property);
            }
            if (null == value && null != p_defaultValue) {
                value = p_defaultValue;
            }
            if (null != value) {
                parse(p_class, value.trim());
            }
        }

        public T value() {
            return m_value;
        }

        /**
         * Calls the class's single-String constructor. Any reflective failure, including a
         * constructor that throws (for example, Integer with "abc"), is only logged, and m_value
         * keeps its previous value, which is null for a new Property.
         */
        protected void parse(Class<T> p_class, String p_value) {
            try {
                Constructor<T> ctor = p_class.getConstructor(String.class);
                m_value = ctor.newInstance(p_value);
            } catch (SecurityException e) {
                logger.error(e);
            } catch (NoSuchMethodException e) {
                logger.error(e);
            } catch (IllegalArgumentException e) {
                logger.error(e);
            } catch (InstantiationException e) {
                logger.error(e);
            } catch (IllegalAccessException e) {
                logger.error(e);
            } catch (InvocationTargetException e) {
                logger.error(e);
            }
        }
    }

    private static Logger logger = Logger.getLogger(ConfigurationProperties.class.getName());

    /**
     * Evaluated when each instance is created, so Variables.setpath must run before construction.
     * For example, a base path of "/opt/app/" and a file "x.properties" give
     * "/opt/app/plugins/x.properties" on Unix.
     */
    private String m_prefix = Variables.path + "plugins" + File.separator;
    private ConfigurationProperties.Type m_type = ConfigurationProperties.Type.PLAINTEXT;
    private String m_filePath = null;
    private Properties m_properties = null;

    public ConfigurationProperties(final String p_filePath) {
        // m_filePath must be set before loadProperties runs, because the loader reads this field
        // and not its argument.
        m_filePath = m_prefix + p_filePath;
        m_properties = loadProperties(p_filePath);
    }

    public ConfigurationProperties(final String p_filePath, ConfigurationProperties.Type p_type) {
        // The format is assigned before loading, because the stream loader reads m_type to choose
        // the parser.
        m_type = p_type;
        m_filePath = m_prefix + p_filePath;
        m_properties = loadProperties(p_filePath);
    }

    public String getName() {
        return m_filePath;
    }

    public String getProperty(String key, String defaultValue) {
        return m_properties.getProperty(key, defaultValue);
    }

    public String getProperty(String key) {
        return m_properties.getProperty(key);
    }

    public Enumeration<?> propertyNames() {
        return m_properties.propertyNames();
    }

    /**
     * Returns a copy, so callers cannot change the loaded set.
     */
    public Properties getProperties() {
        Properties properties = new Properties();
        properties.putAll(m_properties);
        return properties;
    }

    private Properties loadProperties(final String p_name) {
        try {
            InputStream is = null;
            CFile cf = new CFile();

            // The file-finder route comes first. Any exception from it, including a parse error,
            // is only logged, and loading falls through to the classpath.
            if (cf.findFile(m_filePath)) {
                try {
                    is = cf.getFileInputStream();
                    if (is != null) {
                        return this.loadProperties(is);
                    }
                } catch (Exception e) {
                    logger.error(new StringBuilder().append("Unable to load ").append(m_filePath).append(" from current path. ").append(e.getMessage()).toString());
                }
            }

            ClassLoader classLoader = this.getClass().getClassLoader();
            is = classLoader.getResourceAsStream(m_filePath);
            // If the classpath has no such resource, the path is opened directly. A missing file
            // throws FileNotFoundException, an IOException, so the catch below returns empty
            // properties.
            if (is == null) {
                is = new FileInputStream(m_filePath);
            }
            return this.loadProperties(is);
        } catch (IOException e) {
            logger.error(new StringBuilder().append("Unable to load ").append(m_filePath).append(" from classpath. ").append(e.getMessage()).toString());
            return new Properties();
        }
    }

    /**
     * Always closes the stream, even when parsing fails; parse IOExceptions propagate to the
     * caller. A null stream yields empty properties after logging.
     */
    private Properties loadProperties(InputStream p_stream) throws IOException {
        Properties props = new Properties();

        if (p_stream != null) {
            try {
                if (m_type == ConfigurationProperties.Type.PLAINTEXT) {
                    props.load(p_stream);
                } else {
                    props.loadFromXML(p_stream);
                }
            } finally {
                p_stream.close();
            }
        } else {
            logger.error(new StringBuilder().append("Unable to load ").append(m_filePath).append(" from classpath. ").toString());
        }
        return props;
    }
}
