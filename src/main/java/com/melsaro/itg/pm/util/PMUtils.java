package com.melsaro.itg.pm.util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.melsaro.itg.core.calendar.impl.EffortComponentImpl;
import com.melsaro.itg.core.calendar.impl.WorkCalendar;
import com.melsaro.itg.core.calendar.model.ITGCalendar;
import com.melsaro.itg.core.calendar.model.ITGSchedulingCalendar;
import com.melsaro.itg.pm.model.WorkUnit;

/**
 * Work-plan effort helpers: effort contours, the effort of a span spread evenly over its working
 * days (one effort component per working day, from its working start to its working finish).
 */
public final class PMUtils {

    private PMUtils() {
    }

    /**
     * @return the scheduled effort spread over the working days from start to finish of the
     *         calendar (all days when there is no calendar); an empty contour when a value is
     *         missing
     */
    public static ITGCalendar calcScheduledEffortContour(Double effort, Date start, Date finish, ITGSchedulingCalendar cal) {
        return contour(effort, start, finish, cal);
    }

    /**
     * @return the actual effort of the work unit spread over the working days from its actual
     *         start to its actual finish (today while it is not finished), on the calendar of its
     *         resource or else of its work plan
     */
    public static ITGCalendar getActualEffortContour(WorkUnit workUnit) {
        // The resource's calendar comes first; unassigned units use the work plan's calendar.
        ITGSchedulingCalendar cal = workUnit.getResource() != null ? workUnit.getResource().getResourceCalendar()
                : workUnit.getTask().getWorkPlan().getCalendar();
        // Unfinished work is spread up to now.
        Date finish = workUnit.getActualFinish() != null ? workUnit.getActualFinish() : new Date();
        return contour(workUnit.getActualEffort(), workUnit.getActualStart(), finish, cal);
    }

    private static ITGCalendar contour(Double effort, Date start, Date finish, ITGSchedulingCalendar cal) {
        WorkCalendar contour = new WorkCalendar();
        // Missing effort or dates, or a finish before the start, give an empty contour.
        if (effort == null || start == null || finish == null || finish.before(start)) {
            return contour;
        }
        List<EffortComponentImpl> days = new ArrayList<EffortComponentImpl>();
        Calendar c = Calendar.getInstance();
        c.setTime(start);
        // Days are stepped from midnight of the start's day, so that day counts however late the
        // start is. For example, Mon 15:00 to Wed 09:00 covers Mon, Tue and Wed.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        while (!c.getTime().after(finish)) {
            Date day = c.getTime();
            // Without a calendar every day counts, each as a zero-length component at its
            // midnight.
            if (cal == null || cal.isWorkDay(day)) {
                Date s = cal == null ? day : cal.getWorkDayStart(day);
                Date f = cal == null ? day : cal.getWorkDayFinish(day);
                days.add(new EffortComponentImpl(s, f));
            }
            c.add(Calendar.DATE, 1);
        }
        // When no working day falls in the span, all effort goes into one component at
        // cal.forceWorkDayStart(start), or at the start itself when there is no calendar.
        if (days.isEmpty()) {
            Date s = cal == null ? start : cal.forceWorkDayStart(start);
            days.add(new EffortComponentImpl(s, cal == null ? s : cal.getWorkDayFinish(s)));
        }
        // An even split: an effort of 24 over 3 working days gives 8 each. days is never empty
        // here, so there is no division by zero.
        double each = effort.doubleValue() / days.size();
        for (EffortComponentImpl d : days) {
            d.setBusyAmount(each);
            contour.addComponent(d);
        }
        return contour;
    }
}
