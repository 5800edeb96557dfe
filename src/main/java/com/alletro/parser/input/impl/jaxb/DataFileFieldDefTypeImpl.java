/*
 * Adapts a DataFileFieldDefTypeVO to the DataFileFieldDefType interface; getValue returns whatever
 * the VO's getValue gives, with nothing cached.
 */
package com.alletro.parser.input.impl.jaxb;

import com.alletro.parser.input.DataFileFieldDefType;
import com.alletro.parser.jaxb.stub.DataFileFieldDefTypeVO;

public class DataFileFieldDefTypeImpl implements DataFileFieldDefType {

  private DataFileFieldDefTypeVO dffdt = null;

  public DataFileFieldDefTypeImpl(DataFileFieldDefTypeVO _dffdt){
    dffdt = _dffdt;
  }
  public String getValue() {
    return dffdt.getValue();
  }
}
