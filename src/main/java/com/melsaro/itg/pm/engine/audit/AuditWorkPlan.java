package com.melsaro.itg.pm.engine.audit;

import com.melsaro.itg.pm.model.WorkPlan;

/**
 * A work plan as the audit sees it: the work plan an audit message is written for.
 */
public class AuditWorkPlan {

    /**
     * auditMessage uses this work plan's id as both the entity id and the work-plan id.
     */
    private final WorkPlan workPlan;

    public AuditWorkPlan(WorkPlan workPlan) {
        this.workPlan = workPlan;
    }

    public WorkPlan getWorkPlan() {
        return workPlan;
    }
}
