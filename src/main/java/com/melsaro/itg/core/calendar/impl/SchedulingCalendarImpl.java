/*
 * Answers working-time questions from the working weekdays, a daily window (start minute and
 * length in hours) and a set of holiday dates. isWorkDay is the base test; nextWorkDay steps day
 * by day to the next or previous working day, and timeOfDay places a minute offset on a day for
 * getWorkDayStart and getWorkDayFinish. Durations and additions walk these windows day by day.
 */
package com.melsaro.itg.core.calendar.impl;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Set;

import com.melsaro.itg.core.calendar.model.ITGSchedulingCalendar;
import com.melsaro.itg.core.calendar.util.CalUtils;

/**
 * A working calendar (table KNTA_CALENDARS, the calendar of a region or a resource): the working
 * days of the week (seven Y/N flags from Sunday to Saturday), the working time of a day (its
 * start in minutes after midnight and its number of hours) and the dates that are not working
 * days (holidays, table KNTA_CALENDAR_NON_WORKING_DAYS).
 */
public class SchedulingCalendarImpl implements ITGSchedulingCalendar, Serializable {

    private static final long serialVersionUID = 1L;

    private static final long MINUTE = 60000L;

    private Long id;
    private String name;
    /**
     * Index 0 is Sunday, so together with the 480-minute start and 8 hours the default is Monday
     * to Friday, 08:00 to 16:00.
     */
    private String workingDays = "NYYYYYN";
    private int workDayStartMinutes = 8 * 60;
    private double workDayNumHours = 8;
    private boolean defaultCalendar;
    private Set<Date> nonWorkingDays = new HashSet<Date>();

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWorkingDays() {
        return workingDays;
    }

    public void setWorkingDays(String workingDays) {
        this.workingDays = workingDays;
    }

    public int getWorkDayStartMinutes() {
        return workDayStartMinutes;
    }

    public void setWorkDayStartMinutes(int workDayStartMinutes) {
        this.workDayStartMinutes = workDayStartMinutes;
    }

    public double getWorkDayNumHours() {
        return workDayNumHours;
    }

    public void setWorkDayNumHours(double workDayNumHours) {
        this.workDayNumHours = workDayNumHours;
    }

    public boolean isDefaultCalendar() {
        return defaultCalendar;
    }

    public void setDefaultCalendar(boolean defaultCalendar) {
        this.defaultCalendar = defaultCalendar;
    }

    public Set<Date> getNonWorkingDays() {
        return nonWorkingDays;
    }

    public void setNonWorkingDays(Set<Date> nonWorkingDays) {
        this.nonWorkingDays = nonWorkingDays;
    }

    public boolean isWorkDay(Date date) {
        Calendar c = new GregorianCalendar();
        c.setTime(date);
        // DAY_OF_WEEK counts up from SUNDAY, so subtracting SUNDAY gives an index 0 to 6 into
        // workingDays; a null or too short string makes the day non-working.
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        if (workingDays == null || workingDays.length() <= dayOfWeek || workingDays.charAt(dayOfWeek) != 'Y') {
            return false;
        }
        // Holidays match only by exact time against midnight in the default time zone, so a stored
        // date that is not at local midnight never matches.
        Date day = CalUtils.clearNonDateFields(c, date);
        for (Date nonWorking : nonWorkingDays) {
            if (nonWorking.getTime() == day.getTime()) {
                return false;
            }
        }
        return true;
    }

    /**
     * @param considerTime when true, a day whose working time is over at the given time does not
     *        count as a working day
     */
    public boolean isWorkDay(Date date, boolean considerTime) {
        // At or after the window's finish the day counts as over, e.g. 16:00 on a default Monday
        // gives false.
        if (considerTime && !date.before(getWorkDayFinish(date))) {
            return false;
        }
        return isWorkDay(date);
    }

    public Date getWorkDayStart(Date date) {
        return timeOfDay(date, workDayStartMinutes);
    }

    public Date getWorkDayFinish(Date date) {
        // The finish is the start plus the hours rounded to whole minutes: 7.5 hours from 08:00
        // gives 930 minutes, 15:30.
        return timeOfDay(date, workDayStartMinutes + (int) Math.round(workDayNumHours * 60));
    }

    public Date getBestWorkDayStart(Date date) {
        // Default calendar: Monday 07:00 gives 08:00, Monday 10:00 stays 10:00, and Monday 17:00
        // or a Saturday give the next working day's 08:00.
        if (isWorkDay(date) && date.before(getWorkDayFinish(date))) {
            Date start = getWorkDayStart(date);
            return date.before(start) ? start : date;
        }
        return getWorkDayStart(nextWorkDay(date, 1));
    }

    public Date forceWorkDayStart(Date date) {
        return getWorkDayStart(isWorkDay(date) ? date : nextWorkDay(date, 1));
    }

    public Date forceWorkDayFinish(Date date) {
        return getWorkDayFinish(isWorkDay(date) ? date : nextWorkDay(date, -1));
    }

    public long getNumOfWorkDays(Date start, Date finish) {
        if (start == null || finish == null || finish.before(start)) {
            return 0;
        }
        long days = 0;
        Date last = CalUtils.clearNonDateFields(finish);
        // Both ends are cut to midnight, so whole days are counted with both included: Friday to
        // the next Monday gives 2 when there are no holidays.
        for (Date day = CalUtils.clearNonDateFields(start); !day.after(last); day = addDays(day, 1)) {
            if (isWorkDay(day)) {
                days++;
            }
        }
        return days;
    }

    public double getDuration(Date start, Date finish) {
        if (start == null || finish == null || !finish.after(start)) {
            return 0;
        }
        long dayLength = getWorkDayFinish(start).getTime() - getWorkDayStart(start).getTime();
        double days = 0;
        for (Date day = CalUtils.clearNonDateFields(start); !day.after(finish); day = addDays(day, 1)) {
            if (isWorkDay(day)) {
                long from = Math.max(start.getTime(), getWorkDayStart(day).getTime());
                long until = Math.min(finish.getTime(), getWorkDayFinish(day).getTime());
                // Each working day adds its overlap with start-finish divided by the start day's
                // window length: Monday 12:00 to Tuesday 10:00 gives 4/8 plus 2/8, 0.75.
                if (until > from) {
                    days += (double) (until - from) / dayLength;
                }
            }
        }
        return days;
    }

    public Date add(Date start, float workDays) {
        // The work days become whole minutes of working time, then milliseconds; the sign only
        // picks the direction.
        long remaining = Math.round(Math.abs(workDays) * workDayNumHours * 60) * MINUTE;
        if (workDays >= 0) {
            Date current = getBestWorkDayStart(start);
            while (true) {
                long available = getWorkDayFinish(current).getTime() - current.getTime();
                // Using <= lets an amount that exactly fills the window end at its finish, so
                // Monday 08:00 plus 1 gives Monday 16:00; Monday 12:00 plus 1 uses 4 hours on
                // Monday and ends Tuesday 12:00.
                if (remaining <= available) {
                    return new Date(current.getTime() + remaining);
                }
                remaining -= available;
                current = getWorkDayStart(nextWorkDay(current, 1));
            }
        }
        Date current = start;
        // Going backwards, a start on a non-working day or at or before the window start moves to
        // the previous working day's finish, and one after the finish is pulled back to that
        // finish.
        if (!isWorkDay(current) || !current.after(getWorkDayStart(current))) {
            current = getWorkDayFinish(nextWorkDay(current, -1));
        } else if (current.after(getWorkDayFinish(current))) {
            current = getWorkDayFinish(current);
        }
        while (true) {
            long available = current.getTime() - getWorkDayStart(current).getTime();
            // Example: Tuesday 12:00 minus 1 takes 4 hours on Tuesday, then 4 from Monday 16:00,
            // ending Monday 12:00.
            if (remaining <= available) {
                return new Date(current.getTime() - remaining);
            }
            remaining -= available;
            current = getWorkDayFinish(nextWorkDay(current, -1));
        }
    }

    /**
     * @return midnight of the first working day after (step 1) or before (step -1) the date's day
     */
    private Date nextWorkDay(Date date, int step) {
        Date day = CalUtils.clearNonDateFields(date);
        // The day moves before the first test, so the date's own day is never returned; after 3660
        // steps without a working day the search stops with IllegalStateException instead of
        // looping.
        for (int i = 0; i < 3660; i++) {
            day = addDays(day, step);
            if (isWorkDay(day)) {
                return day;
            }
        }
        throw new IllegalStateException("Calendar " + name + " has no working day");
    }

    private static Date addDays(Date date, int days) {
        Calendar c = new GregorianCalendar();
        c.setTime(date);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    private static Date timeOfDay(Date date, int minutes) {
        Calendar c = new GregorianCalendar();
        // Starting from midnight leaves seconds and milliseconds at zero; a minute count past 1440
        // rolls into the next day because GregorianCalendar is lenient by default.
        c.setTime(CalUtils.clearNonDateFields(c, date));
        c.set(Calendar.HOUR_OF_DAY, minutes / 60);
        c.set(Calendar.MINUTE, minutes % 60);
        return c.getTime();
    }
}
