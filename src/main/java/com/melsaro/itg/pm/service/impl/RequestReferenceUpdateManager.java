package com.melsaro.itg.pm.service.impl;

import com.melsaro.itg.pm.model.WorkPlan;

/**
 * Updates the requests referenced by a work plan's tasks when the work plan is flushed. The
 * requests of this server take no values from the tasks that reference them, so a run changes
 * nothing.
 */
public class RequestReferenceUpdateManager {

    private final WorkPlan workPlan;

    /**
     * The work plan is only kept, for getWorkPlan. The run uses nothing from it.
     */
    public RequestReferenceUpdateManager(WorkPlan workPlan) {
        this.workPlan = workPlan;
    }

    public WorkPlan getWorkPlan() {
        return workPlan;
    }

    public void run() {
    }
}
