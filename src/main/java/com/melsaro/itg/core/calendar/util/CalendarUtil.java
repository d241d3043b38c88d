package com.melsaro.itg.core.calendar.util;

import com.solbevex.core.util.ResourceUtil;
import com.melsaro.itg.core.calendar.CalendarChronology;
import com.melsaro.itg.core.calendar.impl.BaseComponent;
import com.melsaro.itg.core.calendar.impl.EffortComponentImpl;
import com.melsaro.itg.core.calendar.impl.Period;
import com.melsaro.itg.core.calendar.impl.PeriodsCalendarFactory;
import com.melsaro.itg.core.calendar.impl.PeriodsCalendarImpl;
import com.melsaro.itg.core.calendar.impl.WorkCalendar;
import com.melsaro.itg.core.calendar.model.BaseComponentInterface;
import com.melsaro.itg.core.calendar.model.Chronology;
import com.melsaro.itg.core.calendar.model.EffortComponent;
import com.melsaro.itg.core.calendar.model.ITGCalendar;
import com.melsaro.itg.core.calendar.model.ITGPeriodsCalendar;
import com.melsaro.itg.core.calendar.model.ITGSchedulingCalendar;
import com.melsaro.itg.core.fiscal.model.FiscalPeriod;
import com.melsaro.itg.core.fiscal.service.impl.FiscalCalendarServiceUtil;
import com.melsaro.itg.core.fiscal.service.vo.FiscalPeriodBean;
import com.melsaro.itg.core.fiscal.util.FiscalPeriodType;
import com.melsaro.itg.fm.service.FMServiceFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.hibernate.Session;

/**
 * This class is used to provide utility methods in regards to dates and calendar <br>
 *
 */
public class CalendarUtil {
	// duration type 6 = one day
	private static Period dayPeriod = getDuration(6);

    /**
     * Calendar objects are mutable and are overwritten by the helpers here, so each thread keeps
     * its own instance.
     */
    private static ThreadLocal calendarChronologyThreadLocal = new ThreadLocal();
    private static ThreadLocal javaCalendarThreadLocal = new ThreadLocal();
    private static int INIT_YEAR;
    static{
    	Calendar cal = Calendar.getInstance();
    	cal.setTime(new Date());
    	// INIT_YEAR is the year before class loading, in the default time zone. dateCache covers
    	// it and the two following years.
    	INIT_YEAR = cal.get(Calendar.YEAR)-1; 
    }
    /*
     * All the following constants are used in getBuckets(
     * ...roundToNextPeriod). The following are the need to round to constants.
     */
    public static final int ROUND_TO_NEXT_PERIOD_SECOND = 1;

    /**
     * Cache of day dates for the three years starting at INIT_YEAR (the year before the server start year).
     * It is used for performance reasons only.
     */
    private static final int DATE_CACHE_SIZE = 3;
    /**
     * There are 366 slots per year so that leap years fit.
     */
    private static Date dateCache[][] = new Date[DATE_CACHE_SIZE][366];

    /**
     * An immutable component list representing a complete list of all days supported by this system
     */
    private volatile static ITGPeriodsCalendar dayPeriodsCalendarSingleton = null;
    /**
     * These are volatile so that the double-checked reads outside the lock see only a fully built
     * object.
     */
    private volatile static List<Date> allDateList = null;

    /**
     * Gets a list of periods in time of a chronology between the start and finish dates.
     *
     * @param start			location of the first start time of a period in the buckets.
     * @param finish			final date for a period.
     * @param duration			The length of a single bucket.
     * @param roundToNextPeriod	Must be either 0 or 1.
     * @param containsLast		The calculation of the last bucket to be  included depends on this value
     * @return List 			Of Periods in time between the start and finish dates.
     */
    public static List getBuckets(Date start, Date finish, Period duration, int roundToNextPeriod, boolean containsLast) {

    	boolean isDailyPeriod = isDailyPeriod(duration);
        // check for day light
        CalendarChronology threadSingletonCalendarChronology = getThreadSingletonCalendarChronology();
        // Both bounds are moved to midnight so that buckets line up with day starts whatever time
        // was passed in.
        start = CalUtils.clearNonDateFields(start);
        finish = CalUtils.clearNonDateFields(finish);
        List buckets = new ArrayList();
        Date newBucketStart = new Date(start.getTime());
        Date newBucketFinish;
        Date tempFinish = null;
        boolean done = false;
        long tempTime;
        Calendar calendar = new GregorianCalendar();

        // The check sits at the end of the loop, so at least one bucket is computed even when
        // finish is before start.
        while (!done) {
            newBucketFinish = computeFinishDateTimeForBucket(duration, roundToNextPeriod, isDailyPeriod,
					threadSingletonCalendarChronology, newBucketStart, calendar);

            BaseComponent bc = new BaseComponent(newBucketStart, newBucketFinish, 0);
            
            // Daily buckets are kept only on work days of the thread chronology. The result can
            // therefore have gaps, or be empty when the range holds no work day.
            if(isDailyPeriod) {
            	//we mighe need to skip this day
            	if (threadSingletonCalendarChronology.isWorkDay(newBucketStart))
                	buckets.add(bc);            	
            } else {
            	buckets.add(bc);
            }

            /**
             * Need to handle day light savings times when we are moving on to the next day
             */
            if (isDailyPeriod) {
            	//we need to add 24 hours do we must consider day light
            	newBucketStart = addDayConsiderDayLight(threadSingletonCalendarChronology, calendar, newBucketStart);
            } else {
            	//simple add
            	newBucketStart = threadSingletonCalendarChronology.add(newBucketStart, duration);
            }

            //tempFinish will be equal to start + duration and only if
            // roundToNextPeriod == ROUND_TO_NEXT_PERIOD_SECOND it will be set to end of period
            tempFinish = threadSingletonCalendarChronology.add(newBucketStart, duration);
            // Rounding makes tempFinish the last second of the day before start plus duration,
            // matching how bucket finishes are computed.
            if (roundToNextPeriod == CalendarUtil.ROUND_TO_NEXT_PERIOD_SECOND)
                tempFinish = CalUtils.getDayEnd(threadSingletonCalendarChronology.subtract(tempFinish, dayPeriod));

            // if finish is later than start we are done
            // if containsLast is true, then the last bucket will be new start
            // if containsLast is false, then the last bucket will be new start + duration
            tempTime = containsLast ? newBucketStart.getTime() : tempFinish.getTime();
            // Worked example for daily buckets from Jan 1 to Jan 3. With containsLast true, the
            // loop stops once the next start (Jan 4) passes finish, giving Jan 1, Jan 2 and Jan 3.
            // With containsLast false, it stops once start plus one period passes finish, giving
            // only Jan 1 and Jan 2.
            if (tempTime > finish.getTime()) {
                done = true;
            }

        }

        return buckets;
    }

	/**
	 * Returns the finish of the bucket starting at newBucketStart. The passed calendar is
	 * overwritten and, for daily periods, is left holding the next day.
	 */
	public static Date computeFinishDateTimeForBucket(Period duration,
			int roundToNextPeriod, boolean isDailyPeriod,
			Chronology chronology, Date newBucketStart, Calendar calendar) {
		Date newBucketFinish;
		//offset from GMT that is caused by daylight save
		//we need to know if there was a GMT jump over start date - finish date
		calendar.setTime(newBucketStart);
		long startDayLightOffset = calendar.get(Calendar.DST_OFFSET);
		// For non-daily periods this stays 0, so rounding takes the first branch whenever the
		// start lies in daylight time.
		long finishDayLightOffset = 0L;
		if (isDailyPeriod) {
			//when we are first entering the function we are always at the begenning of day
			newBucketFinish = addDayConsiderDayLight(chronology, calendar, newBucketStart);
			//the calendar now holds the next day, take its offset
			finishDayLightOffset = calendar.get(Calendar.DST_OFFSET);
		} else {
			newBucketFinish = chronology.add(newBucketStart, duration);
		}

		if (roundToNextPeriod == CalendarUtil.ROUND_TO_NEXT_PERIOD_SECOND) {
				// When the daylight offset differs between start and finish, one day is subtracted
				// before taking the day end, so the end stays on the previous calendar date. A
				// daily bucket starting Jan 1 00:00 ends Jan 1 23:59:59.
				if (startDayLightOffset != finishDayLightOffset){
					//the tricky case, we need to preserve days end if a change of GMT
					//exists across the date intervals
					newBucketFinish = CalUtils.getDayEnd(chronology.subtract(newBucketFinish, dayPeriod));
				} else {
					//nice and simple just 
					newBucketFinish = chronology.subtract(CalUtils.getDayEnd(newBucketFinish), dayPeriod);
				}
				
		}
		return newBucketFinish;
	}

    /**
     * Break down the start to finish date into fiscal periods based on the duration type passed in. Duration types without a
     * fiscal period type are calculated by getBuckets.
     * 
     * @param start -
     *        the start date for a chronology.
     * @param finish -
     *        final date for a chronology.
     * @param durationConst -
     *        The duration type of a bucket, see getDuration
     * @param roundToNextPeriod -
     *        Must be either 0 or 1.
     * @param containsLast -
     *        The calculation of the last bucket to be included depends on this value
     * @return 			Of Periods in time between the start and finish dates.
     */
    public static List getFiscalBuckets(Date start, Date finish, int durationConst, int roundToNextPeriod, boolean containsLast) {
        List buckets = new ArrayList();
        FiscalPeriodType periodType = null;
        // Only 0, 1 and 4 map to fiscal period types. 2, 5 and 6 go to getBuckets, and any other
        // value makes getDuration throw.
        switch (durationConst) {
        case 0:
            periodType = FiscalPeriodType.QUARTER;
            break;
        case 1:
            periodType = FiscalPeriodType.WEEK;
            break;
        case 4:
            periodType = FiscalPeriodType.MONTH;
            break;
        default:
            periodType = null;
        }

        if (periodType != null) {
            List periodsByDateRange = FiscalCalendarServiceUtil.getFiscalPeriodNoFlushByDateAndPeriodType(start, finish, periodType);

            for (Iterator it = periodsByDateRange.iterator(); it.hasNext();) {
                FiscalPeriod period = (FiscalPeriod) it.next();
                // Fiscal buckets take the stored period dates as they are, so roundToNextPeriod
                // and containsLast have no effect here.
                BaseComponent bc = new BaseComponent(period.getStartDate(), period.getEndDate(), 0);
                buckets.add(bc);
            }
        } else {
            // just calculate the rest of them.
            return getBuckets(start, finish, CalendarUtil.getDuration(durationConst), roundToNextPeriod, containsLast);
        }
        return buckets;
    }

    /**
     * True only for exactly one day and nothing else, so a 24-hour period does not count as daily.
     */
    private static boolean isDailyPeriod(Period period) {
    	//simple
    	return (period.getYears() == 0 && period.getMonths() == 0 && period.getWeeks() == 0 &&
    			period.getDays() == 1 && period.getHours() == 0 && period.getMinutes() == 0 && 
    			period.getSeconds() == 0 && period.getMillis() == 0);
	}

	/**
     * Convert a String representation of a time period constant to the value used by the <code>getBucket</code> function.
     * 
     * @param constant -
     *        String constant representation of a time period,
     * @return 	If representation exists, returns corresponding int value of time period. Returns -1 otherwise.
     */
    public static int constant2int(String constant) {
        // Matching is case-sensitive. Null or an unknown string gives -1, which getDuration
        // rejects.
        if (constant != null) {
            if (constant.equals("HOUR")) {
                return 5;
            }
            if (constant.equals("DAY")) {
                return 6;
            }
            if (constant.equals("WEEK")) {
                return 1;
            }
            if (constant.equals("BI_WEEKLY")) {
                return 2;
            }
            if (constant.equals("MONTH")) {
                return 4;
            }
            if (constant.equals("QUATER")) {
                return 0;
            }
        }

        return -1;
    }

    /**
     * Gets the length of a period of the type specified
     * 
     * @param durationType -
     *        type of period.
     * @return the period length of that type.
     */
    public static Period getDuration(int durationType) {
        Period result;
        // Constructor arguments follow the field order years, months, weeks, days, hours, minutes,
        // seconds, millis, as the case comments show.
        switch (durationType) {
        case 5: // hour
            result = new Period(0, 0, 0, 0, 1, 0, 0, 0);
            break;
        case 6: // day
            result = new Period(0, 0, 0, 1, 0, 0, 0, 0);
            break;
        case 1: // week
            result = new Period(0, 0, 1, 0, 0, 0, 0, 0);
            break;
        case 4: // month
            result = new Period(0, 1, 0, 0, 0, 0, 0, 0);
            break;
        case 2: // bi-weekly
            result = new Period(0, 0, 2, 0, 0, 0, 0, 0);
            break;
        case 0: // quarter
            result = new Period(0, 3, 0, 0, 0, 0, 0, 0);
            break;
        default:
            throw new IllegalArgumentException("Unknown durationType (" + durationType + ")");
        }
        return result;
    }

    /**
     * Gets start date of the period within date belongs to.
     * 
     * @param date -
     *        the date for calculation.
     * @param durationType -
     *        type of periods to get 'start' date of.
     * @return the first date of period within date belongs to.
     */
    public static Date getPeriodStartDate(Date date, int durationType) {
        switch (durationType) {
        case 1: {
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(date);
            // DAY_OF_WEEK is 1 on Sunday, so subtracting day - 1 moves back to the Sunday, and the
            // three-argument constructor leaves the time at midnight. A negative day of month
            // rolls back into the previous month.
            int day = calendar.get(Calendar.DAY_OF_WEEK);
            date = new GregorianCalendar(calendar.get(Calendar.YEAR), 
            		calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH) - (day - 1)).getTime();
            break;
        }
        // Same computation as case 1.
        case 2:
            // i'm not sur if this is correct, when we need bi-weekly -check this.
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(date);
            int day = calendar.get(Calendar.DAY_OF_WEEK);
            date = new GregorianCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH) - (day - 1))
                    .getTime();
            break;
        case 4: {
            Calendar c = new GregorianCalendar();
            c.setTime(date);
            // Keeps the input's time of day, unlike the week cases.
            c.set(Calendar.DAY_OF_MONTH, c.getActualMinimum(Calendar.DAY_OF_MONTH));
            date = c.getTime();
            break;
        }

        default:
            throw new IllegalArgumentException("durationType (" + durationType + ") not implemented");
        }
        return date;
    }

    /**
     * Gets finish date of the period within date belongs to.
     * 
     * @param date -
     *        the date for calculation.
     * @param durationType -
     *        type of periods to get 'finish' date of.
     * @return the last date of period within date belongs to.
     */
    public static Date getPeriodFinishDate(Date date, int durationType) {
        switch (durationType) {
        case 1: {
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(date);
            int day = calendar.get(Calendar.DAY_OF_WEEK);
            // Moves forward to day 7, Saturday, of the same week and keeps the time of day.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + (7 - day));
            date = calendar.getTime();
            break;
        }
        case 2: {
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(date);
            int day = calendar.get(Calendar.DAY_OF_WEEK);
            // 14 - day lands on the Saturday of the following week.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + (14 - day));
            date = calendar.getTime();
            break;
        }
        case 4: {
            Calendar c = new GregorianCalendar();
            c.setTime(date);
            c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
            date = c.getTime();
            break;
        }

        default:
            throw new IllegalArgumentException("durationType (" + durationType + ") not implemented");
        }
        return date;
    }

    //	   --------------------------------------------------------------------
    //  LOGIC OPERATIONS
    //	   --------------------------------------------------------------------

    /**
     * Clone old components
     * 
     * @param		components
     * @return
     */
    public static List deepCopyComponents(List components) {
        List list = new ArrayList();
        for (Iterator i = components.iterator(); i.hasNext();) {
            BaseComponentInterface bc = (BaseComponentInterface) i.next();
            // The elements are copied with clone. The returned list is new.
            list.add(bc.clone());
        }
        return list;
    }

    /**
     * Filter all component from the list
     * 
     * @param components -
     *        list of all components
     * @param entityType
     * @return
     */
    public static List filter(List components, int entityType) {

        List list = new ArrayList();

        for (Iterator i = components.iterator(); i.hasNext();) {

            BaseComponentInterface bc = (BaseComponentInterface) i.next();

            if (bc.getEntityType() == entityType) {
                // Keeps the same instances, not copies.
                list.add(bc);
            }
        }

        return list;
    }

    public static ITGCalendar subtract(ITGCalendar c1, ITGCalendar c2) {
        // check size
        if (c1.getComponents().size() != c2.getComponents().size())
            return null;

        ITGCalendar cal = new WorkCalendar();
        // Busy amounts are set on clones of c1's components, paired by index with c2's. Both lists
        // must hold BaseComponent.
        cal.addComponents(deepCopyComponents(c1.getComponents()));

        for (int i = 0; i < cal.getComponents().size(); i++) {
            BaseComponent comp = (BaseComponent) cal.getComponents().get(i);
            BaseComponent c2Comp = (BaseComponent) c2.getComponents().get(i);

            double val = comp.getBusyAmount() - c2Comp.getBusyAmount();

            comp.setBusyAmount(val);
        }

        return cal;

    }

    public static ITGPeriodsCalendar getDayPeriodsCalendar() {
        return getDayPeriodsCalendar(null);
    }
    
    public static List<Date> getAllDateList() {
        if (allDateList != null) {
            return allDateList;
        }

        Calendar calendar = getThreadSingletonJavaCalendar();
        // Double-checked locking: the list is built once under the class lock and published only
        // after it is complete.
        synchronized (CalendarUtil.class) {
            if (allDateList == null) {
                // The range runs from the first fiscal month's start to the last one's end. An
                // empty month list makes get(0) throw.
                List fiscalPeriods = FMServiceFactory.getService().getFiscalPeriods(FiscalPeriodType.MONTH);
                Date from = ((FiscalPeriodBean) fiscalPeriods.get(0)).getStartDate();
                Date until = ((FiscalPeriodBean) fiscalPeriods.get(fiscalPeriods.size() - 1)).getEndDate();
                // This is a capacity hint only: the day count plus 100 slack. A 365-day span
                // reserves 465 slots.
                long days = (until.getTime() - from.getTime()) / 86400000L + 100;
                List<Date> dates = new ArrayList<Date>((int) days);
                Date tempStart = from;
                CalendarChronology chronology = new CalendarChronology(calendar);
                do {
                    dates.add(tempStart);
                    tempStart = addDayConsiderDayLight(chronology, calendar, tempStart);
                } while (tempStart.compareTo(until) <= 0);
                allDateList = dates;
            }
        }

        return allDateList;    	
    }

    public static ITGPeriodsCalendar getDayPeriodsCalendar(Locale locale) {
        if (dayPeriodsCalendarSingleton != null) {
            return dayPeriodsCalendarSingleton;
        }

        synchronized (CalendarUtil.class) {
            if (dayPeriodsCalendarSingleton == null) {
            	final PeriodsCalendarImpl temp = new PeriodsCalendarImpl("Days",
                                                                  ResourceUtil.getValue("CalendarResources", "days"), 
                                                                  0);
            	List fiscalPeriods = FMServiceFactory.getService().getFiscalPeriods(FiscalPeriodType.MONTH);
                Date from = ((FiscalPeriodBean) fiscalPeriods.get(0)).getStartDate();
                Date until = ((FiscalPeriodBean) fiscalPeriods.get(fiscalPeriods.size() - 1)).getEndDate();
                temp.addComponents(createEffortComponentDayBuckets(from,until));
                // Published only after all components are added. The first call fixes the content
                // for every later call, and locale is not used.
                return dayPeriodsCalendarSingleton = temp;
            }
        }
        return dayPeriodsCalendarSingleton;
    }

    /**
     * Retrieves Java Date periods at day intervals from start to finish date, inclusively.
     * 
     * @param start
     * @param finish
     * @return		Java Date Periods in days
     */
    public static List<Date> createDateList(Date start, Date finish) {
        Calendar calendar = getThreadSingletonJavaCalendar();

        start = CalUtils.clearNonDateFields(calendar, start);
        finish = CalUtils.clearNonDateFields(calendar, finish);

        List buckets = new ArrayList();
        Date tempStart = start;
        CalendarChronology threadSingletonCalendarChronology = new CalendarChronology(calendar);

        // The check sits at the end of the loop, so start is always returned even when finish is
        // before it.
        do {
            buckets.add(tempStart);
            tempStart = addDayConsiderDayLight(threadSingletonCalendarChronology, calendar, tempStart);

        } while (tempStart.compareTo(finish) <= 0);

        return buckets;

    }

    public static Date getFinishOfDate(Calendar calendar, Date date) {
        // With a midnight input this gives 23:59:59.000 of the same day.
        return setTime(calendar, date, 23, 59, 59);
    }

    /**
     * Retrieves EffortComponent periods at day intervals from start to finish date, inclusively. The EffortComponent.busyAmount will always be 0 for components
     * created in this method.
     * 
     * @param start
     * @param finish
     * @return		array of EffortComponent periods in days
     */
    public static List createEffortComponentDayBuckets(Date start, Date finish) {
        Calendar calendar = getThreadSingletonJavaCalendar();

        start = CalUtils.clearNonDateFields(calendar, start);
        finish = CalUtils.clearNonDateFields(calendar, finish);

        List buckets = new ArrayList();
        Date tempStart = start;
        Date tempFinish;
        CalendarChronology threadSingletonCalendarChronology = new CalendarChronology(calendar);

        // The check sits at the end of the loop, so at least one day component is built. Each one
        // runs from midnight to 23:59:59.
        do {
            tempFinish = getFinishOfDate(calendar, tempStart);
            EffortComponentImpl eci = new EffortComponentImpl(tempStart, tempFinish);
            buckets.add(eci);
            
            tempStart = addDayConsiderDayLight(threadSingletonCalendarChronology, calendar, tempStart);

        } while (tempStart.compareTo(finish) <= 0);

        return buckets;
    }
    
    /* Add 1 day to date but consider day ligth savings
     * 
     */
    public static Date addDayConsiderDayLight(Chronology chronology, Calendar calendar, Date date) {
    	// The result is normalized to the next date's midnight, which absorbs days shorter than a
    	// full day. If adding a day lands on the same calendar date, hours are added until the
    	// date changes.
    	Date nextDay = chronology.add(date, dayPeriod);
    	Date nextDayNoTime = CalUtils.clearNonDateFields(calendar, nextDay);  
    	if (nextDayNoTime.compareTo(date) == 0) {
    		//we got an hour or several to add depending of change in GMT
    		return correctDayLightForward(chronology, calendar, nextDay);
    	} else {
    		//simple return day
    		return nextDayNoTime;
    	}
    }
    
    //add an hour until we will start a new day
    private static Date correctDayLightForward(Chronology chronology, Calendar calendar, Date start) {
    	Date returnVal = start, noTiimeStart = CalUtils.clearNonDateFields(calendar, start);
    	// Counts from 1 so that the first step is one hour.
    	int forwardHourCounter = 1;
    	do {
    		// The step grows each round (+1h, then +2h, +3h), so the totals after each round are
    		// 1, 3 and 6 hours. The returned time is the first of these that falls on a new date
    		// and is not reset to midnight.
    		returnVal = chronology.add(returnVal, new Period(0, 0, 0, 0, forwardHourCounter, 0, 0, 0));
    		forwardHourCounter++;
    	} while (noTiimeStart.compareTo(CalUtils.clearNonDateFields(calendar, returnVal)) == 0);
    	return returnVal;
    }

    private static Date setTime(Calendar calendar, Date date, int hour, int minutes, int seconds) {
        // A null date is taken as the current time.
        if (date == null) {
            date = new Date();
        }
        calendar.setTime(date);
        // Zero values leave the field unchanged, so this cannot set midnight. Milliseconds are
        // never touched.
        if (seconds != 0) {
            calendar.set(Calendar.SECOND, seconds);
        }
        if (minutes != 0) {
            calendar.set(Calendar.MINUTE, minutes);
        }
        if (hour != 0) {
            calendar.set(Calendar.HOUR_OF_DAY, hour);
        }
        return calendar.getTime();
    }

    /**
     * Generates list of components that will be used by distributeBusyAmountByDay.
     * 
     * @param workingTimeCalendar -
     *        calendar that should be used for calculation of active day length.
     * @param      workingDaysCalendar - calendar that should be used for determining list of active days.
     * @param start -
     *        start time
     * @param finish -
     *        finish time
     * @param amountInDays -
     *        list where base components will be written
     * @param considerWorkingDays -
     *        indicator states if non working days should be skipped. 
     * @return the amount of days covered by passed dates estimated with specified calendars.
     */
    private static double generateBaseComponents(ITGSchedulingCalendar workingTimeCalendar, ITGSchedulingCalendar workingDaysCalendar, Date start, Date finish, List amountInDays,
            boolean considerWorkingDays) {
        // Fills amountInDays (owned by the caller) with one component per counted day and returns
        // the day total. Example with a 09:00-17:00 day, start Mon 13:00 and finish Wed 11:00: Mon
        // counts 0.5, Tue 1 and Wed 0.25, for a total of 1.75.
        CalendarChronology threadSingletonCalendarChronology = new CalendarChronology();
        // first go day by day and distribute busy amount;
        // get fraction of a day for first day
        // and fraction of a day for last day.
        Date dayStart = start;
        double totalWorkDays = 0;

        // prepare first day start and finish.
        Date dayStartFinishTime = workingTimeCalendar.getWorkDayFinish(dayStart);

        // consider current day if it is not already finished.
        if ((!considerWorkingDays || workingDaysCalendar.isWorkDay(dayStart)) && dayStart.before(dayStartFinishTime)) {
            // A start before the working day counts as a full day, and the component is moved to
            // the work-day start.
            if (dayStart.before(workingTimeCalendar.getWorkDayStart(dayStart))) {
                // calculate work days (if workTime not undefined) considering system days. I.e a task that just starts
                // at midnight
                // is 1 work day seen by user. Thus the algorithm should not report 0 work days on that interval.
                totalWorkDays += 1.0;

                // set day start to real start of a working day.
                dayStart = workingTimeCalendar.getWorkDayStart(dayStart);
            } else {
                // add amount of a day.
                totalWorkDays += CalUtils.getFractionDay(workingTimeCalendar, dayStart, true);
            }

            // add this unit to list.
            amountInDays.add(new BaseComponent(dayStart, dayStartFinishTime, 0.0d));
        }

        // go to the next day
        dayStart = threadSingletonCalendarChronology.add(CalUtils.clearNonDateFields(dayStart), dayPeriod);

        // go to other date until
        dayStartFinishTime = workingTimeCalendar.getWorkDayFinish(dayStart);

        // Only days whose whole working time ends before finish count as full days here. The last
        // day is handled below.
        while (dayStartFinishTime.before(finish)) {
            if (!considerWorkingDays || workingDaysCalendar.isWorkDay(dayStart, false)) {
                amountInDays.add(new BaseComponent(workingTimeCalendar.getWorkDayStart(dayStart), dayStartFinishTime, 0.0d));
                totalWorkDays += 1;
            }
            dayStart = threadSingletonCalendarChronology.add(dayStart, dayPeriod);
            dayStartFinishTime = workingTimeCalendar.getWorkDayFinish(dayStart);
        }

        // consider last day if it is not already finished.
        BaseComponentInterface lastComp = null;
        if (amountInDays.size() > 0)
            lastComp = (BaseComponentInterface) amountInDays.get(amountInDays.size() - 1);

        // The last day is added only if the previous component does not already reach finish, and
        // only if finish is after that day's work start.
        if (lastComp == null || lastComp.getFinish().compareTo(finish) < 0) {
            // if this day is not a working day we could simply ignore it
            if ((!considerWorkingDays || workingDaysCalendar.isWorkDay(finish, false)) &&
                finish.after(workingTimeCalendar.getWorkDayStart(finish))) {
                // If finish is past the working day, it is cut to the work-day end and counted as
                // a full day.
                if (finish.after(dayStartFinishTime)) {
                    // day is finished, cut finish to the end of this working day
                    totalWorkDays += 1.0;
                    finish = dayStartFinishTime;
                } else {
                    // add amount of a day.
                    totalWorkDays += CalUtils.getFractionDay(workingTimeCalendar, finish, false);
                }
                amountInDays.add(new BaseComponent(workingTimeCalendar.getWorkDayStart(finish), finish, 0.0d));
            }
        }

        return totalWorkDays;
    }

    public static List distributeBusyAmountByDay(ITGSchedulingCalendar schedule, Date start, Date finish, double busyAmount) {
    	
        return distributeBusyAmountByDay(schedule, schedule, start, finish, busyAmount); 
    }
    
    /**
     * Allocate specified busy amount by days day by day.
     * Before distribution available work days should be defined. 
     * 
     * @param workingTimeCalendar -
     *        calendar that has information related to active time 
     *        of work day.  
     * @param      workingDaysCalendar - calendar that has information related to working days. 
     * @param start -
     *        start time
     * @param finish -
     *        finish time
     * @param busyAmount -
     *        amount of work that pas passed in schedule 
     * @return			List of BaseComponent objects representing busy amount day by day
     */
    public static List distributeBusyAmountByDay(ITGSchedulingCalendar workingTimeCalendar, ITGSchedulingCalendar workingDaysCalendar, Date start, Date finish, double busyAmount) {
        List amountInDays = new ArrayList();

        // if same day stop calc.
        if (CalUtils.isSameDay(start, finish)) {
            amountInDays.add(new BaseComponent(start, finish, busyAmount));
            return amountInDays;
        }

        double totalWorkDays = generateBaseComponents(workingTimeCalendar, workingDaysCalendar, start, finish, amountInDays, true);

        // The second pass counts non-working days too. It appends to the same list.
        if (totalWorkDays == 0.0) {
            // maybe user places the whole interval to attend non working day
            // if it is the case all them should be counted just not ignored.
            totalWorkDays = generateBaseComponents(workingTimeCalendar, workingDaysCalendar, start, finish, amountInDays, false);
        }

        double amountPerDay = 0;

        // if busyAmount is 0 then just prepare days but do not change busy amount.
        if (busyAmount != 0) {
            amountPerDay = busyAmount / totalWorkDays;
        }

        // now go again and calculate set busy amount.
        int totalComponentDays = amountInDays.size();
        // The first and last components are weighted by their day fraction, and middle ones get a
        // full share. With the 1.75-day example and busyAmount 7, the share per day is 4, giving
        // Mon 2, Tue 4 and Wed 1, which sum to 7.
        for (int i = 0; i < totalComponentDays; i++) {
            BaseComponentInterface amountComp = (BaseComponentInterface) amountInDays.get(i);
            if (i == 0) {
                // this is a case of the first date.
                // amount for this bucket is computed
                // as amountPerDay * fraction of a day 
                // calculated from start of this period till end of the day
                double amount = amountPerDay * CalUtils.getFractionDay(workingTimeCalendar, amountComp.getStart(), true);
                amountComp.setBusyAmount(amount);
            } else if (i == totalComponentDays - 1) {
                // this is a case of the last date.
                // amount for this bucket is computed
                // as amountPerDay * fraction of a day 
                // calculated from start of this working day till end of the period
                double amount = amountPerDay * CalUtils.getFractionDay(workingTimeCalendar, amountComp.getFinish(), false);
                amountComp.setBusyAmount(amount);
            } else {
                amountComp.setBusyAmount(amountPerDay);
            }

        }
        return amountInDays;
    }

    public static List distributeBusyAmountByDayEvenly(ITGSchedulingCalendar schedule, Date start, Date finish, double busyAmount) {
        List amountInDays = new ArrayList();
        CalendarChronology threadSingletonCalendarChronology = getThreadSingletonCalendarChronology();

        // if same day stop calc.
        if (CalUtils.isSameDay(start, finish)) {
            amountInDays.add(new BaseComponent(start, finish, busyAmount));
            return amountInDays;
        }

        Date dayStart = CalUtils.clearNonDateFields(start);
        Date dayFinish = CalUtils.clearNonDateFields(finish);

        double totalWorkDays = 0.0d;
        // Every working day gets an equal share regardless of partial start or finish times. Three
        // working days and busyAmount 6 give 2 each.
        while (dayStart.compareTo(dayFinish) <= 0) {
            if (schedule.isWorkDay(dayStart)) {
                amountInDays.add(new BaseComponent(schedule.getWorkDayStart(dayStart), schedule.getWorkDayFinish(dayStart), 0.0d));
                totalWorkDays++;
            }
            dayStart = threadSingletonCalendarChronology.add(dayStart, dayPeriod);
        }
        // Only reached with an empty list, so the fallback adds every calendar day in the range.
        if (totalWorkDays == 0.0d) {
            // maybe user places the whole interval to attend non working day
            // if it is the case all them should be counted just not ignored.
            dayStart = CalUtils.clearNonDateFields(start);
            dayFinish = CalUtils.clearNonDateFields(finish);

            while (dayStart.compareTo(dayFinish) <= 0) {
                amountInDays.add(new BaseComponent(schedule.getWorkDayStart(dayStart), schedule.getWorkDayFinish(dayStart), 0.0d));
                totalWorkDays++;
                dayStart = threadSingletonCalendarChronology.add(dayStart, dayPeriod);
            }
        }

        double amountPerDay = 0;

        // if busyAmount is 0 then just prepare days but do not change busy amount.
        if (busyAmount != 0) {
            amountPerDay = busyAmount / totalWorkDays;
        }

        Iterator iter = amountInDays.iterator();

        // now go again and calculate set busy amount.
        while (iter.hasNext()) {
            BaseComponentInterface amountComp = (BaseComponentInterface) iter.next();
            amountComp.setBusyAmount(amountPerDay);
        }
        return amountInDays;
    }
    
    /**
     * Distributes the busy amount evenly over the working days of the interval, one component per day.
     * 
     * @param workingDaysCalendar
     * @param start
     * @param finish
     * @param busyAmount
     *  the amount of total busyamount in intervall
     * @return
     */
    public static List distributeBusyAmountByDayEvenlyFast(ITGSchedulingCalendar workingDaysCalendar, Date start, Date finish, double busyAmount) {
        List amountInDays = new ArrayList();
        getThreadSingletonCalendarChronology();

        // if same day stop calc.
        if (CalUtils.isSameDay(start, finish)) {
            amountInDays.add(new BaseComponent(start, finish, busyAmount));
            return amountInDays;
        }

        double totalWorkDays = 0.0d;
        double totalDays = 0.0d;

        //we work on a daily resolution, so the actual time of the day is ignored
        Date dayStart = CalUtils.clearNonDateFields(start);
        Date dayFinish = CalUtils.clearNonDateFields(finish);
        int finishDay;
        int finishYear;
        int currentDay;
        int currentYear;
        int maxDaysInYear;

        Calendar calendar = Calendar.getInstance();

        calendar.setTime(dayFinish);
        finishDay = calendar.get(Calendar.DAY_OF_YEAR);
        finishYear = calendar.get(Calendar.YEAR);
        
        calendar.setTime(dayStart);
        currentDay = calendar.get(Calendar.DAY_OF_YEAR);
        currentYear = calendar.get(Calendar.YEAR);

        maxDaysInYear = calendar.getActualMaximum(Calendar.DAY_OF_YEAR);

        workingDaysCalendar.isWorkDay(dayStart);
        // Walks (year, day of year) pairs from start's day through finish's day inclusive instead
        // of adding periods. Each component has start and finish equal to that day's midnight.
        while ((currentYear < finishYear) || (currentDay <= finishDay && currentYear == finishYear)) {
            if (workingDaysCalendar.isWorkDay(dayStart, false)) {
                amountInDays.add(new BaseComponent(dayStart,dayStart,0.0));
                totalWorkDays++;
            }
            totalDays++;
            if (currentDay < maxDaysInYear) {
                currentDay++;
            } else { // must increment year
                currentDay = 1;
                currentYear++;
                // The day is set before the year so that getActualMaximum sees the new year, which
                // is 366 in leap years.
                calendar.set(Calendar.DAY_OF_YEAR, currentDay); // to add 1 day
                calendar.set(Calendar.YEAR, currentYear); // to add 1 year
                maxDaysInYear = calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
            }
            
            // The cache is read only for INIT_YEAR through INIT_YEAR + 2. It is indexed [year -
            // INIT_YEAR][day of year - 1].
            if ( (currentYear-INIT_YEAR) <=2 && (currentYear-INIT_YEAR) >= 0) {
            	dayStart = dateCache[currentYear-INIT_YEAR][currentDay-1];	
            } else {
            	dayStart = null;
            }
            
            if (dayStart == null) {
            	calendar.set(Calendar.DAY_OF_YEAR, currentDay);
            	calendar.set(Calendar.YEAR, currentYear);
            	dayStart = calendar.getTime(); // let's cache this slow operation
            	if ((currentYear-INIT_YEAR) <= 2 && (currentYear-INIT_YEAR) > 0) {
            		synchronized (dateCache) {
            			dateCache[currentYear-INIT_YEAR][currentDay-1] = dayStart;	
            		}            		
            	}
            }
        }


        // With no working days, the amount is spread over the count of all days instead.
        if (totalWorkDays == 0.0d) {
            // maybe user places the whole interval to attend non working day if it is the case all days should be counted just not ignored.
            totalWorkDays = totalDays;
        }

        double amountPerDay = 0;

        // if busyAmount is 0 then just prepare days but do not change busy amount.
        if (busyAmount != 0) {
            amountPerDay = busyAmount / totalWorkDays;
        }

        Iterator iter = amountInDays.iterator();

        // now go again and calculate set busy amount.
        while (iter.hasNext()) {
            BaseComponentInterface amountComp = (BaseComponentInterface) iter.next();
            amountComp.setBusyAmount(amountPerDay);
        }
        return amountInDays;
    }

    /**
     * Gets components located completely in the period specified.<BR>
     * If start is null it means: &quot;this chronology does not has left boundary&quot;<BR>
     * The finish date is moved to the end of its day; a null finish is taken as the current day.
     * 
     * @param		components
     * @param		start -
     *        the start date of interest.
     * @param		finish -
     *        the finish date of interest.
     * @return		The components within the start till finish period.
     */
    public static List getComponents(List components, Date start, Date finish) {

        // prepare end date(make its time = end of day).
        // when user selects some date he wants all components within that date to be returned.
        finish = setTime(CalendarUtil.getThreadSingletonJavaCalendar(), finish, 23, 59, 59);

        // After setTime, finish is never null. A null finish becomes now at 23:59:59, and the
        // millisecond field is kept.
        List result = new ArrayList();

        if (components != null) {
            for (int i = 0; i < components.size(); i++) {
                BaseComponentInterface component = (BaseComponentInterface) components.get(i);

                Date componentStart = component.getStart();
                Date componentFinish = component.getFinish();

                // check if currentComponent is inside period passed
                if ((componentStart == null && start != null) || (componentFinish == null && finish != null))
                    continue;

                // A component is kept when start <= componentStart and componentFinish <= finish.
                // A null start puts no limit on the left.
                if (!(start != null && !(componentStart != null && start.compareTo(componentStart) <= 0)) && !(finish != null && !(componentFinish != null && finish
                        .compareTo(componentFinish) >= 0))) {
                    result.add(component);
                }
            }
        }

        return result;
    }

    /**
     * Gets components located in the period's specified.<BR>
     * If start is null it means: &quot;this chronology does not has left boundary&quot;<BR>
     * If finish is null it means: &quot;this componentList does not has right boundary.&quot;<BR>
     * This method consideres intersections. So that partly located, started earlier then start date and finished later then finish date passed - components
     * will be returned.
     * 
     * @param components list of components to inspect
     * @param from -
     *        the start date of interest.
     * @param until -
     *        the finish date of interest.
     * @return		The components within the start till finish period.
     */
    public static List getIntersectingComponents(List components, Date from, Date until) {
        List result = new ArrayList();

        if (until != null) {
            // Copies keep later changes by the caller from affecting the comparison.
            until = new Date(until.getTime());
        }
        if (from != null) {
            from = new Date(from.getTime());
        }

        if (components != null) {
            for (Iterator i = components.iterator(); i.hasNext();) {
                BaseComponentInterface component = (BaseComponentInterface) i.next();

                // Overlap is inclusive, and null component bounds are treated as open.
                if (CalUtils.isPeriodOverlapped(from, until, component.getStart(), component.getFinish()))
                    result.add(component);
            }
        }

        return result;
    }

    /**
     * Returns component that is lying in specified date. <BR>
     * 
     * @param components -
     *        components to be searched
     * @param date -
     *        date for which component should be returned. Can't be null.
     * @return list of components if any is lying on specified date and empty list otherwise.
     */
    public static List getComponentsAt(List components, Date date) {
        if (date == null)
            throw new IllegalArgumentException("date can't be null");

        List result = new ArrayList();

        if (components != null) {
            for (Iterator i = components.iterator(); i.hasNext();) {
                BaseComponentInterface component = (BaseComponentInterface) i.next();

                Date componentStart = component.getStart();
                Date componentFinish = component.getFinish();

                // A null component bound is open on that side, and a component with both bounds
                // null matches every date.
                if (componentStart == null || componentFinish == null) {
                    if (componentStart != null) {
                        if (componentStart.compareTo(date) <= 0) {
                            result.add(component);
                        }
                    } else if (componentFinish != null) {
                        if (componentFinish.compareTo(date) >= 0) {
                            result.add(component);
                        }
                    } else {
                        result.add(component);
                    }
                } else if (date.compareTo(componentStart) >= 0 && date.compareTo(componentFinish) <= 0) {
                    result.add(component);
                }
            }
        }

        return result;
    }

    /**
     * Returns the componentInterface next to the one lying on specified date. <BR>
     * 
     * @param components -
     *        components to be searched
     * @param baseDate -
     *        component is returned next to the one this date lies in
     * @param intervalUnits
     * length of the interval ( Note that if intervalUnits > 1, then the next Component after (length of units) from now will be returned)
     * 
     * @return one BaseComponentInterface if found next one or null otherwise.
     */
    public static BaseComponentInterface getNextComponent(List components, Date baseDate, int intervalUnits) {
        List componentsCopy = new ArrayList(components);
        // The copy is sorted and the first match in sort order is used as the base. The components
        // must be mutually comparable.
        Collections.sort(componentsCopy); // sort components according to their start dates.
        BaseComponentInterface result = null;
        List list = getComponentsAt(componentsCopy, baseDate);
        if (list.size() > 0) {
            BaseComponentInterface base = (BaseComponentInterface) list.get(0);
            int index = componentsCopy.indexOf(base);
            // The target index is clamped to the first or last component. Example: with 5
            // components, base index 3 and interval 4, the result is index 4. Null is returned
            // when baseDate lies in no component.
            if (index + intervalUnits >= 0 && index + intervalUnits < componentsCopy.size()) {
                result = (BaseComponentInterface) componentsCopy.get(index + intervalUnits);
            } else if (index + intervalUnits < 0) {
                result = (BaseComponentInterface) componentsCopy.get(0);
            } else {
                result = (BaseComponentInterface) componentsCopy.get(componentsCopy.size() - 1);
            }
        }
        return result;
    }
    /**
     * Returns the components around the one lying on specified date. <BR>
     * 
     * @param components -
     *        components to be searched
     * @param baseDate -
     *        date the base component lies in
     * @param pastUnits
     *        number of components to take before the base component
     * @param futureUnits
     *        number of components to take starting with the base component
     * 
     * @return list of (maybe empty) components.
     */
    public static List getComponents(List components, Date baseDate, int pastUnits, int futureUnits) {
        List componentsCopy = new ArrayList(components);
        Collections.sort(componentsCopy); // sort components according to their start dates.
        List list = getComponentsAt(componentsCopy, baseDate);
        List results = new ArrayList();
        if (list.size() > 0) {
            BaseComponentInterface base = (BaseComponentInterface) list.get(0);
            int index = componentsCopy.indexOf(base);
            int start = index - pastUnits >= 0 ? index - pastUnits : 0;
            // Takes indices [index - pastUnits, index + futureUnits), clamped to the list.
            // futureUnits counts the base itself: index 5, past 2 and future 3 give indices 3..7.
            int finish = index + futureUnits < componentsCopy.size() ? index + futureUnits : componentsCopy.size();
            for (int i = start; i < finish; i++) {
                results.add(componentsCopy.get(i));
            }
        }
        return results;
    }
    /**
     * Returns components after specified date. <BR>
     * 
     * @param components -
     *        components to be searched
     * @param date -
     *        date next to which component is returned.
     * @return list of (maybe empty) components.
     */
    public static List getComponentsAfter(List components, Date date) {
        List result = new ArrayList();

        if (date != null && components != null) {
            for (Iterator i = components.iterator(); i.hasNext();) {
                BaseComponentInterface component = (BaseComponentInterface) i.next();

                Date componentFinish = component.getFinish();

                // This test is strict, so a component ending exactly at date is excluded. A null
                // finish always matches, and a null date gives an empty list.
                if (componentFinish == null || componentFinish.after(date)) {
                    result.add(component);
                }
            }
        }

        return result;
    }

    /**
     * Returns components before specified date. <BR>
     * 
     * @param components -
     *        components to be searched
     * @param date -
     *        date before which component is returned.
     * @return list of (maybe empty) components.
     */
    public static List getComponentsBefore(List components, Date date) {
        List result = new ArrayList();

        if (date != null && components != null) {
            for (Iterator i = components.iterator(); i.hasNext();) {
                BaseComponentInterface component = (BaseComponentInterface) i.next();

                Date componentStart = component.getStart();

                // This test is strict, so a component starting exactly at date is excluded. A null
                // start always matches.
                if (componentStart == null || componentStart.before(date)) {
                    result.add(component);
                }
            }
        }

        return result;
    }

    /**
     * Sums up busy amount of specified components list.
     * 
     * @param components
     * @return summed busy amount of all components.
     */
    public static BigDecimal sumComponentsEffort(List components) {
        BigDecimal effort = new BigDecimal(0);
        for (Iterator it = components.iterator(); it.hasNext();) {
            // BigDecimal.valueOf uses the double's shortest decimal form, so 0.1 is added as 0.1
            // rather than its binary expansion.
            effort = effort.add(BigDecimal.valueOf(((BaseComponentInterface) it.next()).getBusyAmount()));
        }
        return effort;
    }

    /**
     * Returns index of the bucket containing the date.
     * 
     * @param buckets
     * @param date
     * @return
     *         <ul>
     *         <li>index of the bucket
     *         <li>-1 otherwise
     *         </ul>
     */
    public static int findBucketIndex(List buckets, Date date) {
        for (int i = 0; i < buckets.size(); i++) {
            EffortComponent bucket = (EffortComponent) buckets.get(i);
            // Returns the first bucket containing date, with both ends inclusive, using a linear
            // scan.
            if (bucket.getStart().compareTo(date) <= 0 && bucket.getFinish().compareTo(date) >= 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns index of the bucket containing the date, with specified starting offset.
     * 
     * @param buckets
     * @param date -
     *        date to look for
     * @param offset -
     *        starting position to perform search
     * @return = either index of a particular bucket
     *         <BR>
     *         or -1 if no such bucket is found using search bounds.
     */
    public static int findBucketIndex(List buckets, Date date, int offset) {
        // A negative offset starts the scan from the first bucket.
        if (offset < 0)
            offset = 0;
        EffortComponent bucket;
        for (int i = offset; i < buckets.size(); i++) {
            bucket = (EffortComponent) buckets.get(i);
            if (bucket.getStart().compareTo(date) <= 0 && bucket.getFinish().compareTo(date) >= 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns index of the bucket containing the day, with specified starting offset.
     * 
     * @param buckets
     * @param day -
     *        day of year
     * @param year -
     *        year
     * @param offset -
     *        starting position to perform search
     * @return = either index of a particular bucket
     *         <BR>
     *         or -1 if no such bucket is found using search bounds.
     */
    public static int findBucketIndex(List buckets, int day, int year, int offset) {
        if (offset < 0)
            offset = 0;
        EffortComponent bucket;

        for (int i = offset; i < buckets.size(); i++) {
            bucket = (EffortComponent) buckets.get(i);
            // (year, day of year) pairs are compared in order, with both bucket ends inclusive.
            if ((year > bucket.getStartYear() || (year == bucket.getStartYear() && day >= bucket.getStartDay()))
                    && (year < bucket.getFinishYear() || (year == bucket.getFinishYear() && day <= bucket.getFinishDay()))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Gets CalendarChronology instance local to the current thread
     * 
     * @return		CalendarChronology instance for this thread.
     */
    public static CalendarChronology getThreadSingletonCalendarChronology() {
        // The instance is created lazily and lives for the thread. It must not be handed to other
        // threads.
        CalendarChronology retval = (CalendarChronology) calendarChronologyThreadLocal.get();
        if (retval == null) {
            retval = new CalendarChronology();
            calendarChronologyThreadLocal.set(retval);
        }
        return retval;
    }

    /**
     * Gets Calendar instance local to the current thread
     * 
     * @return		Calendar instance for this thread
     */
    public static Calendar getThreadSingletonJavaCalendar() {
        Calendar retval = (Calendar) javaCalendarThreadLocal.get();
        // The calendar is overwritten by many helpers, so a caller must not keep a time in it
        // across calls.
        if (retval == null) {
            retval = new GregorianCalendar();
            javaCalendarThreadLocal.set(retval);
        }
        return retval;
    }

    /**
     * Gets the start of the period that lies <code>interval</code> periods away from the one containing
     * <code>baseDate</code> in the periods calendar of <code>periodType</code>.
     * 
     * @param s -
     *        session object.
     * @param periodType -
     *        period length.
     * @param baseDate -
     *        date of base.
     * @param interval -
     *        periods interval.
     * @return date.
     */
    public static Date getTargetDate(Session s, int periodType, Date baseDate, int interval) throws Exception {
        ITGPeriodsCalendar pcal = getPeriodsCalendar(s, periodType, null);
        BaseComponentInterface component = pcal.getNextComponent(baseDate, interval);
        // Null is returned when baseDate falls in no period of that calendar.
        if (component != null) {
            return component.getStart();
        } else {
            return null;
        }
    }

    /**
     * Gets the start or finish of the period that lies <code>interval</code> periods away from the one containing
     * <code>baseDate</code> in the periods calendar of <code>periodType</code>.
     * 
     * @param		s
     *            the session object.
     * @param		periodType
     *            the period length.
     * @param		baseDate
     *            the date of base.
     * @param		interval
     *            the periods interval.
     * @param      start
     *            the flag that indicates whether the return date points to the beginning or the end of the period.
     * @return the date of specified time relative to starting date.
     */
    public static Date getTargetDate(Session s, int periodType, Date baseDate, int interval, boolean start) throws Exception {
        ITGPeriodsCalendar pcal = getPeriodsCalendar(s, periodType, null);
        BaseComponentInterface component = pcal.getNextComponent(baseDate, interval);
        if (component != null) {
            if (start)
                return component.getStart();
            else
                return component.getFinish();
        } else {
            return null;
        }
    }

    /**
     * Get calendar for specified period type.
     * 
     * @param periodType
     * @return periods calendar of specific resolution
     */
    public static ITGPeriodsCalendar getPeriodsCalendar(Session s, int periodType) {
        return getPeriodsCalendar(s, periodType, null);
    }

    public static ITGPeriodsCalendar getPeriodsCalendar(Session s, int periodType, Locale locale) {
        // Here 0 selects the day calendar. That is a different code space from durationConst,
        // where 0 means quarter.
        if (0 == periodType) {
            return getDayPeriodsCalendar(locale);
        } else {
        	return PeriodsCalendarFactory.getCalendarByType(FiscalPeriodType.decode(periodType));
        }
    }

    /**
     * For a given date range, returns a list of java.util.Date instances that matching days of that date range.
     * 
     * @param start
     *        start date of the range
     * @param end
     *        end date of the range
     * @return
     */
    public static List getSubDateList(Date start, Date end) {
        List<Date> allDateList = getAllDateList();

        // A binary search on the ascending cached list finds only exact matches, that is, day
        // starts as built above. A start inside the range that is not such a date throws. A start
        // before the first date clamps to 0, and a start after the last date gives an empty list.
        int indexOfStart = Collections.binarySearch(allDateList, start);
        Date first = allDateList.get(0);
        Date last = allDateList.get(allDateList.size() - 1);

        if (indexOfStart < 0) {
            if (start.compareTo(first) >= 0) {
                if (start.compareTo(last) > 0) {
                    return Collections.EMPTY_LIST;
                } else {
                    throw new RuntimeException("Cannot find " + start + " in all date list");
                }
            } else {
                indexOfStart = 0;
            }
        }

        int indexOfEnd = Collections.binarySearch(allDateList, end);
        // An end after the last date clamps to the last index. An end before the first date gives
        // an empty list. Any other missing end throws.
        if (indexOfEnd < 0) {
            if (end.compareTo(last) <= 0) {
                if (end.compareTo(first) >= 0) {
                    throw new RuntimeException("Cannot find " + end + " in all date list");
                } else {
                    return Collections.EMPTY_LIST;
                }
            } else {
                indexOfEnd = allDateList.size() - 1;
            }
        }

        // This is a view of the shared cached list, not a copy. A start after the end makes
        // subList throw.
        return allDateList.subList(indexOfStart, indexOfEnd + 1);
    }}
