package com.melsaro.itg.pm.model;

import com.melsaro.itg.core.security.model.ACLSecurable;

/**
 * The access control entries of a project for its cost actions (3 to 7).
 */
public class ProjectCostSecurable extends ACLSecurable {

    private static final long serialVersionUID = 1L;

    private static final int[] VALUES = {3, 4, 5, 6, 7};

    /**
     * @return the actions these entries grant
     */
    public static int[] getValues() {
        // A copy is returned so callers cannot change the shared action list.
        return VALUES.clone();
    }
}
