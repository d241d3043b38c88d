/*
 * Holds a link from a request to a request on another server as plain fields, read and written
 * through getters and setters that check nothing. Each setter stores the reference it is given, so
 * a Date or Identifier passed in stays shared with the caller, and later changes to it show here.
 */
package com.melsaro.itg.dm.vo;

import java.util.Date;

/**
 * A reference of a request to a request on another server, with that request's status.
 */
public class RemoteReference {

    /**
     * No constructor fills the fields, so each one stays null until its setter runs.
     */
    private String addedBy;
    private Date creationDate;
    private String description;
    /**
     * Kept as a String; no URL syntax is checked.
     */
    private String displayURL;
    private String name;
    /**
     * Free text; no set of allowed values is enforced here.
     */
    private String status;
    private Identifier identifier;

    public String getAddedBy() {
        return addedBy;
    }

    public void setAddedBy(String addedBy) {
        this.addedBy = addedBy;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDisplayURL() {
        return displayURL;
    }

    public void setDisplayURL(String displayURL) {
        this.displayURL = displayURL;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Identifier getIdentifier() {
        return identifier;
    }

    public void setIdentifier(Identifier identifier) {
        this.identifier = identifier;
    }
}
