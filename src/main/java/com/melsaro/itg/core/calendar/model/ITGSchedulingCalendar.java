package com.melsaro.itg.core.calendar.model;

import java.util.Date;

/**
 * A working calendar: which days are working days and when a working day starts and finishes.
 * Durations are in working days.
 */
public interface ITGSchedulingCalendar {

    /**
     * @return whether the day of the given date is a working day
     */
    boolean isWorkDay(Date date);

    /**
     * @param date the day
     * @param considerTime when true, a working day whose working time is over at the given
     *        time is not taken as a working day any more
     * @return whether the day of the given date is a working day
     */
    boolean isWorkDay(Date date, boolean considerTime);

    /**
     * @return the start of the working time on the day of the given date
     */
    Date getWorkDayStart(Date date);

    /**
     * @return the finish of the working time on the day of the given date
     */
    Date getWorkDayFinish(Date date);

    /**
     * @return the number of working hours in a working day
     */
    double getWorkDayNumHours();

    /**
     * @return the date itself when it lies in working time, else the start of the next working
     *         time
     */
    Date getBestWorkDayStart(Date date);

    /**
     * @return the start of the working time of the given day, or of the next working day when
     *         the day is not a working day
     */
    Date forceWorkDayStart(Date date);

    /**
     * @return the finish of the working time of the given day, or of the previous working day
     *         when the day is not a working day
     */
    Date forceWorkDayFinish(Date date);

    /**
     * @return the number of working days from the day of start to the day of finish, both
     *         included (0 when finish is before start)
     */
    long getNumOfWorkDays(Date start, Date finish);

    /**
     * @return the working time between start and finish, in working days (0 when finish is not
     *         after start)
     */
    double getDuration(Date start, Date finish);

    /**
     * @return the date reached by moving the given number of working days (negative: backwards)
     *         through working time from start
     */
    Date add(Date start, float workDays);
}
