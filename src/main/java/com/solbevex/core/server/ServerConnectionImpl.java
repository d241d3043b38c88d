package com.solbevex.core.server;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.commons.io.IOUtils;

import com.melsaro.itg.exceptions.InfrastructureException;
import com.solbevex.core.db.DBSession;
import com.solbevex.core.logging.LogManager;
import com.solbevex.core.logging.Logger;

/**
 * A signed-in user's connection to the server's database (the legacy JDBC layer). The database
 * is the one the DB_URL, DB_USER and DB_PASSWORD settings name; a new database gets its tables
 * from {@code schema.sql}.
 */
public class ServerConnectionImpl {

    private static final Logger logger = LogManager.getLogger(ServerConnectionImpl.class);

    /** A table that schema.sql creates; its absence marks a new database. */
    private static final String MARKER_TABLE = "KNTA_USERS";

    /**
     * Set only after the check succeeds, so a failed check runs again on the next connection.
     */
    private static boolean schemaChecked;

    private final Long userId;

    public ServerConnectionImpl(Long userId) {
        this.userId = userId;
    }

    /**
     * @return the id of the signed-in user, as the legacy layer keeps user ids
     */
    public Integer getUserID() {
        // intValue keeps the low 32 bits: an id of 2147483648 comes back as -2147483648.
        return userId == null ? null : Integer.valueOf(userId.intValue());
    }

    /**
     * @return the key of the connection's user (the user id).
     */
    public Long getUserKey() {
        return userId;
    }

    public DBSession getNewDBSession() throws AppException {
        return new DBSession(openConnection());
    }

    public void releaseDBSession(DBSession dbs) throws AppException {
        // A session without a connection is ignored, and a failed close is only logged.
        if (dbs != null && dbs.getConnection() != null) {
            try {
                dbs.getConnection().close();
            } catch (SQLException e) {
                logger.warn("cannot close a connection", e);
            }
        }
    }

    /**
     * Opens a JDBC connection to the server's database, creating its tables first when the
     * database is new.
     */
    public static Connection openConnection() {
        // The schema check opens and closes its own connection before the caller's connection is
        // opened.
        ensureSchema();
        return connect();
    }

    private static Connection connect() {
        try {
            String url = Server.getStringServerProperty("DB_URL");
            String user = Server.getStringServerProperty("DB_USER");
            String password = Server.getStringServerProperty("DB_PASSWORD");
            // A missing password setting is sent as an empty password.
            return DriverManager.getConnection(url, user, password == null ? "" : password);
        } catch (SQLException e) {
            throw new InfrastructureException("cannot connect to the database", e);
        }
    }

    /**
     * Runs {@code schema.sql} on a database that does not hold the server's tables yet.
     */
    public static synchronized void ensureSchema() {
        if (schemaChecked) {
            return;
        }
        Connection c = connect();
        try {
            // Only the marker table is looked up. A database that holds it counts as set up,
            // whatever else it lacks.
            ResultSet rs = c.getMetaData().getTables(null, null, MARKER_TABLE, null);
            boolean exists = rs.next();
            rs.close();
            if (!exists) {
                logger.info("creating the database from schema.sql");
                runScript(c, "/schema.sql");
            }
            schemaChecked = true;
        } catch (SQLException e) {
            throw new InfrastructureException("cannot create the database", e);
        } finally {
            try {
                c.close();
            } catch (SQLException e) {
                logger.warn("cannot close a connection", e);
            }
        }
    }

    private static void runScript(Connection c, String resource) throws SQLException {
        String script;
        InputStream in = ServerConnectionImpl.class.getResourceAsStream(resource);
        try {
            script = IOUtils.toString(in, "UTF-8");
            in.close();
        } catch (IOException e) {
            throw new InfrastructureException("cannot read " + resource, e);
        }
        Statement st = c.createStatement();
        try {
            // A statement ends at a semicolon that closes its line (trailing blanks allowed) or
            // ends the script. A semicolon inside a line does not split.
            for (String sql : script.split(";\\s*(\\r?\\n|$)")) {
                String stmt = stripComments(sql).trim();
                if (stmt.length() > 0) {
                    st.execute(stmt);
                }
            }
        } finally {
            st.close();
        }
        // With auto-commit off, the created tables are committed here, since the connection is
        // closed right after.
        if (!c.getAutoCommit()) {
            c.commit();
        }
    }

    private static String stripComments(String sql) {
        StringBuilder sb = new StringBuilder();
        for (String line : sql.split("\\r?\\n")) {
            // Only whole lines starting with "--" are dropped. A comment after code on the same
            // line stays.
            if (!line.trim().startsWith("--")) {
                sb.append(line).append('\n');
            }
        }
        return sb.toString();
    }
}
