package com.melsaro.itg.pm.service.impl;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.melsaro.itg.pm.model.Dependency;
import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.pm.model.TaskStatus;
import com.melsaro.itg.pm.model.TaskType;
import com.melsaro.itg.pm.model.WorkPlan;

/**
 * Derives the statuses of a work plan's tasks from their actuals and predecessors. Marked tasks
 * are re-evaluated by {@link #run()}:
 * <ul>
 * <li>a leaf that is not closed is COMPLETED once finished (COMPLETED_PENDING_PREDECESSOR while a
 * finish-finish predecessor is open), IN_PROGRESS once started, else PENDING_PREDECESSOR while a
 * finish-start or start-start predecessor is open, PENDING_REQUEST while a predecessor request is
 * open, and READY otherwise;</li>
 * <li>an active summary whose open children are all completed is COMPLETED, and a completed
 * summary with an open child is ACTIVE again.</li>
 * </ul>
 * A marked task is re-evaluated with the tasks that depend on it; a task whose status changed has
 * its successors and parent re-evaluated in turn.
 */
public class StatusManager {

    private final WorkPlan workPlan;
    /**
     * A linked set queues each task once and evaluates tasks in marking order.
     */
    private final Set<Task> marked = new LinkedHashSet<Task>();

    public StatusManager(WorkPlan workPlan) {
        this.workPlan = workPlan;
    }

    public boolean hasWork() {
        return !marked.isEmpty();
    }

    /**
     * Marks a task and the tasks that depend on it.
     */
    public void markTask(Task task) {
        // A null task is ignored.
        if (task != null) {
            marked.add(task);
            for (Dependency d : task.getSuccessors()) {
                marked.add(d.getSuccessor());
            }
        }
    }

    /**
     * Marks a task and all its descendants.
     */
    public void reevalTree(Task task) {
        if (task == null) {
            return;
        }
        marked.add(task);
        marked.addAll(task.getDescendants());
    }

    public void run() {
        // a bound on the passes, as each pass can only close or open tasks along dependencies
        int guard = 0;
        // Passes stop at 10000 even if statuses keep changing. Any tasks still marked then stay
        // queued, and hasWork stays true.
        while (!marked.isEmpty() && guard++ < 10000) {
            // Copying and clearing first sends tasks marked during this pass to the next pass
            // instead of the current one.
            List<Task> tasks = new ArrayList<Task>(marked);
            marked.clear();
            for (Task t : tasks) {
                TaskStatus old = t.getTaskInfo().getStatus();
                TaskStatus now = t.getTaskInfo().getTaskType() == TaskType.SUMMARY ? evalSummary(t) : evalLeaf(t);
                // An unchanged status marks nothing further, which is what lets the loop end.
                if (now != null && now != old) {
                    t.getTaskInfo().setStatus(now);
                    for (Dependency d : t.getSuccessors()) {
                        marked.add(d.getSuccessor());
                    }
                    if (t.getParent() != null) {
                        marked.add(t.getParent());
                    }
                }
            }
        }
    }

    private static TaskStatus evalLeaf(Task t) {
        TaskStatus s = t.getTaskInfo().getStatus();
        // Cancelled and completed leaves are never reopened here.
        if (s == TaskStatus.CANCELLED || s == TaskStatus.COMPLETED) {
            return s;
        }
        Task.DependencySummary deps = t.getDependencySummary();
        // Either a finish date or 100% counts as finished.
        boolean finished = t.getActuals().getActualFinish() != null || t.getActuals().getPercentComplete() >= 100;
        if (finished) {
            return deps.unfinishedFFPredecessors > 0 ? TaskStatus.COMPLETED_PENDING_PREDECESSOR : TaskStatus.COMPLETED;
        }
        // An unfinished leaf already in a completed-pending status keeps that status.
        if (s == TaskStatus.COMPLETED_PENDING_PREDECESSOR || s == TaskStatus.COMPLETED_PENDING_REQUEST) {
            return s;
        }
        if (t.getActuals().getActualStart() != null || t.getActuals().getPercentComplete() > 0) {
            return TaskStatus.IN_PROGRESS;
        }
        if (deps.pendingPredecessors()) {
            return TaskStatus.PENDING_PREDECESSOR;
        }
        if (deps.pendingReferencePredecessors()) {
            return TaskStatus.PENDING_REQUEST;
        }
        return TaskStatus.READY;
    }

    private static TaskStatus evalSummary(Task t) {
        TaskStatus s = t.getTaskInfo().getStatus();
        // Only ACTIVE and COMPLETED summaries are re-derived; any other status is returned
        // unchanged.
        if (s != TaskStatus.ACTIVE && s != TaskStatus.COMPLETED) {
            return s;
        }
        boolean anyOpen = false;
        boolean any = false;
        for (Task c : t.getChildren()) {
            TaskStatus cs = c.getTaskInfo().getStatus();
            if (cs == TaskStatus.CANCELLED) {
                continue;
            }
            any = true;
            if (cs != TaskStatus.COMPLETED) {
                anyOpen = true;
            }
        }
        // A summary with no children, or only cancelled ones, keeps its status.
        if (!any) {
            return s;
        }
        return anyOpen ? TaskStatus.ACTIVE : TaskStatus.COMPLETED;
    }
}
