package com.alletro.parser.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Questa classe si occupa di reperire il file di properties utilizzato
 *
 */
public class PropertiesUtil {

	/**
	 * istanza dell'oggetto che recupera le properties
	 */
	private static PropertiesUtil  s_instance = new PropertiesUtil();

	/**
	 * logger
	 */
	private static  Logger logger = Logger.getLogger(PropertiesUtil.class.getName());

	/**
	 * Restituisce l'istanza 
	 */
	public static PropertiesUtil getInstance() { return s_instance; }

	/**
	 * Carica il contenuto del file di properties passato come parametro dal classpath
	 * @param p_propertiesPath path della risorsa di properties
	 * @return Properties oggetto properties con il contenuto del file
	 */
	public Properties getPropertiesFromFile(String p_propertiesPath) {

		Properties properties = new Properties();
		// The stream is closed in the finally block whether loading succeeds or fails.
		InputStream propertiesStream = null;
		try {	
			//get the local classloader
			propertiesStream = getClass().getClassLoader().getResourceAsStream(p_propertiesPath);
			if (propertiesStream != null) {
				properties.load(propertiesStream);
			}

		} catch (Exception e) {
			logger.error("Exception: ", e);
		} finally {
			try {
				if (propertiesStream!=null) {
					propertiesStream.close();
				}
			} catch (IOException e) {
				logger.error("Exception: ", e);
			}
		}

		// Never null. The result is empty when the resource is not found or loading fails; such
		// errors are only logged, never thrown.
		return properties;
	}
}
