/*
 * JAXB fills the three fields directly, with field access, from the Code, Description and DataFile
 * child elements, in the schema order given in propOrder. The getters only return them, except
 * getDataFile, which creates the list on first call when no DataFile element was read. Callers can
 * therefore loop over the list or add to it without a null check.
 */
package com.alletro.parser.jaxb.stub;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The root content of a provider definition file: its code, description and data files.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProviderVO", propOrder = {
	    "code",
	    "description",
	    "dataFile" })
public class ProviderVO {

    @XmlElement(name = "Code", required = true)
    protected String code;
    @XmlElement(name = "Description", required = true)
    protected String description;
    @XmlElement(name = "DataFile", required = true)
    protected List<DataFileVO> dataFile;

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    // Never null, like DataFileVO.getDataFileFieldDef().
    public List<DataFileVO> getDataFile() {
        // A new list is stored in the field, not just returned, so anything later added through
        // the returned list stays in this object.
        if (dataFile == null) {
            dataFile = new ArrayList<DataFileVO>();
        }
        return this.dataFile;
    }

}
