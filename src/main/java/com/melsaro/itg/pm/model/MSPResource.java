/*
 * Carries one resource of an imported project file and the server resource it maps to. It holds
 * the file's UID and resource name, the server resource id with its username and names, and a flag
 * to skip the mapping. It is a plain mutable bean with no logic; every field starts null or false.
 */
package com.melsaro.itg.pm.model;

/**
 * A resource of a Microsoft Project file and the server resource it is mapped to.
 */
public class MSPResource {

    /**
     * The resource's id inside the file, distinct from resourceId, the server's id.
     */
    private Long mspUID;
    private String mspResourceName;
    private Long resourceId;
    private String username;
    private String firstName;
    private String lastName;
    /**
     * Defaults to false, so a new bean asks for its mapping to be applied.
     */
    private boolean ignoreMapping;

    public Long getMspUID() {
        return mspUID;
    }

    public void setMspUID(Long mspUID) {
        this.mspUID = mspUID;
    }

    public String getMspResourceName() {
        return mspResourceName;
    }

    public void setMspResourceName(String mspResourceName) {
        this.mspResourceName = mspResourceName;
    }

    public Long getResourceId() {
        return resourceId;
    }

    public void setResourceId(Long resourceId) {
        this.resourceId = resourceId;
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

    public boolean isIgnoreMapping() {
        return ignoreMapping;
    }

    public void setIgnoreMapping(boolean ignoreMapping) {
        this.ignoreMapping = ignoreMapping;
    }
}
