package com.melsaro.itg.pm.engine.audit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

import org.hibernate.Session;

import com.melsaro.itg.core.ContextFactory;
import com.melsaro.itg.core.model.Context;
import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.exceptions.InfrastructureException;
import com.melsaro.itg.util.HibernateTemplate;
import com.solbevex.core.util.DBUtils;

/**
 * Writes audit records (table ITG_AUDIT_EVENTS), each in a transaction of its own, so that writing
 * them never waits on, nor flushes, the session of the audited change. Entity type 59 is a task,
 * 60 a work plan.
 */
public final class AuditEntityService {

    /** The entity type of task records. */
    public static final int TASK_ENTITY_ID = 59;

    /** The entity type of work-plan records. */
    public static final int WORK_PLAN_ENTITY_ID = 60;

    private AuditEntityService() {
    }

    /**
     * Records a message on a work plan: its code (for example 9, created from a template, or 10,
     * scheduled) and its argument.
     */
    public static void auditMessage(AuditWorkPlan wp, int messageCode, String argument) {
        // For a message, the work plan's id fills both the entity and the work-plan columns, and
        // the argument is stored as the new value.
        write(WORK_PLAN_ENTITY_ID, wp.getWorkPlan().getId(), wp.getWorkPlan().getId(),
                "message", null, argument, Integer.valueOf(messageCode));
    }

    /**
     * Records the deletion of a task.
     */
    public static void auditDelete(AuditTask task) {
        // The task's name is stored as the old value, so it stays readable after the task is gone;
        // a task without task info stores null.
        write(TASK_ENTITY_ID, task.getTask().getId(), workPlanId(task), "delete",
                task.getTask().getTaskInfo() == null ? null : task.getTask().getTaskInfo().getName(), null, null);
    }

    static Long workPlanId(AuditTask task) {
        // A task without a work plan is written with a null work-plan id.
        return task.getTask().getWorkPlan() == null ? null : task.getTask().getWorkPlan().getId();
    }

    /**
     * Writes one record in a transaction of its own.
     */
    static void write(final int entityType, final Long entityId, final Long workPlanId, final String field,
            final String oldValue, final String newValue, final Integer messageCode) {
        // The user is read from the calling thread's context before the template runs, and the
        // anonymous class captures it.
        final Long user = currentUserId();
        HibernateTemplate t = new HibernateTemplate() {
            protected void run() {
                insert(getSession(), entityType, entityId, workPlanId, field, oldValue, newValue, messageCode, user);
            }
        };
        t.setTxAttribute(HibernateTemplate.TX_REQUIRES_NEW);
        t.doRun();
    }

    private static void insert(Session session, int entityType, Long entityId, Long workPlanId, String field,
            String oldValue, String newValue, Integer messageCode, Long user) {
        Connection c = session.connection();
        PreparedStatement stmt = null;
        try {
            // The sequence supplies the event id; the nine placeholders follow the column order
            // listed.
            stmt = c.prepareStatement("INSERT INTO ITG_AUDIT_EVENTS (AUDIT_EVENT_ID, ENTITY_TYPE_ID, ENTITY_ID, "
                    + "WORK_PLAN_ID, EVENT_FIELD_ID, OLD_VALUE, NEW_VALUE, MESSAGE_CODE, CREATED_BY, CREATION_DATE) "
                    + "VALUES (ITG_AUDIT_EVENTS_S.NEXTVAL, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
            stmt.setInt(1, entityType);
            stmt.setObject(2, entityId);
            stmt.setObject(3, workPlanId);
            stmt.setString(4, field);
            // Values are cut to 4000 characters before they are bound.
            stmt.setString(5, cut(oldValue));
            stmt.setString(6, cut(newValue));
            stmt.setObject(7, messageCode);
            stmt.setObject(8, user);
            stmt.setTimestamp(9, new Timestamp(System.currentTimeMillis()));
            stmt.executeUpdate();
        } catch (SQLException e) {
            throw new InfrastructureException(e);
        } finally {
            // The statement is closed on success and on failure; the connection belongs to the
            // session and stays open.
            DBUtils.hardClose(stmt);
        }
    }

    private static String cut(String s) {
        // A 4500-character value keeps its first 4000 characters, and null passes through
        // unchanged.
        return s != null && s.length() > 4000 ? s.substring(0, 4000) : s;
    }

    private static Long currentUserId() {
        Context ctx = ContextFactory.getThreadContext();
        Object user = ctx == null ? null : ctx.get("USER");
        // With no thread context, or no User stored under "USER", CREATED_BY is written as null.
        return user instanceof User ? ((User) user).getId() : null;
    }
}
