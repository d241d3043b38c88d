package com.melsaro.itg.pm.model;

import java.util.Date;

import com.melsaro.itg.core.persistency.VersionedHibernatedObject;

/**
 * The schedule of a task (WP_TASK_SCHEDULES, keyed by the task id): scheduled start, finish,
 * duration (work days) and effort (hours).
 */
public class TaskSchedule extends VersionedHibernatedObject {

    private static final long serialVersionUID = 1L;

    private Task task;
    private Date scheduledStart;
    private Date scheduledFinish;
    private Double scheduledDuration;
    private Double scheduledEffort;
    /** The early and late start and finish the critical path method computed. */
    private Date earlyStart;
    private Date earlyFinish;
    private Date lateStart;
    private Date lateFinish;

    protected TaskSchedule() {
    }

    public TaskSchedule(Task task) {
        this.task = task;
    }

    /**
     * @return a full copy of this schedule for the given task
     */
    public TaskSchedule copy(Task newTask) {
        // Only the four scheduled values are carried over. The early and late dates start out
        // null, as in a new schedule, and the copy belongs to newTask.
        TaskSchedule c = new TaskSchedule(newTask);
        c.scheduledStart = scheduledStart;
        c.scheduledFinish = scheduledFinish;
        c.scheduledDuration = scheduledDuration;
        c.scheduledEffort = scheduledEffort;
        return c;
    }

    /**
     * @return the copy made when a work plan is created from or imported into another: duration
     *         and effort are kept, the dates are set again by the copy's recomputation.
     */
    public TaskSchedule copyForWorkPlan(Task newTask) {
        // Returns exactly what copy(newTask) does, dates included.
        return copy(newTask);
    }

    /**
     * @return the copy kept in a template: the dates are only a pattern, duration and effort are
     *         what a work plan created from the template takes over.
     */
    public TaskSchedule copyForTemplate(Task newTask) {
        // Also returns exactly what copy(newTask) does.
        return copy(newTask);
    }

    public Task getTask() {
        return task;
    }

    protected void setTask(Task task) {
        this.task = task;
    }

    public Date getScheduledStart() {
        return scheduledStart;
    }

    public void setScheduledStart(Date scheduledStart) {
        this.scheduledStart = scheduledStart;
    }

    public Date getScheduledFinish() {
        return scheduledFinish;
    }

    public void setScheduledFinish(Date scheduledFinish) {
        this.scheduledFinish = scheduledFinish;
    }

    /**
     * @return the duration in work days (0 when not set)
     */
    public double getScheduledDuration() {
        // A null stored value reads as 0, so callers cannot tell an unset duration from a zero
        // one. The setter still accepts null to clear the value.
        return scheduledDuration == null ? 0 : scheduledDuration.doubleValue();
    }

    public void setScheduledDuration(Double scheduledDuration) {
        this.scheduledDuration = scheduledDuration;
    }

    /**
     * @return the effort in hours (0 when not set)
     */
    public double getScheduledEffort() {
        // Same rule as the duration: null reads as 0 hours.
        return scheduledEffort == null ? 0 : scheduledEffort.doubleValue();
    }

    public void setScheduledEffort(Double scheduledEffort) {
        this.scheduledEffort = scheduledEffort;
    }
}
