package com.melsaro.itg.core.calendar.impl;

import java.util.Calendar;
import java.util.Date;

import com.melsaro.itg.core.calendar.model.EffortComponent;

/**
 * An effort component; it keeps its start and finish also as day-of-year and year so that
 * buckets can be found without date arithmetic.
 */
public class EffortComponentImpl extends BaseComponent implements EffortComponent {

    private static final long serialVersionUID = 1L;

    private final int startYear;
    private final int startDay;
    private final int finishYear;
    private final int finishDay;

    public EffortComponentImpl(Date start, Date finish) {
        // The busy amount starts at 0 and is set later through setBusyAmount.
        super(start, finish, 0);
        // Uses the default time zone, so the day of year follows the server's clock. Both start
        // and finish must be non-null.
        Calendar c = Calendar.getInstance();
        c.setTime(start);
        startYear = c.get(Calendar.YEAR);
        startDay = c.get(Calendar.DAY_OF_YEAR);
        c.setTime(finish);
        finishYear = c.get(Calendar.YEAR);
        // Example: a finish on 1 Feb gives day 32, and on 31 Dec of a leap year gives 366.
        finishDay = c.get(Calendar.DAY_OF_YEAR);
    }

    public int getStartYear() {
        return startYear;
    }

    public int getStartDay() {
        return startDay;
    }

    public int getFinishYear() {
        return finishYear;
    }

    public int getFinishDay() {
        return finishDay;
    }
}
