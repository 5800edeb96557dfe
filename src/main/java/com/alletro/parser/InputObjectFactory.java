/*
 * Contract for building input objects from raw file part elements. The two-argument
 * createInputsFromElement takes the object built so far and returns the one to keep.
 */
package com.alletro.parser;

import com.alletro.parser.input.InputContext;
import com.alletro.parser.input.RawFilePartElement;

import java.util.List;

public interface InputObjectFactory<T> {

  public void setRawFilePartParser(RawFilePartParser p_parser);

  public void setInputContext(InputContext<T> p_cntx);

  public T createInput();

  public List<T> createInputsFromElement(RawFilePartElement p_element);

  public Object createInputsFromElement(Object outputobj, RawFilePartElement p_element);

}
