package com.melsaro.itg.core.cost;

import java.util.Date;

import com.melsaro.itg.core.calendar.impl.BaseComponent;
import com.melsaro.itg.core.calendar.impl.WorkCalendar;
import com.melsaro.itg.core.calendar.model.ITGCalendar;
import com.melsaro.itg.core.calendar.model.ITGSchedulingCalendar;

/**
 * What the cost engine costs: an effort contour (hours per span), the calendar of the region,
 * the currency the cost is wanted in, and the cost factors (slot number to value: 0 region,
 * 1 project, 5 resource category, 6 role, 7 department, 8 resource, 9 org unit) that select the
 * rate.
 */
public class CostInput {

    /** Number of cost factor slots. */
    public static final int NUM_COST_FACTORS = 10;

    private final ITGCalendar effortContour;
    private final ITGSchedulingCalendar regionalCalendar;
    private final String currencyCode;
    /**
     * Slots start null, so a slot may be read before it is set.
     */
    private final String[] costFactorValues = new String[NUM_COST_FACTORS];

    public CostInput(ITGCalendar effortContour, ITGSchedulingCalendar regionalCalendar, String currencyCode) {
        this.effortContour = effortContour;
        this.regionalCalendar = regionalCalendar;
        this.currencyCode = currencyCode;
    }

    /**
     * An input without effort over start-finish (for conversions at that date).
     */
    public CostInput(Date start, Date finish, ITGSchedulingCalendar regionalCalendar, String currencyCode) {
        // The delegating call must come first, so the new empty contour exists before its single
        // component is added below.
        this(new WorkCalendar(), regionalCalendar, currencyCode);
        // One zero-hour component from start to finish gives the engine the period without any
        // effort.
        effortContour.addComponent(new BaseComponent(start, finish, 0));
    }

    public ITGCalendar getEffortContour() {
        return effortContour;
    }

    public ITGSchedulingCalendar getRegionalCalendar() {
        return regionalCalendar;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCostFactorValue(int slot, String value) {
        // The slot must be 0 to NUM_COST_FACTORS - 1 (0..9); any other index throws
        // ArrayIndexOutOfBoundsException.
        costFactorValues[slot] = value;
    }

    public String getCostFactorValue(int slot) {
        return costFactorValues[slot];
    }
}
