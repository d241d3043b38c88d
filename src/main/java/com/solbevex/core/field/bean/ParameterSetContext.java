/*
 * Reads one parameter set context and its fields from the database into this bean. Home.load
 * creates the bean and calls its public load(Integer, ServerConnectionImpl) method by reflection.
 * load first looks the id up in KNTA_PARAMETER_SET_CONTEXTS. Only when a row exists does it record
 * the id and enabled flag, then read each field row, ordered by column number, into a Field
 * appended to fields. Both queries run on one DB session taken from the connection.
 */
package com.solbevex.core.field.bean;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import com.solbevex.core.arch.BizBeanCollection;
import com.solbevex.core.db.DBSession;
import com.solbevex.core.server.AppException;
import com.solbevex.core.server.ServerConnectionImpl;
import com.solbevex.core.util.DBUtils;

/**
 * A parameter set context (the user data fields of an entity, such as the global task user data)
 * with its fields, read from KNTA_PARAMETER_SET_CONTEXTS and KNTA_PARAMETER_SET_FIELDS by
 * {@link com.solbevex.core.arch.Home#load}.
 */
public class ParameterSetContext implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private Boolean enabledFlag;
    /**
     * Created empty with the bean, so getFields returns an empty collection rather than null
     * before load runs or when the context has no fields.
     */
    private BizBeanCollection fields = new BizBeanCollection();

    public Integer getId() {
        return id;
    }

    public Boolean getEnabledFlag() {
        return enabledFlag;
    }

    /**
     * @return the fields of the context in the order of their user data columns
     */
    public BizBeanCollection getFields() {
        return fields;
    }

    /**
     * Reads the context with the given id and its fields.
     *
     * @return whether the context exists
     */
    public boolean load(Integer contextId, ServerConnectionImpl conn) throws AppException {
        // A new session is taken on each call. The finally block hands it back on every path,
        // including the early return and a SQLException.
        DBSession dbs = conn.getNewDBSession();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            Connection c = dbs.getConnection();
            stmt = c.prepareStatement("SELECT ENABLED_FLAG FROM KNTA_PARAMETER_SET_CONTEXTS WHERE PARAMETER_SET_CONTEXT_ID = ?");
            stmt.setInt(1, contextId.intValue());
            rs = stmt.executeQuery();
            // No row means the context does not exist. Returning false leaves id and enabledFlag
            // null, and Home.load then returns null instead of the bean.
            if (!rs.next()) {
                return false;
            }
            id = contextId;
            // Only the exact string "Y" counts as enabled. Any other value, including NULL,
            // becomes Boolean.FALSE.
            enabledFlag = Boolean.valueOf("Y".equals(rs.getString(1)));
            // The first result set and statement are closed here because rs and stmt are reused
            // for the field query. The finally block closes only the pair they hold at that point.
            DBUtils.hardClose(rs);
            DBUtils.hardClose(stmt);
            stmt = c.prepareStatement("SELECT PARAMETER_SET_FIELD_ID, PROMPT, PARAMETER_COLUMN_NUMBER, DEFAULT_VALUE,"
                    + " DEFAULT_VISIBLE_VALUE, ENABLED_FLAG, DISPLAY_FLAG, WORKBENCH_ONLY_FLAG FROM KNTA_PARAMETER_SET_FIELDS"
                    + " WHERE PARAMETER_SET_CONTEXT_ID = ? ORDER BY PARAMETER_COLUMN_NUMBER");
            stmt.setInt(1, contextId.intValue());
            rs = stmt.executeQuery();
            while (rs.next()) {
                Field f = new Field();
                f.setId(Long.valueOf(rs.getLong(1)));
                f.setPrompt(rs.getString(2));
                f.setParameterColumnNumber(new Field.ColumnNumber(Integer.valueOf(rs.getInt(3))));
                f.setDefaultConstValue(rs.getString(4));
                f.setVisibleDefaultConstValue(rs.getString(5));
                f.setEnabled("Y".equals(rs.getString(6)));
                f.setDisplay("Y".equals(rs.getString(7)));
                f.setWorkbenchOnly("Y".equals(rs.getString(8)));
                fields.add(f);
            }
            return true;
        } catch (SQLException e) {
            // The SQLException is wrapped so callers see only AppException. Home.load rethrows it
            // unchanged when it arrives as the cause of the reflective call.
            throw new AppException(e);
        } finally {
            DBUtils.hardClose(rs);
            DBUtils.hardClose(stmt);
            conn.releaseDBSession(dbs);
        }
    }
}
