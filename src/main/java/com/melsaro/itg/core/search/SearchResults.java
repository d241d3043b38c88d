package com.melsaro.itg.core.search;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of search results: the names of the columns, the rows (each a list of the column
 * values) and the count of all rows the search found.
 */
public class SearchResults implements Serializable {

    private static final long serialVersionUID = 1L;

    private final List columnNames;
    private final List resultRows;
    private final long totalRows;

    public SearchResults(List columnNames, List resultRows, long totalRows) {
        // Null lists become empty ones, so the getters never return null.
        this.columnNames = columnNames == null ? new ArrayList() : columnNames;
        this.resultRows = resultRows == null ? new ArrayList() : resultRows;
        // Counts all matching rows, not only this page's, so it may exceed the size of resultRows.
        this.totalRows = totalRows;
    }

    public List getColumnNames() {
        return columnNames;
    }

    /**
     * @return the rows, each a list of the column values
     */
    public List getResultRows() {
        return resultRows;
    }

    public long getTotalRows() {
        return totalRows;
    }
}
