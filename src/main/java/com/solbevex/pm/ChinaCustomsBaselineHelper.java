/*
 * Reads and writes baseline approval data in PM_BASELINES_APPROVE_STATUS and switches the active
 * baseline of a project in PM_WORK_PLANS. Lookups go through the inherited query helpers on the
 * server connection. The two writers take a new DBSession, run prepared statements, commit, and
 * release the session. setBaselineApproved is the method that ApproveBaseline invokes by
 * reflection: it checks that the baseline belongs to the project, then in one transaction approves
 * it, makes it the only active baseline of that project and queues a cost rollup.
 */
package com.solbevex.pm;

import com.solbevex.core.db.DBSession;
import com.solbevex.core.server.AppException;
import com.solbevex.core.server.ServerConnectionImpl;
import com.solbevex.core.util.DBUtils;
import com.solbevex.core.util.Message;
import com.melsaro.itg.util.integration.QueryResultSet;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChinaCustomsBaselineHelper extends DataProviderBaseHelper {
    private static final String INSERT_BASELINE_APPROVE_REQUEST = "INSERT INTO PM_BASELINES_APPROVE_STATUS(baseline_id, request_id) "
            + "VALUES(?, ?)";

    /**
     * The query ends in WHERE so that getBaselineApproved can append its baseline_id condition,
     * which DBUtils.createInClause builds from the list.
     */
    private static final String GET_BASELINE_APPROVE_STATUS = "SELECT baseline_id, approved, request_id "
            + "FROM PM_BASELINES_APPROVE_STATUS WHERE ";

    private static final String GET_REQUEST_TYPE = "SELECT request_type_id, request_type_name "
            + "FROM KCRT_REQUEST_TYPES_NLS "
            + "WHERE REFERENCE_CODE = ?";

    // 设置基线审批状态
    private static final String APPROVE_BASELINE = "UPDATE PM_BASELINES_APPROVE_STATUS "
            + "SET approved='Y' " + "where baseline_id = ?";

    /**
     * Counts rows that are a BASE_LINE of the given project with the given id; the parameters are
     * bound baseline first, then project.
     */
    private static final String GET_BASELINE_WITH_PROJECT_ID = "SELECT count(*) FROM PM_WORK_PLANS "
            + "WHERE work_plan_id = ? and project_id = ? and entity_type = 'BASE_LINE'";

    /**
     * Clears is_active_flag on every active baseline of one project, with the subquery selecting
     * their ids.
     */
    private static final String RESET_ACTIVE_BASELINE = "UPDATE PM_WORK_PLANS "
            + "SET is_active_flag = 'N' "
            + "WHERE work_plan_id IN (SELECT work_plan_id FROM PM_WORK_PLANS WHERE project_id = ? AND entity_type = 'BASE_LINE' AND is_active_flag = 'Y')";

    private static final String SET_ACTIVE_BASELINE = "UPDATE PM_WORK_PLANS "
            + "SET is_active_flag = 'Y' " + "WHERE work_plan_id = ? ";

    /**
     * Queues a COST rollup row with the project id bound as both the source and the target key;
     * all other column values are fixed.
     */
    private static final String TRIGGER_COST_ROLLUP = "INSERT INTO ITG_PENDING_ROLLUPS (PENDING_ROLLUP_ID, ROLLUP_TYPE_CODE, SOURCE_ENTITY_ID, SOURCE_ENTITY_PRIMARY_KEY,TARGET_ENTITY_ID, TARGET_ENTITY_PRIMARY_KEY, CREATED_BY, CREATION_DATE, LAST_UPDATED_BY, LAST_UPDATE_DATE, IN_PROCESS, CONDITIONS) "
            + "VALUES(ITG_PENDING_ROLLUPS_S.NEXTVAL, 'COST', 6, ?, 6, ?, 1, SYSDATE, 1, SYSDATE, 'N', 41) ";

    // 获取基线审批状态
    public Map<String, String[]> getBaselineApproved(List baselines) {

        Map<String, String[]> baselineApprovedMap = new HashMap();
        // An empty list returns an empty map without running a query.
        if (baselines.size() > 0) {
            ServerConnectionImpl serverConn = getServerConn();
            StringBuffer buffer = new StringBuffer(GET_BASELINE_APPROVE_STATUS);

            buffer.append(DBUtils.createInClause(" baseline_id", baselines));
            QueryResultSet resultSet = executeQuery(serverConn, buffer.toString());

            // Each row maps its baseline_id string to {baseline_id, approved, request_id}; a
            // baseline with no row is simply absent from the map.
            for (int i = 0; i < resultSet.getRowCount(); i++) {
                String[] objs = new String[3];
                objs[0] = resultSet.getString("baseline_id", i);
                objs[1] = resultSet.getString("approved", i);
                objs[2] = resultSet.getString("request_id", i);
                baselineApprovedMap.put(objs[0], objs);
            }
        }
        return baselineApprovedMap;
    }

    // 保存审批状态
    public void saveBaselineApproveRequest(Long baselineId, Long requestId) throws AppException {
        ServerConnectionImpl serverConn = getServerConn();
        DBSession dbs = serverConn.getNewDBSession();
        PreparedStatement stmt = null;
        try {
            Connection conn = dbs.getConnection();
            stmt = conn.prepareStatement(INSERT_BASELINE_APPROVE_REQUEST);
            stmt.setLong(1, baselineId);
            stmt.setLong(2, requestId);
            stmt.executeUpdate();
            // Commits the single insert. The session is always released.
            conn.commit();
        } catch (Exception ex) {
            // Any failure, including one in the commit, surfaces as AppException.
            throw new AppException(ex);
        } finally {
            DBUtils.hardClose(stmt);
            serverConn.releaseDBSession(dbs);
        }
    }

    public String getApproveBaselineRequestType(String referenceCode) {
        ServerConnectionImpl serverConn = getServerConn();

        QueryResultSet resultSet = getQueryResultSetFromQueryWithParameters(serverConn,
                GET_REQUEST_TYPE, new Object[] { referenceCode });

        // Returns the request_type_name of the first matching row, or null when the reference code
        // matches no row.
        if (resultSet.getRowCount() == 0) {
            return null;
        } else {
            return resultSet.getString("request_type_name", 0);
        }
    }

    public Boolean setBaselineApproved(Long projectId, Long baselineId) throws AppException {
        ServerConnectionImpl serverConn = getServerConn();

        QueryResultSet resultSet = getQueryResultSetFromQueryWithParameters(serverConn,
                GET_BASELINE_WITH_PROJECT_ID, new Object[] { baselineId, projectId });

        // getInt(0, 0) is the count from the first row and first column; zero means the ids do not
        // match, and AppException is thrown at the end.
        if (resultSet.getInt(0, 0) > 0) {
            DBSession dbs = serverConn.getNewDBSession();
            PreparedStatement stmt = null;
            try {
                Connection conn = dbs.getConnection();
                // Auto-commit is off so that the four statements below form one transaction.
                conn.setAutoCommit(false);
                stmt = conn.prepareStatement(APPROVE_BASELINE);
                stmt.setLong(1, baselineId);
                stmt.executeUpdate();
                stmt.close();

                // The order matters here: all active baselines must be cleared before this one is
                // set, because in the reverse order the reset would also clear the flag just set.
                stmt = conn.prepareStatement(RESET_ACTIVE_BASELINE);
                stmt.setLong(1, projectId);
                stmt.executeUpdate();
                stmt.close();

                stmt = conn.prepareStatement(SET_ACTIVE_BASELINE);
                stmt.setLong(1, baselineId);
                stmt.executeUpdate();
                stmt.close();

                // 触发成本刷新
                stmt = conn.prepareStatement(TRIGGER_COST_ROLLUP);
                stmt.setLong(1, projectId);
                stmt.setLong(2, projectId);
                stmt.executeUpdate();
                stmt.close();

                // Committing only here keeps the approval, the active-flag swap and the rollup row
                // atomic. On an exception the transaction is rolled back, and the session is released.
                conn.commit();
            } catch (Exception ex) {
                try {
                    // A failed rollback is ignored so that the original exception is the one
                    // reported.
                    dbs.getConnection().rollback();
                } catch (Exception ignored) {
                }
                throw new AppException(ex);
            } finally {
                DBUtils.hardClose(stmt);
                serverConn.releaseDBSession(dbs);
            }
            // Reaching this line always means success; every failure path throws instead of
            // returning false.
            return true;
        } else {
            throw new AppException(new com.solbevex.core.util.Message("Approve Baseline Error",
                    10, "project id and baseline id are not matched!"));
        }
    }
}
