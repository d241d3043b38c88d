package com.melsaro.itg.pm.engine.scheduling;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.melsaro.itg.pm.model.ScheduleWarning;

/**
 * The result of a scheduling run: the count of tasks scheduled and the schedule warnings raised.
 */
public class SchedulerResult {

    private int tasksScheduled;
    /**
     * Warnings are kept in the order added.
     */
    private final List<ScheduleWarning> warnings = new ArrayList<ScheduleWarning>();

    public int getTasksScheduled() {
        return tasksScheduled;
    }

    public void setTasksScheduled(int tasksScheduled) {
        this.tasksScheduled = tasksScheduled;
    }

    public void addWarning(ScheduleWarning warning) {
        warnings.add(warning);
    }

    /**
     * @return the {@link ScheduleWarning}s raised
     */
    public Iterator iterator() {
        // Iterates the live list, so removing through the iterator also removes from this result.
        return warnings.iterator();
    }
}
