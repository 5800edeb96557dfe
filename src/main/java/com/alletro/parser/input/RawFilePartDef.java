package com.alletro.parser.input;

/**
 * A part kind (header or body) with its line selection and the field definitions read from it.
 */
public interface RawFilePartDef {
    public String getPartDef();
    public DataFileFieldDef[] getDataFileFieldDefs();
}
