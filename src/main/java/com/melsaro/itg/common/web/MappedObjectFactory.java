package com.melsaro.itg.common.web;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns the rows of a search result into objects whose values are looked up by column name.
 */
public class MappedObjectFactory {

    /**
     * Column names and each row's values line up by position, so a list in another order maps
     * values to the wrong names.
     */
    private final List columnNames;

    /**
     * @param columnNames the result's column names, in the order of the values of each row
     */
    public MappedObjectFactory(List columnNames) {
        this.columnNames = columnNames;
    }

    /**
     * @param row one result row, its values in column order
     * @return a map from each column name to the row's value in that column
     */
    public Object createMappedObject(List row) {
        Map mapped = new HashMap();
        // Stops at the shorter of the column list and the row, so extra values or extra columns
        // are dropped rather than failing; a repeated column name keeps the later value.
        for (int i = 0; i < columnNames.size() && i < row.size(); i++) {
            mapped.put(columnNames.get(i), row.get(i));
        }
        return mapped;
    }
}
