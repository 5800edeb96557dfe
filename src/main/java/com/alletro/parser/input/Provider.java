package com.alletro.parser.input;

import com.alletro.parser.common.Base;

/**
 * A data provider, whose data files are described in its definition file.
 */
public interface Provider extends Base {
    public String getCode();
    public String getDescription();
}
