package com.melsaro.itg.pm.model;

import com.melsaro.itg.core.security.model.ACLSecurable;

/**
 * The access control entries of a project for its access actions (1 view, 2 edit).
 */
public class ProjectAccessSecurable extends ACLSecurable {

    private static final long serialVersionUID = 1L;

    private static final int[] VALUES = {1, 2};

    /**
     * @return the actions these entries grant
     */
    public static int[] getValues() {
        // Returns a copy, so callers cannot change the shared array.
        return VALUES.clone();
    }
}
