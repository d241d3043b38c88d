package com.melsaro.itg.pm.model;

/**
 * The notification settings of a task.
 */
public interface TaskNotificationSetup {

    /**
     * @return a new, unsaved setup with the same settings
     */
    TaskNotificationSetup copy();
}
