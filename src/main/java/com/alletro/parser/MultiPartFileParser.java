/*
 * Has the part-parser factory method return a MultiPartPartParser built from the given part
 * definition and input context.
 */
package com.alletro.parser;

import com.alletro.parser.input.InputContext;
import com.alletro.parser.input.RawFilePartDef;

public class MultiPartFileParser extends RawFileParser {


  protected RawFilePartParser createRawFilePartParser(RawFilePartDef p_rawFilePartDef
  , InputContext p_inputContext) {
    return new MultiPartPartParser(p_rawFilePartDef, p_inputContext);
  }

}
