/*
 * Keeps an ordered set of tasks marked for re-evaluation plus an everything flag; the mark methods
 * only add to them. run then recomputes the project-date and dependency warnings of each task
 * through its ScheduleWarningsManager, calls the ERE check, and resets both the set and the flag.
 * Marks made after run wait for the next run.
 */
package com.melsaro.itg.pm.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.melsaro.itg.core.util.DateUtil;

/**
 * Collects the tasks of a work plan whose schedule warnings must be re-evaluated after a change,
 * and re-evaluates them when the work plan is flushed ({@link WorkPlanImpl#beforeFlush()}):
 * PC/OP (scheduled start before the project's start / finish after the project's finish),
 * DV (a finish-to-start predecessor finishes after the task starts) and ERE (see
 * {@link Task#checkAndAddEREOutOfThresholdWarning(Task)}).
 */
public class WarningsManager {

    public static final String PROJECT_START_CONFLICT = "PC";
    public static final String PROJECT_FINISH_CONFLICT = "OP";
    public static final String DEPENDENCY_VIOLATION = "DV";

    private final WorkPlanImpl workPlan;
    /**
     * A LinkedHashSet, so a task marked by several changes is checked once, in the order it was
     * first marked.
     */
    private final Set<Task> tasks = new LinkedHashSet<Task>();
    /**
     * Set by projectRangeChanged and cleared only at the end of run; while true, the marked set is
     * ignored.
     */
    private boolean all;

    public WarningsManager(WorkPlanImpl workPlan) {
        this.workPlan = workPlan;
    }

    /**
     * Marks the task and its descendants.
     */
    public void revalidateTree(Task task) {
        tasks.add(task);
        tasks.addAll(task.getDescendants());
    }

    public void taskIndented(Task task) {
        revalidateTree(task);
    }

    public void taskOutdented(Task task, Task oldParent) {
        revalidateTree(task);
        // Only the old parent itself is added, not its other descendants.
        tasks.add(oldParent);
    }

    public void taskCalendarConstraintChanged(CalendarConstraint cc) {
        revalidateTree(cc.getTask());
    }

    /**
     * The project's dates changed: every task is re-evaluated.
     */
    public void projectRangeChanged() {
        all = true;
    }

    /**
     * Re-evaluates the marked tasks.
     */
    public void run() {
        List<Task> toCheck = new ArrayList<Task>();
        // With no root node the flag falls back to the marked tasks, but it is still reset below.
        if (all && workPlan.getRootNode() != null) {
            toCheck.add(workPlan.getRootNode());
            toCheck.addAll(workPlan.getRootNode().getDescendants());
        } else {
            toCheck.addAll(tasks);
        }
        Project project = workPlan.getProject();
        Date projectStart = null;
        Date projectFinish = null;
        if (project != null) {
            projectStart = project.getStartDatePeriod() == null ? null : project.getStartDatePeriod().getStartDate();
            projectFinish = project.getFinishDatePeriod() == null ? null : project.getFinishDatePeriod().getEndDate();
        }
        for (Task t : toCheck) {
            // Skips marked tasks that now belong to another work plan.
            if (t.getWorkPlan() != workPlan) {
                continue;
            }
            ScheduleWarningsManager m = t.getScheduleWarningsManager();
            TaskSchedule s = t.getSchedule();
            // Removing before re-adding drops a warning whose conflict is gone. A task that still
            // conflicts ends with exactly one warning of each type.
            m.removeWarnings(PROJECT_START_CONFLICT);
            m.removeWarnings(PROJECT_FINISH_CONFLICT);
            // compareYMD compares calendar days only: a task starting at 08:00 on the project's
            // start day is not flagged, while one starting the day before is.
            if (s != null && projectStart != null && s.getScheduledStart() != null
                    && DateUtil.compareYMD(s.getScheduledStart(), projectStart) < 0) {
                m.addWarning(PROJECT_START_CONFLICT);
            }
            if (s != null && projectFinish != null && s.getScheduledFinish() != null
                    && DateUtil.compareYMD(s.getScheduledFinish(), projectFinish) > 0) {
                m.addWarning(PROJECT_FINISH_CONFLICT);
            }
            m.removeWarnings(DEPENDENCY_VIOLATION);
            for (Dependency dep : t.getPredecessors()) {
                Date predFinish = dep.getPredecessor().getSchedule() == null ? null
                        : dep.getPredecessor().getSchedule().getScheduledFinish();
                // Only finish-to-start dependencies count, and only a strictly later finish. A
                // predecessor finishing at 17:00 on Monday, with the task starting at 09:00 on
                // Tuesday, gives no warning.
                if (dep.getType() == DependencyType.FS && s != null && s.getScheduledStart() != null
                        && predFinish != null && predFinish.after(s.getScheduledStart())) {
                    // addWarning returns the existing DV warning after the first match, so with
                    // several violating predecessors the single warning keeps the last dependency
                    // set.
                    m.addWarning(DEPENDENCY_VIOLATION).setDependency(dep);
                }
            }
            Task.checkAndAddEREOutOfThresholdWarning(t);
        }
        // Reset only after the loop, so marks added during the checks are dropped rather than
        // carried over.
        tasks.clear();
        all = false;
    }
}
