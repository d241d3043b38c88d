/*
 * Persistent region holding a name, a scheduling calendar and a java.util.Currency, readable
 * through getters only.
 */
package com.melsaro.itg.core.model;

import java.util.Currency;

import com.melsaro.itg.core.calendar.model.ITGSchedulingCalendar;
import com.melsaro.itg.core.persistency.HibernatedObject;

/**
 * A region (KNTA_REGIONS): its working calendar and currency.
 */
public class Region extends HibernatedObject {

    private static final long serialVersionUID = 1L;

    private String name;
    private ITGSchedulingCalendar calendar;
    private Currency currency;

    /**
     * Alias for the inherited getId(), so it returns the same Long, null while the id is unset.
     */
    public Long getRegionId() {
        return getId();
    }

    public String getName() {
        return name;
    }

    public ITGSchedulingCalendar getCalendar() {
        return calendar;
    }

    public Currency getCurrency() {
        return currency;
    }
}
