package com.melsaro.itg.pm.model;

import java.util.BitSet;
import java.util.Date;

import com.melsaro.itg.core.persistency.VersionedHibernatedObject;
import com.melsaro.itg.rm.rsc.model.Resource;

/**
 * The work of one resource on a leaf task (WP_WORK_UNITS): scheduled effort and the actuals
 * entered for it. The unit without a resource is the task's unassigned work unit. An assignment
 * is a unit the project manager gave the resource; a contribution is one that only collects the
 * time the resource logged on the task.
 */
public class WorkUnit extends VersionedHibernatedObject {

    private static final long serialVersionUID = 1L;

    private Task task;
    private Resource resource;
    private Double scheduledEffort;
    private Date actualStart;
    private Date actualFinish;
    private Double actualEffort;
    private Double actualDuration;
    private Double estimatedRemainingEffort;
    private Date estimatedFinish;
    private Double percentComplete;
    private boolean timeManagementOrigin;
    private boolean contribution;
    private Long mspUID;

    protected WorkUnit() {
    }

    /**
     * A new unit of the given resource (null: the unassigned unit) on the task, with no actual
     * effort; it joins the task's work units.
     */
    public WorkUnit(Task task, Resource resource) {
        // The task must be non-null. The new unit is already added to the task's work units, so
        // callers must not add it again.
        this.task = task;
        this.resource = resource;
        // Actual effort starts at 0, not null.
        this.actualEffort = Double.valueOf(0);
        task.getWorkUnitsInternal().add(this);
    }

    /**
     * @return a copy of this unit on the given task; the actuals are copied only with the
     *         ACTUALS copy field.
     */
    public WorkUnit copy(Task newTask, BitSet copyFields) {
        // The copy registers itself with newTask through the constructor and shares the resource.
        WorkUnit c = new WorkUnit(newTask, resource);
        c.scheduledEffort = scheduledEffort;
        c.contribution = contribution;
        c.mspUID = mspUID;
        if (copyFields.get(Task.CopyField.ACTUALS.intValue())) {
            c.actualStart = actualStart;
            c.actualFinish = actualFinish;
            c.actualEffort = actualEffort;
            c.actualDuration = actualDuration;
            c.estimatedRemainingEffort = estimatedRemainingEffort;
            c.estimatedFinish = estimatedFinish;
            c.percentComplete = percentComplete;
            c.timeManagementOrigin = timeManagementOrigin;
        } else {
            // Without actuals, the copy keeps the constructor's actual effort of 0 and has no
            // start, finish or percent complete. Its remaining effort equals the scheduled effort,
            // e.g. scheduled 40 gives remaining 40.
            c.estimatedRemainingEffort = scheduledEffort;
        }
        return c;
    }

    /**
     * Marks the work done: 100% complete, nothing remaining, started and finished (at the
     * estimated finish, or now) when not yet.
     */
    public void forceComplete() {
        Date now = new Date();
        if (actualStart == null) {
            // The scheduled start is used only when it is not in the future; otherwise, or with no
            // task or schedule, the start is now. E.g. a scheduled start of tomorrow gives now.
            actualStart = task != null && task.getSchedule() != null && task.getSchedule().getScheduledStart() != null
                    && !task.getSchedule().getScheduledStart().after(now)
                    ? task.getSchedule().getScheduledStart() : now;
        }
        if (actualFinish == null) {
            // Likewise the estimated finish is used only when it is not after now.
            actualFinish = estimatedFinish != null && !estimatedFinish.after(now) ? estimatedFinish : now;
        }
        percentComplete = new Double(100);
        estimatedRemainingEffort = new Double(0);
        // The fields are written directly, not through setters, so the actuals rollup is marked
        // here.
        markForActualsRollup();
    }

    /**
     * Clears the progress of the work: not started, 0% complete, the scheduled effort remaining.
     */
    public void forceReset() {
        actualStart = null;
        actualFinish = null;
        percentComplete = new Double(0);
        // The actual effort is left as it is; only the progress is cleared.
        estimatedRemainingEffort = scheduledEffort;
        markForActualsRollup();
    }

    /**
     * Has the task's actuals rolled up again from its work units; its status follows them.
     */
    private void markForActualsRollup() {
        // A unit with no task, or whose task has no work plan, marks nothing.
        if (task != null && task.getWorkPlan() != null) {
            task.getWorkPlan().getRollupManager().markForActualsRollup(task);
        }
    }

    public boolean isUnAssigned() {
        return resource == null;
    }

    public boolean isAssignment() {
        // The unassigned unit is never an assignment, even when it is not a contribution.
        return resource != null && !contribution;
    }

    public boolean isContribution() {
        return contribution;
    }

    /**
     * Turns a contribution into an assignment of its resource with the given scheduled effort.
     */
    public void makeAssignment(Double scheduledEffort) {
        // This writes the field directly: unlike setScheduledEffort, it marks no rollup.
        contribution = false;
        this.scheduledEffort = scheduledEffort;
    }

    public Task getTask() {
        return task;
    }

    /**
     * Only this reference changes; the unit stays in the work units of the task it was added to.
     */
    protected void setTask(Task task) {
        this.task = task;
    }

    public Resource getResource() {
        return resource;
    }

    /**
     * A null resource makes this the unassigned unit.
     */
    public void setResource(Resource resource) {
        this.resource = resource;
    }

    public Double getScheduledEffort() {
        return scheduledEffort;
    }

    /**
     * The task's scheduled effort is the sum of its work units': it is rolled up again.
     */
    public void setScheduledEffort(Double scheduledEffort) {
        this.scheduledEffort = scheduledEffort;
        if (task != null && task.getWorkPlan() != null) {
            task.getWorkPlan().getRollupManager().markForRollup(task);
        }
    }

    public Date getActualStart() {
        return actualStart;
    }

    public void setActualStart(Date actualStart) {
        this.actualStart = actualStart;
    }

    public Date getActualFinish() {
        return actualFinish;
    }

    public void setActualFinish(Date actualFinish) {
        this.actualFinish = actualFinish;
    }

    public Double getActualEffort() {
        return actualEffort;
    }

    /**
     * This setter and the other actuals setters mark no rollup; forceComplete and forceReset do.
     */
    public void setActualEffort(Double actualEffort) {
        this.actualEffort = actualEffort;
    }

    public Double getActualDuration() {
        return actualDuration;
    }

    public void setActualDuration(Double actualDuration) {
        this.actualDuration = actualDuration;
    }

    public Double getEstimatedRemainingEffort() {
        return estimatedRemainingEffort;
    }

    public void setEstimatedRemainingEffort(Double estimatedRemainingEffort) {
        this.estimatedRemainingEffort = estimatedRemainingEffort;
    }

    public Date getEstimatedFinish() {
        return estimatedFinish;
    }

    public void setEstimatedFinish(Date estimatedFinish) {
        this.estimatedFinish = estimatedFinish;
    }

    public Double getPercentComplete() {
        return percentComplete;
    }

    public void setPercentComplete(Double percentComplete) {
        this.percentComplete = percentComplete;
    }

    public boolean isTimeManagementOrigin() {
        return timeManagementOrigin;
    }

    public void setTimeManagementOrigin(boolean timeManagementOrigin) {
        this.timeManagementOrigin = timeManagementOrigin;
    }

    public Long getMspUID() {
        return mspUID;
    }

    public void setMspUID(Long mspUID) {
        this.mspUID = mspUID;
    }
}
