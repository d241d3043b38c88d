package com.solbevex.core.arch;

import java.util.HashMap;
import java.util.Map;

/**
 * A legacy query: its SQL text, its positional parameters (numbered from 1) and the most rows to
 * read (-1 for all).
 */
public class QueryRequest {

    private final StringBuilder sql = new StringBuilder();
    private final Map<Integer, Object> parameters = new HashMap<Integer, Object>();
    private int maxRows = -1;

    /**
     * Text is appended with no separator, so each piece must bring its own spaces.
     */
    public void addSQL(String text) {
        sql.append(text);
    }

    public String getSQL() {
        return sql.toString();
    }

    /**
     * Setting the same index again replaces the earlier value.
     */
    public void setParameter(int index, Object value) {
        parameters.put(Integer.valueOf(index), value);
    }

    /**
     * This is the live map, not a copy.
     */
    public Map<Integer, Object> getParameters() {
        return parameters;
    }

    public void setMaxRows(int maxRows) {
        this.maxRows = maxRows;
    }

    public int getMaxRows() {
        return maxRows;
    }
}
