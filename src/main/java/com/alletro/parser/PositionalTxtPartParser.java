/*
 * Reads one field value from a fixed-width text line: it takes the characters from the field's
 * start to end positions, both zero-based and inclusive, and trims them.
 */
package com.alletro.parser;

import com.alletro.parser.input.DataFileFieldDef;
import com.alletro.parser.input.InputContext;
import com.alletro.parser.input.RawFilePartDef;
import com.alletro.parser.input.RawFilePartElement;

import org.apache.log4j.Logger;

public class PositionalTxtPartParser extends RawFilePartParser {
   
    private static Logger logger = Logger.getLogger(PositionalTxtPartParser.class.getName());

    public PositionalTxtPartParser(RawFilePartDef p_rawFilePartDef, InputContext p_inputContext) {
        super(p_rawFilePartDef, p_inputContext);
    }

    @Override
    public String getRawFilePartElementValue(RawFilePartElement p_element, DataFileFieldDef p_dataFileDef) {
        logger.debug("Start");
        try {
            String line = (String) p_element.getValue();
            // A missing line yields null without a log message.
            if (line == null) {
                logger.debug("End!");
                return null;
            }
            // A line shorter than the start position gives null and an info message. A line
            // exactly start characters long passes this check and yields an empty string.
            if (line.length() < p_dataFileDef.getStart().intValue()) {
                String message = new StringBuffer().append("Error parsing ").append(p_element.getPosition())
                        .append("-th element of the file part [").append(p_dataFileDef.getLine())
                        .append("]. Line length incompatible with positions of declared fields. ")
                        .toString();

                logger.info(message);
                logger.debug("End!");
                return null;
            }

            logger.debug("End!");
            // An end past the line's last character is clipped to the line: start 2, end 9 on
            // "abcdef" gives "cdef".
            if (p_dataFileDef.getEnd().intValue() >= line.length()) {
                return line.substring(p_dataFileDef.getStart().intValue(),line.length()).trim();
            } else {
                // End is inclusive, hence the +1: start 3, end 5 on "abcdefgh" gives "def".
                return line.substring(p_dataFileDef.getStart().intValue(), p_dataFileDef.getEnd().intValue() + 1).trim();
            }
        } catch (Exception e) {
        	// Any other failure, such as a null start or end, is logged at debug level and yields
        	// null.
        	logger.debug("Exception: ", e);
            return null;
        }
    }

}
