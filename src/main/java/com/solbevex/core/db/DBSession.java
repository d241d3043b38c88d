package com.solbevex.core.db;

import java.sql.Connection;

/**
 * A database session of the legacy server layer: one JDBC connection, handed back with
 * {@link ServerConnectionImpl#releaseDBSession(DBSession)}.
 */
public class DBSession {

    private final Connection connection;

    /**
     * The connection is fixed for the whole life of the session.
     */
    public DBSession(Connection connection) {
        this.connection = connection;
    }

    public Connection getConnection() {
        return connection;
    }
}
