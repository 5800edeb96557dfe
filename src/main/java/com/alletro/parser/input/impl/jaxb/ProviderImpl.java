/*
 * Adapts a parsed ProviderVO to the Provider interface. It passes through code and description,
 * and exposes the raw DataFileVO list that DataFileVOManager turns into DataFileImpl objects.
 */
package com.alletro.parser.input.impl.jaxb;

import com.alletro.parser.input.Provider;
import com.alletro.parser.jaxb.stub.DataFileVO;
import com.alletro.parser.jaxb.stub.ProviderVO;

import java.util.List;

public class ProviderImpl implements Provider {

  private ProviderVO pvo = null;

  /**
   * Leaves the VO null, so every getter in this class throws NullPointerException on an instance
   * built this way.
   */
  public ProviderImpl(){

  }

  public ProviderImpl(ProviderVO _pvo) {
    pvo = _pvo;
  }

  /*
   * (non-Javadoc)
   * @see com.alletro.parser.input.Provider#getCode()
   */

  public String getCode() {
    return pvo.getCode();
  }

  /*
   * (non-Javadoc)
   * @see com.alletro.parser.input.Provider#getDescription()
   */

  public String getDescription() {
    return pvo.getDescription();
  }
  
  public List<DataFileVO> getDatafile(){
  	return pvo.getDataFile();
  }
  
  
}
