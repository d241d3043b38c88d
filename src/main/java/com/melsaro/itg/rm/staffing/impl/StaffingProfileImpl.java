package com.melsaro.itg.rm.staffing.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.hibernate.collection.PersistentCollection;

import com.melsaro.itg.core.calendar.impl.PeriodsCalendarFactory;
import com.melsaro.itg.core.calendar.model.ITGPeriodsCalendar;
import com.melsaro.itg.core.model.Region;
import com.melsaro.itg.core.persistency.VersionedHibernatedObject;
import com.melsaro.itg.rm.rsc.model.ResourcePool;
import com.melsaro.itg.rm.staffing.model.Position;
import com.melsaro.itg.rm.staffing.model.StaffingProfile;

/**
 * A staffing profile (RSC_STAFFING_PROFILES): the positions a project (or other container entity)
 * needs over a period, its status (1 launched, 2 planned, 3 completed, 4 cancelled, 6 approved),
 * its region, the access entries of its managers and the settings of its view (period type and
 * effort type).
 */
public class StaffingProfileImpl extends VersionedHibernatedObject implements StaffingProfile {

    private static final long serialVersionUID = 1L;

    /** The status of a new staffing profile: planned. */
    public static final int STATUS_PLANNED = 2;

    private String name;
    private boolean active = true;
    /**
     * New profiles start planned (2). The status changes only through setStatus or setHStatus.
     */
    private int status = STATUS_PLANNED;
    private Date startDate;
    private Date finishDate;
    private Region region;
    private ResourcePool resourcePool;
    private Long budgetId;
    private int containerEntityId;
    private Long containerEntityPrimaryKey;
    private boolean synced;
    /**
     * The period type handed to PeriodsCalendarFactory for the default view. Changing it changes
     * which periods getPeriodBuckets returns.
     */
    private int periodType = 4;
    private int viewEffortType;
    private Collection positions = new HashSet();
    private List aces = new ArrayList();

    protected StaffingProfileImpl() {
    }

    public StaffingProfileImpl(String name, Date startDate, Date finishDate, Region region) {
        this.name = name;
        this.startDate = startDate;
        this.finishDate = finishDate;
        this.region = region;
    }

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

    /**
     * A second property name over the same status field as getStatus/setStatus.
     */
    public int getHStatus() {
        return status;
    }

    public void setHStatus(int status) {
        this.status = status;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getFinishDate() {
        return finishDate;
    }

    public Region getRegion() {
        return region;
    }

    public ResourcePool getResourcePool() {
        return resourcePool;
    }

    public void setResourcePool(ResourcePool pool) {
        this.resourcePool = pool;
    }

    public Collection getPositions() {
        return positions;
    }

    public void removePosition(Position position) {
        positions.remove(position);
    }

    /**
     * @return the periods of the default view that overlap the profile's start and finish
     */
    public List getPeriodBuckets() {
        return getDefaultViewPeriodsCalendar().getIntersectingComponents(startDate, finishDate);
    }

    public ITGPeriodsCalendar getDefaultViewPeriodsCalendar() {
        return PeriodsCalendarFactory.getCalendarByType(periodType);
    }

    public int getViewEffortType() {
        return viewEffortType;
    }

    /**
     * @return the access entries ({@link com.melsaro.itg.core.security.model.ACE}) of the profile
     */
    public List getACEs() {
        return aces;
    }

    /**
     * @return whether the access entries were changed since the profile was loaded
     */
    public boolean ACEsAreDirty() {
        // A list that is not a PersistentCollection, such as a new profile's ArrayList, always
        // counts as dirty. A loaded list is dirty only once a change has been recorded on it.
        return !(aces instanceof PersistentCollection) || ((PersistentCollection) aces).isDirty();
    }

    public void setBudgetId(Long budgetId) {
        this.budgetId = budgetId;
    }

    public int getContainerEntityId() {
        return containerEntityId;
    }

    public Long getContainerEntityPrimaryKey() {
        return containerEntityPrimaryKey;
    }

    /**
     * The entity id and primary key together name the container; this is the only setter, so they
     * always change as a pair.
     */
    public void setContainerEntity(int entityId, Long entityPrimaryKey) {
        this.containerEntityId = entityId;
        this.containerEntityPrimaryKey = entityPrimaryKey;
    }

    public void setSynchronized(boolean synced) {
        this.synced = synced;
    }
}
