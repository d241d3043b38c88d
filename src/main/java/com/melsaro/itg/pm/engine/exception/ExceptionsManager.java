package com.melsaro.itg.pm.engine.exception;

import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.pm.model.WorkPlan;

/**
 * Keeps the exceptions of a work plan's tasks in step with its structure: a task moved under
 * another summary changes which summaries its exceptions count for, so the work plan's
 * exceptions are queued for a new calculation.
 */
public class ExceptionsManager {

    private final WorkPlan workPlan;

    public ExceptionsManager(WorkPlan workPlan) {
        this.workPlan = workPlan;
    }

    /**
     * An indent and an outdent both queue a calculation of the whole plan (ALL). Which task moved,
     * and its old parent, are not used.
     */
    public void taskIndented(Task task) {
        queue();
    }

    public void taskOutdented(Task task, Task oldParent) {
        queue();
    }

    private void queue() {
        // A work plan without an id queues nothing. addPendingCalculation needs a non-null id
        // because it calls longValue on it.
        if (workPlan.getId() != null) {
            PendingExceptions.addPendingCalculation(workPlan.getId(), PendingExceptions.ALL);
        }
    }
}
