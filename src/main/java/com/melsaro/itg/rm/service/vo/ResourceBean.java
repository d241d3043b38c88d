/*
 * Holds one resource's identity for callers of the services: a numeric id, a user name, full,
 * first and last names, three msp identifiers, an enabled flag and a primary role id. Every field
 * is a boxed type or a String, so each reads null until set, and a caller uses null to tell "not
 * given" apart from false or zero. No method derives one field from another, so fullName is stored
 * separately from firstName and lastName.
 */
package com.melsaro.itg.rm.service.vo;

import java.io.Serializable;

/**
 * A resource as the services hand it out: id, user name, names and the Microsoft Project ids.
 */
public class ResourceBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String userName;
    private String fullName;
    private String firstName;
    private String lastName;
    /**
     * mspUID is a Long, while mspEUID and mspCUID are Strings, so the three cannot be used in
     * place of one another.
     */
    private Long mspUID;
    private String mspEUID;
    private String mspCUID;
    /**
     * A Boolean, not a boolean, so all three states are kept: null, true and false.
     */
    private Boolean enabled;
    private Long primaryRoleId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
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

    /**
     * @return whether the resource is enabled (null: not given)
     */
    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * @return the id of the resource's primary role (null: not given)
     */
    public Long getPrimaryRoleId() {
        return primaryRoleId;
    }

    public void setPrimaryRoleId(Long primaryRoleId) {
        this.primaryRoleId = primaryRoleId;
    }
}
