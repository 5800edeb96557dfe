/*
 * Presents one field definition from a provider's configuration through the DataFileFieldDef
 * interface. Most getters pass straight through to the wrapped DataFileFieldDefVO, so each value,
 * null included, comes back exactly as the VO holds it. getPartType and getType instead wrap the
 * VO's nested values in new adapter objects on each call. The provider code is not taken from the
 * VO; the caller supplies it, and DataFileImpl does so when it builds its field list.
 */
package com.alletro.parser.input.impl.jaxb;

import com.alletro.parser.input.DataFileDefPartType;
import com.alletro.parser.input.DataFileFieldDef;
import com.alletro.parser.input.DataFileFieldDefType;
import com.alletro.parser.jaxb.stub.DataFileCodeVO;
import com.alletro.parser.jaxb.stub.DataFileFieldDefVO;

public class DataFileFieldDefImpl implements DataFileFieldDef {

	private DataFileFieldDefVO dffdVO = null;
	/**
	 * Provider code given at construction and returned unchanged by getProviderCode; nothing else
	 * here reads it.
	 */
	String ProviderCode = null;
	
  public DataFileFieldDefImpl(String _ProviderCode, DataFileFieldDefVO _dffdVO) {
  	ProviderCode = _ProviderCode;
    dffdVO = _dffdVO;
  }

  /*
   * (non-Javadoc)
   * @see com.alletro.parser.input.DataFileFieldDef# getConcatOrder()
   */
  
  public Integer getConcatOrder() {
    return dffdVO.getConcatOrder();
  }

  /*
   * (non-Javadoc)
   * @see com.alletro.parser.input.DataFileFieldDef# getDataFileCode()
   */
  
  public DataFileCodeVO getDataFileCode() {
    return dffdVO.getDataFileCode();
  }

  /*
   * (non-Javadoc)
   * @see com.alletro.parser.input.DataFileFieldDef# getDelimiter()
   */
  
  public String getDelimiter() {
    return dffdVO.getDelimiter();
  }

  /*
   * (non-Javadoc)
   * @see com.alletro.parser.input.DataFileFieldDef# getEnd()
   */
  
  public Integer getEnd() {
    return dffdVO.getEnd();
  }

  /*
   * (non-Javadoc)
   * @see com.alletro.parser.input.DataFileFieldDef# getField()
   */
  
  public Integer getField() {
    return dffdVO.getField();
  }

  /*
   * (non-Javadoc)
   * @see com.alletro.parser.input.DataFileFieldDef# getFormat()
   */
  
  public String getFormat() {
    return dffdVO.getFormat();
  }

  /*
   * (non-Javadoc)
   * @see com.alletro.parser.input.DataFileFieldDef# getInputIdx()
   */
  
  public Integer getInputIdx() {
    return dffdVO.getInputIdx();
  }

  /*
   * (non-Javadoc)
   * @see com.alletro.parser.input.DataFileFieldDef# getLine()
   */
  
  public String getLine() {
    return dffdVO.getLine();
  }

  /*
   * (non-Javadoc)
   * @see com.alletro.parser.input.DataFileFieldDef# getPartType()
   */
  
  public DataFileDefPartType getPartType() {
    // A new DataFileDefPartTypeImpl is built on every call, so two calls give distinct objects
    // over the same VO value.
    return new DataFileDefPartTypeImpl(dffdVO.getPartType());
  }

  /*
   * (non-Javadoc)
   * @see com.alletro.parser.input.DataFileFieldDef# getType()
   */
  
  public DataFileFieldDefType getType() {
    // As with getPartType, each call wraps the VO's current type in a fresh
    // DataFileFieldDefTypeImpl.
    return new DataFileFieldDefTypeImpl(dffdVO.getType());
  }

  /*
   * (non-Javadoc)
   * @see com.alletro.parser.input.DataFileFieldDef# getPath()
   */
  public String getPath(){
    return dffdVO.getPath();
  }

  /**
   * Returns the code handed in by the creator, the same value for every field of one data file.
   */
  public String getProviderCode() {
    return ProviderCode;
  }

  /**
   * Start value read from the VO on each call, with no default applied when it is absent.
   */
  public Integer getStart() {
    return dffdVO.getStart();
  }

  /*
   * (non-Javadoc)
   * @see com.alletro.parser.input.DataFileFieldDef# getPattern()
   */
  
  public String getPattern() {
    return dffdVO.getPattern();
  }
  
  
  /*
   * (non-Javadoc)
   * @see com.alletro.parser.input.DataFileFieldDef# getTag()
   */
  
  public String getTag() {
    return dffdVO.getTag();
  }

}
