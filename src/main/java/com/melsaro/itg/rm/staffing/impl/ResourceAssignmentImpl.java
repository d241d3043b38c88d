package com.melsaro.itg.rm.staffing.impl;

import com.melsaro.itg.core.calendar.model.ITGSchedulingCalendar;
import com.melsaro.itg.rm.rsc.model.Resource;
import com.melsaro.itg.rm.staffing.model.EffortUtilizationBean;
import com.melsaro.itg.rm.staffing.model.Position;
import com.melsaro.itg.rm.staffing.model.ResourceAssignment;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * An assignment of a resource to a position (RSC_RESOURCE_ASSIGNMENTS): its status, its allocation
 * per day (hours), the simple-ask allocation (an FTE from a start to a finish date) and the actual
 * effort per day ({@link ActualEffortElement}).
 */
public class ResourceAssignmentImpl implements ResourceAssignment, java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Position position;
    private Resource resource;
    private int status;
    private Date startDate;
    private Date finishDate;
    private Double simpleAskAllocation;
    private boolean simpleAskReady;
    private Map dailyAllocations = new HashMap();
    private Set actualEffortElements = new HashSet();
    private transient EffortUtilizationBean allocationEffort;

    /**
     * Leaves position and resource null. getAllocationEffort needs a position with a staffing
     * profile.
     */
    protected ResourceAssignmentImpl() {
    }

    public ResourceAssignmentImpl(Position position, Resource resource) {
        this.position = position;
        this.resource = resource;
    }

    public Long getId() {
        return id;
    }

    public Position getPosition() {
        return position;
    }

    public Resource getResource() {
        return resource;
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

    public boolean isSimpleAskReady() {
        return simpleAskReady;
    }

    public void setSimpleAskReady(boolean simpleAskReady) {
        this.simpleAskReady = simpleAskReady;
    }

    /**
     * @return the allocation in hours by day
     */
    public Map getDailyAllocations() {
        return dailyAllocations;
    }

    /**
     * @return the allocation per period, within the staffing profile's start and finish
     */
    public EffortUtilizationBean getAllocationEffort() {
        // Rebuilt when missing (the field is transient, so also after deserialization) or when
        // built over another map object, so edits always land in the current dailyAllocations.
        if (allocationEffort == null || !allocationEffort.isOver(dailyAllocations)) {
            // The period limits come from the staffing profile, not from this assignment's own
            // start and finish.
            allocationEffort = new EffortUtilizationBean(dailyAllocations, getRegionalCalendar(),
                    position.getStaffingProfile().getStartDate(), position.getStaffingProfile().getFinishDate());
        }
        return allocationEffort;
    }

    /**
     * @return the allocation per period (the same as {@link #getAllocationEffort()})
     */
    public EffortUtilizationBean getAllocatedEffortCalendar() {
        return getAllocationEffort();
    }

    /**
     * @return the calendar of the resource
     */
    public ITGSchedulingCalendar getRegionalCalendar() {
        // Uses the resource's own calendar, unlike PositionImpl, which uses the profile region's.
        // Null when there is no resource.
        return resource == null ? null : resource.getResourceCalendar();
    }

    public Set getActualEffortElements() {
        return actualEffortElements;
    }
}
