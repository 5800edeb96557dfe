package com.alletro.parser.input;

import java.io.Serializable;

/**
 * One unit of a data file to parse (the whole content, or one piece cut by the splitter), with
 * its parts ordered by part definition.
 */
public interface RawFile extends Serializable {
    public String getName();
    public String getProviderCode();
    public Integer getDataFileCode();
    public RawFilePart[] getRawFileParts();
}
