/*
 * A periods calendar that keeps its name, display name and period type code, and answers
 * next-period and overlap queries by passing its component list, in the order components were
 * added, to CalendarUtil.
 */
package com.melsaro.itg.core.calendar.impl;

import java.util.Date;
import java.util.List;

import com.melsaro.itg.core.calendar.model.BaseComponentInterface;
import com.melsaro.itg.core.calendar.model.ITGPeriodsCalendar;
import com.melsaro.itg.core.calendar.util.CalendarUtil;

/**
 * A named calendar of consecutive periods.
 */
public class PeriodsCalendarImpl extends WorkCalendar implements ITGPeriodsCalendar {

    private static final long serialVersionUID = 1L;

    private final String name;
    private final String displayName;
    /**
     * Either 0 for days or a fiscal period type code, as set by PeriodsCalendarFactory.
     */
    private final int periodType;

    public PeriodsCalendarImpl(String name, String displayName, int periodType) {
        this.name = name;
        this.displayName = displayName;
        this.periodType = periodType;
    }

    public int getPeriodType() {
        return periodType;
    }

    public BaseComponentInterface getNextComponent(Date baseDate, int intervalUnits) {
        return CalendarUtil.getNextComponent(getComponents(), baseDate, intervalUnits);
    }

    public List getIntersectingComponents(Date from, Date until) {
        return CalendarUtil.getIntersectingComponents(getComponents(), from, until);
    }
}
