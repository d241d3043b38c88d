package com.melsaro.itg.pm;

import java.util.List;

import org.hibernate.Session;

import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.pm.model.WorkPlanImpl;
import com.melsaro.itg.util.HibernateUtil;

/**
 * Recomputes the structure fields of a work plan's tasks after the tree changed: the sequence
 * number (the position in a depth-first walk, the root being 0), the outline level (the root
 * being 1) and the ancestor id list (the ids from the root down to the parent, each between ':',
 * as ":1:5:9:", so that a task's descendants are the tasks whose list holds ":id:"; the root's
 * list is empty).
 * The work plan's last assigned sequence number is set to the last task's. Tasks added since the
 * last flush are saved in the work plan's session first, so that they have their ids.
 */
public class StructureUpdater {

    private final WorkPlanImpl workPlan;
    /**
     * The next number to hand out during a run. After the walk it is one past the last task's
     * number.
     */
    private long seq;
    private Session session;

    public StructureUpdater(WorkPlanImpl workPlan) {
        this.workPlan = workPlan;
    }

    public void run() {
        Task root = workPlan.getRootNode();
        if (root == null) {
            return;
        }
        Session s = HibernateUtil.getExistingSession();
        // New tasks are saved only when the current session already holds the work plan. Otherwise
        // a task without an id stays without one and adds no id to its descendants' lists.
        session = s != null && s.contains(workPlan) ? s : null;
        seq = 0;
        update(root, 1, "");
        // One task, the root alone, gives 0. A root with three children gives 3.
        workPlan.setWorkPlanSeq(Long.valueOf(seq - 1));
        workPlan.handleStructuralChange();
    }

    /**
     * The recursion is as deep as the tree.
     */
    private void update(Task task, long level, String ancestors) {
        if (task.getId() == null && session != null) {
            // a task added since the last flush gets its id now, for its descendants' lists
            session.save(task);
        }
        set(task, seq++, level, ancestors);
        List<Task> children = task.getChildren();
        if (children == null || children.isEmpty()) {
            return;
        }
        // Root id 1 gives its children ":1:", and child id 5 gives its own children ":1:5:". A
        // task with no id passes on its parent's list unchanged.
        String childAncestors = task.getId() == null ? ancestors
                : (ancestors.length() == 0 ? ":" : ancestors) + task.getId() + ":";
        for (int i = 0; i < children.size(); i++) {
            Task child = children.get(i);
            // The index is the 0-based position among siblings and is rewritten on every run.
            child.setIndex(Long.valueOf(i));
            update(child, level + 1, childAncestors);
        }
    }

    private static void set(Task t, long seq, long level, String ancestors) {
        // A setter is called only when the value differs, so unchanged tasks get no setter call.
        if (t.getSequenceNumber() == null || t.getSequenceNumber().longValue() != seq) {
            t.setSequenceNumber(Long.valueOf(seq));
        }
        if (t.getOutlineLevel() == null || t.getOutlineLevel().longValue() != level) {
            t.setOutlineLevel(Long.valueOf(level));
        }
        if (!ancestors.equals(t.getAncestorIdList())) {
            t.setAncestorIdList(ancestors);
        }
    }
}
