/*
 * Declares a staffing position: a role demand with status, dates, a resource pool and resource
 * assignments. The allocation and forecast planning helpers cast each position to PositionImpl
 * when they build beans, so any other implementation fails there.
 */
package com.melsaro.itg.rm.staffing.model;

import com.melsaro.itg.core.calendar.model.ITGSchedulingCalendar;
import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.rm.rsc.model.ResourcePool;
import java.util.Date;
import java.util.Set;

/**
 * A position of a staffing profile: a demand for a role over a period, filled by resource assignments.
 */
public interface Position {

    Long getId();

    String getName();

    int getStatus();

    void setStatus(int status);

    Date getStartDate();

    void setStartDate(Date startDate);

    Date getFinishDate();

    void setFinishDate(Date finishDate);

    void setComment(String comment);

    /**
     * convertToBean copies this profile's id, name and dates with no null check.
     */
    StaffingProfile getStaffingProfile();

    Role getRole();

    User getRequestedBy();

    void setResourcePool(ResourcePool resourcePool);

    Set getResourceAssignments();

    void addResourceAssignment(ResourceAssignment assignment);

    EffortUtilizationBean getDemandForecast();

    Set getDemandForecastElements();

    ITGSchedulingCalendar getRegionalCalendar();

    void rejectUnmetDemand();

    void updatePositionValues();
}
