package com.melsaro.itg.core.user.model;

import java.util.List;

import com.melsaro.itg.pm.security.authorization.Trustee;

/**
 * A user of the server.
 */
public interface User extends Trustee {

    /**
     * Same value as getUserId.
     */
    Long getId();

    /**
     * @return the id (the same as {@link #getId()})
     */
    Long getUserId();

    String getUsername();

    String getFirstName();

    String getLastName();

    /**
     * In UserImpl the full name comes from the database and does not follow first or last name
     * changes until the user is read again.
     */
    String getFullName();

    /**
     * @return the person of this user account (names); the user itself here
     */
    User getIdentity();

    /**
     * @return the security groups the user belongs to
     */
    List<SecurityGroup> getSecurityGroups();

    /**
     * @return the labor category used to cost the user's work, or null
     */
    String getLaborCategory();

    /**
     * May be null; no rule is applied to it here.
     */
    String getDepartment();

    String getResourceCategory();

    /**
     * @return the user's primary organization unit, or null
     */
    OrgUnit getPrimaryOrgUnit();
}
