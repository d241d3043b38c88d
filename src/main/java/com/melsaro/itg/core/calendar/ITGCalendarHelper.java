/*
 * Loads the calendar flagged as default through a HibernateTemplate whose run method stores the
 * query result, which getDefaultRegionalCalendar reads back after doRun.
 */
package com.melsaro.itg.core.calendar;

import com.melsaro.itg.core.calendar.impl.SchedulingCalendarImpl;
import com.melsaro.itg.core.calendar.model.ITGSchedulingCalendar;
import com.melsaro.itg.util.HibernateTemplate;

import org.hibernate.type.YesNoType;

/**
 * Access to the server's calendars.
 */
public class ITGCalendarHelper {

    /**
     * @return the default regional calendar (the calendar flagged as default)
     */
    public static ITGSchedulingCalendar getDefaultRegionalCalendar() {
        HibernateTemplate template = new HibernateTemplate() {
            protected void run() {
                // The flag is bound with YesNoType so it matches a Y/N column; ordering by id and
                // keeping at most one row picks the lowest id when several calendars are flagged,
                // and uniqueResult gives null when none is.
                setResult(getSession().createQuery("from " + SchedulingCalendarImpl.class.getName()
                        + " c where c.defaultCalendar = :flag order by c.id").setParameter("flag", Boolean.TRUE, YesNoType.INSTANCE)
                        .setMaxResults(1).uniqueResult());
            }
        };
        template.setTxAttribute(HibernateTemplate.TX_SUPPORTS);
        template.doRun();
        return (ITGSchedulingCalendar) template.getResult();
    }
}
