package com.melsaro.itg.core.security.model;

import com.melsaro.itg.pm.security.authorization.Trustee;

/**
 * An access control entry: a trustee and the actions (privileges) granted to it.
 */
public interface ACE {

    /**
     * The user, group or role the entry grants its actions to.
     */
    Trustee getTrustee();

    /**
     * @return whether the entry grants the given action
     */
    boolean isPrivileged(int action);

    /**
     * @return a new, unsaved entry with the same trustee and privileges
     */
    ACE copy();
}
