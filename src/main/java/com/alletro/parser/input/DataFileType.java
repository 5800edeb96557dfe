/*
 * Marker type for data file formats, identified by their string value.
 */
package com.alletro.parser.input;

import com.alletro.parser.common.Type;

public interface DataFileType extends Type {

}
