package com.melsaro.itg.pm.service.vo;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts of a task's schedule warnings by warning type.
 */
public class ScheduleWarningsSummaryBean implements java.io.Serializable {

    private static final long serialVersionUID = 1L;



    /**
     * The map is created once and never replaced, and getWarningsInfo returns it itself, so
     * callers' changes alter this bean. A null count can be stored, and get then reports it like
     * an unknown type.
     */
    private final Map<String, Integer> warningsInfo = new HashMap<String, Integer>();

    /**
     * Sets the count of the task's warnings of a type ("PC", "DV", ...).
     */
    public void setWarningsInfoForType(String type, Integer count) {
        warningsInfo.put(type, count);
    }

    /**
     * @return the count of the task's warnings of a type, null when unknown
     */
    public Integer getWarningsInfoForType(String type) {
        return warningsInfo.get(type);
    }

    /**
     * @return the counts by warning type
     */
    public Map<String, Integer> getWarningsInfo() {
        return warningsInfo;
    }

}
