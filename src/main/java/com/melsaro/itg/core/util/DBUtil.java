package com.melsaro.itg.core.util;

import java.util.List;

/**
 * SQL helpers.
 */
public final class DBUtil {

    private DBUtil() {
    }

    /**
     * Builds "column IN (v1, v2, ...)" for the given values, split into several IN lists joined by
     * OR when there are more than the 1000 values a list may hold.
     */
    public static String createInClause(String column, List values) {
        // Delegates entirely. The list is raw, so element types are not checked here.
        return com.solbevex.core.util.DBUtils.createInClause(column, values);
    }
}
