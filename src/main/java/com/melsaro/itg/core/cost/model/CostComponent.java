package com.melsaro.itg.core.cost.model;

import com.melsaro.itg.core.calendar.model.BaseComponentInterface;

/**
 * A component of a cost contour: the planned and actual cost, planned value and earned value of
 * one span of time (a day).
 */
public interface CostComponent extends BaseComponentInterface {

    /**
     * Components of one contour share a currency; CostUtils treats a mismatch as a fault.
     */
    Money getPlannedValue();

    void setPlannedValue(Money plannedValue);

    Money getEarnedValue();

    void setEarnedValue(Money earnedValue);

    Cost getPlannedCost();

    void setPlannedCost(Cost plannedCost);

    Cost getActualCost();

    void setActualCost(Cost actualCost);
}
