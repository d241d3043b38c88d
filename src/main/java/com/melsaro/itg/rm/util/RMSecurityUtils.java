package com.melsaro.itg.rm.util;

import com.melsaro.itg.core.security.model.ACE;
import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.rm.rsc.model.Resource;
import com.melsaro.itg.rm.rsc.model.ResourcePool;
import com.melsaro.itg.rm.staffing.model.StaffingProfile;
import com.melsaro.itg.util.integration.AccessGrantBean;

/**
 * Who may see and change what in resource management.
 */
public class RMSecurityUtils {
    public static boolean canCreateResourcePools(AccessGrantBean accessGrants) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: security check canCreateResourcePools");
    }

    public static boolean canCreateStaffingProfiles(User user, AccessGrantBean accessGrants) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: security check canCreateStaffingProfiles");
    }

    public static boolean canEditAllResourcePools(AccessGrantBean accessGrants) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: security check canEditAllResourcePools");
    }

    public static boolean canEditAllStaffingProfiles(AccessGrantBean accessGrants) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: security check canEditAllStaffingProfiles");
    }

    public static boolean canEditResourcePools(AccessGrantBean accessGrants) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: security check canEditResourcePools");
    }

    public static boolean canEditRoles(AccessGrantBean accessGrants) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: security check canEditRoles");
    }

    public static boolean canEditSkills(AccessGrantBean accessGrants) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: security check canEditSkills");
    }

    public static boolean canEditStaffingProfiles(StaffingProfile staffingProfile, User user, AccessGrantBean accessGrants) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: security check canEditStaffingProfiles");
    }

    public static boolean canModifyRMNotificationSetup(AccessGrantBean accessGrants) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: security check canModifyRMNotificationSetup");
    }

    public static boolean canModifyResource(User user, AccessGrantBean accessGrants, Resource resource) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: security check canModifyResource");
    }

    public static boolean canModifyResourceCalendar(User user, AccessGrantBean accessGrants, Resource resource) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: security check canModifyResourceCalendar");
    }

    public static boolean canModifyTimeMgmtResourceSettings(User user, AccessGrantBean accessGrants, Resource resource) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: security check canModifyTimeMgmtResourceSettings");
    }

    public static boolean canViewAllStaffingProfiles(AccessGrantBean accessGrants) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: security check canViewAllStaffingProfiles");
    }

    public static boolean canViewResource(User user, AccessGrantBean accessGrants, Resource resource) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: security check canViewResource");
    }

    public static boolean canViewResourcePool(ResourcePool resourcePool, AccessGrantBean accessGrants, User user) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: security check canViewResourcePool");
    }

    public static boolean canViewResourcePools(AccessGrantBean accessGrants) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: security check canViewResourcePools");
    }

    public static boolean canViewRoles(AccessGrantBean accessGrants) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: security check canViewRoles");
    }

    public static boolean canViewSkills(AccessGrantBean accessGrants) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: security check canViewSkills");
    }

    public static boolean canViewStaffingProfile(StaffingProfile staffingProfile, AccessGrantBean accessGrants, User user) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: security check canViewStaffingProfile");
    }

    public static boolean canViewStaffingProfiles(AccessGrantBean accessGrants) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: security check canViewStaffingProfiles");
    }

    public static boolean hasInheritedEditAccess(StaffingProfile staffingProfile, User user) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: security check hasInheritedEditAccess");
    }

    public static boolean isResourcePoolManager(Long resourcePoolId, User user) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: security check isResourcePoolManager");
    }

    public static ACE getACEForUser(ResourcePool resourcePool, User user) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: access entry of a user on a resource pool");
    }

    public static ACE getACEForUser(StaffingProfile staffingProfile, User user) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: access entry of a user on a staffing profile");
    }
}
