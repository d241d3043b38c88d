package standin.oracle;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Stand-in for the Oracle database: a JDBC driver over H2 in Oracle mode. URLs are
 * {@code jdbc:standin-oracle:<the H2 URL without "jdbc:">}, e.g.
 * {@code jdbc:standin-oracle:h2:mem:itg;MODE=Oracle}. H2 runs the code's Oracle SQL (NVL, DECODE,
 * ROWNUM, SYSDATE, sequences' NEXTVAL, ...) itself; the one form it lacks, the hierarchical query
 * ({@code START WITH ... CONNECT BY PRIOR}), is rewritten by {@link ConnectByRewriter} into a
 * recursive query before the statement reaches H2. Numbers come back as Oracle's driver gives them.
 */
public class OracleStandInDriver implements Driver {

    public static final String PREFIX = "jdbc:standin-oracle:";

    static {
        try {
            DriverManager.registerDriver(new OracleStandInDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(PREFIX);
    }

    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        Connection h2 = new org.h2.Driver().connect("jdbc:" + url.substring(PREFIX.length()), info);
        return (Connection) wrap(h2, Connection.class);
    }

    /**
     * Wraps a connection or statement: SQL text passed to it is rewritten first; the statements
     * a connection creates are wrapped in turn, a prepared statement moving the parameters the
     * caller sets to their places in the rewritten statement.
     */
    static Object wrap(final Object target, Class<?> type) {
        return wrap(target, type, null);
    }

    private static Object wrap(final Object target, Class<?> type, final ConnectByRewriter.Rewritten rewritten) {
        return Proxy.newProxyInstance(OracleStandInDriver.class.getClassLoader(), new Class<?>[] {type},
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
                        ConnectByRewriter.Rewritten r = null;
                        if (args != null && args.length > 0 && args[0] instanceof String
                                && (m.getName().startsWith("prepare") || m.getName().startsWith("execute")
                                        || m.getName().equals("addBatch") || m.getName().equals("nativeSQL"))) {
                            r = ConnectByRewriter.rewriteWithParameters((String) args[0]);
                            args[0] = r.sql;
                        } else if (rewritten != null && args != null && args.length > 1 && m.getName().startsWith("set")
                                && m.getParameterTypes()[0] == int.class) {
                            args[0] = Integer.valueOf(rewritten.parameterIndex(((Integer) args[0]).intValue()));
                        }
                        Object result;
                        try {
                            result = m.invoke(target, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        if (m.getName().equals("createStatement") && result instanceof Statement) {
                            return wrap(result, Statement.class, null);
                        }
                        if (m.getName().equals("prepareStatement") && result instanceof PreparedStatement) {
                            return wrap(result, PreparedStatement.class, r);
                        }
                        if (m.getName().equals("prepareCall") && result instanceof CallableStatement) {
                            return wrap(result, CallableStatement.class, r);
                        }
                        if (result instanceof ResultSet && type != ResultSet.class) {
                            return wrap(result, ResultSet.class, null);
                        }
                        // Oracle gives a NUMBER as a decimal without exponent (100, where H2 gives 1E+2)
                        if (result instanceof BigDecimal && ((BigDecimal) result).scale() < 0) {
                            return ((BigDecimal) result).setScale(0);
                        }
                        // Other objects, such as the connection from a statement's getConnection,
                        // come back unwrapped. SQL passed through them reaches H2 without the
                        // CONNECT BY rewrite, unlike Oracle's driver, where every connection takes
                        // Oracle SQL.
                        return result;
                    }
                });
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion() {
        return 1;
    }

    public int getMinorVersion() {
        return 0;
    }

    public boolean jdbcCompliant() {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
