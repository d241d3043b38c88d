package com.melsaro.itg.pm.service.impl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The result of scheduling a work plan, for the caller: the count of tasks scheduled and the
 * beans of the schedule warnings raised.
 */
public class SchedulingResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private int tasksScheduled;
    /**
     * This list is final and getWarnings hands it out as is, so callers add warning beans straight
     * to it.
     */
    private final List warnings = new ArrayList();

    public int getTasksScheduled() {
        return tasksScheduled;
    }

    public void setTasksScheduled(int tasksScheduled) {
        this.tasksScheduled = tasksScheduled;
    }

    /**
     * @return the warning beans (modifiable)
     */
    public List getWarnings() {
        return warnings;
    }
}
