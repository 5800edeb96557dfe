/*
 * Reads one field value from an XML element. It evaluates the field's XPath expression against the
 * element's DOM node and returns the value of the first node selected. A missing match or any
 * failure gives null and is logged rather than thrown, so a bad path affects only that field.
 */
package com.alletro.parser;

import com.alletro.parser.input.DataFileFieldDef;
import com.alletro.parser.input.InputContext;
import com.alletro.parser.input.RawFilePartDef;
import com.alletro.parser.input.RawFilePartElement;
import com.sun.org.apache.xpath.internal.XPathAPI;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeIterator;

public class XMLPartParser extends RawFilePartParser {

	private static Logger logger = Logger.getLogger(XMLPartParser.class.getName());

	/**
	 * Created once per parser in the constructor; it stays null if creation fails.
	 */
	private Transformer serializer = null; 

    public XMLPartParser(RawFilePartDef p_rawFilePartDef, InputContext p_inputContext) {
        super(p_rawFilePartDef, p_inputContext);
        
		try {
			serializer = TransformerFactory.newInstance().newTransformer();
		} catch (Exception e) {
			logger.error("Exception: ", e);
		}
    }

    @Override
    public String getRawFilePartElementValue(RawFilePartElement p_element, DataFileFieldDef p_dataFileDef) {
        
		logger.debug("Start");
		
        try {
            // The element's value must be a DOM Node; any other type throws here and yields null
            // through the catch.
            Node elementNode = (Node) p_element.getValue();
            
            serializer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            
            // The element's node is the context node, so relative paths start from it.
            NodeIterator nodeIterator = XPathAPI.selectNodeIterator(elementNode, p_dataFileDef.getPath());

            // Only the first match is read; later matches are ignored.
            Node node = nodeIterator.nextNode();
            
            if (node==null) {
                String message = new StringBuffer().append("Error parsing ")
                .append(p_element.getPosition())
                .append("-th element of the file part [")
                .append(p_dataFileDef.getLine())
                .append(", ")
                .append(p_dataFileDef.getPath())
                .append("]. Null node for the specified xpath expression. ")
                .toString();
                
                logger.info(message);
                logger.debug("End!");
                return null;
            }
            
            logger.debug("End!");
            // For attribute and text nodes this is their text; DOM gives null for element nodes,
            // so a path ending at an element returns null.
            return node.getNodeValue(); 
        } catch (Exception e) {
            // Failures are logged at debug level only, unlike the info message for a path that
            // matches nothing.
            logger.debug("Exception: ", e);
            logger.debug("End!");  
            return null;
        }
        
    }

}
