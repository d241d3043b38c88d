/*
 * Builds one shared SPService as an anonymous class. Each method puts its database work in a
 * HibernateTemplate subclass: run() does the work and hands data back through setResult, and the
 * caller reads it with getResult after doRun. The two forecast reads and the audit insert set
 * TX_REQUIRES_NEW, while the notification method keeps the template's default transaction
 * attribute. Both audit methods go through the private audit helper, which reads the acting user
 * from the thread context before it enters the template.
 */
package com.melsaro.itg.rm.service.impl;

import com.melsaro.itg.core.ContextFactory;
import com.melsaro.itg.core.calendar.util.CalUtils;
import com.melsaro.itg.core.model.Context;
import com.melsaro.itg.core.security.impl.ACEImpl;
import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.rm.notification.server.RMNotificationPersister;
import com.melsaro.itg.rm.service.model.SPService;
import com.melsaro.itg.rm.staffing.dao.PositionDAO;
import com.melsaro.itg.rm.staffing.impl.PositionImpl;
import com.melsaro.itg.util.HibernateTemplate;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Hands out the staffing profile service. Its reads of forecasts run in a session of their own, so
 * they see what is stored (not the changes of the caller's session); position changes are audited
 * in ITG_AUDIT_EVENTS (entity type 301), each in a transaction of its own.
 */
public class SPServiceFactory {

    /** The entity type of the audit records of positions. */
    public static final int POSITION_ENTITY_ID = 301;

    /**
     * The anonymous class declares no fields, so every caller can share this single instance.
     */
    private static final SPService SERVICE = new SPService() {

        /**
         * @return the stored forecast of the position in hours by day
         */
        public Map<Date, Double> getDailyForecastMapForPosition(final Long positionId) {
            HibernateTemplate t = new HibernateTemplate() {
                protected void run() {
                    Map<Date, Double> forecasts = new HashMap<Date, Double>();
                    // Positional parameter 0 binds the position id. A null positionId fails at
                    // longValue before the query runs.
                    List rows = getSession().createSQLQuery("SELECT FORECAST_DATE, FORECAST_VALUE FROM RSC_POSITION_FORECASTS WHERE POSITION_ID = ?")
                            .setLong(0, positionId.longValue()).list();
                    for (Iterator it = rows.iterator(); it.hasNext();) {
                        Object[] row = (Object[]) it.next();
                        // Casting to Number accepts whatever numeric class the driver returns.
                        // Keys pass through CalUtils.clearNonDateFields first, and if two rows
                        // produce the same key, HashMap.put keeps the later row's value.
                        forecasts.put(CalUtils.clearNonDateFields((Date) row[0]), Double.valueOf(((Number) row[1]).doubleValue()));
                    }
                    setResult(forecasts);
                }
            };
            t.setTxAttribute(HibernateTemplate.TX_REQUIRES_NEW);
            t.doRun();
            // The cast matches the HashMap that run() stored through setResult.
            return (Map<Date, Double>) t.getResult();
        }

        /**
         * @return per position with a stored forecast: "position_id" and "forecastTotal" (hours)
         */
        public Collection<Map<String, Object>> getTotalForecastforPositions(final List<Long> positionIds) {
            HibernateTemplate t = new HibernateTemplate() {
                protected void run() {
                    List<Map<String, Object>> totals = new ArrayList<Map<String, Object>>();
                    // Ids with no forecast rows produce no entry, so the result can be shorter
                    // than positionIds. For example, ids [5, 7], where position 5 has rows 8.0 and
                    // 4.0 and position 7 has none, give one map: position_id 5, forecastTotal
                    // 12.0.
                    List rows = getSession().createSQLQuery("SELECT POSITION_ID, SUM(FORECAST_VALUE) FROM RSC_POSITION_FORECASTS "
                            + "WHERE POSITION_ID IN (:ids) GROUP BY POSITION_ID").setParameterList("ids", positionIds).list();
                    for (Iterator it = rows.iterator(); it.hasNext();) {
                        Object[] row = (Object[]) it.next();
                        Map<String, Object> total = new HashMap<String, Object>();
                        total.put("position_id", Long.valueOf(((Number) row[0]).longValue()));
                        total.put("forecastTotal", Double.valueOf(((Number) row[1]).doubleValue()));
                        totals.add(total);
                    }
                    setResult(totals);
                }
            };
            t.setTxAttribute(HibernateTemplate.TX_REQUIRES_NEW);
            t.doRun();
            return (Collection<Map<String, Object>>) t.getResult();
        }

        public void auditUpdatePosition(Long positionId, String field, String oldValue, String newValue, String comment) {
            audit(positionId, field, oldValue, newValue, comment);
        }

        /**
         * Records the deletion: the position's name, with its staffing profile and total forecast in
         * the comment.
         */
        public void auditDeletePosition(Long positionId, String positionName, Long staffingProfileId, String staffingProfileName, Double totalForecast) {
            // The name goes in as the old value and the new value is null. For example, a profile
            // named Alpha with id 12 and a forecast of 40.0 gives the comment "staffing profile
            // Alpha (12), forecast 40.0". A null total prints as "forecast null".
            audit(positionId, "position.delete", positionName, null,
                    "staffing profile " + staffingProfileName + " (" + staffingProfileId + "), forecast " + totalForecast);
        }

        /**
         * Notifies the managers of each position's resource pool of the action ("modify",
         * "delete"), unless resource management or the pool has notifications disabled.
         */
        public void sendNotificationToRPMgr(final List<Long> positionIds, final Object previousValue, final String action) {
            // No transaction attribute is set here, so this work runs under the template's
            // default, unlike the reads and the audit insert.
            HibernateTemplate t = new HibernateTemplate() {
                protected void run() {
                    RMNotificationPersister persister = new RMNotificationPersister(getSession());
                    // The RM_SETUP check with id 0 is the global switch. When it is off, the
                    // method returns before any position is loaded.
                    if (!persister.isEnabled(RMNotificationPersister.RM_SETUP, 0L)) {
                        return;
                    }
                    PositionDAO dao = new PositionDAO(getSession());
                    for (Long id : positionIds) {
                        // Each id must name an existing position, because the next statement
                        // dereferences the result.
                        PositionImpl position = (PositionImpl) dao.getPositionById(id);
                        // A position with no pool, or whose pool's RP_SETUP notifications are off,
                        // is skipped, and the loop goes on to the next id.
                        if (position.getResourcePool() == null
                                || !persister.isEnabled(RMNotificationPersister.RP_SETUP, position.getResourcePool().getId().longValue())) {
                            continue;
                        }
                        for (Iterator it = position.getResourcePool().getACEs().iterator(); it.hasNext();) {
                            // Adds one notification for each ACE of the pool, addressed to that
                            // ACE's user. A user listed in two ACEs gets two notifications. The
                            // list's elements must be ACEImpl for the cast to hold.
                            persister.addNotification(action, "POSITION", id, ((ACEImpl) it.next()).getUser(), previousValue, null);
                        }
                    }
                }
            };
            t.doRun();
        }

        private void audit(final Long positionId, final String field, final String oldValue, final String newValue, final String comment) {
            // The user is read before the template starts. A missing context or an absent USER
            // entry leaves CREATED_BY null.
            Context ctx = ContextFactory.getThreadContext();
            final User user = ctx == null ? null : (User) ctx.get("USER");
            HibernateTemplate t = new HibernateTemplate() {
                protected void run() {
                    // The key comes from the ITG_AUDIT_EVENTS_S sequence. Parameter 6 is bound
                    // with an explicit LONG type so that a null user id still binds with a known
                    // type.
                    getSession().createSQLQuery("INSERT INTO ITG_AUDIT_EVENTS (AUDIT_EVENT_ID, ENTITY_TYPE_ID, ENTITY_ID, EVENT_FIELD_ID, "
                            + "OLD_VALUE, NEW_VALUE, AUDIT_COMMENT, CREATED_BY, CREATION_DATE) VALUES (ITG_AUDIT_EVENTS_S.NEXTVAL, ?, ?, ?, ?, ?, ?, ?, ?)")
                            .setInteger(0, POSITION_ENTITY_ID).setLong(1, positionId.longValue()).setString(2, field)
                            .setString(3, oldValue).setString(4, newValue).setString(5, comment)
                            .setParameter(6, user == null ? null : user.getId(), org.hibernate.Hibernate.LONG)
                            .setTimestamp(7, new Timestamp(System.currentTimeMillis())).executeUpdate();
                }
            };
            t.setTxAttribute(HibernateTemplate.TX_REQUIRES_NEW);
            t.doRun();
        }
    };

    /**
     * Returns the same instance on every call.
     */
    public static SPService getService() {
        return SERVICE;
    }
}
