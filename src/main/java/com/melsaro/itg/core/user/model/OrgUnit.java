package com.melsaro.itg.core.user.model;

/**
 * An organization unit users belong to.
 */
public interface OrgUnit {

    /**
     * The id is all this interface exposes.
     */
    Long getId();
}
