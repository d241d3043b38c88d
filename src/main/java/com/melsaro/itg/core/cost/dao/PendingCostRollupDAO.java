/*
 * Reads and writes pending cost roll-up rows on a Hibernate session the caller supplies: persist
 * saves or updates one request, and the lookup returns the oldest request whose target is a
 * project.
 */
package com.melsaro.itg.core.cost.dao;

import java.util.List;

import org.hibernate.Session;

import com.melsaro.itg.core.cost.PendingCostRollup;
import com.melsaro.itg.core.persistency.dao.BaseDAO;

/**
 * Data access for the pending cost roll-ups.
 */
public class PendingCostRollupDAO extends BaseDAO {

    public PendingCostRollupDAO(Session session) {
        super(session);
    }

    public void persist(PendingCostRollup rollup) {
        getSession().saveOrUpdate(rollup);
    }

    /**
     * @return the oldest pending roll-up of the project, or null
     */
    public PendingCostRollup findEarliestRollupAffectingProject(Long projectId) {
        // Creation date is ordered first and id breaks ties, so two requests created at the same
        // moment still come back in a fixed order; setMaxResults(1) fetches only that first row.
        List list = getSession().createQuery("from PendingCostRollup r where r.targetEntityId = :entity "
                + "and r.targetEntityPrimaryKey = :id order by r.creationDate, r.id")
                .setInteger("entity", PendingCostRollup.PROJECT_ENTITY_ID)
                .setLong("id", projectId.longValue())
                .setMaxResults(1).list();
        return list.isEmpty() ? null : (PendingCostRollup) list.get(0);
    }
}
