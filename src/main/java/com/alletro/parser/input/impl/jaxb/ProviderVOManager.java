/*
 * Loads provider definitions at construction. Each property value in the dataflow.provider
 * configuration names an XML file under Variables.path/plugins. That file is unmarshalled with
 * JAXB into a ProviderVO and stored in a map keyed by provider code. Each file is looked for
 * through CFile, then on the classpath, then as a plain file path. A file that cannot be opened or
 * read is logged at debug level and skipped. A JAXBException ends the whole load and keeps
 * whatever was already mapped.
 */
package com.alletro.parser.input.impl.jaxb;

import com.alletro.parser.configuration.Configuration;
import com.alletro.parser.configuration.ConfigurationProperties;
import com.alletro.parser.configuration.Variables;
import com.alletro.parser.jaxb.stub.ProviderVO;
import com.alletro.parser.util.CFile;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import org.apache.log4j.Logger;

public class ProviderVOManager {
  private static String PROVIDER_URL_PROP = "provider.list";
  private static Logger logger = Logger.getLogger(ProviderVOManager.class.getName());
  /**
   * Each value in this property set is a provider file name relative to Variables.path/plugins;
   * the keys only serve to enumerate those values.
   */
  private Configuration m_configuration = new ConfigurationProperties( "dataflow.provider" );
  /**
   * Maps a provider code to the providers loaded under it; only fillProviderList writes to it.
   */
  private Map<String, List<ProviderImpl>> m_providermap = new HashMap<String, List<ProviderImpl>>(); 

	public ProviderVOManager() {
		fillProviderList();
	}

  private void fillProviderList(){
	  try{
	    // The context covers the whole generated stub package. If it cannot be built, no file is
	    // read and the map stays empty.
	    JAXBContext jc = JAXBContext.newInstance( "com.alletro.parser.jaxb.stub" );
	    Unmarshaller unmarshaller = jc.createUnmarshaller();


	    // Loading follows the Properties key enumeration, a hash order that need not match the
	    // order in which the entries were written.
	    Enumeration en = this.m_configuration.getProperties().keys();
	    while (en.hasMoreElements()){
	    	String key = (String)en.nextElement();
	    	String strfile = this.m_configuration.getProperty(key);
	      
	      try {
	      	ProviderVO prvd = null;
	        InputStream is = null;
          CFile cf = new CFile();
          // For strfile "a.xml" all three lookups use the same string, Variables.path +
          // "/plugins/a.xml".
          if (cf.findFile(Variables.path + "/plugins/" + strfile)){
            is = cf.getFileInputStream();
          }
          
	        if (is == null){
	        	// not found on disk via CFile: try the classpath, then a plain file
	        	ClassLoader classLoader = this.getClass().getClassLoader();
	        	is = classLoader.getResourceAsStream(Variables.path + "/plugins/" + strfile);
	        	if (is == null) {
	        		is = new FileInputStream(Variables.path + "/plugins/" + strfile);
	        	}
	        }

          if (is != null){
              Object o;
              try {
                o = unmarshaller.unmarshal(is);
              } finally {
                // The stream is closed whether unmarshalling succeeds or throws.
                is.close();
              }

              // A root element without its own binding comes back wrapped in a JAXBElement, so the
              // ProviderVO is taken from its value.
              if (o instanceof JAXBElement) {
                prvd = (ProviderVO) ((JAXBElement) o).getValue();
              } else {
                prvd = (ProviderVO) o;
              }

              // A code already in the map reuses its list, and a new code starts an empty one that
              // the put below stores.
              List<ProviderImpl> providerList = m_providermap.get(prvd.getCode());
            	if (providerList == null){
            		providerList = new ArrayList<ProviderImpl>();
            	}
    		      boolean toAdd = true;
    		      for (Iterator iterator = providerList.iterator(); iterator.hasNext();) {
    						ProviderImpl impl = (ProviderImpl) iterator.next();
    						if (impl.getCode() == prvd.getCode()){
    							toAdd = false;
    							break;
    						}
    					}
              if (toAdd){
    		      	providerList.add(new ProviderImpl(prvd));
              }

    		      // The put is needed even for a reused list, because a newly created list is
    		      // otherwise not in the map.
    		      m_providermap.put( prvd.getCode(),providerList);
          }
	      } catch (IOException e) {
          logger.debug("Unable to load plugins/" + strfile + " from classpath. " + e.getMessage());
	      }
	    }
		  
	  }catch (JAXBException je) {
	       logger.error( "Exception: ", je );
	  }
  }


	/**
	 * Returns the live list held in the map, or null for an unknown code.
	 */
	public List<ProviderImpl> getProvider(String p_codice){
		return m_providermap.get(p_codice);
	}
	
	/**
	 * cerca il provider in base al nome
	 * @param p_name
	 * @return
	 */
	public List<ProviderImpl> getProviderByName(String p_name){
		// Scans every list and returns the whole list that holds the first provider whose
		// description equals p_name, or null. Order follows HashMap iteration, so with several
		// matches the list returned is not fixed.
		Collection col = m_providermap.values();
		for (Iterator iterator = col.iterator(); iterator.hasNext();) {
			List<ProviderImpl> prvdlist = (List<ProviderImpl>) iterator.next();
			for (Iterator iterator2 = prvdlist.iterator(); iterator2.hasNext();) {
				ProviderImpl prvd = (ProviderImpl) iterator2.next();
				if (prvd.getDescription().equals(p_name))
					return prvdlist;
			}
		}
		return null;
	}
	
	/**
	 * Hands out the internal map itself, so changes made by callers show up in later lookups here.
	 */
	public Map<String, List<ProviderImpl>> getAllProviders(){
		return m_providermap;
	}
	
}
