/*
 * Exposes one data file definition from a provider's configuration through the DataFile interface.
 * It pairs the parsed DataFileVO with the code of the provider that declared it. Scalar getters
 * pass through to the VO. getDataFileFieldDefSet builds a fresh list of DataFileFieldDefImpl
 * adapters on each call and hands every field the same provider code. DataFileVOManager creates
 * these objects when it flattens all providers' files into one list.
 */
package com.alletro.parser.input.impl.jaxb;

import com.alletro.parser.input.DataFile;
import com.alletro.parser.input.DataFileFieldDef;
import com.alletro.parser.input.DataFileType;
import com.alletro.parser.jaxb.stub.DataFileFieldDefVO;
import com.alletro.parser.jaxb.stub.DataFileVO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataFileImpl implements DataFile{

	private DataFileVO dfvo = null;
	private String ProviderCode;
 

  /**
   * Both values are kept as given; the provider code is what DataFileVOManager later matches on.
   */
  public DataFileImpl(String _ProviderCode,DataFileVO _dfvo) {
  	ProviderCode = _ProviderCode;
    dfvo = _dfvo;
  }

  /**
   * With no VO set, every getter except getProviderCode throws NullPointerException, and
   * getProviderCode returns null.
   */
  public DataFileImpl() {
  }

  /*
   * (non-Javadoc)
   * @see com.alletro.parser.input.DataFile#getCode()
   */
  public Integer getCode() {
    return dfvo.getCode();
  }


  /*
   * (non-Javadoc)
   * @see com.alletro.parser.input.DataFile#getDataFileFieldDefSet()
   */
  public List<DataFileFieldDef> getDataFileFieldDefSet() {
    // A new list is built on each call, so changing it does not touch the VO's list. Its order
    // follows the VO's list, and an empty VO list gives an empty result.
    List<DataFileFieldDef> dffdset = new ArrayList<DataFileFieldDef>();
    List<DataFileFieldDefVO> dffdVOlist = dfvo.getDataFileFieldDef();
    for (Iterator iterator = dffdVOlist.iterator(); iterator.hasNext();) {
			DataFileFieldDefVO defVO = (DataFileFieldDefVO) iterator.next();
			// Each field inherits this file's ProviderCode.
			dffdset.add(new DataFileFieldDefImpl(ProviderCode, defVO));
		}
    return dffdset;
  }


  /*
   * (non-Javadoc)
   * @see com.alletro.parser.input.DataFile#getDescription()
   */
  public String getDescription() {
    return dfvo.getDescription();
  }


  /*
   * (non-Javadoc)
   * @see com.alletro.parser.input.DataFile#getName()
   */
  public String getName() {
    return dfvo.getName();
  }


  /*
   * (non-Javadoc)
   * @see com.alletro.parser.input.DataFile#getObjectFactory()
   */
  public String getObjectFactory() {
    return dfvo.getObjectFactory();
  }


  /*
   * (non-Javadoc)
   * @see com.alletro.parser.input.DataFile#getType()
   */
  public DataFileType getType() {
    // Each call wraps the VO's type in a new DataFileTypeImpl instead of returning a stored one.
    return new DataFileTypeImpl(dfvo.getType());
  }
  
  /**
   * Ritorna il provider:
   */
  public String getProviderCode() {
  	return ProviderCode;
  }
}
