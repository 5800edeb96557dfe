/*
 * Read-only contract for a data file definition: its code, provider, name, format type, field
 * definitions and object factory name.
 */
package com.alletro.parser.input;

import com.alletro.parser.common.Base;

import java.util.List;

public interface DataFile extends Base {
    /**
     * These codes are boxed with new Integer, so each one is a distinct object; compare codes with
     * equals, not ==.
     */
    public static final Integer UNKNOWN_DATAFILE_CODE = new Integer(-1);
    public static final Integer ALL_DATAFILE_CODE = new Integer(-2);
    
    public static final Integer DATAFILE_PRATICA = new Integer(0);
    
    public Integer getCode();
    public String getName();
    public String getDescription();
    public DataFileType getType();
    public List<DataFileFieldDef> getDataFileFieldDefSet();
    public String getProviderCode();
    public String getObjectFactory();
}
