package com.melsaro.itg.pm.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Adds and removes the schedule warnings of one task (its {@code scheduleWarnings} set).
 */
public class ScheduleWarningsManager {

    /**
     * Type codes stored in ScheduleWarning.warningType. addWarning keeps at most one warning per
     * code.
     */
    public static final String ERE_OUT_OF_THRESHOLD = "ERE";
    public static final String SCHEDULE_CHANGED = "SC";

    private final Task task;

    public ScheduleWarningsManager(Task task) {
        this.task = task;
    }

    /**
     * Creates the set and stores it on the task when it is absent, so a task without a set can
     * still take warnings.
     */
    private Set warnings() {
        if (task.scheduleWarnings == null) {
            task.scheduleWarnings = new java.util.HashSet<Object>();
        }
        return task.scheduleWarnings;
    }

    /**
     * Adds a warning of the given type unless the task has one.
     */
    public ScheduleWarning addWarning(String type) {
        // Adding a type that is already present returns the existing warning unchanged, and keeps
        // any dependency or constraint already linked to it.
        for (Object o : warnings()) {
            if (type.equals(((ScheduleWarning) o).getWarningType())) {
                return (ScheduleWarning) o;
            }
        }
        ScheduleWarning w = new ScheduleWarning(task, type);
        warnings().add(w);
        return w;
    }

    public void removeWarnings(String type) {
        // Iterator.remove is used so the set can shrink while it is being walked.
        for (Iterator it = warnings().iterator(); it.hasNext();) {
            if (type.equals(((ScheduleWarning) it.next()).getWarningType())) {
                it.remove();
            }
        }
    }

    /**
     * Clears the warnings of the task and of all its descendants.
     */
    public void clearAllDeep() {
        warnings().clear();
        // Each descendant's set is cleared directly by walking the flattened descendant list, not
        // by recursion.
        List<Task> descendants = new ArrayList<Task>(task.getDescendants());
        for (Task t : descendants) {
            t.getScheduleWarningsManager().warnings().clear();
        }
    }

    /**
     * Removes the warnings the given calendar constraint caused on this task.
     */
    public void removeCalendarConstraintDependencies(CalendarConstraint cc) {
        for (Iterator it = warnings().iterator(); it.hasNext();) {
            // Matching is by reference, so passing null removes every warning that has no calendar
            // constraint.
            if (((ScheduleWarning) it.next()).getCalendarConstraint() == cc) {
                it.remove();
            }
        }
    }

    /**
     * Removes the warnings the given dependency caused on this task.
     */
    public void removeDependencyWarnings(Dependency dep) {
        for (Iterator it = warnings().iterator(); it.hasNext();) {
            if (((ScheduleWarning) it.next()).getDependency() == dep) {
                it.remove();
            }
        }
    }

    public void addEREOutOfThresholdWarning() {
        addWarning(ERE_OUT_OF_THRESHOLD);
    }

    public void removeEREOutOfThreshHoldWarning() {
        removeWarnings(ERE_OUT_OF_THRESHOLD);
    }

    public void removeScheduleChangedWarning() {
        removeWarnings(SCHEDULE_CHANGED);
    }
}
