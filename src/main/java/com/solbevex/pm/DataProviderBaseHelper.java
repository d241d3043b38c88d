package com.solbevex.pm;

import java.sql.Connection;

import com.melsaro.itg.core.ContextFactory;
import com.melsaro.itg.core.model.Context;
import com.melsaro.itg.exceptions.InfrastructureException;
import com.melsaro.itg.util.integration.QueryResultSet;
import com.solbevex.core.arch.QueryRequest;
import com.solbevex.core.db.DBSession;
import com.solbevex.core.server.AppException;
import com.solbevex.core.server.QueryAgent;
import com.solbevex.core.server.ServerConnectionImpl;

/**
 * Base of the legacy data providers: queries on the signed-in user's server connection.
 */
public class DataProviderBaseHelper {

    /**
     * @return the thread's server connection, else one of the administrator (user 1), as the
     *         server's own jobs run
     */
    protected ServerConnectionImpl getServerConn() {
        Context ctx = ContextFactory.getThreadContext();
        Object conn = ctx == null ? null : ctx.get("LEGACY_ITG_CONNECTION");
        return conn instanceof ServerConnectionImpl ? (ServerConnectionImpl) conn : new ServerConnectionImpl(Long.valueOf(1));
    }

    protected QueryResultSet executeQuery(ServerConnectionImpl conn, String sql) {
        return getQueryResultSetFromQueryWithParameters(conn, sql, new Object[0]);
    }

    /**
     * Runs a query with positional parameters on a database session of the connection.
     */
    protected QueryResultSet getQueryResultSetFromQueryWithParameters(ServerConnectionImpl conn, String sql,
            Object[] parameters) {
        DBSession dbs = null;
        try {
            dbs = conn.getNewDBSession();
            Connection c = dbs.getConnection();
            QueryRequest req = new QueryRequest();
            req.addSQL(sql);
            for (int i = 0; parameters != null && i < parameters.length; i++) {
                req.setParameter(i + 1, parameters[i]);
            }
            return QueryAgent.executeQuery(c, req);
        } catch (AppException e) {
            throw new InfrastructureException(e);
        } finally {
            try {
                conn.releaseDBSession(dbs);
            } catch (AppException e) {
                throw new InfrastructureException(e);
            }
        }
    }
}
