package com.solbevex.core.util;

import java.sql.ResultSet;
import java.sql.SQLException;

import com.solbevex.core.server.AppException;

/**
 * Builds one result object from the current row of a query.
 */
public interface QueryResultConstructor {

    Object create(ResultSet rs) throws SQLException, AppException;
}
