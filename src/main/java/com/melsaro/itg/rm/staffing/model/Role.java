package com.melsaro.itg.rm.staffing.model;

/**
 * A role resources can play.
 */
public interface Role {

    Long getId();

    String getName();

    String getDescription();

    Boolean getEnabled();

    /**
     * RoleImpl starts this at false, and its constructors do not set it.
     */
    Boolean getPrimary();
}
