/*
 * Declares a staffing profile: status, dates, positions, period buckets and links to a budget, a
 * container entity and a resource pool. RMSecurityUtils casts profiles to StaffingProfileImpl to
 * read their access entries and container, so any other implementation fails there.
 */
package com.melsaro.itg.rm.staffing.model;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import com.melsaro.itg.core.calendar.model.ITGPeriodsCalendar;
import com.melsaro.itg.rm.rsc.model.ResourcePool;

/**
 * A staffing profile: the positions a project needs over a period.
 */
public interface StaffingProfile {

    Long getId();

    String getName();

    boolean isActive();

    int getStatus();

    void setStatus(int status);

    Date getStartDate();

    Date getFinishDate();

    Collection getPositions();

    void removePosition(Position position);

    List getPeriodBuckets();

    ITGPeriodsCalendar getDefaultViewPeriodsCalendar();

    int getViewEffortType();

    boolean ACEsAreDirty();

    void setBudgetId(Long budgetId);

    /**
     * The container is given as an entity type id plus that entity's key.
     */
    void setContainerEntity(int entityId, Long entityPrimaryKey);

    void setResourcePool(ResourcePool pool);

    void setSynchronized(boolean synced);
}
