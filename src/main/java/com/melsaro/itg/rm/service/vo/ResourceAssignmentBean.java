/*
 * Carries one assignment between screen and service: the assignment and resource ids, an int
 * status, start and finish dates, an optional single allocation figure, a raw list of effort
 * values, and two flags. The two flags are separate booleans and both start false; the bean does
 * not tie them to each other or to the id.
 */
package com.melsaro.itg.rm.service.vo;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * An assignment of a resource to a position as edited on the allocation screen.
 */
public class ResourceAssignmentBean implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A boxed Long, so unlike status it reads null until set.
     */
    private Long id;
    private Long resourceId;
    private int status;
    private Date startDate;
    private Date finishDate;
    /**
     * A Double, not a double, so it may be null and callers must check it before unboxing.
     */
    private Double simpleAskAllocation;
    /**
     * A raw List with no enforced element type; the getter returns the list itself, not a copy.
     */
    private List effortValues;
    private boolean newAssignment;
    private boolean removeAssignment;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getResourceId() {
        return resourceId;
    }

    public void setResourceId(Long resourceId) {
        this.resourceId = resourceId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(Date finishDate) {
        this.finishDate = finishDate;
    }

    public Double getSimpleAskAllocation() {
        return simpleAskAllocation;
    }

    public void setSimpleAskAllocation(Double simpleAskAllocation) {
        this.simpleAskAllocation = simpleAskAllocation;
    }

    public List getEffortValues() {
        return effortValues;
    }

    public void setEffortValues(List effortValues) {
        this.effortValues = effortValues;
    }

    public boolean isNewAssignment() {
        return newAssignment;
    }

    public void setNewAssignment(boolean newAssignment) {
        this.newAssignment = newAssignment;
    }

    public boolean isRemoveAssignment() {
        return removeAssignment;
    }

    public void setRemoveAssignment(boolean removeAssignment) {
        this.removeAssignment = removeAssignment;
    }
}
