/*
 * Parses XML files by giving each part an XMLPartParser that reads field values from DOM nodes by
 * XPath.
 */
package com.alletro.parser;

import com.alletro.parser.input.InputContext;
import com.alletro.parser.input.RawFilePartDef;

public class XMLFileParser extends RawFileParser {

    @Override
    protected RawFilePartParser createRawFilePartParser(RawFilePartDef p_rawFilePartDef, InputContext p_inputContext) {
        return new XMLPartParser(p_rawFilePartDef, p_inputContext);
    }

}
