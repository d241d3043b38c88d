/*
 * User entity whose identity is the id held by the HibernatedObject superclass: getUserId returns
 * that id, and equals and hashCode rest on it. The name and profile fields are plain properties,
 * and the full name has only a protected setter. The user also stands as its own identity and as a
 * one-member set of users.
 */
package com.melsaro.itg.core.user.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import com.melsaro.itg.core.persistency.HibernatedObject;
import com.melsaro.itg.core.user.model.OrgUnit;
import com.melsaro.itg.core.user.model.SecurityGroup;
import com.melsaro.itg.core.user.model.User;

/**
 * A user of the server, persisted in KNTA_USERS.
 */
public class UserImpl extends HibernatedObject implements User {

    private static final long serialVersionUID = 1L;

    private String username;
    private String firstName;
    private String lastName;
    private String fullName;
    private String laborCategory;
    private String department;
    private String resourceCategory;
    private OrgUnit primaryOrgUnit;
    /**
     * Starts as an empty list, so a new object never returns null here; getSecurityGroups hands
     * out this list itself, so changes made by callers reach it.
     */
    private List<SecurityGroup> securityGroups = new ArrayList<SecurityGroup>();

    public Long getUserId() {
        return getId();
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * @return "first last", as the database computes it.
     */
    public String getFullName() {
        return fullName;
    }

    protected void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * @return this user: the account and the person are one entity here
     */
    public User getIdentity() {
        return this;
    }

    public List<SecurityGroup> getSecurityGroups() {
        return securityGroups;
    }

    public String getLaborCategory() {
        return laborCategory;
    }

    public String getDepartment() {
        return department;
    }

    public String getResourceCategory() {
        return resourceCategory;
    }

    public OrgUnit getPrimaryOrgUnit() {
        return primaryOrgUnit;
    }

    /**
     * @return this user alone
     */
    public Set<User> getUsers() {
        // Collections.singleton gives an immutable set, so callers cannot add users to it.
        return Collections.<User>singleton(this);
    }

    public boolean equals(Object o) {
        // Equal to any User implementation with the same id; while the id is null, the user equals
        // no object, itself included.
        return o instanceof User && getId() != null && getId().equals(((User) o).getId());
    }

    public int hashCode() {
        // Follows equals, so the same id gives the same hash; every user without an id hashes to
        // 0.
        return getId() == null ? 0 : getId().hashCode();
    }
}
