/*
 * Facade that forwards every data file lookup to its own DataFileVOManager.
 */
package com.alletro.parser.input;

import com.alletro.parser.input.impl.jaxb.DataFileVOManager;

import java.util.List;

public class DataFileManager {
    
	private DataFileVOManager m_manager = null;

	/**
	 * Each call builds a new manager with a new DataFileVOManager; no instance is shared between
	 * calls.
	 */
	public static DataFileManager getInstance() {
        return new DataFileManager();
    }
    
    private DataFileManager() {
    	m_manager = new DataFileVOManager();
    }

	public DataFile getDataFile(Integer p_codice, String p_codiceProvider) {
	    return m_manager.getDataFile(p_codice, p_codiceProvider); 
	}

	public List<DataFile> getDataFilesByProvider(String providerCode) {
	    return m_manager.getDataFilesByProvider(providerCode); 
	}

	public DataFile getDataFileByName(String p_providerCode, String p_fileName) {
	    return m_manager.getDataFileByName(p_providerCode, p_fileName); 
	}

    public List<DataFile> getAllDataFiles() {
    	return m_manager.getAllDataFiles();
    }

	/**
	 * Exposes the delegate for operations this facade does not forward.
	 */
	public DataFileVOManager getDataFileVOManager() {
	    return m_manager;
	}
}
