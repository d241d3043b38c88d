/*
 * Builds and caches one periods calendar per fiscal period type, filling it with an
 * EffortComponentImpl for each fiscal period the FM service returns, in the service's order; type
 * code 0 instead gets the day calendar from CalendarUtil. Later calls for the same type return the
 * cached object, so all callers share it and its live component list.
 */
package com.melsaro.itg.core.calendar.impl;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.melsaro.itg.core.calendar.model.ITGPeriodsCalendar;
import com.melsaro.itg.core.calendar.util.CalendarUtil;
import com.melsaro.itg.core.fiscal.service.vo.FiscalPeriodBean;
import com.melsaro.itg.core.fiscal.util.FiscalPeriodType;
import com.melsaro.itg.fm.service.FMServiceFactory;

/**
 * Hands out the calendars of fiscal periods (one component per period), built once per type.
 */
public class PeriodsCalendarFactory {

    /**
     * Keyed by FiscalPeriodType; read and written only inside the synchronized method below.
     */
    private static final Map calendars = new HashMap();

    /**
     * @param periodType 0 for days, else the code of a {@link FiscalPeriodType}
     */
    public static ITGPeriodsCalendar getCalendarByType(int periodType) {
        if (periodType == 0) {
            return CalendarUtil.getDayPeriodsCalendar();
        }
        // Any other code is turned into a FiscalPeriodType by decode before the cache is
        // consulted.
        return getCalendarByType(FiscalPeriodType.decode(periodType));
    }

    public static synchronized ITGPeriodsCalendar getCalendarByType(FiscalPeriodType periodType) {
        ITGPeriodsCalendar calendar = (ITGPeriodsCalendar) calendars.get(periodType);
        if (calendar == null) {
            PeriodsCalendarImpl periods = new PeriodsCalendarImpl(periodType.name(), periodType.name(), periodType.getCode());
            List fiscalPeriods = FMServiceFactory.getService().getFiscalPeriods(periodType);
            for (Iterator it = fiscalPeriods.iterator(); it.hasNext();) {
                FiscalPeriodBean period = (FiscalPeriodBean) it.next();
                periods.addComponent(new EffortComponentImpl(period.getStartDate(), period.getEndDate()));
            }
            calendars.put(periodType, periods);
            calendar = periods;
        }
        return calendar;
    }
}
