/*
 * Holds the names of a user's access grants in a set copied once at construction, and answers
 * every check, whether by name through isGranted or through the getter for one fixed grant name,
 * with a set membership test.
 */
package com.melsaro.itg.util.integration;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * The access grants of a user, by name ("canViewProjects", "canEditProjects", ...).
 */
public class AccessGrantBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Set<String> grants;

    public AccessGrantBean(Collection<String> grants) {
        // Copying into a HashSet drops duplicate names and keeps later changes to the caller's
        // collection out of this bean; a null collection fails here with a NullPointerException.
        this.grants = new HashSet<String>(grants);
    }

    private boolean has(String grant) {
        // Matching is exact and case-sensitive, so a stored "CanViewProjects" does not satisfy
        // "canViewProjects".
        return grants.contains(grant);
    }

    /**
     * @return whether the user has the grant of the given name
     */
    public boolean isGranted(String grant) {
        return has(grant);
    }

    public boolean isCanCreateProjects() {
        return has("canCreateProjects");
    }

    public boolean isCanEditProjects() {
        return has("canEditProjects");
    }

    public boolean isCanManageProjects() {
        return has("canManageProjects");
    }

    public boolean isCanManageRegions() {
        return has("canManageRegions");
    }

    public boolean isCanOverrideProjectParticipants() {
        return has("canOverrideProjectParticipants");
    }

    public boolean isCanViewCost() {
        return has("canViewCost");
    }

    public boolean isCanViewProjectTypes() {
        return has("canViewProjectTypes");
    }

    public boolean isCanViewProjects() {
        return has("canViewProjects");
    }

    public boolean isCanViewRegions() {
        return has("canViewRegions");
    }
}
