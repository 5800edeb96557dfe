/*
 * Turns raw file content for one provider and data file code into parsed objects. Each constructor
 * converts its content to a String and runs the whole pipeline at once: look up the DataFile, have
 * the factory for its type split the content into RawFiles using a splitter plugin chosen by the
 * file's name, then parse each RawFile with the parser for that type. The first object produced
 * from each RawFile is stored in generated, at the same index as its RawFile.
 */
package com.alletro.parser;

import com.alletro.parser.common.SplitterRawFile;
import com.alletro.parser.input.DataFile;
import com.alletro.parser.input.DataFileManager;
import com.alletro.parser.input.DataFileType;
import com.alletro.parser.input.RawFile;
import com.alletro.parser.input.RawFileFactory;

import org.apache.log4j.Logger;

public class Parser {

    private DataFileManager dataFileManager = DataFileManager.getInstance();
    private static Logger logger         = Logger.getLogger(Parser.class.getName());

    public Parser(String p_providerCode, Integer p_dataFileCode, char[] p_rawFileContent) {
    	// The char array is copied into a new String before processing.
    	processInput(p_providerCode, p_dataFileCode, new String(p_rawFileContent));
    }
    
    /**
     * Stays null if any step before the per-file loop throws; otherwise it has one slot per
     * RawFile, null where that file produced nothing.
     */
    public Object[] generated = null;
    
    public Parser(String p_providerCode, Integer p_dataFileCode, String p_rawFileContent) {
    	processInput(p_providerCode, p_dataFileCode, p_rawFileContent);
    }
    
    public Parser(String p_providerCode, Integer p_dataFileCode, byte[] p_rawFileContent) {
    	// The bytes are decoded with the platform default charset.
    	processInput(p_providerCode, p_dataFileCode, new String(p_rawFileContent));
    }

    private void processInput(String p_providerCode, Integer p_dataFileCode, String p_rawFileContent) {
		logger.debug("Start");
		try {
			// Get the dataFile
			DataFile dataFile = dataFileManager.getDataFile(p_dataFileCode, p_providerCode);
			
			// Create the corresponding rawFiles
			RawFileFactory rawFileFactory = RawFileFactory.getInstance(dataFile.getType());

			ClassReader<SplitterRawFile> loader = new ClassReader<SplitterRawFile>(SplitterRawFile.class);
			// The plugin key is the data file's name in lower case.
			SplitterRawFile splitter = loader.getPlugin(dataFile.getName().toLowerCase());
		    rawFileFactory.setSplitter(splitter);
		    
		    RawFile[] rawFiles = rawFileFactory.createRawFiles(dataFile, p_rawFileContent);

		    
		    generated = new Object[rawFiles.length];
		    
		    // For each rawFile
		    for (int i = 0; i < rawFiles.length; i++) {
		        Object[] obj = processRawFile(dataFile.getType(), rawFiles[i]);
		        // Only the first object is kept: a RawFile that yields three objects leaves the
		        // other two out.
		        generated[i] = (obj != null && obj.length > 0) ? obj[0] : null;
		    }
		} catch (Exception e) {
			// Failures are logged, not rethrown, so callers see only what generated holds at that
			// point.
			logger.error("Exception: ", e);
        }
		logger.debug("End!");
	}

	private Object[] processRawFile(DataFileType p_dataFileType, RawFile p_rawFile) {
        try {
            // A missing type or file gives null, which ends up as a null slot in generated.
            if (p_dataFileType == null) {
                return null;
            }
            if (p_rawFile == null) {
                return null;
            }
            // Parse the file and get the objects
            return RawFileParser.getInstance(p_dataFileType).parseRawFile(p_rawFile);
        } catch (Exception e) {
        	logger.error("Error processing data file!", e);
        }
        return null;

    }

}
