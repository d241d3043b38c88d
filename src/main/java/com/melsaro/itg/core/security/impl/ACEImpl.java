package com.melsaro.itg.core.security.impl;

import java.io.Serializable;

import com.melsaro.itg.core.security.model.ACE;
import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.pm.security.authorization.Trustee;

/**
 * An access control entry of one user: the actions granted to the user, held as bits (bit
 * {@code 2^action} set for each granted action).
 */
public class ACEImpl implements ACE, Serializable {

    private static final long serialVersionUID = 1L;

    /** Actions 1 to 4 all granted (what the managers of a resource pool or staffing profile get). */
    public static final int ALL_ACTIONS = 2 | 4 | 8 | 16;

    private User user;
    private int privileges;

    protected ACEImpl() {
    }

    public ACEImpl(User user, int privileges) {
        this.user = user;
        this.privileges = privileges;
    }

    public User getUser() {
        return user;
    }

    public int getPrivileges() {
        return privileges;
    }

    /**
     * The user itself is the trustee.
     */
    public Trustee getTrustee() {
        return user;
    }

    /**
     * Action n tests bit 1 << n. ALL_ACTIONS is 30, so actions 1 to 4 pass and action 0 fails.
     * Actions must lie in 0 to 31, because int shifts use only the low five bits of the count.
     */
    public boolean isPrivileged(int action) {
        return (privileges & (1 << action)) != 0;
    }

    public ACE copy() {
        return new ACEImpl(user, privileges);
    }
}
