package com.melsaro.itg.core.calendar.util;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import com.melsaro.itg.core.calendar.ITGCalendarHelper;
import com.melsaro.itg.core.calendar.impl.SchedulingCalendarImpl;
import com.melsaro.itg.core.calendar.model.BaseComponentInterface;
import com.melsaro.itg.util.HibernateUtil;

/**
 * Working-day calculations of {@link CalendarUtil} on the server's default regional calendar
 * (Monday to Friday, 8:00 to 16:00) and its fiscal periods.
 */
public class CalendarUtilTest {

    /**
     * Parses and formats in the JVM's default time zone, so inputs and expected strings are read
     * in the same zone.
     */
    private static final SimpleDateFormat F = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @After
    public void close() {
        HibernateUtil.closeServerSession();
    }

    private static Date d(String s) throws Exception {
        return F.parse(s);
    }

    /** 12 hours from Friday noon to Tuesday noon: half Friday, all Monday, half Tuesday. */
    @Test
    public void effortIsSpreadOverTheWorkingDaysOnly() throws Exception {
        // Working hours are 4 on Friday (12 to 16), 8 on Monday and 4 on Tuesday (8 to 12), 16 in
        // all; 12 spread by share gives 3, 6 and 3.
        List days = CalendarUtil.distributeBusyAmountByDay(ITGCalendarHelper.getDefaultRegionalCalendar(),
                d("2026-03-06 12:00"), d("2026-03-10 12:00"), 12.0);
        // The first day's bucket starts at the range start, later ones at 8:00.
        assertEquals("2026-03-06 12:00=3.0 2026-03-09 08:00=6.0 2026-03-10 08:00=3.0", render(days));
    }

    /** A holiday on the Monday is skipped like the weekend. */
    @Test
    public void aNonWorkingDayIsSkipped() throws Exception {
        SchedulingCalendarImpl calendar = (SchedulingCalendarImpl) ITGCalendarHelper.getDefaultRegionalCalendar();
        // With the Monday off only 8 working hours remain, so each half day gets 12 * 4 / 8 = 6.
        calendar.getNonWorkingDays().add(d("2026-03-09 00:00"));
        List days = CalendarUtil.distributeBusyAmountByDay(calendar, d("2026-03-06 12:00"), d("2026-03-10 12:00"), 12.0);
        assertEquals("2026-03-06 12:00=6.0 2026-03-10 08:00=6.0", render(days));
        assertEquals(3, calendar.getNumOfWorkDays(d("2026-03-06 00:00"), d("2026-03-11 00:00")));
        // One working day of 8 hours from Friday noon: 4 on Friday, the Monday skipped, 4 on
        // Tuesday.
        assertEquals(d("2026-03-10 12:00"), calendar.add(d("2026-03-06 12:00"), 1f));
    }

    /** Weekly buckets come from the fiscal weeks (Sunday to Saturday) overlapping the range. */
    @Test
    public void weeklyBucketsAreTheFiscalWeeks() throws Exception {
        // Wednesday 4 March falls in the week from Sunday 1 March and Monday 16 March in the week
        // from Sunday 15 March, so the first bucket starts before the range.
        List weeks = CalendarUtil.getFiscalBuckets(d("2026-03-04 00:00"), d("2026-03-16 00:00"), 1, 0, true);
        assertEquals(3, weeks.size());
        assertEquals(d("2026-03-01 00:00"), ((BaseComponentInterface) weeks.get(0)).getStart());
        assertEquals(d("2026-03-15 00:00"), ((BaseComponentInterface) weeks.get(2)).getStart());
    }

    private static String render(List components) {
        StringBuilder sb = new StringBuilder();
        for (Object o : components) {
            BaseComponentInterface c = (BaseComponentInterface) o;
            sb.append(sb.length() == 0 ? "" : " ").append(F.format(c.getStart())).append('=').append(c.getBusyAmount());
        }
        return sb.toString();
    }
}
