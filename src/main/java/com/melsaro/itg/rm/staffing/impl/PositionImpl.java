package com.melsaro.itg.rm.staffing.impl;

import com.melsaro.itg.core.calendar.model.ITGSchedulingCalendar;
import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.rm.rsc.model.ResourcePool;
import com.melsaro.itg.rm.staffing.model.EffortUtilizationBean;
import com.melsaro.itg.rm.staffing.model.Position;
import com.melsaro.itg.rm.staffing.model.ResourceAssignment;
import com.melsaro.itg.rm.staffing.model.Role;
import com.melsaro.itg.rm.staffing.model.StaffingProfile;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * A position of a staffing profile.
 */
public class PositionImpl implements Position, java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private int version;
    private String name;
    private int status;
    private Date startDate;
    private Date finishDate;
    private String comment;
    private StaffingProfile staffingProfile;
    private Role role;
    private User requestedBy;
    private ResourcePool resourcePool;
    private Set resourceAssignments = new HashSet();
    private EffortUtilizationBean demandForecast;
    private Set demandForecastElements;
    private ITGSchedulingCalendar regionalCalendar;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public StaffingProfile getStaffingProfile() {
        return staffingProfile;
    }

    public void setStaffingProfile(StaffingProfile staffingProfile) {
        this.staffingProfile = staffingProfile;
    }

    public Role getRole() {
        return role;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    public User getRequestedBy() {
        return requestedBy;
    }

    public void setRequestedBy(User requestedBy) {
        this.requestedBy = requestedBy;
    }

    public ResourcePool getResourcePool() {
        return resourcePool;
    }

    public void setResourcePool(ResourcePool resourcePool) {
        this.resourcePool = resourcePool;
    }

    public Set getResourceAssignments() {
        return resourceAssignments;
    }

    public void setResourceAssignments(Set resourceAssignments) {
        this.resourceAssignments = resourceAssignments;
    }

    public EffortUtilizationBean getDemandForecast() {
        return demandForecast;
    }

    public void setDemandForecast(EffortUtilizationBean demandForecast) {
        this.demandForecast = demandForecast;
    }

    public Set getDemandForecastElements() {
        return demandForecastElements;
    }

    public void setDemandForecastElements(Set demandForecastElements) {
        this.demandForecastElements = demandForecastElements;
    }

    public ITGSchedulingCalendar getRegionalCalendar() {
        return regionalCalendar;
    }

    public void setRegionalCalendar(ITGSchedulingCalendar regionalCalendar) {
        this.regionalCalendar = regionalCalendar;
    }

    public void addResourceAssignment(ResourceAssignment assignment) {
        resourceAssignments.add(assignment);
    }

    public void rejectUnmetDemand() {
        throw new UnsupportedOperationException("NOT WRITTEN YET: reject the unmet demand of a position");
    }

    public void updatePositionValues() {
        throw new UnsupportedOperationException("NOT WRITTEN YET: recompute a position's totals");
    }
}
