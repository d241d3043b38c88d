/*
 * Runs one parameterised SQL query on a connection the caller supplies and wraps its rows, up to
 * the request's row limit, in a QueryResultSet; SQL failures are rethrown as AppException.
 */
package com.solbevex.core.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

import com.melsaro.itg.util.integration.QueryResultSet;
import com.solbevex.core.arch.QueryRequest;
import com.solbevex.core.util.DBUtils;

/**
 * Runs legacy queries.
 */
public final class QueryAgent {

    private QueryAgent() {
    }

    /**
     * Runs the request's SQL with its parameters on the connection and reads its rows.
     *
     * @throws AppException when the query fails
     */
    public static QueryResultSet executeQuery(Connection conn, QueryRequest request) throws AppException {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = conn.prepareStatement(request.getSQL());
            // Each key is used directly as the 1-based JDBC parameter index, so key 1 binds the
            // first placeholder.
            for (Map.Entry<Integer, Object> p : request.getParameters().entrySet()) {
                stmt.setObject(p.getKey().intValue(), p.getValue());
            }
            rs = stmt.executeQuery();
            return new QueryResultSet(rs, request.getMaxRows());
        } catch (SQLException e) {
            throw new AppException(e);
        } finally {
            // The result set and statement are closed here even on success, after the
            // QueryResultSet has been built from them; the connection stays open for the caller.
            DBUtils.hardClose(rs);
            DBUtils.hardClose(stmt);
        }
    }
}
