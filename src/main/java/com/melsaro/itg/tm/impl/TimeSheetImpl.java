package com.melsaro.itg.tm.impl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.melsaro.itg.rm.rsc.model.Resource;
import com.melsaro.itg.tm.model.TimeSheet;

/**
 * A resource's time sheet for a period (table TM_TIME_SHEETS): its lines, one per work item.
 */
public class TimeSheetImpl implements TimeSheet, Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Resource resource;
    private Date periodStart;
    private int state;
    /**
     * Starts empty, never null, so a new sheet can be iterated without a check.
     */
    private List timeSheetLines = new ArrayList();

    public Long getId() {
        return id;
    }

    public Resource getResource() {
        return resource;
    }

    /**
     * @return the first day of the time sheet's period (the day of the first effort bucket)
     */
    public Date getPeriodStart() {
        return periodStart;
    }

    public List getTimeSheetLines() {
        return timeSheetLines;
    }
}
