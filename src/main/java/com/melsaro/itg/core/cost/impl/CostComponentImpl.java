/*
 * Holds one day's planned value, earned value, planned cost and actual cost, each starting as its
 * own zero object in the one currency given. The constructor spans the component from the given
 * start to CalUtils.getDayEnd of that start. Money arithmetic changes the object it is called on,
 * so clone gives the copy its own Money and Cost objects through copy and clone; adding into a
 * clone then leaves the original day unchanged.
 */
package com.melsaro.itg.core.cost.impl;

import java.util.Date;

import com.melsaro.itg.core.calendar.impl.BaseComponent;
import com.melsaro.itg.core.calendar.util.CalUtils;
import com.melsaro.itg.core.cost.model.Cost;
import com.melsaro.itg.core.cost.model.CostComponent;
import com.melsaro.itg.core.cost.model.Money;

/**
 * The costs of one day of a cost contour, from the given start to the end of its day; all
 * amounts start at zero in the given currency.
 */
public class CostComponentImpl extends BaseComponent implements CostComponent {

    private static final long serialVersionUID = 1L;

    private Money plannedValue;
    private Money earnedValue;
    private Cost plannedCost;
    private Cost actualCost;

    public CostComponentImpl(Date start, String currencyCode) {
        super(start, CalUtils.getDayEnd(start), 0);
        plannedValue = new MoneyImpl(currencyCode);
        earnedValue = new MoneyImpl(currencyCode);
        plannedCost = new CostImpl(currencyCode);
        actualCost = new CostImpl(currencyCode);
    }

    public Money getPlannedValue() {
        return plannedValue;
    }

    public void setPlannedValue(Money plannedValue) {
        this.plannedValue = plannedValue;
    }

    public Money getEarnedValue() {
        return earnedValue;
    }

    public void setEarnedValue(Money earnedValue) {
        this.earnedValue = earnedValue;
    }

    public Cost getPlannedCost() {
        return plannedCost;
    }

    public void setPlannedCost(Cost plannedCost) {
        this.plannedCost = plannedCost;
    }

    public Cost getActualCost() {
        return actualCost;
    }

    public void setActualCost(Cost actualCost) {
        this.actualCost = actualCost;
    }

    /**
     * All four amounts must be non-null here, because copy and clone are called on them without a
     * check, while the setters accept any value.
     */
    public Object clone() {
        CostComponentImpl c = (CostComponentImpl) super.clone();
        c.plannedValue = plannedValue.copy();
        c.earnedValue = earnedValue.copy();
        c.plannedCost = (Cost) plannedCost.clone();
        c.actualCost = (Cost) actualCost.clone();
        return c;
    }
}
