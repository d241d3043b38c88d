package com.melsaro.itg.pm.dao;

import java.util.Date;

import org.hibernate.Session;

import com.melsaro.itg.core.persistency.dao.BaseDAO;
import com.melsaro.itg.util.HibernateUtil;

/**
 * Data access for the pending roll-ups of actuals into work plans (ITG_PENDING_ROLLUPS,
 * ROLLUP_TYPE_CODE 'ACTUAL', target: the work plan).
 */
public class PendingActualRollupDAO extends BaseDAO {

    public PendingActualRollupDAO(Session session) {
        super(session);
    }

    /**
     * @return when the oldest pending actuals roll-up of the work plan was requested, or null
     *         when none is pending
     */
    public static Date isWorkPlanPendingRollup(Long workPlanId) {
        // This reads through the server session, not the DAO's own, which is why it can be static.
        // min over no rows gives null, so null means nothing is pending.
        return (Date) HibernateUtil.getServerSession().createSQLQuery(
                "select min(CREATION_DATE) from ITG_PENDING_ROLLUPS where ROLLUP_TYPE_CODE = 'ACTUAL' "
                + "and TARGET_ENTITY_PRIMARY_KEY = :id")
                .setLong("id", workPlanId.longValue()).uniqueResult();
    }
}
