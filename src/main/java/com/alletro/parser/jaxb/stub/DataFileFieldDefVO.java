/*
 * JAXB-bound definition of one field of a data file: its type and part, optional data file and
 * provider codes, and position data such as line, field number, tag, format, start and end, path,
 * delimiter, pattern, input index and concat order. Field access binds the annotated fields
 * directly, so JAXB does not go through the getters and setters, which are plain pass-throughs
 * with no checks. propOrder fixes the element order when the object is marshalled.
 */
package com.alletro.parser.jaxb.stub;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DataFileFieldDefVO", propOrder = {
	    "type",
	    "partType",
	    "dataFileCode",
	    "providerCode",
	    "line",
	    "field",
	    "tag",
	    "format",
	    "start",
	    "end",
	    "path",
	    "delimiter",
	    "pattern",
	    "inputIdx",
        "concatOrder"
})
public class DataFileFieldDefVO {

    @XmlElement(name = "Type", required = true)
    protected DataFileFieldDefTypeVO type;
    // Takes only BODY or HEADER, as defined by DataFileDefPartTypeVO.
    @XmlElement(name = "PartType", required = true)
    protected DataFileDefPartTypeVO partType;
    // DataFileCode, ProviderCode, Format, Start, End, Path and ConcatOrder carry no required =
    // true; the other elements do.
    @XmlElement(name = "DataFileCode")
    protected DataFileCodeVO dataFileCode;
    // Each Integer element here (ProviderCode, Field, Start, End, InputIdx, ConcatOrder) is text
    // in XML that Adapter2 converts; a missing element leaves the field null, so unboxing the
    // getter's result to int would throw NullPointerException.
    @XmlElement(name = "ProviderCode", type = String.class)
    @XmlJavaTypeAdapter(Adapter2.class)
    @XmlSchemaType(name = "int")
    protected Integer providerCode;
    // defaultValue on Line and Delimiter is annotation metadata only; these fields have no
    // initializer, so an object built in code starts with null rather than 1- or the semicolon.
    @XmlElement(name = "Line", required = true, defaultValue = "1-")
    protected String line;
    @XmlElement(name = "Field", required = true, type = String.class)
    @XmlJavaTypeAdapter(Adapter2.class)
    @XmlSchemaType(name = "int")
    protected Integer field;
    @XmlElement(name = "Tag", required = true)
    protected String tag;
    @XmlElement(name = "Format")
    protected String format;
    // Start and End are optional, unlike Field and InputIdx, so code reading them must handle
    // null.
    @XmlElement(name = "Start", type = String.class)
    @XmlJavaTypeAdapter(Adapter2.class)
    @XmlSchemaType(name = "int")
    protected Integer start;
    @XmlElement(name = "End", type = String.class)
    @XmlJavaTypeAdapter(Adapter2.class)
    @XmlSchemaType(name = "int")
    protected Integer end;
    @XmlElement(name = "Path")
    protected String path;
    @XmlElement(name = "Delimiter", required = true, defaultValue = ";")
    protected String delimiter;
    @XmlElement(name = "Pattern", required = true)
    protected String pattern;
    @XmlElement(name = "InputIdx", required = true, type = String.class)
    @XmlJavaTypeAdapter(Adapter2.class)
    @XmlSchemaType(name = "int")
    protected Integer inputIdx;
    @XmlElement(name = "ConcatOrder", type = String.class)
    @XmlJavaTypeAdapter(Adapter2.class)
    @XmlSchemaType(name = "int")
    protected Integer concatOrder;

    public DataFileFieldDefTypeVO getType() {
        return type;
    }

    public void setType(DataFileFieldDefTypeVO value) {
        this.type = value;
    }

    public DataFileDefPartTypeVO getPartType() {
        return partType;
    }

    public void setPartType(DataFileDefPartTypeVO value) {
        this.partType = value;
    }

    public DataFileCodeVO getDataFileCode() {
        return dataFileCode;
    }

    public void setDataFileCode(DataFileCodeVO value) {
        this.dataFileCode = value;
    }

    public Integer getProviderCode() {
        return providerCode;
    }

    public void setProviderCode(Integer value) {
        this.providerCode = value;
    }

    public String getLine() {
        return line;
    }

    public void setLine(String value) {
        this.line = value;
    }

    public Integer getField() {
        return field;
    }

    public void setField(Integer value) {
        this.field = value;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String value) {
        this.tag = value;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String value) {
        this.format = value;
    }

    public Integer getStart() {
        return start;
    }

    public void setStart(Integer value) {
        this.start = value;
    }

    public Integer getEnd() {
        return end;
    }

    public void setEnd(Integer value) {
        this.end = value;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String value) {
        this.path = value;
    }

    public String getDelimiter() {
        return delimiter;
    }

    public void setDelimiter(String value) {
        this.delimiter = value;
    }

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String value) {
        this.pattern = value;
    }

    public Integer getInputIdx() {
        return inputIdx;
    }

    public void setInputIdx(Integer value) {
        this.inputIdx = value;
    }

    public Integer getConcatOrder() {
        return concatOrder;
    }

    public void setConcatOrder(Integer value) {
        this.concatOrder = value;
    }

}
