package com.melsaro.itg.pm.loader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The filter of a work-plan view: the work plan, the kind of tasks shown (the filter setting, a
 * type code) and the summary tasks shown collapsed (their ids, as numbers or text).
 */
public class Filter implements Serializable {

    private static final long serialVersionUID = 1L;

    /** All tasks. */
    public static final int ALL_TASKS = 0;
    /** The tasks the user owns, with their summary tasks as context. */
    public static final int MY_TASKS = 1;
    /** The tasks not completed or cancelled, with their summary tasks as context. */
    public static final int OPEN_TASKS = 2;
    /** The tasks whose scheduled finish is past while not completed or cancelled, with context. */
    public static final int LATE_TASKS = 3;

    private final Long workPlanId;
    private int type;
    /**
     * Elements may be numbers or text. FilterBuilder reads each through String.valueOf, so text
     * must hold a number.
     */
    private List collapsedTasks = new ArrayList();

    /**
     * @param filter the filter setting: the type code, ALL_TASKS when empty
     */
    public Filter(Long workPlanId, String filter) {
        this.workPlanId = workPlanId;
        // Surrounding blanks are trimmed, and null or blank means ALL_TASKS. Text that is not a
        // number throws NumberFormatException. Any other number is kept, and FilterBuilder then
        // applies the late-task rule.
        this.type = filter == null || filter.trim().length() == 0 ? ALL_TASKS : Integer.parseInt(filter.trim());
    }

    public Long getWorkPlanId() {
        return workPlanId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * @return the ids of the collapsed summary tasks
     */
    public List getCollapsedTasks() {
        return collapsedTasks;
    }

    public void setCollapsedTasks(List collapsedTasks) {
        // Null becomes an empty list, so getCollapsedTasks never returns null.
        this.collapsedTasks = collapsedTasks == null ? new ArrayList() : collapsedTasks;
    }
}
