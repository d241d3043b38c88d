package com.melsaro.itg.rm.util;

import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.rm.rsc.model.ResourcePool;
import com.melsaro.itg.util.integration.AccessGrantBean;

/**
 * Resource pool helpers.
 */
public class ResourcePoolUtil {
    public static boolean canEditResourcePoolHeader(ResourcePool resourcePool, User user, AccessGrantBean accessGrants) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: whether a user may edit a resource pool");
    }
}
