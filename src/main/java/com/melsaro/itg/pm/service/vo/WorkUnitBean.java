/*
 * Holds a work unit's values in a serializable form: the copying constructor reads them from a
 * WorkUnit once, and the accessors then let callers read or replace each one. The bean keeps no
 * reference to the WorkUnit itself, and the unit's resource is reduced to a new ResourceBean that
 * carries only its identifiers and its user's names.
 */
package com.melsaro.itg.pm.service.vo;

import java.util.Date;
import com.melsaro.itg.pm.model.WorkUnit;
import com.melsaro.itg.rm.rsc.model.Resource;
import com.melsaro.itg.rm.service.vo.ResourceBean;

/**
 * A work unit (a resource's assignment, or the unassigned effort) of a task, as carried by the task beans.
 */
public class WorkUnitBean implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Long version;
    private ResourceBean resource;
    private Double scheduledEffort;
    private Double actualEffort;
    private Double actualDuration;
    private Double estimatedRemainingEffort;
    private Double percentComplete;
    private Date actualStart;
    private Date actualFinish;
    private Date estimatedFinish;
    private Long mspUID;
    private boolean timeManagementOrigin;

    /**
     * The no-argument constructor leaves every object field null and timeManagementOrigin false,
     * for callers that fill the bean through its setters.
     */
    public WorkUnitBean() {
    }

    /**
     * A bean with the values of a work unit.
     */
    public WorkUnitBean(WorkUnit wu) {
        // wu must not be null, since its getters are called at once.
        id = wu.getId();
        // The unit's version is turned into a Long through longValue, keeping null as null; a
        // version of 3 becomes Long 3.
        version = wu.getVersion() == null ? null : Long.valueOf(wu.getVersion().longValue());
        scheduledEffort = wu.getScheduledEffort();
        actualEffort = wu.getActualEffort();
        actualDuration = wu.getActualDuration();
        estimatedRemainingEffort = wu.getEstimatedRemainingEffort();
        percentComplete = wu.getPercentComplete();
        actualStart = wu.getActualStart();
        actualFinish = wu.getActualFinish();
        estimatedFinish = wu.getEstimatedFinish();
        mspUID = wu.getMspUID();
        timeManagementOrigin = wu.isTimeManagementOrigin();
        // With no resource, the bean's resource stays null, which is how a work unit without an
        // assigned resource is carried.
        Resource r = wu.getResource();
        if (r != null) {
            // Only the id and the three msp identifiers are copied here, and the user's names
            // below; every other ResourceBean field stays at its default.
            resource = new ResourceBean();
            resource.setId(r.getId());
            resource.setMspUID(r.getMspUID());
            resource.setMspEUID(r.getMspEUID());
            resource.setMspCUID(r.getMspCUID());
            // A resource without a user gets no user name or first and last names, so those stay
            // null.
            if (r.getUser() != null) {
                resource.setUserName(r.getUser().getUsername());
                resource.setFirstName(r.getUser().getFirstName());
                resource.setLastName(r.getUser().getLastName());
            }
        }
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getVersion() {
        return version;
    }

    public void setVersion(Long version) {
        this.version = version;
    }

    public ResourceBean getResource() {
        return resource;
    }

    /**
     * Replaces the resource outright; nothing ties the new value to the unit the bean was built
     * from.
     */
    public void setResource(ResourceBean resource) {
        this.resource = resource;
    }

    public Double getScheduledEffort() {
        return scheduledEffort;
    }

    public void setScheduledEffort(Double scheduledEffort) {
        this.scheduledEffort = scheduledEffort;
    }

    public Double getActualEffort() {
        return actualEffort;
    }

    public void setActualEffort(Double actualEffort) {
        this.actualEffort = actualEffort;
    }

    public Double getActualDuration() {
        return actualDuration;
    }

    public void setActualDuration(Double actualDuration) {
        this.actualDuration = actualDuration;
    }

    public Double getEstimatedRemainingEffort() {
        return estimatedRemainingEffort;
    }

    public void setEstimatedRemainingEffort(Double estimatedRemainingEffort) {
        this.estimatedRemainingEffort = estimatedRemainingEffort;
    }

    public Double getPercentComplete() {
        return percentComplete;
    }

    public void setPercentComplete(Double percentComplete) {
        this.percentComplete = percentComplete;
    }

    public Date getActualStart() {
        return actualStart;
    }

    public void setActualStart(Date actualStart) {
        this.actualStart = actualStart;
    }

    public Date getActualFinish() {
        return actualFinish;
    }

    public void setActualFinish(Date actualFinish) {
        this.actualFinish = actualFinish;
    }

    public Date getEstimatedFinish() {
        return estimatedFinish;
    }

    public void setEstimatedFinish(Date estimatedFinish) {
        this.estimatedFinish = estimatedFinish;
    }

    public Long getMspUID() {
        return mspUID;
    }

    public void setMspUID(Long mspUID) {
        this.mspUID = mspUID;
    }

    public boolean isTimeManagementOrigin() {
        return timeManagementOrigin;
    }

    public void setTimeManagementOrigin(boolean timeManagementOrigin) {
        this.timeManagementOrigin = timeManagementOrigin;
    }


}
