package com.melsaro.itg.rm.rsc.model;

import java.util.Date;

import com.melsaro.itg.core.persistency.HibernatedObject;

/**
 * The participation of a resource in a resource pool (RSC_RESOURCE_PARTICIPATIONS): the percentage
 * of the resource's time the pool has from the start date to the end date (none: open).
 */
public class ResourceParticipation extends HibernatedObject {

    private static final long serialVersionUID = 1L;

    private Resource resource;
    private ResourcePool resourcePool;
    private Date startDate;
    /**
     * A null end date leaves the participation open; capacity then runs to the end of the asked
     * window.
     */
    private Date endDate;
    /**
     * A percentage of the working day out of 100; example: 25 with an 8-hour day gives 2.0 hours
     * per work day.
     */
    private double percentage;

    /**
     * No-argument constructor for Hibernate to build loaded instances.
     */
    protected ResourceParticipation() {
    }

    public ResourceParticipation(Resource resource, ResourcePool resourcePool, Date startDate, Date endDate, double percentage) {
        this.resource = resource;
        this.resourcePool = resourcePool;
        this.startDate = startDate;
        this.endDate = endDate;
        this.percentage = percentage;
    }

    public Resource getResource() {
        return resource;
    }

    public ResourcePool getResourcePool() {
        return resourcePool;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public double getPercentage() {
        return percentage;
    }
}
