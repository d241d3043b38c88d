/*
 * Carries one position between the planning screens and the server: its id, version, status code,
 * comment, resource pool id, owning staffing profile bean, effort values and a deletion flag. It
 * holds values without checking them.
 */
package com.melsaro.itg.rm.service.vo;

import java.util.List;

/**
 * A position of a staffing profile as shown and edited on the planning screens.
 */
public class PositionBean implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Status codes 2 and 3 are the only ones named here. A new bean's status is 0, which matches
     * neither.
     */
    public static final int FORWARD_POSITION_STATUS = 2;

    public static final int REJECT_POSITION_STATUS = 3;

    private Long id;
    /**
     * The version travels with the bean, and nothing in this class compares or changes it.
     */
    private int version;
    private int status;
    private String comment;
    /**
     * Holds only the pool's id, not the pool itself.
     */
    private Long resourcePoolId;
    private StaffingProfileBean staffingProfile;
    /**
     * A raw List, so the type of each effort value is not fixed here.
     */
    private List effortValues;
    /**
     * Defaults to false. The bean only carries the flag and acts on it nowhere.
     */
    private boolean deleted;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Long getResourcePoolId() {
        return resourcePoolId;
    }

    public void setResourcePoolId(Long resourcePoolId) {
        this.resourcePoolId = resourcePoolId;
    }

    public StaffingProfileBean getStaffingProfile() {
        return staffingProfile;
    }

    public void setStaffingProfile(StaffingProfileBean staffingProfile) {
        this.staffingProfile = staffingProfile;
    }

    public List getEffortValues() {
        return effortValues;
    }

    public void setEffortValues(List effortValues) {
        this.effortValues = effortValues;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
}
