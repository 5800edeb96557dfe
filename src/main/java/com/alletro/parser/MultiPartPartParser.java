/*
 * Parses a file part by handing each element to the input context's InputObjectFactory, which
 * folds the elements into one output object kept in outputobj across parts. The constructor groups
 * the part's field definitions by input index for getFieldDefMap and registers this parser with
 * the factory. parseRawFilePart runs the elements in order through parseRawFilePartElement and
 * returns the accumulated object. getRawFilePartElementValue pulls a 1-based delimited field out
 * of an element.
 */
package com.alletro.parser;

import com.alletro.parser.input.DataFileFieldDef;
import com.alletro.parser.input.InputContext;
import com.alletro.parser.input.RawFilePart;
import com.alletro.parser.input.RawFilePartDef;
import com.alletro.parser.input.RawFilePartElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.Logger;

public class MultiPartPartParser extends RawFilePartParser {

  private static Logger logger = Logger.getLogger(MultiPartPartParser.class.getName());

  private static FieldComparator s_fieldComparator = new FieldComparator();

  private Map             m_fieldDefMap     = null;
  /**
   * Reused by every parseRawFilePart call and cleared at its start.
   */
  private List            m_inputList       = new ArrayList();
  protected InputObjectFactory m_inputObjectFactory = null;
  /**
   * Object the factory builds; it is passed back into the factory for each element and never
   * reset.
   */
  private Object outputobj= null;

  public MultiPartPartParser(RawFilePartDef p_rawFilePartDef
  , InputContext p_inputContext) {
    m_fieldDefMap     = createFieldDefMap(p_rawFilePartDef.getDataFileFieldDefs());
    // The context must already hold a factory, since it is used at once.
    m_inputObjectFactory = p_inputContext.getObjectFactory();
    m_inputObjectFactory.setRawFilePartParser(this);
  }

  public String getRawFilePartElementValue(RawFilePartElement p_element
  , DataFileFieldDef p_dataFileDef) {
    logger.debug("Start");
    try {
      String line = (String)p_element.getValue();
      // Same extraction as DelimitedTxtPartParser: the delimiter is a regular expression and
      // fields are 1-based, so field 3 of "x,y,z" with "," gives "z".
      String[] result = line.split(p_dataFileDef.getDelimiter());
      // A line with fewer fields than the field number, or any exception, yields null after a
      // debug log.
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
      return result[p_dataFileDef.getField().intValue() - 1];

    
    } catch(Exception e) {
        logger.debug("Exception: ", e);
        
        return null;
    }

  }

  /**
   * outputobj persists across calls, so a later part keeps building on the same object; each call
   * returns that object alone. A part with no elements returns the current object, which is null
   * on the first call.
   */
  public Object[] parseRawFilePart(RawFilePart p_rawFilePart) {
    logger.debug("Start");
    RawFilePartElement[] rawFilePartElements =
      p_rawFilePart.getRawFilePartElements();
    // toArray returns a new array, so clearing here does not touch arrays handed out earlier.
    m_inputList.clear();

    for(int i=0; i < rawFilePartElements.length; i++) {
      RawFilePartElement element = rawFilePartElements[i];
      logger.info(new StringBuffer().append("Parsing ").append(element.getPosition())
      .append("th element...").toString());
      parseRawFilePartElement(element);
    }
    // Added once after the loop, so the array has exactly one element however many elements were
    // parsed.
    m_inputList.add(outputobj);
    logger.debug("End!");
    return m_inputList.toArray();
  }

  public void parseRawFilePartElement(RawFilePartElement p_element) {
    logger.debug("Start");
    try {
      // If the factory throws, the error is logged and outputobj keeps its previous value. The
      // factory serves the parsers of every part, so this one registers itself first.
      m_inputObjectFactory.setRawFilePartParser(this);
      outputobj = m_inputObjectFactory.createInputsFromElement(outputobj,p_element);

    } catch(Exception e) {
      logger.error("Exception: ", e);
    }
    logger.debug("End!");
  }

  public Map getFieldDefMap() {
    return m_fieldDefMap;
  }

  /**
   * Groups definitions by getInputIdx in a TreeMap, so keys come out ascending and each list keeps
   * input order: indexes 1, 0, 1 give {0=[second], 1=[first, third]}.
   */
  private Map createFieldDefMap(DataFileFieldDef[] p_fieldDefs) {
    logger.debug("Start");
    Map<Integer, List<DataFileFieldDef>> fieldDefMap = new TreeMap<Integer, List<DataFileFieldDef>>();


    for(int i = 0; i < p_fieldDefs.length; i++) {
      DataFileFieldDef dataFileDef = p_fieldDefs[i];
      logger.debug(new StringBuilder().append("dataFileDef ").append(dataFileDef).toString());
      List<DataFileFieldDef> dataFileDefSublist = fieldDefMap.get(dataFileDef.getInputIdx());
      if(dataFileDefSublist == null) {
        dataFileDefSublist = new ArrayList<DataFileFieldDef>();
        fieldDefMap.put(dataFileDef.getInputIdx(), dataFileDefSublist);
      }
      dataFileDefSublist.add(dataFileDef);
    }

    Collection<List<DataFileFieldDef>> dataFileDefSublistSet = fieldDefMap.values();
    for(Iterator<List<DataFileFieldDef>> iterator = dataFileDefSublistSet.iterator(); iterator.hasNext(); ) {
      List<DataFileFieldDef> list = iterator.next();
    }
    logger.debug("End!");
    return fieldDefMap;
  }

  /**
   * Orders definitions by type value. Within one type it orders by concatOrder, with a missing
   * concatOrder first, and falls back to field number when both concatOrders are equal or both
   * missing.
   */
  private static class FieldComparator implements Comparator {
    public int compare(Object o1, Object o2) {
      DataFileFieldDef def2 = (DataFileFieldDef)o2;
      DataFileFieldDef def1 = (DataFileFieldDef)o1;
      if(def1.getType().equals(def2.getType())) {
        if((def1.getConcatOrder() == null && def2.getConcatOrder() == null)
        || (def1.getConcatOrder() != null && def2.getConcatOrder() != null
        && def1.getConcatOrder().equals(def2.getConcatOrder())))
        {
          return def1.getField().compareTo(def2.getField());
        } else {
          if(def1.getConcatOrder() == null) {
            return -1;
          } else if(def2.getConcatOrder() == null) {
            return 1;
          } else {
            return def1.getConcatOrder().compareTo(def2.getConcatOrder());
          }
        }
      }
      return def1.getType().getValue().compareTo(def2.getType().getValue());
    }
  }

}
