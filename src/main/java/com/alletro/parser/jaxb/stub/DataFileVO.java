/*
 * JAXB-bound description of one data file: a numeric code, the file type, several text elements,
 * an optional provider code and the list of its field definitions. With field access JAXB reads
 * and writes the fields directly, and propOrder fixes the element order on output.
 */
package com.alletro.parser.jaxb.stub;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DataFileVO", propOrder = {
	    "code",
	    "type",
	    "name",
	    "description",
	    "objectFactory",
	    "splitterRawFile",
	    "providerCode",
	    "dataFileFieldDef" })
public class DataFileVO {

    // Code and ProviderCode arrive as text that Adapter2 converts; ProviderCode is the only
    // element here without required = true.
    @XmlElement(name = "Code", required = true, type = String.class)
    @XmlJavaTypeAdapter(Adapter2.class)
    @XmlSchemaType(name = "int")
    protected Integer code;
    @XmlElement(name = "Type", required = true)
    protected DataFileTypeVO type;
    @XmlElement(name = "Name", required = true)
    protected String name;
    @XmlElement(name = "Description", required = true)
    protected String description;
    @XmlElement(name = "ObjectFactory", required = true)
    protected String objectFactory;
    @XmlElement(name = "SplitterRawFile", required = true)
    protected String splitterRawFile;
    @XmlElement(name = "ProviderCode", type = String.class)
    @XmlJavaTypeAdapter(Adapter2.class)
    @XmlSchemaType(name = "int")
    protected Integer providerCode;
    // required only shapes a generated schema; unless the unmarshaller validates against a schema,
    // a missing element still leaves its field null. Repeated DataFileFieldDef elements fill this
    // list in document order.
    @XmlElement(name = "DataFileFieldDef", required = true)
    protected List<DataFileFieldDefVO> dataFileFieldDef;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer value) {
        this.code = value;
    }

    public DataFileTypeVO getType() {
        return type;
    }

    public void setType(DataFileTypeVO value) {
        this.type = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getObjectFactory() {
        return objectFactory;
    }

    public void setObjectFactory(String value) {
        this.objectFactory = value;
    }

    public String getSplitterRawFile() {
        return splitterRawFile;
    }

    public void setSplitterRawFile(String value) {
        this.splitterRawFile = value;
    }

    public Integer getProviderCode() {
        return providerCode;
    }

    public void setProviderCode(Integer value) {
        this.providerCode = value;
    }

    // The list is created on first call and returned live, so callers add definitions through it;
    // there is no setter, and the result is never null.
    public List<DataFileFieldDefVO> getDataFileFieldDef() {
        if (dataFileFieldDef == null) {
            dataFileFieldDef = new ArrayList<DataFileFieldDefVO>();
        }
        return this.dataFileFieldDef;
    }

}
