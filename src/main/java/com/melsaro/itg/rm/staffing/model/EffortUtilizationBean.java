package com.melsaro.itg.rm.staffing.model;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.melsaro.itg.core.calendar.model.BaseComponentInterface;
import com.melsaro.itg.core.calendar.model.ITGPeriodsCalendar;
import com.melsaro.itg.core.calendar.model.ITGSchedulingCalendar;
import com.melsaro.itg.core.calendar.util.CalUtils;

/**
 * Effort per period of a position (its forecast demand) or of an assignment (its allocation), over
 * the owner's effort per day (hours by day). Efforts are set in the view effort type: 0 FTE (the
 * share of the period's working time), 1 hours, 2 days of the calendar's working hours; the hours
 * of a period are spread evenly over its working days within the owner's start and finish.
 */
public class EffortUtilizationBean implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Held by reference, not copied: every set method writes into the owner's map.
     */
    private final Map dailyEfforts;
    private final ITGSchedulingCalendar calendar;
    private final Date start;
    private final Date finish;
    /**
     * Empty until changePeriod is called. Until then getIndexByDate returns -1 and
     * setEffortByIndex throws for any index.
     */
    private List periods = new ArrayList();
    private int viewEffortType;
    /**
     * Set by setDay only when a day's value actually changes or is removed; never cleared.
     */
    private boolean changed;

    /**
     * @param dailyEfforts the owner's hours by day, changed by this bean
     * @param calendar the working days and hours the efforts follow
     */
    public EffortUtilizationBean(Map dailyEfforts, ITGSchedulingCalendar calendar, Date start, Date finish) {
        this.dailyEfforts = dailyEfforts;
        this.calendar = calendar;
        this.start = start;
        this.finish = finish;
    }

    /**
     * @return whether this bean works on the given hours by day
     */
    public boolean isOver(Map efforts) {
        // Identity, not equality: another map with the same contents still gives false, so owners
        // rebuild the bean.
        return dailyEfforts == efforts;
    }

    public int getViewEffortType() {
        return viewEffortType;
    }

    public void setViewEffortType(int viewEffortType) {
        this.viewEffortType = viewEffortType;
    }

    /**
     * @return whether an effort was changed since the bean was loaded
     */
    public boolean isChanged() {
        return changed;
    }

    /**
     * Takes the periods of the calendar that overlap the owner's start and finish as the periods
     * the indexes refer to.
     */
    public void changePeriod(ITGPeriodsCalendar periodsCalendar) {
        periods = periodsCalendar.getIntersectingComponents(start, finish);
    }

    /**
     * @return the index of the period holding the date, or -1
     */
    public int getIndexByDate(Date date) {
        // The time of day is cleared so a date at any hour finds its period; the first period
        // holding it wins.
        Date day = CalUtils.clearNonDateFields(date);
        for (int i = 0; i < periods.size(); i++) {
            if (contains((BaseComponentInterface) periods.get(i), day)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Sets the effort (in the view effort type; null: none) of a period.
     */
    public void setEffortByIndex(int index, Double effort) {
        BaseComponentInterface period = (BaseComponentInterface) periods.get(index);
        // The period is clipped to start and finish. A null start or finish leaves that side at
        // the period's edge.
        List days = days(start == null || period.getStart().after(start) ? period.getStart() : start,
                finish == null || period.getFinish().before(finish) ? period.getFinish() : finish);
        List workDays = new ArrayList();
        for (Iterator it = days.iterator(); it.hasNext();) {
            Date day = (Date) it.next();
            if (calendar.isWorkDay(day)) {
                workDays.add(day);
            }
        }
        // Null clears the period: every day gets 0 and is removed.
        double value = effort == null ? 0.0 : effort.doubleValue();
        // For example, with an 8-hour day and 5 working days, 0.5 FTE (type 0) gives 20 hours and
        // 3 days (type 2) gives 24. Type 1, or any other type, takes the value as hours.
        double hours = viewEffortType == 0 ? value * workDays.size() * calendar.getWorkDayNumHours()
                : viewEffortType == 2 ? value * calendar.getWorkDayNumHours() : value;
        for (Iterator it = days.iterator(); it.hasNext();) {
            Date day = (Date) it.next();
            // Spread evenly: 20 hours over 5 working days is 4 each, and non-working days get 0.
            // With no working days no division happens, since no day is in workDays.
            setDay(day, workDays.contains(day) ? hours / workDays.size() : 0.0);
        }
    }

    /**
     * Sets the effort of each working day from one date to another, as an FTE (1.0: the whole
     * working day).
     */
    public void setEffortByDateRange(double effort, Date from, Date until) {
        for (Iterator it = days(from, until).iterator(); it.hasNext();) {
            Date day = (Date) it.next();
            // 0.5 on an 8-hour calendar gives 4 hours per working day; non-working days are
            // cleared.
            setDay(day, calendar.isWorkDay(day) ? effort * calendar.getWorkDayNumHours() : 0.0);
        }
    }

    private void setDay(Date day, double hours) {
        Double old = (Double) dailyEfforts.get(day);
        // Zero removes the day rather than storing 0.0, so the map only holds days with effort.
        if (hours == 0.0) {
            if (old != null) {
                dailyEfforts.remove(day);
                changed = true;
            }
        } else if (old == null || old.doubleValue() != hours) {
            dailyEfforts.put(day, Double.valueOf(hours));
            changed = true;
        }
    }

    /**
     * @return the hours of the given hours by day that fall in each period
     */
    public static double[] getHoursByPeriod(Map dailyEfforts, List periods) {
        double[] hours = new double[periods.size()];
        for (Iterator it = dailyEfforts.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            Date day = CalUtils.clearNonDateFields((Date) entry.getKey());
            // A day is counted in the first period holding it. Days outside all periods are left
            // out of the sums.
            for (int i = 0; i < hours.length; i++) {
                if (contains((BaseComponentInterface) periods.get(i), day)) {
                    hours[i] += ((Double) entry.getValue()).doubleValue();
                    break;
                }
            }
        }
        return hours;
    }

    /**
     * @return the days (at midnight) from the day of one date to the day of another, none when a
     *         date is missing
     */
    public static List days(Date from, Date until) {
        List days = new ArrayList();
        if (from == null || until == null) {
            return days;
        }
        // Uses the default time zone and locale.
        Calendar c = new GregorianCalendar();
        Date last = CalUtils.clearNonDateFields(c, until);
        c.setTime(CalUtils.clearNonDateFields(c, from));
        // Both ends are inclusive; a from after until gives an empty list.
        while (!c.getTime().after(last)) {
            days.add(c.getTime());
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    private static boolean contains(BaseComponentInterface period, Date day) {
        // Both period ends are inclusive and compared by day, with the time of day cleared.
        return !day.before(CalUtils.clearNonDateFields(period.getStart()))
                && !day.after(CalUtils.clearNonDateFields(period.getFinish()));
    }
}
