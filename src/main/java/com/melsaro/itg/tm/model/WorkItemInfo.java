package com.melsaro.itg.tm.model;

/**
 * The description of the work item of a time sheet line.
 */
public interface WorkItemInfo {

    String getWorkItemId();

    String getType();

    String getWorkItemName();

    /**
     * In GROUPED view mode, lines are grouped by this set.
     */
    String getWorkItemSetId();

    String getWorkItemSetName();

    String getWorkItemPFMRequestId();

    String getDescription();

    String getReason();

    String getReasonCode();
}
