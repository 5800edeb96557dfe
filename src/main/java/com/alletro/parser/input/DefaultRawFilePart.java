/*
 * Base class for one part of a raw file. It binds the part to its owning file and its definition,
 * and holds the elements that subclasses append to the protected list.
 */
package com.alletro.parser.input;

import java.util.ArrayList;
import java.util.List;

public abstract class DefaultRawFilePart implements RawFilePart {
    protected RawFile rawFile = null;
    private RawFilePartDef rawFilePartDef = null;
    protected List rawFilePartElementList = new ArrayList();

    /**
     * Both references are required and fixed at construction, so getRawFile and getRawFilePartDef
     * never return null.
     */
    protected DefaultRawFilePart(RawFile p_rawFile, RawFilePartDef p_rawFilePartDef) {
        if (p_rawFile == null) {
            throw new NullPointerException("Null raw file in raw file part instantiation!");
        }
        if (p_rawFilePartDef == null) {
            throw new NullPointerException("Null raw file par definition in raw file part instantiation!");
        }
        this.rawFile = p_rawFile;
        this.rawFilePartDef = p_rawFilePartDef;
    }

    public RawFilePartDef getRawFilePartDef() {
        return rawFilePartDef;
    }

    public RawFile getRawFile() {
        return rawFile;
    }

    /**
     * Returns a new array in insertion order, so callers cannot change the stored list through it.
     */
    public RawFilePartElement[] getRawFilePartElements() {
        return (RawFilePartElement[])rawFilePartElementList.toArray(new RawFilePartElement[0]);
    }
}
