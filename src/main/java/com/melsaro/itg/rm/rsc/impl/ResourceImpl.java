/*
 * Holds the persisted state of one resource: the user it wraps, an enabled flag, its region, a
 * primary role and a role list, time sheet and billing approvers as users or security groups,
 * delegate and skill sets, a transient UserData and three Microsoft Project ids. getId, which
 * Resource requires, comes from the superclass, because this class declares none and is not
 * abstract. Only the enabled flag, primary role, user data and Microsoft Project ids have setters.
 * The other fields change only through construction or through the live collections the getters
 * hand out.
 */
package com.melsaro.itg.rm.rsc.impl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.melsaro.itg.core.calendar.model.ITGSchedulingCalendar;
import com.melsaro.itg.core.model.Region;
import com.melsaro.itg.core.model.UserData;
import com.melsaro.itg.core.persistency.VersionedHibernatedObject;
import com.melsaro.itg.core.user.model.SecurityGroup;
import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.rm.rsc.model.Resource;
import com.melsaro.itg.rm.staffing.model.Role;

/**
 * A resource (RSC_RESOURCES): the user it is, its region (whose calendar it works by), roles,
 * approvers and Microsoft Project ids.
 */
public class ResourceImpl extends VersionedHibernatedObject implements Resource {

    private static final long serialVersionUID = 1L;

    private User user;
    /**
     * New resources start enabled, and only setEnabled turns this off.
     */
    private boolean enabled = true;
    private Region region;
    private Role primaryRole;
    /**
     * These collections start empty under every constructor. Their getters return these same
     * objects rather than copies, so a caller's add or remove changes the resource itself.
     */
    private List roles = new ArrayList();
    private User timeSheetApprover;
    private SecurityGroup timeSheetApproverSecurityGroup;
    private User billingApprover;
    private SecurityGroup billingApproverSecurityGroup;
    private Set delegates = new HashSet();
    private Set skills = new HashSet();
    /**
     * Left out of Java serialization. It stays null until setUserData is called, and is null again
     * after deserialization.
     */
    private transient UserData userData;
    private Long mspUID;
    private String mspEUID;
    private String mspCUID;

    /**
     * Leaves user and region null, so getUser, getIdentity and getResourceCalendar all return null
     * for an instance built this way.
     */
    protected ResourceImpl() {
    }

    public ResourceImpl(User user, Region region) {
        this.user = user;
        this.region = region;
    }

    public User getUser() {
        return user;
    }

    /**
     * Returns the same User object as getUser.
     */
    public User getIdentity() {
        return user;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * @return the calendar of the resource's region
     */
    public ITGSchedulingCalendar getResourceCalendar() {
        return region == null ? null : region.getCalendar();
    }

    public Region getRegion() {
        return region;
    }

    public Role getPrimaryRole() {
        return primaryRole;
    }

    public void setPrimaryRole(Role primaryRole) {
        this.primaryRole = primaryRole;
    }

    public List getRoles() {
        return roles;
    }

    public User getTimeSheetApprover() {
        return timeSheetApprover;
    }

    public SecurityGroup getTimeSheetApproverSecurityGroup() {
        return timeSheetApproverSecurityGroup;
    }

    public User getBillingApprover() {
        return billingApprover;
    }

    public SecurityGroup getBillingApproverSecurityGroup() {
        return billingApproverSecurityGroup;
    }

    public Set getDelegates() {
        return delegates;
    }

    /**
     * @return the skill proficiencies the resource holds
     */
    public Set getSkills() {
        return skills;
    }

    public UserData getUserData() {
        return userData;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }

    public Long getMspUID() {
        return mspUID;
    }

    public void setMspUID(Long mspUID) {
        this.mspUID = mspUID;
    }

    public String getMspEUID() {
        return mspEUID;
    }

    public void setMspEUID(String mspEUID) {
        this.mspEUID = mspEUID;
    }

    public String getMspCUID() {
        return mspCUID;
    }

    public void setMspCUID(String mspCUID) {
        this.mspCUID = mspCUID;
    }
}
