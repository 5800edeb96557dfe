/*
 * Mutable holder for one incoming file: its name, provider code, data file code and raw content,
 * plus its parts. The parts are keyed by their definition in a TreeMap.
 */
package com.alletro.parser.input;

import java.util.Map;
import java.util.TreeMap;

public class DefaultRawFile implements RawFile {
    private static final long serialVersionUID = 1L;

    private String m_name = null;
    private String m_providerCode = null;
    private Integer m_dataFileCode = null;
    private RawFileContent m_rawFileContent = null;
    /**
     * TreeMap keys must be mutually comparable. With DefaultRawFilePartDef keys, iteration puts
     * header parts first, then the others in ascending part string order.
     */
    private Map rawFilePartMap = new TreeMap();

    public String getName() {
        return m_name;
    }

    public void setName(String p_name) {
        m_name = p_name;
    }

    public String getProviderCode() {
        return m_providerCode;
    }

    public void setProviderCode(String p_codeProvider) {
        m_providerCode = p_codeProvider;
    }

    public Integer getDataFileCode() {
        return m_dataFileCode;
    }

    public void setDataFileCode(Integer p_codeDataFile) {
        m_dataFileCode = p_codeDataFile;
    }

    public RawFileContent getRawFileContent() {
        return m_rawFileContent;
    }

    public void setRawFileContent(RawFileContent p_rawFileContent) {
        m_rawFileContent = p_rawFileContent;
    }

    /**
     * Returns a new array in key order, so changes to the array do not affect the stored parts.
     */
    public RawFilePart[] getRawFileParts() {
        return (RawFilePart[])rawFilePartMap.values().toArray(new RawFilePart[0]);
    }

    /**
     * Keyed by the part's definition, so adding a second part with an equal definition replaces
     * the first one.
     */
    public void addRawFilePart(RawFilePart p_filePart) {
        rawFilePartMap.put(p_filePart.getRawFilePartDef(), p_filePart);
    }
}
