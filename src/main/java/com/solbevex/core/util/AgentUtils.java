package com.solbevex.core.util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import com.solbevex.core.server.AppException;

/**
 * Helpers of the server's agents for plain JDBC work.
 */
public final class AgentUtils {

    private AgentUtils() {
    }

    /**
     * Runs a query with its parameters bound in order and builds one object per row.
     */
    public static List runPSQuery(Connection conn, String sql, String[] params, QueryResultConstructor qrc)
            throws SQLException, AppException {
        List<Object> result = new ArrayList<Object>();
        PreparedStatement ps = conn.prepareStatement(sql);
        try {
            // Every parameter is bound as a string, with positions counting from 1. Null params
            // binds none.
            for (int i = 0; params != null && i < params.length; i++) {
                ps.setString(i + 1, params[i]);
            }
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                result.add(qrc.create(rs));
            }
            rs.close();
        } finally {
            // Closing the statement also closes its result set when the loop throws.
            ps.close();
        }
        return result;
    }
}
