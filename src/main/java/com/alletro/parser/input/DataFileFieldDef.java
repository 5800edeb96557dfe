/*
 * Read-only contract for one field of a data file: where its value is found (line, field, start
 * and end, path, delimiter, tag, pattern), its type and format, its part, and its input index and
 * concatenation order.
 */
package com.alletro.parser.input;

import com.alletro.parser.common.Base;
import com.alletro.parser.jaxb.stub.DataFileCodeVO;

public interface DataFileFieldDef extends Base {

	public String getProviderCode();
	public DataFileCodeVO getDataFileCode();

	public String getLine();
	public Integer getField();
	public DataFileFieldDefType getType();
	public String getFormat();

	public Integer getStart();
	public Integer getEnd();
	public String getPath();
	public String getDelimiter();
	public DataFileDefPartType getPartType();
	public Integer getInputIdx();
	public Integer getConcatOrder();
	public String getPattern();
	public String getTag();
}
