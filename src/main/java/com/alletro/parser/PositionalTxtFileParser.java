/*
 * Parses fixed-width text files by giving each part a PositionalTxtPartParser that cuts field
 * values out of lines by character position.
 */
package com.alletro.parser;

import com.alletro.parser.input.InputContext;
import com.alletro.parser.input.RawFilePartDef;

public class PositionalTxtFileParser extends RawFileParser {

    @Override
    protected RawFilePartParser createRawFilePartParser(RawFilePartDef p_rawFilePartDef, InputContext p_inputContext) {
        return new PositionalTxtPartParser(p_rawFilePartDef, p_inputContext);
    }

}
