/*
 * Declares a skill's read-only id, name, description, category and enabled flag.
 */
package com.melsaro.itg.rm.staffing.model;

/**
 * A skill of resources.
 */
public interface Skill {

    Long getId();

    String getName();

    String getDescription();

    String getCategory();

    boolean isEnabled();
}
