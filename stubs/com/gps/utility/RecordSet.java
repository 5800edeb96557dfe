// Stand-in for the outside library com.gps.utility: the rows of a query, with a cursor.
package com.gps.utility;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class RecordSet implements Serializable {
	private static final long serialVersionUID = 1L;

	public int RecordCount = 0;
	private final List<String> columns = new ArrayList<String>();
	private final List<Object[]> rows = new ArrayList<Object[]>();
	/** 0-based index of the current row; -1 before the first. */
	private int recpos = -1;

	public RecordSet(ResultSet rs) throws SQLException {
		ResultSetMetaData md = rs.getMetaData();
		for (int i = 1; i <= md.getColumnCount(); i++)
			columns.add(md.getColumnLabel(i));
		while (rs.next()) {
			Object[] row = new Object[columns.size()];
			for (int i = 0; i < row.length; i++)
				row[i] = rs.getObject(i + 1);
			rows.add(row);
		}
		RecordCount = rows.size();
	}

	public void resetCursor() {
		recpos = -1;
	}

	public boolean next() {
		if (recpos < RecordCount)
			recpos++;
		return recpos < RecordCount;
	}

	public int getRecpos() {
		return recpos;
	}

	public void setRecpos(int recpos) {
		this.recpos = recpos;
	}

	/** Moves to the first row whose column holds the value; stays put when none does. */
	public boolean findRecordByField(String column, String value) {
		for (int i = 0; i < RecordCount; i++) {
			Object v = rows.get(i)[indexOf(column)];
			if (v != null && v.toString().equals(value)) {
				recpos = i;
				return true;
			}
		}
		return false;
	}

	/** The current row's value as text; "" for SQL NULL. */
	public String getString(String column) {
		Object v = rows.get(recpos)[indexOf(column)];
		return v == null ? "" : v.toString();
	}

	public Integer getInteger(String column) {
		Object v = rows.get(recpos)[indexOf(column)];
		return v == null ? null : Integer.valueOf(((Number) v).intValue());
	}

	private int indexOf(String column) {
		for (int i = 0; i < columns.size(); i++)
			if (columns.get(i).equalsIgnoreCase(column))
				return i;
		throw new IllegalArgumentException("No column " + column);
	}
}
