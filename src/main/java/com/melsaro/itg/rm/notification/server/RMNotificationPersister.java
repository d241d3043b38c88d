/*
 * Keeps one enabled flag per setup type and entity id in RSC_NOTIFICATION_SETUPS, and appends
 * notification rows to RSC_NOTIFICATIONS through the session it is given. Each read method fills a
 * bean from isEnabled, and each update method passes the bean's flag to write; the global "RM"
 * setting is stored under entity id 0. Nothing here commits, so the SQL runs in whatever
 * transaction the caller's session holds.
 */
package com.melsaro.itg.rm.notification.server;

import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.rm.service.vo.RMNotificationSetupBean;
import com.melsaro.itg.rm.service.vo.RPNotificationSetupBean;
import com.melsaro.itg.rm.service.vo.SPNotificationSetupBean;
import java.sql.Timestamp;
import org.hibernate.Session;

/**
 * Reads and writes the notification settings of resource management (RSC_NOTIFICATION_SETUPS:
 * "RM" for all of it, "SP" per staffing profile, "RP" per resource pool; without a setting
 * notifications are enabled), and queues the notifications to send (RSC_NOTIFICATIONS).
 */
public class RMNotificationPersister {

    /**
     * Codes stored in SETUP_TYPE; a row is keyed by the code together with ENTITY_ID.
     */
    public static final String RM_SETUP = "RM";
    public static final String SP_SETUP = "SP";
    public static final String RP_SETUP = "RP";

    private final Session session;

    public RMNotificationPersister(Session session) {
        this.session = session;
    }

    public RMNotificationSetupBean readRMSetup() {
        RMNotificationSetupBean bean = new RMNotificationSetupBean();
        // The global setting has no entity, so 0 is the key that updateRMSetup writes and this
        // reads.
        bean.setEnabled(isEnabled(RM_SETUP, 0L));
        return bean;
    }

    public void updateRMSetup(RMNotificationSetupBean bean) {
        write(RM_SETUP, 0L, bean.isEnabled());
    }

    public SPNotificationSetupBean readSPSetup(long staffingProfileId) {
        SPNotificationSetupBean bean = new SPNotificationSetupBean();
        bean.setStaffingProfileId(staffingProfileId);
        bean.setEnabled(isEnabled(SP_SETUP, staffingProfileId));
        return bean;
    }

    public void updateSPSetup(SPNotificationSetupBean bean) {
        write(SP_SETUP, bean.getStaffingProfileId(), bean.isEnabled());
    }

    public RPNotificationSetupBean readRPSetup(long resourcePoolId) {
        RPNotificationSetupBean bean = new RPNotificationSetupBean();
        bean.setResourcePoolId(resourcePoolId);
        bean.setEnabled(isEnabled(RP_SETUP, resourcePoolId));
        return bean;
    }

    public void updateRPSetup(RPNotificationSetupBean bean) {
        write(RP_SETUP, bean.getResourcePoolId(), bean.isEnabled());
    }

    /**
     * @return whether notifications of the setup type (of the entity; 0 for "RM") are enabled
     */
    public boolean isEnabled(String setupType, long entityId) {
        // uniqueResult fails when more than one row matches, so this relies on write leaving at
        // most one row per type and id.
        Object flag = session.createSQLQuery("SELECT ENABLED_FLAG FROM RSC_NOTIFICATION_SETUPS WHERE SETUP_TYPE = ? AND ENTITY_ID = ?")
                .setString(0, setupType).setLong(1, entityId).uniqueResult();
        // No row means enabled. Otherwise only the text "Y" enables, so "N" or any other stored
        // value disables. Comparing toString lets either a String or a Character result match.
        return flag == null || "Y".equals(flag.toString());
    }

    private void write(String setupType, long entityId, boolean enabled) {
        // Deleting before inserting makes the update an upsert: calling it twice for the same type
        // and id still leaves one row.
        session.createSQLQuery("DELETE FROM RSC_NOTIFICATION_SETUPS WHERE SETUP_TYPE = ? AND ENTITY_ID = ?")
                .setString(0, setupType).setLong(1, entityId).executeUpdate();
        session.createSQLQuery("INSERT INTO RSC_NOTIFICATION_SETUPS (SETUP_TYPE, ENTITY_ID, ENABLED_FLAG) VALUES (?, ?, ?)")
                .setString(0, setupType).setLong(1, entityId).setString(2, enabled ? "Y" : "N").executeUpdate();
    }

    /**
     * Queues a notification to the recipient about an entity.
     */
    public void addNotification(String name, String entityType, Long entityId, User recipient, Object previousValue, String context) {
        // The id comes from the RSC_NOTIFICATIONS_S sequence and the creation date from this JVM's
        // clock. entityId is bound with an explicit LONG type so that a null binds. recipient and
        // its id must not be null. previousValue is stored as its toString text, or null.
        session.createSQLQuery("INSERT INTO RSC_NOTIFICATIONS (NOTIFICATION_ID, NOTIFICATION_NAME, ENTITY_TYPE, ENTITY_ID, "
                + "RECIPIENT_USER_ID, PREVIOUS_VALUE, CONTEXT, CREATION_DATE) VALUES (RSC_NOTIFICATIONS_S.NEXTVAL, ?, ?, ?, ?, ?, ?, ?)")
                .setString(0, name).setString(1, entityType).setParameter(2, entityId, org.hibernate.Hibernate.LONG)
                .setLong(3, recipient.getId().longValue())
                .setString(4, previousValue == null ? null : previousValue.toString()).setString(5, context)
                .setTimestamp(6, new Timestamp(System.currentTimeMillis())).executeUpdate();
    }
}
