/*
 * Persistent notification setup tied to one task; it holds only that task, and copy returns a new
 * setup for the same task.
 */
package com.melsaro.itg.pm.impl;

import com.melsaro.itg.core.persistency.VersionedHibernatedObject;
import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.pm.model.TaskNotificationSetup;

/**
 * The notification settings of a task (WP_TASK_NOTIFICATION_SETUPS).
 */
public class TaskNotificationSetupImpl extends VersionedHibernatedObject implements TaskNotificationSetup {

    private static final long serialVersionUID = 1L;

    private Task task;

    /**
     * Leaves task null; being protected, it can be called only from subclasses and this package.
     */
    protected TaskNotificationSetupImpl() {
    }

    public TaskNotificationSetupImpl(Task task) {
        this.task = task;
    }

    public TaskNotificationSetup copy() {
        return new TaskNotificationSetupImpl(task);
    }

    public Task getTask() {
        return task;
    }
}
