package com.melsaro.itg.tm.model;

/**
 * A work item time can be logged on: its type (TASK, PROJECT, ...), id and set id.
 */
public interface TimeWorkItem {

    String getWorkItemType();

    /**
     * A string; for a task it parses as the task's Long id.
     */
    String getWorkItemId();

    String getWorkItemSetId();
}
