package com.solbevex.crt.bean;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import com.solbevex.core.server.AppException;
import com.solbevex.core.server.ServerConnectionImpl;

/**
 * A request type (row of KCRT_REQUEST_TYPES), loaded through {@code Home.load}.
 */
public class RequestType {

    private Integer requestTypeId;

    private String requestTypeName;

    private boolean enabledFlag;

    public RequestType() {
    }

    /**
     * Reads the request type's row.
     *
     * @return whether the row exists
     */
    public boolean load(Integer id, ServerConnectionImpl conn) throws AppException {
        Connection c = ServerConnectionImpl.openConnection();
        try {
            PreparedStatement ps = c.prepareStatement(
                    "SELECT REQUEST_TYPE_NAME, ENABLED_FLAG FROM KCRT_REQUEST_TYPES WHERE REQUEST_TYPE_ID = ?");
            ps.setInt(1, id.intValue());
            ResultSet rs = ps.executeQuery();
            boolean found = rs.next();
            if (found) {
                requestTypeId = id;
                requestTypeName = rs.getString(1);
                enabledFlag = "Y".equals(rs.getString(2));
            }
            rs.close();
            ps.close();
            return found;
        } catch (SQLException e) {
            throw new AppException(e);
        } finally {
            try {
                c.close();
            } catch (SQLException e) {
                // nothing more to do
            }
        }
    }

    public Integer getRequestTypeId() {
        return requestTypeId;
    }

    public String getRequestTypeName() {
        return requestTypeName;
    }

    public boolean getEnabledFlag() {
        return enabledFlag;
    }

    /**
     * Whether the user may create requests of this type: every signed-in user may create requests
     * of an enabled type (the request-type security of the server is not kept here).
     */
    public boolean canUserCreateRequest(ServerConnectionImpl conn, Long userId) {
        return enabledFlag && userId != null;
    }
}
