/*
 * Parses a RawFile into input objects, one part at a time. parseRawFile first builds one part
 * parser per part definition. All of them share a single input object factory, loaded as a plugin
 * by the data file's lowercased name. It then runs each part through its parser and joins the
 * results in part order. Subclasses only decide which RawFilePartParser handles a part, and
 * getInstance picks the subclass for a data file type.
 */
package com.alletro.parser;

import com.alletro.parser.input.DataFile;
import com.alletro.parser.input.DataFileManager;
import com.alletro.parser.input.DataFileType;
import com.alletro.parser.input.DataFileTypeEnum;
import com.alletro.parser.input.InputContext;
import com.alletro.parser.input.RawFile;
import com.alletro.parser.input.RawFilePart;
import com.alletro.parser.input.RawFilePartDef;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public abstract class RawFileParser {

	private static Logger logger = Logger.getLogger(RawFileParser.class.getName());
	
	/**
	 * One instance per format is created when the class loads and is reused by every caller. The
	 * instances hold no fields, so the state of each parse lives in the part parsers that the call
	 * builds.
	 */
	private static final RawFileParser MULTIPART_FILE_PARSER = new MultiPartFileParser();
	private static final RawFileParser XML_FILE_PARSER = new XMLFileParser();
	private static final RawFileParser POS_FILE_PARSER = new PositionalTxtFileParser();
	private static final RawFileParser DEL_FILE_PARSER = new DelimitedTxtFileParser();

    /**
     * Zipped variants share the parser of their plain format; any other type, including null,
     * gives null.
     */
    public static RawFileParser getInstance(DataFileType p_dataFileType) {

        if (DataFileTypeEnum.DELIMITED.equals(p_dataFileType)||DataFileTypeEnum.ZIPPED_DELIMITED.equals(p_dataFileType)) {
            return DEL_FILE_PARSER;
        } else if (DataFileTypeEnum.POSITIONAL.equals(p_dataFileType)||DataFileTypeEnum.ZIPPED_POSITIONAL.equals(p_dataFileType)) {
            return POS_FILE_PARSER;
        } else if (DataFileTypeEnum.MULTIPART.equals(p_dataFileType)) {
            return MULTIPART_FILE_PARSER;
        } else if (DataFileTypeEnum.XML.equals(p_dataFileType)||DataFileTypeEnum.ZIPPED_XML.equals(p_dataFileType)) {
            return XML_FILE_PARSER;
        }
        return null;
    }

    public Object[] parseRawFile(RawFile p_rawFile) throws RawFileParseException {
        logger.debug("Start");
        logger.info(new StringBuilder("Start parsing data file [").append(p_rawFile.getName()).append("]").toString());
        RawFilePart[] rawFileParts = p_rawFile.getRawFileParts();
        // Built before any part is parsed, so every part parser has been constructed and
        // registered with the shared factory before parsing begins.
        Map rawFilePartParserMap = createRawFilePartParserMap(p_rawFile);
        logger.debug("End!");
        return parseRawFileParts(rawFileParts, rawFilePartParserMap);
    }

    protected Map createRawFilePartParserMap(RawFile p_rawFile) throws RawFileParseException {
        logger.debug("Start");
        RawFilePart[] p_rawFileParts = p_rawFile.getRawFileParts();
        // The cast needs the loaded factory to also be an InputContext; otherwise a
        // ClassCastException leaves this method.
        InputContext inputContext = (InputContext) getInputObjectFactory(p_rawFile);
        Map rawFilePartParserMap = new HashMap();
        for (int i = 0; i < p_rawFileParts.length; i++) {
            RawFilePartDef rawFilePartDef = p_rawFileParts[i].getRawFilePartDef();
            RawFilePartParser rawFilePartParser = createRawFilePartParser(rawFilePartDef, inputContext);
            // Keyed by the part's definition. Parts whose definitions are equal keys share one
            // entry, and the parser created later replaces the earlier one.
            rawFilePartParserMap.put(rawFilePartDef, rawFilePartParser);
        }
        logger.debug("End!");
        return rawFilePartParserMap;
    }

    /**
     * Subclasses return the part parser for their format, built from the part's field definitions
     * and the shared context.
     */
    abstract protected RawFilePartParser createRawFilePartParser(RawFilePartDef p_rawFilePartDef,
            InputContext p_inputContext);

    private Object[] parseRawFileParts(RawFilePart[] p_rawFileParts, Map p_rawFilePartParserMap) {
        logger.debug("Start");

        List inputList = new ArrayList();

        for (int i = 0; i < p_rawFileParts.length; i++) {
            RawFilePart rawFilePart = p_rawFileParts[i];
            RawFilePartDef rawFilePartDef = rawFilePart.getRawFilePartDef();

            RawFilePartParser rawFilePartParser = (RawFilePartParser) p_rawFilePartParserMap.get(rawFilePartDef);

            logger.info(new StringBuffer().append("Parsing part [").append(rawFilePartDef.getPartDef()).append("]...")
                    .toString());
            Object[] partInputs = rawFilePartParser.parseRawFilePart(rawFilePart);

            // Results are appended in part order: a part with two inputs followed by one with
            // three gives five, in that order.
            inputList.addAll(Arrays.asList(partInputs));

        }

        logger.debug("End!");
        return inputList.toArray();

    }

    /**
     * Loads the factory plugin named by the data file's lowercased name. Only an IOException from
     * these lookups is wrapped in RawFileParseException; other failures pass through unchanged.
     */
    private InputObjectFactory getInputObjectFactory(RawFile p_rawFile) throws RawFileParseException {
        InputObjectFactory inputObjectFactory = null;

        try {
            DataFileManager dataFileMgr = DataFileManager.getInstance();
            DataFile dataFile = dataFileMgr.getDataFile(p_rawFile.getDataFileCode(), p_rawFile.getProviderCode());
            ClassReader<InputObjectFactory> loader = new ClassReader<InputObjectFactory>(InputObjectFactory.class);
    		inputObjectFactory = loader.getPlugin(dataFile.getName().toLowerCase());
        } catch (IOException e) {
            throw new RawFileParseException("Error while instantiating specified InputObjectFactory.", e);
        }

        return inputObjectFactory;
    }

}
