/*
 * Holds a task's actual dates, duration, effort, remaining effort and percent complete, one
 * instance per task. The constructor ties it to its task; copy moves every value onto another
 * task.
 */
package com.melsaro.itg.pm.model;

import java.util.Date;

import com.melsaro.itg.core.persistency.VersionedHibernatedObject;

/**
 * The actuals of a task (WP_TASK_ACTUALS, keyed by the task id in OWNER_TASK_ID), rolled up from
 * its work units.
 */
public class TaskActuals extends VersionedHibernatedObject {

    private static final long serialVersionUID = 1L;

    private Task task;
    private Date actualStart;
    private Date actualFinish;
    private Date estimatedFinish;
    private double actualDuration;
    private double actualEffort;
    /**
     * This field is a nullable Double while the other figures are primitives defaulting to 0, so
     * "no estimate" stays distinct from an estimate of zero hours.
     */
    private Double estimatedRemainingEffort;
    private double percentComplete;

    /**
     * Leaves every field at its default and task null until setTask is called.
     */
    protected TaskActuals() {
    }

    public TaskActuals(Task task) {
        this.task = task;
    }

    /**
     * Copies all seven values onto a new instance bound to newTask. The three Date fields are
     * assigned, not cloned, so the copy shares those Date objects with this instance; mutating one
     * in place changes both.
     */
    public TaskActuals copy(Task newTask) {
        TaskActuals c = new TaskActuals(newTask);
        c.actualStart = actualStart;
        c.actualFinish = actualFinish;
        c.estimatedFinish = estimatedFinish;
        c.actualDuration = actualDuration;
        c.actualEffort = actualEffort;
        c.estimatedRemainingEffort = estimatedRemainingEffort;
        c.percentComplete = percentComplete;
        return c;
    }

    public Task getTask() {
        return task;
    }

    /**
     * Protected, so code outside the package and subclasses cannot move an existing actuals record
     * to another task; copy is the way to give a task its own actuals.
     */
    protected void setTask(Task task) {
        this.task = task;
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

    public Date getEstimatedFinish() {
        return estimatedFinish;
    }

    public void setEstimatedFinish(Date estimatedFinish) {
        this.estimatedFinish = estimatedFinish;
    }

    public double getActualDuration() {
        return actualDuration;
    }

    public void setActualDuration(double actualDuration) {
        this.actualDuration = actualDuration;
    }

    public double getActualEffort() {
        return actualEffort;
    }

    public void setActualEffort(double actualEffort) {
        this.actualEffort = actualEffort;
    }

    public Double getEstimatedRemainingEffort() {
        return estimatedRemainingEffort;
    }

    public void setEstimatedRemainingEffort(Double estimatedRemainingEffort) {
        this.estimatedRemainingEffort = estimatedRemainingEffort;
    }

    public double getPercentComplete() {
        return percentComplete;
    }

    public void setPercentComplete(double percentComplete) {
        this.percentComplete = percentComplete;
    }
}
