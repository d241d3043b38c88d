package com.melsaro.itg.pm.service.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.melsaro.itg.core.calendar.model.ITGSchedulingCalendar;
import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.pm.model.TaskSchedule;
import com.melsaro.itg.pm.model.TaskStatus;
import com.melsaro.itg.pm.model.TaskType;
import com.melsaro.itg.pm.model.WorkPlan;
import com.melsaro.itg.pm.model.WorkUnit;

/**
 * Rolls task values up the tree of a work plan. Tasks are marked when something they roll up
 * from changed; {@link #rollup()} then recomputes them and all their ancestors, deepest first,
 * with its strategies: 0, the actuals ({@link RollupStrategyForActuals}), and 1, the schedule (a
 * summary spans its children: earliest start, latest finish, summed effort, and the working days
 * between as duration; a leaf's effort is that of its work units).
 */
public class RollupManager {

    /** The actuals strategy. */
    public static final int ACTUALS_STRATEGY = 0;

    /** The schedule strategy. */
    public static final int SCHEDULE_STRATEGY = 1;

    private final WorkPlan workPlan;
    /**
     * A task marked several times is kept once. The order does not matter, because rollup sorts by
     * depth.
     */
    private final Set<Task> markedForRollup = new LinkedHashSet<Task>();
    private final Set<Task> markedForActuals = new LinkedHashSet<Task>();
    private final RollupStrategyForActuals actualsStrategy = new RollupStrategyForActuals();
    /**
     * Indexed by ACTUALS_STRATEGY and SCHEDULE_STRATEGY. Both strategies are on by default.
     */
    private final boolean[] enabled = { true, true };
    private boolean creatingWPFromTemplate;
    private boolean creatingWPFromAnotherWP;

    public RollupManager(WorkPlan workPlan) {
        this.workPlan = workPlan;
    }

    public boolean hasWork() {
        return !markedForRollup.isEmpty() || !markedForActuals.isEmpty();
    }

    /**
     * Marks a task whose schedule, effort or actuals changed.
     */
    public void markForRollup(Task task) {
        if (task != null) {
            markedForRollup.add(task);
            // A schedule change also marks the task for the actuals roll-up.
            markedForActuals.add(task);
        }
    }

    /**
     * Marks a task whose actuals changed.
     */
    public void markForActualsRollup(Task task) {
        if (task != null) {
            markedForActuals.add(task);
        }
    }

    /**
     * Marks every task of the work plan.
     */
    public void markAllForRollup() {
        Task root = workPlan.getRootNode();
        if (root != null) {
            markForRollup(root);
            for (Task t : root.getDescendants()) {
                markForRollup(t);
            }
        }
    }

    /**
     * While a work plan is made from a template, there are no actuals to roll up.
     */
    public void setCreatingWPFromTemplate(boolean creatingWPFromTemplate) {
        this.creatingWPFromTemplate = creatingWPFromTemplate;
    }

    /**
     * While a work plan is made from another work plan, its copied actuals are not rolled up.
     */
    public void setCreatingWPFromAnotherWP(boolean creatingWPFromAnotherWP) {
        this.creatingWPFromAnotherWP = creatingWPFromAnotherWP;
    }

    public void setRollupStrategyEnabled(int strategy, boolean on) {
        // A number other than 0 or 1 throws ArrayIndexOutOfBoundsException.
        enabled[strategy] = on;
    }

    /**
     * @return the strategy with the given number: 0 is the {@link RollupStrategyForActuals}, 1
     *         the schedule roll-up (this manager)
     */
    public Object getRollupStrategy(int strategy) {
        // Any number other than 0 returns this manager.
        return strategy == ACTUALS_STRATEGY ? (Object) actualsStrategy : this;
    }

    /**
     * Recomputes the marked tasks and their ancestors.
     */
    public void rollup() {
        List<Task> schedule = withAncestors(markedForRollup);
        List<Task> actuals = withAncestors(markedForActuals);
        // Marks are cleared after the snapshot, so a task marked while the roll-up runs stays
        // marked for the next call.
        markedForRollup.clear();
        markedForActuals.clear();
        if (enabled[SCHEDULE_STRATEGY]) {
            for (Task t : schedule) {
                if (t.getTaskInfo().getTaskType() == TaskType.SUMMARY) {
                    rollupSchedule(t);
                } else {
                    rollupLeafEffort(t);
                }
            }
        }
        // While a plan is created from a template or another plan, the actuals marks are dropped
        // and not rolled up later.
        if (enabled[ACTUALS_STRATEGY] && !creatingWPFromTemplate && !creatingWPFromAnotherWP) {
            actualsStrategy.rollup(actuals);
        }
    }

    /**
     * @return the tasks and all their ancestors, deepest first
     */
    private static List<Task> withAncestors(Set<Task> tasks) {
        Set<Task> all = new LinkedHashSet<Task>();
        for (Task t : tasks) {
            // Each marked task adds its whole chain up to the root. A shared ancestor is kept
            // once.
            for (Task a = t; a != null; a = a.getParent()) {
                all.add(a);
            }
        }
        List<Task> list = new ArrayList<Task>(all);
        Collections.sort(list, new Comparator<Task>() {
            public int compare(Task a, Task b) {
                // Deepest first, so a summary is recomputed only after all its children. The sort
                // is stable, so tasks at the same depth keep their marking order.
                return depth(b) - depth(a);
            }
        });
        return list;
    }

    private static int depth(Task t) {
        int d = 0;
        for (Task p = t.getParent(); p != null; p = p.getParent()) {
            d++;
        }
        return d;
    }

    /**
     * A leaf's scheduled effort is that of its assignments and its unassigned work.
     */
    private static void rollupLeafEffort(Task t) {
        Set<WorkUnit> wus = new LinkedHashSet<WorkUnit>(t.getWorkUnits());
        // Kept in a set, so an unassigned unit that is also among the work units counts once.
        if (t.getTaskInfo().getUnassignedWorkUnit() != null) {
            wus.add(t.getTaskInfo().getUnassignedWorkUnit());
        }
        if (wus.isEmpty()) {
            // A leaf with no work units keeps its effort as it is rather than being set to 0.
            return;
        }
        double effort = 0;
        for (WorkUnit wu : wus) {
            // Contributions and units with no scheduled effort add nothing.
            if (!wu.isContribution() && wu.getScheduledEffort() != null) {
                effort += wu.getScheduledEffort().doubleValue();
            }
        }
        // Written only on change, so an unchanged value is not set again.
        if (t.getSchedule().getScheduledEffort() != effort) {
            t.getSchedule().setScheduledEffort(Double.valueOf(effort));
        }
    }

    private void rollupSchedule(Task t) {
        Date start = null;
        Date finish = null;
        double effort = 0;
        boolean any = false;
        for (Task c : t.getChildren()) {
            // Cancelled children count neither for the span nor for the effort.
            if (c.getTaskInfo().getStatus() == TaskStatus.CANCELLED) {
                continue;
            }
            TaskSchedule cs = c.getSchedule();
            any = true;
            if (cs.getScheduledStart() != null && (start == null || cs.getScheduledStart().before(start))) {
                start = cs.getScheduledStart();
            }
            if (cs.getScheduledFinish() != null && (finish == null || cs.getScheduledFinish().after(finish))) {
                finish = cs.getScheduledFinish();
            }
            effort += cs.getScheduledEffort();
        }
        if (!any) {
            // A summary with only cancelled children, or none, keeps its schedule.
            return;
        }
        TaskSchedule s = t.getSchedule();
        // If no counted child has a start, the summary's start is cleared. The same goes for the
        // finish.
        if (!same(s.getScheduledStart(), start)) {
            s.setScheduledStart(start);
        }
        if (!same(s.getScheduledFinish(), finish)) {
            s.setScheduledFinish(finish);
        }
        if (s.getScheduledEffort() != effort) {
            s.setScheduledEffort(effort);
        }
        // The duration is recomputed only when both ends are known. Otherwise it is kept.
        if (start != null && finish != null) {
            ITGSchedulingCalendar cal = workPlan.getCalendar();
            // Without a calendar, the duration is elapsed days, fractions included. A span from
            // Monday 09:00 to Wednesday 21:00 gives 2.5.
            double duration = cal == null ? (finish.getTime() - start.getTime()) / 86400000d
                    : cal.getNumOfWorkDays(start, finish);
            if (s.getScheduledDuration() != duration) {
                s.setScheduledDuration(duration);
            }
        }
    }

    private static boolean same(Date a, Date b) {
        // Compared by milliseconds, so any two Date values for the same instant count as the same.
        // Two nulls are the same.
        return a == null ? b == null : b != null && a.getTime() == b.getTime();
    }
}
