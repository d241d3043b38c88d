/*
 * Persistent activity record exposing its name and three flags (enabled, used for tasks,
 * capitalized) through getters only, with the id inherited from HibernatedObject.
 */
package com.melsaro.itg.core.model;

import com.melsaro.itg.core.persistency.HibernatedObject;

/**
 * An activity tasks and time are booked against (KNTA_ACTIVITIES).
 */
public class Activity extends HibernatedObject {

    private static final long serialVersionUID = 1L;

    private String name;
    private boolean enabled;
    private boolean usedForTask;
    private boolean capitalized;

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isUsedForTask() {
        return usedForTask;
    }

    public boolean isCapitalized() {
        return capitalized;
    }
}
