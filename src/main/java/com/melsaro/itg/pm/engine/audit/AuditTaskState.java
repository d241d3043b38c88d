/*
 * Snapshots a task's audited fields as strings when constructed, and auditChange compares a fresh
 * snapshot with it. Each difference goes to the work plan's AuditManager.save, which keeps it only
 * while the manager is enabled and writes it later in its run.
 */
package com.melsaro.itg.pm.engine.audit;

import java.util.LinkedHashMap;
import java.util.Map;

import com.melsaro.itg.pm.model.Task;

/**
 * The audited fields of a task, taken when the state is made; {@link #auditChange()} records
 * each field changed since then with the task's work plan's audit manager.
 */
public class AuditTaskState {

    private final Task task;
    private final Map<String, String> before;

    public AuditTaskState(Task task) {
        this.task = task;
        this.before = snapshot(task);
    }

    private static String str(Object o) {
        return o == null ? null : o.toString();
    }

    /**
     * A group's keys are added only when its part (task info, schedule or actuals) is non-null, so
     * a task without a schedule has no schedule keys.
     */
    private static Map<String, String> snapshot(Task t) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        if (t.getTaskInfo() != null) {
            m.put("name", t.getTaskInfo().getName());
            m.put("status", str(t.getTaskInfo().getStatus()));
            m.put("description", t.getTaskInfo().getDescription());
        }
        if (t.getSchedule() != null) {
            m.put("scheduledStart", str(t.getSchedule().getScheduledStart()));
            m.put("scheduledFinish", str(t.getSchedule().getScheduledFinish()));
            m.put("scheduledEffort", String.valueOf(t.getSchedule().getScheduledEffort()));
        }
        if (t.getActuals() != null) {
            m.put("actualStart", str(t.getActuals().getActualStart()));
            m.put("actualFinish", str(t.getActuals().getActualFinish()));
            m.put("percentComplete", String.valueOf(t.getActuals().getPercentComplete()));
        }
        return m;
    }

    public void auditChange() {
        Map<String, String> after = snapshot(task);
        AuditTask at = new AuditTask(task);
        // Only keys of the new snapshot are visited, so a group that became null since
        // construction reports nothing.
        for (Map.Entry<String, String> e : after.entrySet()) {
            String old = before.get(e.getKey());
            // The comparison handles null: status "1" then "2" saves ("status", "1", "2"), while
            // null then null saves nothing.
            if (old == null ? e.getValue() != null : !old.equals(e.getValue())) {
                task.getWorkPlan().getAuditManager().save(at, e.getKey(), old, e.getValue());
            }
        }
    }
}
