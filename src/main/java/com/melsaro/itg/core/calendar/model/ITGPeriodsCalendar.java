package com.melsaro.itg.core.calendar.model;

import java.util.Date;
import java.util.List;

/**
 * A calendar of consecutive periods (days, weeks, months, ...).
 */
public interface ITGPeriodsCalendar extends ITGCalendar {

    /**
     * @param baseDate a date inside one of the periods
     * @param intervalUnits how many periods to move from the period holding baseDate
     * @return the period that many periods away (clamped to the first or last period), or null
     *         when no period holds baseDate
     */
    BaseComponentInterface getNextComponent(Date baseDate, int intervalUnits);

    /**
     * @return the periods overlapping the from-until span (a null bound is open)
     */
    List getIntersectingComponents(Date from, Date until);

    /**
     * @return the type of the periods (0 days, else a fiscal period type code)
     */
    int getPeriodType();
}
