package com.melsaro.itg.rm.staffing.dao;

import com.melsaro.itg.core.model.Region;
import com.melsaro.itg.pm.model.Project;
import com.melsaro.itg.rm.staffing.impl.AggregatedAllocation;
import com.melsaro.itg.rm.staffing.impl.AggregatedPositionForecast;
import com.melsaro.itg.rm.staffing.model.StaffingProfile;
import java.util.Date;
import java.util.List;
import org.hibernate.Session;

/**
 * Data access for staffing profiles.
 */
public class StaffingProfileDAO {

    private final Session session;

    public StaffingProfileDAO(Session session) {
        this.session = session;
    }

    public StaffingProfile createStaffingProfile(Project project) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: create a project's staffing profile");
    }

    public StaffingProfile createStaffingProfile(String name, Date startDate, Date finishDate, Region region) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: create a staffing profile");
    }

    public StaffingProfile getStaffingProfileById(Long id) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: staffing profile by id");
    }

    public List getStaffingProfilesByName(String name) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: staffing profiles by name");
    }

    public List findAll() {
        throw new UnsupportedOperationException("NOT WRITTEN YET: all staffing profiles");
    }

    public List findAllIds() {
        throw new UnsupportedOperationException("NOT WRITTEN YET: ids of all staffing profiles");
    }

    public List getStaffingProfileByCriteria(String name, List statusIds, List managerIds, int parentEntityTypeCode, List parentEntityIds) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: staffing profiles by criteria");
    }

    public List getStaffingProfileByStatus(int status) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: staffing profiles by status");
    }

    public List getStaffingProfilesByResourcePool(Long resourcePoolId) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: staffing profiles of a resource pool");
    }

    public Long getStaffingProfileIdByRequestId(Long requestId) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: staffing profile of a request");
    }

    public Long getStaffingProfileIdByOrgUnitId(Long orgUnitId) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: staffing profile of an org unit");
    }

    public void persist(StaffingProfile staffingProfile) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: save a staffing profile");
    }

    public void clearForecastAndAssignment(StaffingProfile staffingProfile, Date clearFromDate) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: clear forecasts and assignments from a date");
    }

    public List<AggregatedPositionForecast> loadAggregatedPositionForecast(Long staffingProfileId, Date start, Date finish, int periodType) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: forecasts per period and position");
    }

    public List<AggregatedAllocation> loadAggregatedAllocation(Long staffingProfileId, Date start, Date finish, int periodType) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: allocations per period and assignment");
    }
}
