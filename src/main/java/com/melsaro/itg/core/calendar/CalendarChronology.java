/*
 * Shifts dates by a Period and tells weekdays from weekends, working on one Calendar object that
 * every call resets with setTime. add and subtract both go through move, which applies the
 * period's fields one at a time from years down to milliseconds, so the calendar's own rules on
 * month lengths and daylight saving settle each step.
 */
package com.melsaro.itg.core.calendar;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import com.melsaro.itg.core.calendar.impl.Period;
import com.melsaro.itg.core.calendar.model.Chronology;

/**
 * The Gregorian chronology: adds and subtracts periods field by field on a java calendar (so
 * days follow daylight-saving changes), and takes Monday to Friday as working days.
 */
public class CalendarChronology implements Chronology {

    private final Calendar calendar;

    public CalendarChronology() {
        this(new GregorianCalendar());
    }

    public CalendarChronology(Calendar calendar) {
        this.calendar = calendar;
    }

    public Date add(Date date, Period period) {
        return move(date, period, 1);
    }

    public Date subtract(Date date, Period period) {
        return move(date, period, -1);
    }

    public boolean isWorkDay(Date date) {
        calendar.setTime(date);
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        return day != Calendar.SATURDAY && day != Calendar.SUNDAY;
    }

    /**
     * Order matters: in a non-leap year, Jan 31 plus a period of one month and one day first
     * clamps to Feb 28, then gives Mar 1.
     */
    private Date move(Date date, Period period, int sign) {
        calendar.setTime(date);
        calendar.add(Calendar.YEAR, sign * period.getYears());
        calendar.add(Calendar.MONTH, sign * period.getMonths());
        calendar.add(Calendar.WEEK_OF_YEAR, sign * period.getWeeks());
        calendar.add(Calendar.DAY_OF_MONTH, sign * period.getDays());
        calendar.add(Calendar.HOUR_OF_DAY, sign * period.getHours());
        calendar.add(Calendar.MINUTE, sign * period.getMinutes());
        calendar.add(Calendar.SECOND, sign * period.getSeconds());
        calendar.add(Calendar.MILLISECOND, sign * period.getMillis());
        return calendar.getTime();
    }
}
