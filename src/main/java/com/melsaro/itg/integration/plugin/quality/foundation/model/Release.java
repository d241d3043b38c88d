/*
 * Holds one release as plain values (a string id, a name, a start date and an end date), each read
 * and set through its own accessor with no checks, so any of them may be null.
 */
package com.melsaro.itg.integration.plugin.quality.foundation.model;

import java.util.Date;

/**
 * A release of a quality product: its id, name and planned start and end.
 */
public class Release {

    private String id;
    private String name;
    private Date startDate;
    private Date endDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getStartDate() {
        return startDate;
    }

    /**
     * The given Date object is kept as it is, not copied, so changing it later also changes this
     * release.
     */
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
}
