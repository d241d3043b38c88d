package com.melsaro.itg.rm.staffing.impl;

import com.melsaro.itg.core.calendar.model.ITGSchedulingCalendar;
import com.melsaro.itg.rm.staffing.model.EffortUtilizationBean;
import com.melsaro.itg.rm.staffing.model.ResourceAssignment;
import java.util.Date;
import java.util.Set;

/**
 * An assignment of a resource to a position.
 */
public class ResourceAssignmentImpl implements ResourceAssignment, java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private int status;
    private Date startDate;
    private Date finishDate;
    private Double simpleAskAllocation;
    private boolean simpleAskReady;
    private EffortUtilizationBean allocationEffort;
    private ITGSchedulingCalendar regionalCalendar;
    private Set actualEffortElements;
    private EffortUtilizationBean allocatedEffortCalendar;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public EffortUtilizationBean getAllocationEffort() {
        return allocationEffort;
    }

    public void setAllocationEffort(EffortUtilizationBean allocationEffort) {
        this.allocationEffort = allocationEffort;
    }

    public ITGSchedulingCalendar getRegionalCalendar() {
        return regionalCalendar;
    }

    public void setRegionalCalendar(ITGSchedulingCalendar regionalCalendar) {
        this.regionalCalendar = regionalCalendar;
    }

    public Set getActualEffortElements() {
        return actualEffortElements;
    }

    public void setActualEffortElements(Set actualEffortElements) {
        this.actualEffortElements = actualEffortElements;
    }

    public EffortUtilizationBean getAllocatedEffortCalendar() {
        return allocatedEffortCalendar;
    }

    public void setAllocatedEffortCalendar(EffortUtilizationBean allocatedEffortCalendar) {
        this.allocatedEffortCalendar = allocatedEffortCalendar;
    }
}
