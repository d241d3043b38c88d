package com.melsaro.itg.core.cost;

import org.hibernate.Session;

import com.melsaro.itg.rm.staffing.model.StaffingProfile;

/**
 * Provides the cost rules used when a staffing profile's costs are synchronised into a budget;
 * subclasses name the staffing profile.
 */
public abstract class BudgetSyncCostRuleProvider {

    /**
     * The caller supplies this session; this class never opens or closes it.
     */
    protected final Session session;

    public BudgetSyncCostRuleProvider(Session session) {
        this.session = session;
    }

    /**
     * @return the staffing profile whose costs are synchronised
     */
    protected abstract StaffingProfile staffingProfile();
}
