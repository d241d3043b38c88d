/*
 * Holds one calendar constraint of a task, its type and date, as a versioned persistent object.
 * The task is fixed at construction while type and date may change. copy clones type and date onto
 * another task, and removeAssociatedScheduleWarnings passes this constraint to its task's warnings
 * manager.
 */
package com.melsaro.itg.pm.model;

import java.util.Date;

import com.melsaro.itg.core.persistency.VersionedHibernatedObject;

/**
 * A calendar constraint on a task (WP_TASK_CONSTRAINTS): its type and date.
 */
public class CalendarConstraint extends VersionedHibernatedObject {

    private static final long serialVersionUID = 1L;

    private Task task;
    private ConstraintType type;
    private Date date;

    /**
     * Leaves task, type and date null.
     */
    protected CalendarConstraint() {
    }

    public CalendarConstraint(Task task, ConstraintType type) {
        this.task = task;
        this.type = type;
    }

    public CalendarConstraint copy(Task newTask) {
        // The copy is a new object, so it takes none of this one's persistence state, only type
        // and date.
        CalendarConstraint c = new CalendarConstraint(newTask, type);
        c.date = date;
        return c;
    }

    /**
     * Removes the schedule warnings this constraint caused on its task and below.
     */
    public void removeAssociatedScheduleWarnings() {
        task.getScheduleWarningsManager().removeCalendarConstraintDependencies(this);
    }

    public Task getTask() {
        return task;
    }

    public ConstraintType getType() {
        return type;
    }

    public void setType(ConstraintType type) {
        this.type = type;
    }

    public Date getDate() {
        return date;
    }

    /**
     * Returns the same field as getDate.
     */
    public Date getConstraintDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
