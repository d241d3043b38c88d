/*
 * Holds one day's actual hours of a resource assignment, and its equality depends on the date
 * alone, so a hash set keeps one element per instant.
 */
package com.melsaro.itg.rm.staffing.impl;

import java.util.Date;

/**
 * The actual effort (hours) of a resource assignment on one day.
 */
public class ActualEffortElement implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Date actualDate;
    private Double actualEffort;

    public Date getActualDate() {
        return actualDate;
    }

    public Double getActualEffort() {
        return actualEffort;
    }

    /**
     * Equality ignores the effort and compares only the dates' millisecond instants, and it is
     * false whenever either date is null.
     */
    public boolean equals(Object o) {
        return o instanceof ActualEffortElement && actualDate != null && ((ActualEffortElement) o).actualDate != null
                && actualDate.getTime() == ((ActualEffortElement) o).actualDate.getTime();
    }

    public int hashCode() {
        return actualDate == null ? 0 : actualDate.hashCode();
    }
}
