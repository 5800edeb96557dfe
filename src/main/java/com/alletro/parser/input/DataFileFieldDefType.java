/*
 * Marker type for field value types, identified by their string value.
 */
package com.alletro.parser.input;

import com.alletro.parser.common.Type;

public interface DataFileFieldDefType extends Type {
}
