/*
 * Recomputes task actuals bottom-up and queues each task for a status update. rollup walks the
 * list and, unless status-only mode is set, fills a summary from its children's stored actuals or
 * a leaf from its work units plus its unassigned unit. It then marks the task on its work plan's
 * StatusManager. Both roll-ups collect dates into lists, reduce them with min and max, and add up
 * an effort-weighted percent complete. Marking only queues the task: statuses change when that
 * StatusManager runs.
 */
package com.melsaro.itg.pm.service.impl;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.pm.model.TaskActuals;
import com.melsaro.itg.pm.model.TaskStatus;
import com.melsaro.itg.pm.model.TaskType;
import com.melsaro.itg.pm.model.WorkUnit;

/**
 * The roll-up of actuals (strategy 0 of the {@link RollupManager}): a leaf's actuals from its work
 * units, a summary's from its children. Actual effort and estimated remaining effort are summed,
 * the actual start is the earliest, the actual finish the latest once every part is finished, and
 * the percent complete is weighted by effort. The statuses of the rolled-up tasks are then
 * re-evaluated; with "only update status" set the actuals are left as they are and only the
 * statuses are re-evaluated.
 */
public class RollupStrategyForActuals {

    /**
     * When true, rollup skips recomputing actuals and only marks each task; it is false until set.
     */
    private boolean onlyUpdateStatus;

    public void setOnlyUpdateStatus(boolean onlyUpdateStatus) {
        this.onlyUpdateStatus = onlyUpdateStatus;
    }

    public boolean isOnlyUpdateStatus() {
        return onlyUpdateStatus;
    }

    /**
     * Rolls up the actuals of the given tasks, which come deepest first.
     */
    void rollup(List<Task> tasks) {
        // Children must come before their parents, because a summary reads its children's actuals
        // as they are stored when it is reached.
        for (Task t : tasks) {
            if (!onlyUpdateStatus) {
                if (t.getTaskInfo().getTaskType() == TaskType.SUMMARY) {
                    rollupSummary(t);
                } else {
                    rollupLeaf(t);
                }
            }
            // Runs in both modes; markTask also queues the task's successors.
            t.getWorkPlan().getStatusManager().markTask(t);
        }
    }

    /**
     * The insertion-ordered set keeps the unassigned unit from being counted twice if it is
     * already among the task's work units.
     */
    private static Set<WorkUnit> workUnits(Task t) {
        Set<WorkUnit> wus = new LinkedHashSet<WorkUnit>(t.getWorkUnits());
        if (t.getTaskInfo().getUnassignedWorkUnit() != null) {
            wus.add(t.getTaskInfo().getUnassignedWorkUnit());
        }
        return wus;
    }

    /**
     * Treats a missing value as zero, so a null never reaches unboxing.
     */
    private static double valueOrZero(Double v) {
        return v == null ? 0 : v.doubleValue();
    }

    private void rollupLeaf(Task t) {
        Set<WorkUnit> wus = workUnits(t);
        // A leaf with no units keeps the actuals it already has.
        if (wus.isEmpty()) {
            return;
        }
        List<Date> starts = new ArrayList<Date>();
        List<Date> finishes = new ArrayList<Date>();
        List<Date> estFinishes = new ArrayList<Date>();
        double effort = 0;
        double ere = 0;
        double weighted = 0;
        double weights = 0;
        boolean allFinished = true;
        boolean anyEffort = false;
        for (WorkUnit wu : wus) {
            // an unassigned unit with nothing planned or done on it takes no part
            if (wu.getResource() == null && valueOrZero(wu.getScheduledEffort()) == 0 && valueOrZero(wu.getActualEffort()) == 0
                    && wu.getActualStart() == null) {
                continue;
            }
            anyEffort = true;
            effort += valueOrZero(wu.getActualEffort());
            ere += valueOrZero(wu.getEstimatedRemainingEffort());
            double w = valueOrZero(wu.getActualEffort()) + valueOrZero(wu.getEstimatedRemainingEffort());
            // The weight is actual plus remaining effort, with scheduled effort as the fallback;
            // for example, 6 actual and 4 remaining gives a weight of 10.
            if (w == 0) {
                w = valueOrZero(wu.getScheduledEffort());
            }
            weighted += w * valueOrZero(wu.getPercentComplete());
            weights += w;
            add(starts, wu.getActualStart());
            add(estFinishes, wu.getEstimatedFinish());
            if (wu.getActualFinish() == null) {
                allFinished = false;
            } else {
                finishes.add(wu.getActualFinish());
            }
        }
        // If every unit was skipped, the actuals are left unchanged rather than zeroed.
        if (!anyEffort) {
            return;
        }
        TaskActuals a = t.getActuals();
        a.setActualEffort(effort);
        a.setEstimatedRemainingEffort(Double.valueOf(ere));
        a.setActualStart(min(starts));
        // A single unfinished unit clears the finish date, even when other units have one.
        a.setActualFinish(allFinished ? max(finishes) : null);
        a.setEstimatedFinish(max(estFinishes));
        // Units weighted 10 at 50% and 30 at 100% give (500 + 3000) / 40 = 87.5; with zero total
        // weight the result is 100 only when all units are finished.
        a.setPercentComplete(weights > 0 ? weighted / weights : (allFinished ? 100 : 0));
    }

    private void rollupSummary(Task t) {
        List<Date> starts = new ArrayList<Date>();
        List<Date> finishes = new ArrayList<Date>();
        List<Date> estFinishes = new ArrayList<Date>();
        double effort = 0;
        double ere = 0;
        double weighted = 0;
        double weights = 0;
        boolean allFinished = true;
        boolean any = false;
        for (Task c : t.getChildren()) {
            // Cancelled children add no effort, dates or weight, and do not block the summary's
            // finish.
            if (c.getTaskInfo().getStatus() == TaskStatus.CANCELLED) {
                continue;
            }
            any = true;
            TaskActuals ca = c.getActuals();
            effort += ca.getActualEffort();
            ere += valueOrZero(ca.getEstimatedRemainingEffort());
            double w = ca.getActualEffort() + valueOrZero(ca.getEstimatedRemainingEffort());
            if (w == 0) {
                w = c.getSchedule().getScheduledEffort();
            }
            if (w == 0) {
                // A child with no effort and no scheduled effort is still weighted by its
                // duration; for example, a duration of 5 gives a weight of 5.
                w = c.getSchedule().getScheduledDuration();
            }
            weighted += w * ca.getPercentComplete();
            weights += w;
            add(starts, ca.getActualStart());
            add(estFinishes, ca.getEstimatedFinish());
            if (ca.getActualFinish() == null) {
                allFinished = false;
            } else {
                finishes.add(ca.getActualFinish());
            }
        }
        // If there are no children, or all are cancelled, the summary keeps its current actuals.
        if (!any) {
            return;
        }
        TaskActuals a = t.getActuals();
        a.setActualEffort(effort);
        a.setEstimatedRemainingEffort(Double.valueOf(ere));
        a.setActualStart(min(starts));
        a.setActualFinish(allFinished ? max(finishes) : null);
        a.setEstimatedFinish(max(estFinishes));
        // Unlike a leaf, zero total weight always gives 0, even when every child is finished.
        a.setPercentComplete(weights > 0 ? weighted / weights : 0);
    }

    private static void add(List<Date> list, Date d) {
        if (d != null) {
            list.add(d);
        }
    }

    /**
     * Returns null for an empty list; on a tie the earlier entry is kept.
     */
    static Date min(List<Date> dates) {
        Date m = null;
        for (Date d : dates) {
            if (m == null || d.before(m)) {
                m = d;
            }
        }
        return m;
    }

    /**
     * Returns null for an empty list, which clears any date it is assigned to.
     */
    static Date max(List<Date> dates) {
        Date m = null;
        for (Date d : dates) {
            if (m == null || d.after(m)) {
                m = d;
            }
        }
        return m;
    }
}
