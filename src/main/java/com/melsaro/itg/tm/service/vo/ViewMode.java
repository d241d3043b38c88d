package com.melsaro.itg.tm.service.vo;

/**
 * How the lines of a time sheet are shown: grouped by work item set, or as a flat list.
 */
public enum ViewMode {
    /**
     * GROUPED uses each line's work item set as the group key.
     */
    GROUPED, FLAT
}
