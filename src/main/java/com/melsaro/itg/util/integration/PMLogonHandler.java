package com.melsaro.itg.util.integration;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import com.melsaro.itg.core.model.Context;
import com.solbevex.core.server.ServerConnectionImpl;

/**
 * Sets up what a signed-in user may do.
 */
public final class PMLogonHandler {

    private PMLogonHandler() {
    }

    /**
     * Reads the access grants of a user from KNTA_USER_ACCESS_GRANTS and puts them in the context
     * under "ACCESS_GRANTS".
     */
    public static void setupAccessGrants(Context ctx, Long userId) throws SQLException {
        List<String> grants = new ArrayList<String>();
        // The connection is closed in the finally block, also when the query fails.
        Connection c = ServerConnectionImpl.openConnection();
        try {
            PreparedStatement ps = c.prepareStatement("SELECT ACCESS_GRANT FROM KNTA_USER_ACCESS_GRANTS WHERE USER_ID = ?");
            // A null userId throws NullPointerException here, before the query runs.
            ps.setLong(1, userId.longValue());
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                grants.add(rs.getString(1));
            }
            rs.close();
            ps.close();
        } finally {
            c.close();
        }
        // A user without any rows gets an empty bean, so every check returns false. An earlier
        // "ACCESS_GRANTS" entry is replaced.
        ctx.put("ACCESS_GRANTS", new AccessGrantBean(grants));
    }
}
