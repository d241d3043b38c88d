package com.melsaro.itg.core.calendar.util;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import com.melsaro.itg.core.calendar.model.ITGSchedulingCalendar;

/**
 * Small date helpers for the calendars.
 */
public class CalUtils {

    /**
     * @return the date at midnight (time fields cleared)
     */
    public static Date clearNonDateFields(Date date) {
        return clearNonDateFields(new GregorianCalendar(), date);
    }

    /**
     * @return the date at midnight (time fields cleared), computed with the given calendar
     */
    public static Date clearNonDateFields(Calendar calendar, Date date) {
        // The passed calendar is overwritten. Its time zone decides which midnight is returned.
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * @return the last second of the date's day (23:59:59)
     */
    public static Date getDayEnd(Date date) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        // Milliseconds are cleared, so the result is 23:59:59.000.
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * The share of the working day of the date that lies after the date (toDayEnd) or before it.
     *
     * @return a fraction between 0 and 1
     */
    public static double getFractionDay(ITGSchedulingCalendar calendar, Date date, boolean toDayEnd) {
        long start = calendar.getWorkDayStart(date).getTime();
        long finish = calendar.getWorkDayFinish(date).getTime();
        // A zero-length or inverted working day returns 0, which also avoids dividing by zero
        // below.
        if (finish <= start) {
            return 0;
        }
        // Clamps the date into the working day so the result stays within 0..1. With a 09:00-17:00
        // day and a date of 11:00, toDayEnd gives 6/8 = 0.75 and the other direction gives 2/8 =
        // 0.25.
        long time = Math.max(start, Math.min(finish, date.getTime()));
        long part = toDayEnd ? finish - time : time - start;
        return (double) part / (finish - start);
    }

    /**
     * Whether the from-until span and the start-finish span overlap; a null bound is open.
     */
    public static boolean isPeriodOverlapped(Date from, Date until, Date start, Date finish) {
        // Both ends are inclusive, so spans that touch at one instant count as overlapping.
        boolean afterFrom = from == null || finish == null || finish.compareTo(from) >= 0;
        boolean beforeUntil = until == null || start == null || start.compareTo(until) <= 0;
        return afterFrom && beforeUntil;
    }

    /**
     * Compares year and day of year in the default time zone, ignoring the time of day.
     */
    public static boolean isSameDay(Date d1, Date d2) {
        Calendar c = new GregorianCalendar();
        c.setTime(d1);
        int year = c.get(Calendar.YEAR);
        int day = c.get(Calendar.DAY_OF_YEAR);
        c.setTime(d2);
        return year == c.get(Calendar.YEAR) && day == c.get(Calendar.DAY_OF_YEAR);
    }
}
