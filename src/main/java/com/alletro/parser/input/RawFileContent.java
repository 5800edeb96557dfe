package com.alletro.parser.input;

/**
 * The content a raw file was made from.
 */
public interface RawFileContent {
}
