/*
 * Holds a link from a request to a web address as five plain fields with getters and setters that
 * check nothing. Every field starts null. It has no status, identifier or display URL, only the
 * target in refURL.
 */
package com.melsaro.itg.dm.vo;

import java.util.Date;

/**
 * A reference of a request to a URL.
 */
public class URLReference {

    private String addedBy;
    private Date creationDate;
    private String description;
    private String name;
    /**
     * The address the reference points to, kept as an unchecked String.
     */
    private String refURL;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRefURL() {
        return refURL;
    }

    public void setRefURL(String refURL) {
        this.refURL = refURL;
    }
}
