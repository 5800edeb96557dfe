/*
 * Builds, once at construction, a flat list of every data file definition across all providers
 * known to ProviderManager, and tags each one with its provider's code. The lookup methods then
 * scan that list in order, so results reflect the providers as they stood when the manager was
 * created. The list and the provider map are shared with callers by reference through
 * getAllDataFiles and getProviders.
 */
package com.alletro.parser.input.impl.jaxb;

import com.alletro.parser.input.DataFile;
import com.alletro.parser.input.ProviderManager;
import com.alletro.parser.jaxb.stub.DataFileVO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class DataFileVOManager {
  private static Logger logger = Logger.getLogger(DataFileVOManager.class.getName());
	List<DataFile> dflist = null;
	Map<String, List<ProviderImpl>> m_providermap = null;
	/**
	 * The provider map must be fetched before fillDataFileList runs, because the fill iterates
	 * over it.
	 */
	public DataFileVOManager() {
		ProviderManager prvm = ProviderManager.getInstance();
		m_providermap = prvm.getAllProviders();
		fillDataFileList();
	}


	/**
	 * Replaces dflist on each call. Order is the map's value iteration, then each provider list,
	 * then each provider's data files in their VO order.
	 */
	private void fillDataFileList(){
		dflist = new ArrayList<DataFile>();
		for (Iterator iterator = m_providermap.values().iterator(); iterator.hasNext();) {
			List<ProviderImpl> providerList = (List<ProviderImpl>) iterator.next();
			for (Iterator iterProvider = providerList.iterator(); iterProvider.hasNext();) {
				ProviderImpl provider = (ProviderImpl) iterProvider.next();
				List<DataFileVO> dfVOlist  = provider.getDatafile();
		    for (Iterator iterator2 = dfVOlist.iterator(); iterator2.hasNext();) {
					DataFileVO fileVO = (DataFileVO) iterator2.next();
					dflist.add(new DataFileImpl(provider.getCode(), fileVO));
				}
			}
		}
  }


	/**
	 * Tutti i tracciati
	 * @return
	 */
	public List<DataFile> getAllDataFiles(){
		return dflist;
	}

	/**
	 * Collects matches in list order into a new list; an unknown provider code gives an empty list
	 * rather than null.
	 */
	public List<DataFile> getDataFilesByProvider(String providerCode){
		List<DataFile> newlist = new ArrayList<DataFile>();
		for (Iterator iterator = dflist.iterator(); iterator.hasNext();) {
			DataFile file = (DataFile) iterator.next();
			if (providerCode.equals(file.getProviderCode()))
			  newlist.add(file);
		}
		return newlist;
	}
	
	/**
	 * Returns the first file whose provider code and numeric code both match, or null. compareTo
	 * compares the Integer codes by value, not by identity.
	 */
	public DataFile getDataFile(Integer p_codice, String p_codiceProvider){
		for (Iterator iterator = dflist.iterator(); iterator.hasNext();) {
			DataFile file = (DataFile) iterator.next();
			if (p_codiceProvider.equals(file.getProviderCode()) && p_codice.compareTo(file.getCode()) == 0)
			  return file;
		}
		return null;
	}

	
	/**
	 * Rilegge il dataFile in base al nome.
	 * @param p_providerCode
	 * @param p_fileName
	 * @return
	 */
	public DataFile getDataFileByName(String p_providerCode, String p_fileName){
		for (Iterator iterator = dflist.iterator(); iterator.hasNext();) {
			DataFile file = (DataFile) iterator.next();
			// Both tests use equals, so matching is case-sensitive. The first match wins, and null
			// comes back when none matches.
			if (p_providerCode.equals(file.getProviderCode()) && file.getName().equals(p_fileName) )
			  return file;
		}
		return null;
	}
	
	/**
	 * cerca tutti i provider
	 * @return
	 */
	public Map getProviders(){
		// Returns the map obtained from ProviderManager at construction, not a copy.
		return m_providermap;
	}
}
