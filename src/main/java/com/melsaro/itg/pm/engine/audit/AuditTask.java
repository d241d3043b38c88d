package com.melsaro.itg.pm.engine.audit;

import com.melsaro.itg.pm.model.Task;

/**
 * A task as the audit sees it: the task an audit record is written for.
 */
public class AuditTask {

    /**
     * The task itself is kept, so its id is read when the record is written, after the task has
     * been saved.
     */
    private final Task task;

    public AuditTask(Task task) {
        this.task = task;
    }

    public Task getTask() {
        return task;
    }
}
