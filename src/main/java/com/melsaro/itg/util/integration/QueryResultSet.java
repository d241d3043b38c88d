package com.melsaro.itg.util.integration;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a legacy query, read into memory. Columns are found by position (from 0) or by name
 * (any case); rows are numbered from 0.
 */
public class QueryResultSet {

    private final List<String> columnNames = new ArrayList<String>();
    private final List<Object[]> rows = new ArrayList<Object[]>();

    /**
     * Reads the rows of a result set, at most maxRows of them (all for a negative number).
     */
    public QueryResultSet(ResultSet rs, int maxRows) throws SQLException {
        ResultSetMetaData md = rs.getMetaData();
        int n = md.getColumnCount();
        for (int i = 1; i <= n; i++) {
            // Labels are stored in upper case so lookups by name ignore case. With duplicate
            // labels, the first one wins.
            columnNames.add(md.getColumnLabel(i).toUpperCase());
        }
        // The row limit is checked before next(), so no row beyond maxRows is read. A maxRows of 0
        // reads none.
        while ((maxRows < 0 || rows.size() < maxRows) && rs.next()) {
            Object[] row = new Object[n];
            for (int i = 0; i < n; i++) {
                // JDBC columns are numbered from 1, while the arrays here start at 0.
                row[i] = rs.getObject(i + 1);
            }
            rows.add(row);
        }
    }

    public int getRowCount() {
        return rows.size();
    }

    private int column(String name) {
        int i = columnNames.indexOf(name.toUpperCase());
        if (i < 0) {
            throw new IllegalArgumentException("no column " + name);
        }
        return i;
    }

    public Object getObject(int column, int row) {
        // A row or column out of range throws IndexOutOfBoundsException.
        return rows.get(row)[column];
    }

    public String getString(int column, int row) {
        Object v = getObject(column, row);
        if (v instanceof BigDecimal) {
            // toPlainString avoids exponent notation: 1E+3 gives "1000", not "1E+3".
            return ((BigDecimal) v).toPlainString();
        }
        return v == null ? null : v.toString();
    }

    public String getString(String column, int row) {
        return getString(column(column), row);
    }

    /**
     * @return the value as an int, 0 for null
     */
    public int getInt(int column, int row) {
        Object v = getObject(column, row);
        // Text is trimmed and parsed, and text that is not a number throws NumberFormatException.
        // Fractions are cut off: 2.9 gives 2.
        return v == null ? 0 : (v instanceof Number ? ((Number) v).intValue() : Integer.parseInt(v.toString().trim()));
    }

    public Timestamp getTimestamp(int column, int row) {
        Object v = getObject(column, row);
        if (v == null || v instanceof Timestamp) {
            return (Timestamp) v;
        }
        if (v instanceof java.util.Date) {
            // java.sql.Date also lands here, as a subclass of java.util.Date.
            return new Timestamp(((java.util.Date) v).getTime());
        }
        if (v instanceof java.time.LocalDateTime) {
            return Timestamp.valueOf((java.time.LocalDateTime) v);
        }
        // Other values must read as "yyyy-mm-dd hh:mm:ss[.fffffffff]", else
        // IllegalArgumentException is thrown.
        return Timestamp.valueOf(v.toString());
    }
}
