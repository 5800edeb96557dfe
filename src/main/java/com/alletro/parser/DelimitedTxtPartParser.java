/*
 * Reads one field out of a delimited text element for a given field definition. It returns null
 * instead of failing when the line is too short or anything throws.
 */
package com.alletro.parser;

import com.alletro.parser.input.DataFileFieldDef;
import com.alletro.parser.input.InputContext;
import com.alletro.parser.input.RawFilePartDef;
import com.alletro.parser.input.RawFilePartElement;

import org.apache.log4j.Logger;

public class DelimitedTxtPartParser extends RawFilePartParser {

  private static Logger logger = Logger.getLogger(DelimitedTxtPartParser.class.getName());

  public DelimitedTxtPartParser(RawFilePartDef p_rawFilePartDef
  , InputContext p_inputContext) {
    super(p_rawFilePartDef, p_inputContext);
  }

  public String getRawFilePartElementValue(RawFilePartElement p_element
  , DataFileFieldDef p_dataFileDef) {
    logger.debug("Start");
    try {
      String line = (String)p_element.getValue();
      // The delimiter is a regular expression, as String.split takes it, and trailing empty fields
      // are dropped, so "a;b;;" has two fields.
      String[] result = line.split(p_dataFileDef.getDelimiter());
      if(result.length < p_dataFileDef.getField().intValue()){
        StringBuffer error = new StringBuffer();
        error.append("Error parsing ");
        error.append(p_element.getPosition());
        error.append("-th element of the file part [");
        error.append(p_dataFileDef.getLine());
        error.append("]. Line fields less than declared fields.");
        logger.debug(error.toString());
        logger.debug("End!");
        return null;
       }

      logger.debug("End!");
      // Field numbers are 1-based: field 2 of "a;b;c" with ";" gives "b".
      return result[p_dataFileDef.getField().intValue() - 1];
      
    } catch(Exception e) {
        logger.debug("Exception: ", e);
        logger.debug("End!");
        return null;
        
    }

  }

}
