package com.melsaro.itg.pm.engine.audit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.melsaro.itg.pm.model.WorkPlan;

/**
 * Collects the audit records of a work plan's tasks until the work plan is flushed, when
 * {@link #run()} writes them. Records of tasks not saved yet (no id) wait for the next run.
 * While disabled, only the records saved with {@link #saveAlways} are kept.
 */
public class AuditManager {

    /** A pending record: a task's created state or the change of one of its fields. */
    static class Record {
        final AuditTask task;
        final String field;
        final String oldValue;
        final String newValue;

        Record(AuditTask task, String field, String oldValue, String newValue) {
            this.task = task;
            this.field = field;
            this.oldValue = oldValue;
            this.newValue = newValue;
        }
    }

    private final WorkPlan workPlan;
    private boolean enabled = true;
    /**
     * Records stay in the order they were saved, and those of unsaved tasks remain here across
     * runs.
     */
    private final List<Record> pending = new ArrayList<Record>();

    public AuditManager(WorkPlan workPlan) {
        this.workPlan = workPlan;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Keeps the creation of a task, even while the manager is disabled.
     */
    public void saveAlways(AuditCreateState state) {
        // This ignores enabled; the task's name is stored as the new value, or null when the task
        // has no task info.
        pending.add(new Record(state.getAuditTask(), "create", null,
                state.getAuditTask().getTask().getTaskInfo() == null ? null : state.getAuditTask().getTask().getTaskInfo().getName()));
    }

    /**
     * Keeps the change of a task's field (dropped while the manager is disabled).
     */
    void save(AuditTask task, String field, String oldValue, String newValue) {
        // Changes made while disabled are dropped, not deferred, so enabling the manager again
        // does not bring them back.
        if (enabled) {
            pending.add(new Record(task, field, oldValue, newValue));
        }
    }

    /**
     * Writes the pending records of saved tasks.
     */
    public void run() {
        if (pending.isEmpty()) {
            return;
        }
        for (Iterator<Record> it = pending.iterator(); it.hasNext();) {
            Record r = it.next();
            Long taskId = r.task.getTask().getId();
            // The task is not saved yet, so its record stays pending for a later run.
            if (taskId == null) {
                continue;
            }
            // Each write commits on its own; if one throws, the records written before it are
            // already removed, and the failing record and the rest stay pending.
            AuditEntityService.write(AuditEntityService.TASK_ENTITY_ID, taskId, workPlan.getId(), r.field,
                    r.oldValue, r.newValue, null);
            it.remove();
        }
    }
}
