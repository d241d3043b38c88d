package com.melsaro.itg.rm.staffing.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import com.melsaro.itg.core.calendar.model.ITGPeriodsCalendar;
import com.melsaro.itg.core.persistency.VersionedHibernatedObject;
import com.melsaro.itg.core.security.model.ACLSecurable;
import com.melsaro.itg.rm.rsc.model.ResourcePool;
import com.melsaro.itg.rm.staffing.model.Position;
import com.melsaro.itg.rm.staffing.model.StaffingProfile;

/**
 * A staffing profile: the positions a project (or other container entity) needs over a period,
 * its status and the view settings of its forecast.
 */
public class StaffingProfileImpl extends VersionedHibernatedObject implements StaffingProfile {

    private static final long serialVersionUID = 1L;

    private String name;
    private boolean active;
    private int status;
    private Date startDate;
    private Date finishDate;
    private Collection positions = new HashSet();
    private List periodBuckets = new ArrayList();
    private ITGPeriodsCalendar defaultViewPeriodsCalendar;
    private int viewEffortType;
    private Long budgetId;
    private int containerEntityId;
    private Long containerEntityPrimaryKey;
    private ResourcePool resourcePool;
    private boolean synced;
    private final ACLSecurable securable = new ACLSecurable();

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return active;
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

    public Date getFinishDate() {
        return finishDate;
    }

    public Collection getPositions() {
        return positions;
    }

    public void removePosition(Position position) {
        positions.remove(position);
    }

    public List getPeriodBuckets() {
        return periodBuckets;
    }

    public ITGPeriodsCalendar getDefaultViewPeriodsCalendar() {
        return defaultViewPeriodsCalendar;
    }

    public int getViewEffortType() {
        return viewEffortType;
    }

    public boolean ACEsAreDirty() {
        return securable.ACEsAreDirty();
    }

    public void setBudgetId(Long budgetId) {
        this.budgetId = budgetId;
    }

    public void setContainerEntity(int entityId, Long entityPrimaryKey) {
        this.containerEntityId = entityId;
        this.containerEntityPrimaryKey = entityPrimaryKey;
    }

    public void setResourcePool(ResourcePool pool) {
        this.resourcePool = pool;
    }

    public void setSynchronized(boolean synced) {
        this.synced = synced;
    }
}
