package com.melsaro.itg.rm.util;

import com.melsaro.itg.core.security.model.ACE;
import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.rm.rsc.model.ResourcePool;
import com.melsaro.itg.util.integration.AccessGrantBean;

/**
 * Resource pool helpers.
 */
public class ResourcePoolUtil {

    /**
     * @return whether the user may edit resource pools and may edit all of them or has the edit
     *         action (1) on this one
     */
    public static boolean canEditResourcePoolHeader(ResourcePool resourcePool, User user, AccessGrantBean accessGrants) {
        // Without the edit-pools grant nothing else counts, not even the edit-all grant.
        if (!RMSecurityUtils.canEditResourcePools(accessGrants)) {
            return false;
        }
        // Read before the edit-all check, so the pool must not be null even when edit-all would
        // allow.
        ACE ace = RMSecurityUtils.getACEForUser(resourcePool, user);
        return RMSecurityUtils.canEditAllResourcePools(accessGrants) || (ace != null && ace.isPrivileged(1));
    }
}
