/*
 * Identifies a raw file part by whether it is a header and by a part string, and collects the
 * field definitions that belong to it. Only the header flag and the part string take part in
 * ordering, equality and hashing.
 */
package com.alletro.parser.input;

import java.util.ArrayList;
import java.util.List;

public class DefaultRawFilePartDef implements RawFilePartDef, Comparable {
    private final boolean isHeaderDef;
    private final String partDef;
    private final List dataFileDefList = new ArrayList();

    public DefaultRawFilePartDef(boolean p_header, String p_partDef) {
        this.isHeaderDef = p_header;
        // A null part string is normalized to "", so compareTo, equals and hashCode never meet a
        // null.
        this.partDef = p_partDef == null ? "" : p_partDef;
    }

    public boolean isHeaderDef() {
        return isHeaderDef;
    }

    public String getPartDef() {
        return partDef;
    }

    public DataFileFieldDef[] getDataFileFieldDefs() {
        return (DataFileFieldDef[])dataFileDefList.toArray(new DataFileFieldDef[0]);
    }

    public void addDataFileFieldDef(DataFileFieldDef p_dataFileDef) {
        dataFileDefList.add(p_dataFileDef);
    }

    /**
     * Header definitions sort before all others, and ties are broken by part string. For example,
     * (false,"B"), (true,"Z"), (false,"A") sort as Z, A, B. Comparing with any other class throws
     * ClassCastException.
     */
    public int compareTo(Object o) {
        DefaultRawFilePartDef def = (DefaultRawFilePartDef)o;
        if (this.isHeaderDef() == def.isHeaderDef()) {
            return this.getPartDef().compareTo(def.getPartDef());
        } else {
            return this.isHeaderDef() ? -1 : 1;
        }
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DefaultRawFilePartDef)) return false;

        final DefaultRawFilePartDef defaultRawFilePartDef = (DefaultRawFilePartDef)o;

        if (isHeaderDef() != defaultRawFilePartDef.isHeaderDef()) return false;
        if (getPartDef() != null ? !getPartDef().equals(defaultRawFilePartDef.getPartDef()) : defaultRawFilePartDef.getPartDef() != null) return false;

        return true;
    }

    /**
     * Consistent with equals: header true with "" gives 29 * 1 + 0 = 29, while header false with
     * "" gives 0.
     */
    public int hashCode() {
        int result;
        result = (isHeaderDef ? 1 : 0);
        result = 29 * result + (partDef != null ? partDef.hashCode() : 0);
        return result;
    }

    public String toString() {
        return getPartDef();
    }
}
