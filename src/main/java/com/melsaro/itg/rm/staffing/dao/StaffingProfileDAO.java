package com.melsaro.itg.rm.staffing.dao;

import com.melsaro.itg.core.ContextFactory;
import com.melsaro.itg.core.calendar.impl.PeriodsCalendarFactory;
import com.melsaro.itg.core.calendar.util.CalUtils;
import com.melsaro.itg.core.model.Region;
import com.melsaro.itg.core.security.impl.ACEImpl;
import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.pm.model.Project;
import com.melsaro.itg.pm.model.ProjectImpl;
import com.melsaro.itg.rm.staffing.impl.AggregatedAllocation;
import com.melsaro.itg.rm.staffing.impl.AggregatedPositionForecast;
import com.melsaro.itg.rm.staffing.impl.PositionImpl;
import com.melsaro.itg.rm.staffing.impl.ResourceAssignmentImpl;
import com.melsaro.itg.rm.staffing.impl.StaffingProfileImpl;
import com.melsaro.itg.rm.staffing.model.EffortUtilizationBean;
import com.melsaro.itg.rm.staffing.model.StaffingProfile;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Data access for staffing profiles (RSC_STAFFING_PROFILES), their positions and assignments. A
 * profile may belong to a container entity: a project (6), a request (20) or an org unit (37).
 */
public class StaffingProfileDAO {

    /**
     * These are entity ids of container kinds, stored in containerEntityId.
     * containerEntityPrimaryKey is then the id of that project, request or org unit.
     */
    public static final int PROJECT_ENTITY_ID = 6;
    public static final int REQUEST_ENTITY_ID = 20;
    public static final int ORG_UNIT_ENTITY_ID = 37;

    private final Session session;

    public StaffingProfileDAO(Session session) {
        this.session = session;
    }

    /**
     * @return a new, saved staffing profile of the project, over the project's dates and region
     */
    public StaffingProfile createStaffingProfile(Project project) {
        // The finish date is read through ProjectImpl, so any other Project implementation fails
        // with ClassCastException.
        StaffingProfileImpl sp = new StaffingProfileImpl(project.getName(), project.getStartDate(),
                ((ProjectImpl) project).getFinishDate(), project.getRegion());
        // Only this overload links the profile to a container. The other one never calls
        // setContainerEntity.
        sp.setContainerEntity(PROJECT_ENTITY_ID, project.getId());
        return create(sp);
    }

    /**
     * @return a new, saved staffing profile
     */
    public StaffingProfile createStaffingProfile(String name, Date startDate, Date finishDate, Region region) {
        return create(new StaffingProfileImpl(name, startDate, finishDate, region));
    }

    /**
     * Saves the new profile with the current user as its manager.
     */
    private StaffingProfile create(StaffingProfileImpl sp) {
        // The creating user is read from the thread context under "USER", so this must run in a
        // thread whose context holds one.
        User user = (User) ContextFactory.getThreadContext().get("USER");
        // The all-actions entry is added before the save so that it is persisted with the profile.
        // The manager filter in getStaffingProfileByCriteria works through such entries.
        sp.getACEs().add(new ACEImpl(user, ACEImpl.ALL_ACTIONS));
        persist(sp);
        return sp;
    }

    /**
     * @return the staffing profile, or null
     */
    public StaffingProfile getStaffingProfileById(Long id) {
        return (StaffingProfile) session.get(StaffingProfileImpl.class, id);
    }

    public List getStaffingProfilesByName(String name) {
        return session.createQuery("from StaffingProfileImpl sp where sp.name = :name order by sp.id").setString("name", name).list();
    }

    public List findAll() {
        return session.createQuery("from StaffingProfileImpl sp order by sp.id").list();
    }

    public List findAllIds() {
        return session.createQuery("select sp.id from StaffingProfileImpl sp order by sp.id").list();
    }

    /**
     * @param name a pattern of the name (SQL LIKE), or null
     * @param statusIds the statuses, or null
     * @param managerIds the ids of users of whom one has an access entry on the profile, or null
     * @param parentEntityTypeCode the container entity, or 0
     * @param parentEntityIds the ids of the containers, or null
     * @return the staffing profiles that match all given criteria
     */
    public List getStaffingProfileByCriteria(String name, List statusIds, List managerIds, int parentEntityTypeCode, List parentEntityIds) {
        List managedIds = null;
        // The manager filter runs first. If no profile has an entry for any of the users, the
        // empty list is returned at once, and an empty IN list is never built below.
        if (managerIds != null && !managerIds.isEmpty()) {
            managedIds = session.createSQLQuery("SELECT STAFFING_PROFILE_ID FROM RSC_STAFFING_PROFILE_ACES WHERE USER_ID IN (:managers)")
                    .addScalar("STAFFING_PROFILE_ID", Hibernate.LONG).setParameterList("managers", managerIds).list();
            if (managedIds.isEmpty()) {
                return managedIds;
            }
        }
        // "1 = 1" lets every criterion be appended with " and", whether or not another criterion
        // came before it.
        StringBuffer hql = new StringBuffer("from StaffingProfileImpl sp where 1 = 1");
        if (name != null) {
            // The name is used as a LIKE pattern exactly as given. No wildcards are added.
            hql.append(" and sp.name like :name");
        }
        if (statusIds != null && !statusIds.isEmpty()) {
            hql.append(" and sp.HStatus in (:statuses)");
        }
        if (managedIds != null) {
            hql.append(" and sp.id in (:managed)");
        }
        // A type code of 0 means any container kind. Empty status or container lists count as no
        // filter.
        if (parentEntityTypeCode != 0) {
            hql.append(" and sp.containerEntityId = :entity");
        }
        if (parentEntityIds != null && !parentEntityIds.isEmpty()) {
            hql.append(" and sp.containerEntityPrimaryKey in (:parents)");
        }
        Query query = session.createQuery(hql.append(" order by sp.id").toString());
        // Each parameter is bound under the same condition that added its clause. The two blocks
        // must change together, because a clause without its binding, or a binding without its
        // clause, fails the query.
        if (name != null) {
            query.setString("name", name);
        }
        if (statusIds != null && !statusIds.isEmpty()) {
            query.setParameterList("statuses", statusIds);
        }
        if (managedIds != null) {
            query.setParameterList("managed", managedIds);
        }
        if (parentEntityTypeCode != 0) {
            query.setInteger("entity", parentEntityTypeCode);
        }
        if (parentEntityIds != null && !parentEntityIds.isEmpty()) {
            query.setParameterList("parents", parentEntityIds);
        }
        return query.list();
    }

    public List getStaffingProfileByStatus(int status) {
        return session.createQuery("from StaffingProfileImpl sp where sp.HStatus = :status order by sp.id").setInteger("status", status).list();
    }

    public List getStaffingProfilesByResourcePool(Long resourcePoolId) {
        return session.createQuery("from StaffingProfileImpl sp where sp.resourcePool.id = :pool order by sp.id")
                .setLong("pool", resourcePoolId.longValue()).list();
    }

    /**
     * @return the id of the staffing profile of the request, or null
     */
    public Long getStaffingProfileIdByRequestId(Long requestId) {
        return containerProfileId(REQUEST_ENTITY_ID, requestId);
    }

    /**
     * @return the id of the staffing profile of the org unit, or null
     */
    public Long getStaffingProfileIdByOrgUnitId(Long orgUnitId) {
        return containerProfileId(ORG_UNIT_ENTITY_ID, orgUnitId);
    }

    private Long containerProfileId(int entityId, Long primaryKey) {
        List ids = session.createQuery("select sp.id from StaffingProfileImpl sp where sp.containerEntityId = :entity "
                + "and sp.containerEntityPrimaryKey = :pk order by sp.id")
                .setInteger("entity", entityId).setLong("pk", primaryKey.longValue()).list();
        // When several profiles share the container, the lowest id wins.
        return ids.isEmpty() ? null : (Long) ids.get(0);
    }

    public void persist(StaffingProfile staffingProfile) {
        session.saveOrUpdate(staffingProfile);
    }

    /**
     * Removes the forecasts of the profile's positions and the allocations of their assignments
     * from the given day on.
     */
    public void clearForecastAndAssignment(StaffingProfile staffingProfile, Date clearFromDate) {
        // The maps are changed in place and nothing is saved here.
        for (Iterator it = staffingProfile.getPositions().iterator(); it.hasNext();) {
            PositionImpl position = (PositionImpl) it.next();
            clearFrom(position.getDailyForecasts(), clearFromDate);
            for (Iterator as = position.getResourceAssignments().iterator(); as.hasNext();) {
                clearFrom(((ResourceAssignmentImpl) as.next()).getDailyAllocations(), clearFromDate);
            }
        }
    }

    private static void clearFrom(Map dailyEfforts, Date from) {
        Date first = CalUtils.clearNonDateFields(from);
        for (Iterator it = dailyEfforts.keySet().iterator(); it.hasNext();) {
            // Keys on or after the cut-off are removed and earlier ones are kept. Removal goes
            // through the iterator, because removing from the map while iterating its key set
            // fails for the standard maps.
            if (!((Date) it.next()).before(first)) {
                it.remove();
            }
        }
    }

    /**
     * @return per position of the profile and period (of the given type, over the given dates;
     *         by offset) with forecast: the forecast hours and the hours the assignments do not
     *         meet
     */
    public List<AggregatedPositionForecast> loadAggregatedPositionForecast(Long staffingProfileId, Date start, Date finish, int periodType) {
        // Index i of every hours array below is the i-th period intersecting start to finish.
        // Offsets count from the first of these periods.
        List periods = PeriodsCalendarFactory.getCalendarByType(periodType).getIntersectingComponents(start, finish);
        List<AggregatedPositionForecast> result = new ArrayList<AggregatedPositionForecast>();
        // getStaffingProfileById returns null for an unknown id, so an unknown profile throws
        // NullPointerException here.
        for (Iterator it = getStaffingProfileById(staffingProfileId).getPositions().iterator(); it.hasNext();) {
            PositionImpl position = (PositionImpl) it.next();
            double[] forecasts = EffortUtilizationBean.getHoursByPeriod(position.getDailyForecasts(), periods);
            // This holds the hours of all assignments summed per period, with the same indexes as
            // forecasts.
            double[] allocations = new double[periods.size()];
            for (Iterator as = position.getResourceAssignments().iterator(); as.hasNext();) {
                double[] hours = EffortUtilizationBean.getHoursByPeriod(((ResourceAssignmentImpl) as.next()).getDailyAllocations(), periods);
                for (int i = 0; i < hours.length; i++) {
                    allocations[i] += hours[i];
                }
            }
            for (int i = 0; i < forecasts.length; i++) {
                // Periods without a forecast give no entry, so the offsets in the result can have
                // gaps.
                if (forecasts[i] != 0.0) {
                    AggregatedPositionForecast apf = new AggregatedPositionForecast();
                    apf.setPositionId(position.getId());
                    apf.setPeriodOffset(i);
                    apf.setForecastValue(forecasts[i]);
                    // Overallocation never counts as negative demand. A forecast of 40 with 50
                    // allocated gives 0. A forecast of 40 with 25 allocated gives 15.
                    apf.setUnmetDemand(Math.max(0.0, forecasts[i] - allocations[i]));
                    result.add(apf);
                }
            }
        }
        return result;
    }

    /**
     * @return per assignment of the profile's positions and period (of the given type, over the
     *         given dates; by offset) with allocation: the allocated hours
     */
    public List<AggregatedAllocation> loadAggregatedAllocation(Long staffingProfileId, Date start, Date finish, int periodType) {
        List periods = PeriodsCalendarFactory.getCalendarByType(periodType).getIntersectingComponents(start, finish);
        List<AggregatedAllocation> result = new ArrayList<AggregatedAllocation>();
        for (Iterator it = getStaffingProfileById(staffingProfileId).getPositions().iterator(); it.hasNext();) {
            for (Iterator as = ((PositionImpl) it.next()).getResourceAssignments().iterator(); as.hasNext();) {
                ResourceAssignmentImpl assignment = (ResourceAssignmentImpl) as.next();
                double[] hours = EffortUtilizationBean.getHoursByPeriod(assignment.getDailyAllocations(), periods);
                for (int i = 0; i < hours.length; i++) {
                    // Only periods with nonzero hours are returned. An assignment with no
                    // allocation in the range gives no entries.
                    if (hours[i] != 0.0) {
                        AggregatedAllocation aa = new AggregatedAllocation();
                        aa.setAssignmentId(assignment.getId());
                        aa.setPeriodOffset(i);
                        aa.setAllocationValue(hours[i]);
                        result.add(aa);
                    }
                }
            }
        }
        return result;
    }
}
