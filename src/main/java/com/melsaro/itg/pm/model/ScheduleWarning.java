package com.melsaro.itg.pm.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import com.melsaro.itg.core.persistency.HibernatedObject;

/**
 * A schedule warning on a task (WP_SCHEDULE_WARNINGS). The type codes are those the work plan
 * page filters by project setting: PC/OP (task outside the project's dates), DV (dependency
 * violated), PS (partially scheduled), RU (resource not scheduled), IC/CC (inherited or calendar
 * constraint conflict), SV (constraint not met), ERE (estimated remaining effort out of
 * threshold), SC (schedule changed by the scheduler).
 */
public class ScheduleWarning extends HibernatedObject {

    private static final long serialVersionUID = 1L;

    private Task task;
    private String warningType;
    private Dependency dependency;
    private CalendarConstraint calendarConstraint;

    /**
     * Leaves the task null. createBean needs a task, which only the two-argument constructor sets.
     */
    protected ScheduleWarning() {
    }

    public ScheduleWarning(Task task, String warningType) {
        this.task = task;
        this.warningType = warningType;
    }

    /**
     * @return the warning as a plain map for the caller of the scheduler: taskId, taskName, type
     */
    public Map<String, Serializable> createBean() {
        // The keys are fixed. The task must have a TaskInfo, because its name is read here.
        Map<String, Serializable> bean = new HashMap<String, Serializable>();
        bean.put("taskId", task.getId());
        bean.put("taskName", task.getTaskInfo().getName());
        bean.put("type", warningType);
        return bean;
    }

    public Task getTask() {
        return task;
    }

    public String getWarningType() {
        return warningType;
    }

    public Dependency getDependency() {
        return dependency;
    }

    /**
     * The dependency and the calendar constraint record what caused the warning.
     * ScheduleWarningsManager removes warnings by comparing these references with ==.
     */
    public void setDependency(Dependency dependency) {
        this.dependency = dependency;
    }

    public CalendarConstraint getCalendarConstraint() {
        return calendarConstraint;
    }

    public void setCalendarConstraint(CalendarConstraint calendarConstraint) {
        this.calendarConstraint = calendarConstraint;
    }
}
