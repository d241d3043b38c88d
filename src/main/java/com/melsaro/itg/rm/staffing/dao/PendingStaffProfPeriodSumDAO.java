package com.melsaro.itg.rm.staffing.dao;

import org.hibernate.Session;

import com.melsaro.itg.core.persistency.dao.BaseDAO;
import com.melsaro.itg.rm.staffing.PendingStaffProfPeriodSum;

/**
 * Data access for the staffing profile period sums waiting to be recomputed.
 */
public class PendingStaffProfPeriodSumDAO extends BaseDAO {

    public PendingStaffProfPeriodSumDAO(Session session) {
        super(session);
    }

    public void persist(PendingStaffProfPeriodSum pending) {
        // This uses save, not saveOrUpdate. Each new object becomes a new row, and duplicate
        // changes are not merged here.
        getSession().save(pending);
    }
}
