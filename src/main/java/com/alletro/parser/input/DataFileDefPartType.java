/*
 * Marker type for the kinds of part a data file definition can contain, identified by their string
 * value.
 */
package com.alletro.parser.input;

import com.alletro.parser.common.Type;

public interface DataFileDefPartType extends Type {

}
