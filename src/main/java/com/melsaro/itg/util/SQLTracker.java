package com.melsaro.itg.util;

/**
 * Formats SQL and HQL text for the log.
 */
public final class SQLTracker {

    private SQLTracker() {
    }

    /**
     * @return the statement with its runs of blanks and line breaks folded into single spaces.
     */
    public static String pretty(String sql) {
        if (sql == null) {
            return null;
        }
        // For example, " select a\n  from t " becomes "select a from t". Whitespace inside quoted
        // literals is folded too.
        return sql.replaceAll("\\s+", " ").trim();
    }
}
