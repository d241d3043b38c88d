/*
 * Adds and subtracts Period values to and from dates, as CalendarChronology does field by field.
 */
package com.melsaro.itg.core.calendar.model;

import java.util.Date;

import com.melsaro.itg.core.calendar.impl.Period;

/**
 * Date arithmetic with periods.
 */
public interface Chronology {

    Date add(Date date, Period period);

    Date subtract(Date date, Period period);
}
