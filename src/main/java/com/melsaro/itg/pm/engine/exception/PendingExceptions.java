package com.melsaro.itg.pm.engine.exception;

import java.util.Date;
import java.util.List;


import com.melsaro.itg.util.HibernateTemplate;

/**
 * Pending exception-rule calculations of work plans, kept in ITG_PENDING_EXCEPTIONS until the
 * exception-rule service evaluates them.
 */
public final class PendingExceptions {

    /** The scope of a calculation over the whole work plan. */
    public static final int ALL = 0;

    private PendingExceptions() {
    }

    /**
     * Queues a calculation of the work plan's exceptions, in a transaction of its own.
     */
    public static void addPendingCalculation(final Long workPlanId, final int scope) {
        // Each call inserts a new row, so repeated calls for one work plan queue several rows.
        // checkPendingCalculations reports only the oldest of them.
        HibernateTemplate t = new HibernateTemplate() {
            protected void run() {
                getSession().createSQLQuery(
                        "INSERT INTO ITG_PENDING_EXCEPTIONS (WORK_PLAN_ID, SCOPE, CREATION_DATE) VALUES (?, ?, ?)")
                        .setLong(0, workPlanId.longValue()).setInteger(1, scope).setTimestamp(2, new Date())
                        .executeUpdate();
            }
        };
        // The row is written in a transaction of its own, apart from any transaction the caller
        // has open.
        t.setTxAttribute(HibernateTemplate.TX_REQUIRES_NEW);
        t.doRun();
    }

    /**
     * @return when the oldest pending calculation of the work plan was queued, or null when none
     *         is pending
     */
    public static Date checkPendingCalculations(final Long workPlanId) {
        HibernateTemplate t = new HibernateTemplate() {
            protected void run() {
                // MIN with no GROUP BY returns one row even when nothing matches, and that row
                // holds NULL. So the null check below, not the isEmpty check, handles a plan with
                // nothing pending.
                List l = getSession().createSQLQuery("SELECT MIN(CREATION_DATE) FROM ITG_PENDING_EXCEPTIONS WHERE WORK_PLAN_ID = ?")
                        .setLong(0, workPlanId.longValue()).list();
                setResult(l.isEmpty() ? null : l.get(0));
            }
        };
        t.setTxAttribute(HibernateTemplate.TX_REQUIRES_NEW);
        t.doRun();
        Object d = t.getResult();
        // Copies the value into a plain java.util.Date, whatever Date subclass the driver
        // returned.
        return d == null ? null : new Date(((Date) d).getTime());
    }
}
