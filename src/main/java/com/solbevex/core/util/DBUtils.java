package com.solbevex.core.util;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

import com.solbevex.core.logging.LogManager;
import com.solbevex.core.logging.Logger;

/**
 * JDBC helpers.
 */
public final class DBUtils {

    private static final Logger logger = LogManager.getLogger(DBUtils.class);

    /** The most values one IN list may hold. */
    private static final int IN_LIMIT = 1000;

    private DBUtils() {
    }

    /**
     * Builds "(column IN (v1, v2, ...))" for the given values, split into several IN lists joined
     * by OR when there are more than 1000 values. Strings are quoted; an empty list gives a
     * condition no row meets.
     */
    public static String createInClause(String column, List values) {
        // Null counts as empty. "(1 = 0)" keeps the clause valid inside a larger WHERE.
        if (values == null || values.isEmpty()) {
            return "(1 = 0)";
        }
        StringBuilder sb = new StringBuilder("(");
        // For example, 2500 values give "(c IN (1..1000) OR c IN (1001..2000) OR c IN
        // (2001..2500))".
        for (int i = 0; i < values.size(); i++) {
            if (i % IN_LIMIT == 0) {
                if (i > 0) {
                    sb.append(") OR ");
                }
                // The column name is inserted as given.
                sb.append(column).append(" IN (");
            } else {
                sb.append(", ");
            }
            Object v = values.get(i);
            // Numbers go in unquoted, as toString writes them. Anything else, null included,
            // becomes a quoted string with its quotes doubled: it's becomes 'it''s'.
            if (v instanceof Number) {
                sb.append(v);
            } else {
                sb.append('\'').append(String.valueOf(v).replace("'", "''")).append('\'');
            }
        }
        return sb.append("))").toString();
    }

    /** Closes a connection, logging instead of throwing (null-safe). */
    public static void hardClose(Connection conn) {
        if (conn != null) {
            try {
                conn.close();
            } catch (SQLException e) {
                logger.warn("cannot close a connection", e);
            }
        }
    }

    /** Closes a statement, logging instead of throwing (null-safe). */
    public static void hardClose(Statement stmt) {
        if (stmt != null) {
            try {
                stmt.close();
            } catch (SQLException e) {
                logger.warn("cannot close a statement", e);
            }
        }
    }

    /** Closes a result set, logging instead of throwing (null-safe). */
    public static void hardClose(ResultSet rs) {
        if (rs != null) {
            try {
                rs.close();
            } catch (SQLException e) {
                logger.warn("cannot close a result set", e);
            }
        }
    }
}
