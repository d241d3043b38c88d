package com.melsaro.itg.rm.util;

import com.melsaro.itg.core.security.model.ACE;
import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.pm.model.Project;
import com.melsaro.itg.pm.model.ProjectImpl;
import com.melsaro.itg.rm.rsc.dao.ResourcePoolDAO;
import com.melsaro.itg.rm.rsc.model.Resource;
import com.melsaro.itg.rm.rsc.model.ResourcePool;
import com.melsaro.itg.rm.staffing.dao.StaffingProfileDAO;
import com.melsaro.itg.rm.staffing.impl.StaffingProfileImpl;
import com.melsaro.itg.rm.staffing.model.StaffingProfile;
import com.melsaro.itg.util.HibernateUtil;
import com.melsaro.itg.util.integration.AccessGrantBean;
import java.util.Iterator;
import java.util.List;

/**
 * Who may see and change what in resource management: the user's access grants
 * ("canViewResourcePools", "canEditStaffingProfiles", ...) and the access entries of resource pools
 * and staffing profiles. A user may see and change the own resource; the project managers of a
 * staffing profile's project may change the profile.
 */
public class RMSecurityUtils {

    public static boolean canCreateResourcePools(AccessGrantBean accessGrants) {
        return granted(accessGrants, "canCreateResourcePools");
    }

    public static boolean canCreateStaffingProfiles(User user, AccessGrantBean accessGrants) {
        // A null user can never create profiles, whatever the grants.
        return user != null && granted(accessGrants, "canCreateStaffingProfiles");
    }

    public static boolean canEditAllResourcePools(AccessGrantBean accessGrants) {
        return granted(accessGrants, "canEditAllResourcePools");
    }

    public static boolean canEditAllStaffingProfiles(AccessGrantBean accessGrants) {
        return granted(accessGrants, "canEditAllStaffingProfiles");
    }

    public static boolean canEditResourcePools(AccessGrantBean accessGrants) {
        return granted(accessGrants, "canEditResourcePools");
    }

    public static boolean canEditRoles(AccessGrantBean accessGrants) {
        return granted(accessGrants, "canEditRoles");
    }

    public static boolean canEditSkills(AccessGrantBean accessGrants) {
        return granted(accessGrants, "canEditSkills");
    }

    /**
     * @return whether the user may edit all profiles, or may edit profiles and has an access entry
     *         on this one or inherits one
     */
    public static boolean canEditStaffingProfiles(StaffingProfile staffingProfile, User user, AccessGrantBean accessGrants) {
        // The edit-all grant short-circuits, so neither the access entries nor the project are
        // loaded when it holds.
        return canEditAllStaffingProfiles(accessGrants) || (granted(accessGrants, "canEditStaffingProfiles")
                && (getACEForUser(staffingProfile, user) != null || hasInheritedEditAccess(staffingProfile, user)));
    }

    public static boolean canModifyRMNotificationSetup(AccessGrantBean accessGrants) {
        return granted(accessGrants, "canModifyRMNotificationSetup");
    }

    public static boolean canModifyResource(User user, AccessGrantBean accessGrants, Resource resource) {
        // Decided by the edit-resources grant alone; ownership counts only in
        // canModifyResourceCalendar and canViewResource.
        return granted(accessGrants, "canEditResources");
    }

    /**
     * @return whether the user may edit resources or the resource is the user's own
     */
    public static boolean canModifyResourceCalendar(User user, AccessGrantBean accessGrants, Resource resource) {
        return canModifyResource(user, accessGrants, resource) || isOwn(user, resource);
    }

    public static boolean canModifyTimeMgmtResourceSettings(User user, AccessGrantBean accessGrants, Resource resource) {
        return granted(accessGrants, "canEditTimeMgmtResourceSettings");
    }

    public static boolean canViewAllStaffingProfiles(AccessGrantBean accessGrants) {
        return granted(accessGrants, "canViewAllStaffingProfiles");
    }

    /**
     * @return whether the user may view resources or the resource is the user's own
     */
    public static boolean canViewResource(User user, AccessGrantBean accessGrants, Resource resource) {
        return granted(accessGrants, "canViewResources") || isOwn(user, resource);
    }

    /**
     * @return whether the user may view resource pools or manages this one
     */
    public static boolean canViewResourcePool(ResourcePool resourcePool, AccessGrantBean accessGrants, User user) {
        // The view grant is checked first, so the pool's entries are read only without it.
        return canViewResourcePools(accessGrants) || getACEForUser(resourcePool, user) != null;
    }

    public static boolean canViewResourcePools(AccessGrantBean accessGrants) {
        return granted(accessGrants, "canViewResourcePools");
    }

    public static boolean canViewRoles(AccessGrantBean accessGrants) {
        return granted(accessGrants, "canViewRoles");
    }

    public static boolean canViewSkills(AccessGrantBean accessGrants) {
        return granted(accessGrants, "canViewSkills");
    }

    /**
     * @return whether the user may view all profiles, or may view profiles and has an access entry
     *         on this one or inherits one
     */
    public static boolean canViewStaffingProfile(StaffingProfile staffingProfile, AccessGrantBean accessGrants, User user) {
        // Viewing reuses the project-manager check, so a project's managers may view its profile
        // once they hold the view grant.
        return canViewAllStaffingProfiles(accessGrants) || (canViewStaffingProfiles(accessGrants)
                && (getACEForUser(staffingProfile, user) != null || hasInheritedEditAccess(staffingProfile, user)));
    }

    public static boolean canViewStaffingProfiles(AccessGrantBean accessGrants) {
        return granted(accessGrants, "canViewStaffingProfiles");
    }

    /**
     * @return whether the user is a project manager of the project the staffing profile belongs to
     */
    public static boolean hasInheritedEditAccess(StaffingProfile staffingProfile, User user) {
        StaffingProfileImpl sp = (StaffingProfileImpl) staffingProfile;
        // Profiles not held by a project, or with no container key, never inherit access.
        if (sp.getContainerEntityId() != StaffingProfileDAO.PROJECT_ENTITY_ID || sp.getContainerEntityPrimaryKey() == null) {
            return false;
        }
        // Loaded through the server session, not a caller's session. A missing project gives no
        // access.
        Project project = (Project) HibernateUtil.getServerSession().get(ProjectImpl.class, sp.getContainerEntityPrimaryKey());
        return project != null && project.getProjectManagers().contains(user);
    }

    public static boolean isResourcePoolManager(Long resourcePoolId, User user) {
        // An unknown pool id gives false rather than an error.
        ResourcePool pool = new ResourcePoolDAO(HibernateUtil.getServerSession()).getResourcePoolById(resourcePoolId);
        return pool != null && getACEForUser(pool, user) != null;
    }

    /**
     * @return the access entry of the user on the resource pool, or null
     */
    public static ACE getACEForUser(ResourcePool resourcePool, User user) {
        // The pool must not be null.
        return find(resourcePool.getACEs(), user);
    }

    /**
     * @return the access entry of the user on the staffing profile, or null
     */
    public static ACE getACEForUser(StaffingProfile staffingProfile, User user) {
        // Requires a StaffingProfileImpl; any other implementation throws ClassCastException.
        return find(((StaffingProfileImpl) staffingProfile).getACEs(), user);
    }

    private static ACE find(List aces, User user) {
        for (Iterator it = aces.iterator(); it.hasNext();) {
            ACE ace = (ACE) it.next();
            // The first entry whose trustee includes the user wins. ResourcePoolUtil checks
            // privileges on that entry only, so the order of getACEs decides which privileges
            // count.
            if (ace.getTrustee().getUsers().contains(user)) {
                return ace;
            }
        }
        return null;
    }

    private static boolean isOwn(User user, Resource resource) {
        // A null user or resource is never own, so then only the grant can allow access.
        return user != null && resource != null && user.equals(resource.getUser());
    }

    private static boolean granted(AccessGrantBean accessGrants, String grant) {
        // Null grants deny every grant check in this class.
        return accessGrants != null && accessGrants.isGranted(grant);
    }
}
