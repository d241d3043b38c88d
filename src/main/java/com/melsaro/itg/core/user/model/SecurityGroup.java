package com.melsaro.itg.core.user.model;

import com.melsaro.itg.pm.security.authorization.Trustee;

/**
 * A security group of users.
 */
public interface SecurityGroup extends Trustee {

    /**
     * Groups are Trustees, as users are.
     */
    Long getId();

    String getName();

    boolean isEnabled();
}
