package com.melsaro.itg.pm.model;

/**
 * A baseline: a frozen copy of a work plan's tasks, kept to compare the plan against.
 */
public interface BaseLine extends WorkPlan {

    /**
     * Only the description setter is added; everything else comes from WorkPlan.
     */
    void setDescription(String description);
}
