package com.melsaro.itg.core.settings;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.naming.Context;
import javax.naming.NamingException;

import com.melsaro.itg.exceptions.InfrastructureException;
import com.melsaro.itg.util.HibernateUtil;
import com.solbevex.core.util.DBUtils;

/**
 * Reads and writes settings containers, kept in the database (KNTA_SETTINGS_CONTAINERS and
 * KNTA_SETTINGS_ATTRIBUTES) and read and written in the transaction of the thread's session. A
 * value is stored as text with the code of its type: 0 text, 1 yes/no, 2 whole number, 3 long
 * number, 4 decimal number.
 */
public class SettingsManager {

    /** Text values. */
    public static final int TYPE_STRING = 0;
    /** Boolean values. */
    public static final int TYPE_BOOLEAN = 1;
    /** Integer values. */
    public static final int TYPE_INTEGER = 2;
    /** Long values. */
    public static final int TYPE_LONG = 3;
    /** Double values. */
    public static final int TYPE_DOUBLE = 4;

    /**
     * Package-private. Callers share the single instance from SettingsManagerFactory.
     */
    SettingsManager() {
    }

    private static Connection connection() {
        // Statements are closed here, but the connection is not, because it belongs to the
        // thread's session.
        return HibernateUtil.getServerSession().connection();
    }

    /**
     * @return the container with the key (with its parents), as the only element, or an empty
     *         list when there is none
     */
    public List<ContainerImpl> get(Context ctx, String key) throws NamingException {
        // The list holds at most one container. Its ancestors are reached through getParent.
        ContainerImpl c = load(key);
        if (c == null) {
            return Collections.emptyList();
        }
        List<ContainerImpl> list = new ArrayList<ContainerImpl>(1);
        list.add(c);
        return list;
    }

    /**
     * @return the key of the parent container of a key: the key without its first part
     */
    static String parentKey(String key) {
        // Example: "view=scheduleView,workplan=42,user=7" gives "workplan=42,user=7", then
        // "user=7", then null.
        int i = key.indexOf(',');
        return i < 0 ? null : key.substring(i + 1);
    }

    /**
     * Returns null when no container row has this key. Costs two queries per level of the key.
     */
    private ContainerImpl load(String key) {
        Long id = containerId(key);
        if (id == null) {
            return null;
        }
        String pk = parentKey(key);
        // The parent is loaded first. If the parent key has no container, the chain stops there,
        // even if a container exists for a shorter key.
        ContainerImpl c = new ContainerImpl(key, pk == null ? null : load(pk));
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = connection().prepareStatement(
                    "SELECT NAME, VALUE_TYPE, ATTRIBUTE_VALUE FROM KNTA_SETTINGS_ATTRIBUTES WHERE CONTAINER_ID = ? ORDER BY NAME");
            stmt.setLong(1, id.longValue());
            rs = stmt.executeQuery();
            while (rs.next()) {
                // Stored text that does not parse as its type code makes the Integer, Long or
                // BigDecimal parse throw NumberFormatException.
                c.put(new Attribute(rs.getString(1), toValue(rs.getInt(2), rs.getString(3))));
            }
        } catch (SQLException e) {
            throw new InfrastructureException(e);
        } finally {
            DBUtils.hardClose(rs);
            DBUtils.hardClose(stmt);
        }
        return c;
    }

    private static Long containerId(String key) {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = connection().prepareStatement("SELECT CONTAINER_ID FROM KNTA_SETTINGS_CONTAINERS WHERE CONTAINER_KEY = ?");
            stmt.setString(1, key);
            rs = stmt.executeQuery();
            // If several rows have the key, only the first one returned is used.
            return rs.next() ? Long.valueOf(rs.getLong(1)) : null;
        } catch (SQLException e) {
            throw new InfrastructureException(e);
        } finally {
            DBUtils.hardClose(rs);
            DBUtils.hardClose(stmt);
        }
    }

    /**
     * The id comes from the sequence inside the insert, so it is read back by key afterwards.
     */
    private static Long createContainer(String key) throws SQLException {
        PreparedStatement stmt = connection().prepareStatement(
                "INSERT INTO KNTA_SETTINGS_CONTAINERS (CONTAINER_ID, CONTAINER_KEY) VALUES (KNTA_SETTINGS_CONTAINERS_S.NEXTVAL, ?)");
        try {
            stmt.setString(1, key);
            stmt.executeUpdate();
        } finally {
            DBUtils.hardClose(stmt);
        }
        return containerId(key);
    }

    /**
     * Sets an attribute of the container with the key, creating the container when needed. A
     * null name only creates the container.
     *
     * @param type the code of the value's type, 0 (text) when the value is text
     */
    public void set(Context ctx, String key, String name, Serializable value, int type) throws NamingException {
        // Delete then insert replaces an attribute of the same name. Both run in the session's
        // transaction.
        try {
            Long id = containerId(key);
            if (id == null) {
                id = createContainer(key);
            }
            // A null name stops here, after the container is sure to exist.
            if (name == null) {
                return;
            }
            PreparedStatement stmt = connection().prepareStatement(
                    "DELETE FROM KNTA_SETTINGS_ATTRIBUTES WHERE CONTAINER_ID = ? AND NAME = ?");
            try {
                stmt.setLong(1, id.longValue());
                stmt.setString(2, name);
                stmt.executeUpdate();
            } finally {
                DBUtils.hardClose(stmt);
            }
            stmt = connection().prepareStatement(
                    "INSERT INTO KNTA_SETTINGS_ATTRIBUTES (CONTAINER_ID, NAME, VALUE_TYPE, ATTRIBUTE_VALUE) VALUES (?, ?, ?, ?)");
            try {
                stmt.setLong(1, id.longValue());
                stmt.setString(2, name);
                // The caller's type code applies only to text or null. Any other value takes its
                // code from typeOf: an Integer 5 passed with type 0 is stored as code 2, "5". Text
                // passed with code 1, such as "true", reads back as a Boolean.
                int t = value == null || value instanceof String ? type : typeOf(value);
                stmt.setInt(3, t);
                // A null value is stored as NULL and reads back as a null value, whatever its
                // code.
                stmt.setString(4, value == null ? null : value.toString());
                stmt.executeUpdate();
            } finally {
                DBUtils.hardClose(stmt);
            }
        } catch (SQLException e) {
            throw new InfrastructureException(e);
        }
    }

    /**
     * @return the code of the type of a value
     */
    public static int typeOf(Serializable value) {
        // Order matters: Integer and Long are tested before Number. Any other Number, such as
        // Short or BigDecimal, is stored as code 4. Anything else is stored as code 0 through
        // toString.
        if (value instanceof Boolean) {
            return TYPE_BOOLEAN;
        }
        if (value instanceof Integer) {
            return TYPE_INTEGER;
        }
        if (value instanceof Long) {
            return TYPE_LONG;
        }
        if (value instanceof Number) {
            return TYPE_DOUBLE;
        }
        return TYPE_STRING;
    }

    /**
     * Unknown codes return the text unchanged.
     */
    private static Serializable toValue(int type, String text) {
        if (text == null) {
            return null;
        }
        switch (type) {
            case TYPE_BOOLEAN:
                // True only for "true" in any case. Any other text reads as false.
                return Boolean.valueOf(text);
            case TYPE_INTEGER:
                return Integer.valueOf(text);
            case TYPE_LONG:
                return Long.valueOf(text);
            case TYPE_DOUBLE:
                // Parsed through BigDecimal. Example: "2.50" gives 2.5 and "1.5E3" gives 1500.0.
                return Double.valueOf(new BigDecimal(text).doubleValue());
            default:
                return text;
        }
    }
}
