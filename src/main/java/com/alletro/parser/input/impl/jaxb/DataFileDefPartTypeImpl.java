/*
 * Wraps a generated DataFileDefPartTypeVO behind the DataFileDefPartType interface and reports its
 * value through the VO's value() call.
 */
package com.alletro.parser.input.impl.jaxb;

import com.alletro.parser.input.DataFileDefPartType;
import com.alletro.parser.jaxb.stub.DataFileDefPartTypeVO;

public class DataFileDefPartTypeImpl implements DataFileDefPartType {

	DataFileDefPartTypeVO dfdpt = null;

  public DataFileDefPartTypeImpl(DataFileDefPartTypeVO _dfdpt){
    dfdpt = _dfdpt;
  }

  public String getValue() {
    return dfdpt.value();
  }
}
