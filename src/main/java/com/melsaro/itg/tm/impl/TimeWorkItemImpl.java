package com.melsaro.itg.tm.impl;

import java.io.Serializable;

import com.melsaro.itg.tm.model.TimeWorkItem;

/**
 * What a time sheet line logs time on: the work item's type ("TASK", "PROJECT", "REQUEST",
 * ...), id and set id (for a task, its project).
 */
public class TimeWorkItemImpl implements TimeWorkItem, Serializable {

    private static final long serialVersionUID = 1L;

    private String workItemType;
    /**
     * Held as a string; for a task, getCost parses it as the task's Long id.
     */
    private String workItemId;
    private String workItemSetId;

    public String getWorkItemType() {
        return workItemType;
    }

    public String getWorkItemId() {
        return workItemId;
    }

    public String getWorkItemSetId() {
        return workItemSetId;
    }
}
