/*
 * Base for parsers that turn the elements of one file part into input objects. The constructor
 * groups the part's field definitions by input index into a sorted map and registers the parser
 * with the shared input object factory. parseRawFilePart then hands each element to that factory,
 * which reads field values back through the subclass's getRawFilePartElementValue, and collects
 * what the factory returns.
 */
package com.alletro.parser;

import com.alletro.parser.input.DataFileFieldDef;
import com.alletro.parser.input.InputContext;
import com.alletro.parser.input.RawFilePart;
import com.alletro.parser.input.RawFilePartDef;
import com.alletro.parser.input.RawFilePartElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.Logger;

public abstract class RawFilePartParser {

	private static Logger logger = Logger.getLogger(RawFilePartParser.class.getName());
	
    /**
     * Orders field definitions within one input. It sorts by type value first. Within a type,
     * definitions without a concat order come before those with one, then by concat order, and the
     * field name breaks ties.
     */
    private static class FieldComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {

            DataFileFieldDef def2 = (DataFileFieldDef) o2;

            DataFileFieldDef def1 = (DataFileFieldDef) o1;

            // Within one type, concat orders null, 2 and 1 sort as null, 1, 2; two definitions
            // with null orders fall back to field name.
            if (def1.getType().equals(def2.getType())) {
                if ((def1.getConcatOrder() == null && def2.getConcatOrder() == null)
                        || ((def1.getConcatOrder() != null && def2.getConcatOrder() != null) && (def1.getConcatOrder()
                                .equals(def2.getConcatOrder())))) {
                    return (def1.getField().compareTo(def2.getField()));
                } else if (def1.getConcatOrder() == null) {
                    return -1;
                } else if (def2.getConcatOrder() == null) {
                    return 1;
                } else {
                    return (def1.getConcatOrder().compareTo(def2.getConcatOrder()));
                }
            } else {
                // Different types are ordered by their values alone, so concat order only matters
                // within one type.
                return def1.getType().getValue().compareTo(def2.getType().getValue());
            }

        }
   
    }

    /**
     * The comparator holds no state, so one instance serves all parsers.
     */
    private static FieldComparator s_fieldComparator = new FieldComparator();

    /**
     * A TreeMap from inputIdx to the sorted list of that input's field definitions; it stays null
     * when the no-argument constructor is used.
     */
    private Map m_fieldDefMap = null;

    /**
     * The inputs of the part being parsed; each parseRawFilePart call starts it again.
     */
    private List m_inputList = new ArrayList();

    /**
     * Taken from the context given to the constructor and shared with the other part parsers of
     * the same raw file.
     */
    private InputObjectFactory m_inputObjectFactory = null;
    
    /**
     * Leaves the field map and the factory unset.
     */
    public RawFilePartParser() {
    	
    }
    
    public RawFilePartParser(RawFilePartDef p_rawFilePartDef, InputContext p_inputContext) {
        m_fieldDefMap = createFieldDefMap(p_rawFilePartDef.getDataFileFieldDefs());
        m_inputObjectFactory = p_inputContext.getObjectFactory();
        // The parser is registered with the factory here, and again before each of its elements
        // is parsed, since one factory serves the parsers of every part.
        m_inputObjectFactory.setRawFilePartParser(this);
    }

    /**
     * Returns the map itself, not a copy, so changes made through it affect this parser.
     */
    public Map getFieldDefMap() {
        return m_fieldDefMap;
    }

    public Object[] parseRawFilePart(RawFilePart p_rawFilePart) {
        logger.debug("Start");
        RawFilePartElement[] rawFilePartElements = p_rawFilePart.getRawFilePartElements();
        // Clearing here drops the inputs of any earlier part parsed by this same parser; arrays
        // already returned are separate copies.
        m_inputList.clear();

        for (int i = 0; i < rawFilePartElements.length; i++) {
            RawFilePartElement element = rawFilePartElements[i];
            logger.info(new StringBuffer().append("Parsing ").append(element.getPosition()).append("th element...")
                    .toString());
            parseRawFilePartElement(element);
        }

        logger.debug("End!");
        // Returns this part's inputs only.
        return m_inputList.toArray();
    }

	public void parseRawFilePartElement(RawFilePartElement p_element) {
        logger.debug("Start");
        try {
            // A failing element adds nothing and is logged as an error. The remaining elements
            // are still parsed.
            m_inputObjectFactory.setRawFilePartParser(this);
            // The factory returns a collection for the element, so one element may add several
            // inputs or none.
            m_inputList.addAll(m_inputObjectFactory.createInputsFromElement(p_element));
        } catch (Exception e) {
        	logger.error("Exception: ", e);
        }
        logger.debug("End!");
    }
    
    public abstract String getRawFilePartElementValue(RawFilePartElement p_element, DataFileFieldDef p_dataFileDef);

    /**
     * Definitions with inputIdx 2, 0 and 2 give keys 0 and 2, and the two index-2 definitions
     * share one list. The indexes must be non-null and comparable with each other for the TreeMap.
     */
    private Map createFieldDefMap(DataFileFieldDef[] p_fieldDefs) {
        logger.debug("Start");
        // Group the field defs into one list per inputIdx, kept in inputIdx order

        Map fieldDefMap = new TreeMap();

        for (int i = 0; i < p_fieldDefs.length; i++) {
            DataFileFieldDef dataFileDef = p_fieldDefs[i];
            logger.debug(new StringBuilder("dataFileDef ").append(dataFileDef).toString());

            List dataFileDefSublist = (List) fieldDefMap.get(dataFileDef.getInputIdx());
            if (dataFileDefSublist == null) {
                dataFileDefSublist = new ArrayList();
                fieldDefMap.put(dataFileDef.getInputIdx(), dataFileDefSublist);
            }
            dataFileDefSublist.add(dataFileDef);
        }
        // Sort each sublist by field type and concat order
        Collection dataFileDefSublistSet = fieldDefMap.values();
        Iterator iterator = dataFileDefSublistSet.iterator();

        while (iterator.hasNext()) {

            List list = (List) iterator.next();
            // Each list is sorted once, after all definitions have been grouped.
            Collections.sort(list, s_fieldComparator);
        }
        logger.debug("End!");

        return fieldDefMap;

    }

    
}
