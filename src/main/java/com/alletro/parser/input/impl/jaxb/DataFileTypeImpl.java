/*
 * Adapts a DataFileTypeVO to the DataFileType interface; getValue calls the VO's value() each
 * time.
 */
package com.alletro.parser.input.impl.jaxb;

import com.alletro.parser.input.DataFileType;
import com.alletro.parser.jaxb.stub.DataFileTypeVO;

public class DataFileTypeImpl implements DataFileType {

  private DataFileTypeVO dftvo = null;

  public DataFileTypeImpl(DataFileTypeVO _dftvo){
    dftvo = _dftvo;
  }
  public String getValue() {
    return dftvo.value();
  }

}
