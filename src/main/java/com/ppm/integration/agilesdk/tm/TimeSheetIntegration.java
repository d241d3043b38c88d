package com.ppm.integration.agilesdk.tm;

import java.util.List;
import java.util.Map;

import com.ppm.integration.agilesdk.pm.LinkedTaskAgileEntityInfo;

/**
 * What a connector offers for time sheets.
 */
public abstract class TimeSheetIntegration {

    /**
     * @param potentialTaskMatches the project's tasks (by id) with the agile entities they are
     *        mapped to
     * @param agileEntityInfo the agile entity time was logged on
     * @return the ids of the tasks the time is best related to (empty when none)
     */
    public abstract List<String> getBestTasksMatches(Map<String, LinkedTaskAgileEntityInfo> potentialTaskMatches,
            Object agileEntityInfo);
}
