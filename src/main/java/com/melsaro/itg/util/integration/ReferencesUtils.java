package com.melsaro.itg.util.integration;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import com.melsaro.itg.exceptions.InfrastructureException;
import com.melsaro.itg.pm.model.Reference;
import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.util.HibernateTemplate;
import com.melsaro.itg.util.HibernateUtil;
import com.solbevex.core.db.DBConstants;
import com.solbevex.core.util.DBUtils;

/**
 * References between entities (table KNTA_REFERENCES): from a source entity (its entity type and
 * id) to a target (its type code, 20 being a request, and id), with a relationship and the
 * target's status. They are read on the thread's session and written in transactions of their own.
 */
public final class ReferencesUtils {

    /** The entity type of tasks. */
    public static final Integer TASK_ENTITY_ID = Integer.valueOf(59);

    /** The plain relationship: the target is related to the source. */
    public static final Integer REF_RELATED = Integer.valueOf(1);

    private ReferencesUtils() {
    }

    /**
     * A reference read from the table.
     */
    public static class EntityReference implements Reference, Serializable {

        private static final long serialVersionUID = 1L;

        private final Long id;
        private final Integer refRelationshipId;
        private final String targetTypeCode;
        private final Long targetId;
        private final String targetName;
        private final String referenceStatusCode;

        public EntityReference(Long id, Integer refRelationshipId, String targetTypeCode, Long targetId, String targetName,
                String referenceStatusCode) {
            this.id = id;
            this.refRelationshipId = refRelationshipId;
            this.targetTypeCode = targetTypeCode;
            this.targetId = targetId;
            this.targetName = targetName;
            this.referenceStatusCode = referenceStatusCode;
        }

        public Long getId() {
            return id;
        }

        public Integer getRefRelationshipId() {
            return refRelationshipId;
        }

        public String getTargetTypeCode() {
            return targetTypeCode;
        }

        public Long getTargetId() {
            return targetId;
        }

        public String getTargetName() {
            return targetName;
        }

        public String getReferenceStatusCode() {
            return referenceStatusCode;
        }
    }

    private static Connection connection() {
        return HibernateUtil.getServerSession().connection();
    }

    /**
     * @return the references of the entity
     */
    public static List loadReferences(Integer entityId, Long sourceId) {
        // Rows come back in REFERENCE_ID order; an entity with no references gives an empty list.
        // Each element is an EntityReference.
        List refs = new ArrayList();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = connection().prepareStatement("SELECT REFERENCE_ID, RELATIONSHIP_ID, TARGET_TYPE_CODE, TARGET_ID, TARGET_NAME, "
                    + "STATUS_CODE FROM KNTA_REFERENCES WHERE SOURCE_ENTITY_ID = ? AND SOURCE_ID = ? ORDER BY REFERENCE_ID");
            // Both ids are unboxed here, so a null entityId or sourceId throws
            // NullPointerException before any query runs.
            stmt.setInt(1, entityId.intValue());
            stmt.setLong(2, sourceId.longValue());
            rs = stmt.executeQuery();
            while (rs.next()) {
                // JDBC's getLong and getInt return 0 for SQL NULL, so a null relationship or
                // target id reaches the reference as 0.
                refs.add(new EntityReference(Long.valueOf(rs.getLong(1)), Integer.valueOf(rs.getInt(2)), rs.getString(3),
                        Long.valueOf(rs.getLong(4)), rs.getString(5), rs.getString(6)));
            }
        } catch (SQLException e) {
            throw new InfrastructureException(e);
        } finally {
            // The result set is closed before its statement. The connection belongs to the server
            // session and is left open.
            DBUtils.hardClose(rs);
            DBUtils.hardClose(stmt);
        }
        return refs;
    }

    /**
     * A task that became a summary task can no longer wait for requests: its "request is a
     * predecessor" references become plain references of the summary task.
     */
    public static void UpdateReferenceRelationship(final Long taskId) {
        // A null id is a no-op, and no transaction is started.
        if (taskId == null) {
            return;
        }
        inNewTransaction(new Work() {
            public void run(Connection c) throws SQLException {
                updateRelationship(c, taskId);
            }
        });
    }

    /**
     * The statement is closed on every path, and an SQLException is passed on to the transaction
     * that runs this work.
     */
    private static void updateRelationship(Connection c, Long taskId) throws SQLException {
        PreparedStatement stmt = null;
        try {
            stmt = c.prepareStatement("UPDATE KNTA_REFERENCES SET RELATIONSHIP_ID = ? WHERE SOURCE_ENTITY_ID = ? "
                    + "AND SOURCE_ID = ? AND RELATIONSHIP_ID IN (?, ?)");
            // Only rows with one of the two "request is a predecessor" relationships change; a
            // task with no such rows updates nothing.
            stmt.setInt(1, REF_RELATED.intValue());
            stmt.setInt(2, TASK_ENTITY_ID.intValue());
            stmt.setLong(3, taskId.longValue());
            stmt.setInt(4, DBConstants.REF_REQUEST_IS_PRED_OF_TASK.intValue());
            stmt.setInt(5, DBConstants.REF_REQUEST_IS_FF_PRED_OF_TASK.intValue());
            stmt.executeUpdate();
        } finally {
            DBUtils.hardClose(stmt);
        }
    }

    /** JDBC work on a connection. */
    private interface Work {
        void run(Connection c) throws SQLException;
    }

    /**
     * The work runs on the connection of the template's own session, not on connection(), with the
     * new-transaction attribute set.
     */
    private static void inNewTransaction(final Work work) {
        HibernateTemplate t = new HibernateTemplate() {
            protected void run() throws SQLException {
                work.run(getSession().connection());
            }
        };
        t.setTxAttribute(HibernateTemplate.TX_REQUIRES_NEW);
        t.doRun();
    }

    /**
     * Gives the copied task the references of the source task. The copy needs its id, so it must
     * have been saved.
     *
     * @throws IllegalStateException when the copy has no id yet
     */
    public static void copyReferences(final Long sourceTaskId, final Task copiedTask) {
        if (sourceTaskId == null) {
            return;
        }
        // This is checked before the transaction starts, so no row is inserted with a null
        // SOURCE_ID. A null copiedTask throws NullPointerException here.
        if (copiedTask.getId() == null) {
            throw new IllegalStateException("the copied task is not saved");
        }
        inNewTransaction(new Work() {
            public void run(Connection c) throws SQLException {
                copy(c, sourceTaskId, copiedTask.getId());
            }
        });
    }

    private static void copy(Connection c, Long sourceTaskId, Long copyId) throws SQLException {
        PreparedStatement stmt = null;
        try {
            // One INSERT ... SELECT copies every reference of the source task. Each copy gets a
            // new id from KNTA_REFERENCES_S, and only SOURCE_ID changes. Nothing checks for
            // existing rows, so copying into the same task twice inserts the references twice.
            stmt = c.prepareStatement("INSERT INTO KNTA_REFERENCES (REFERENCE_ID, SOURCE_ENTITY_ID, SOURCE_ID, "
                    + "RELATIONSHIP_ID, TARGET_TYPE_CODE, TARGET_ID, TARGET_NAME, STATUS_CODE) SELECT KNTA_REFERENCES_S.NEXTVAL, "
                    + "SOURCE_ENTITY_ID, ?, RELATIONSHIP_ID, TARGET_TYPE_CODE, TARGET_ID, TARGET_NAME, STATUS_CODE FROM "
                    + "KNTA_REFERENCES WHERE SOURCE_ENTITY_ID = ? AND SOURCE_ID = ?");
            stmt.setLong(1, copyId.longValue());
            stmt.setInt(2, TASK_ENTITY_ID.intValue());
            stmt.setLong(3, sourceTaskId.longValue());
            stmt.executeUpdate();
        } finally {
            DBUtils.hardClose(stmt);
        }
    }
}
