/*
 * Computes per-period effort arrays for resources, pools and positions. Each calculation builds a
 * map of hours by day and sums it into the periods that getIntersectingComponents returns for the
 * date window. It then converts each period's hours into the effort type with a scheduling
 * calendar and adds the arrays element by element. Capacity comes from participations, and
 * allocations come from assignment daily allocations or raw allocation rows; remaining capacity is
 * capacity minus allocations. All arrays in one call share the same component list, so their slots
 * line up period for period.
 */
package com.melsaro.itg.rm.rsc;

import com.melsaro.itg.core.calendar.impl.PeriodsCalendarFactory;
import com.melsaro.itg.core.calendar.model.BaseComponentInterface;
import com.melsaro.itg.core.calendar.model.ITGPeriodsCalendar;
import com.melsaro.itg.core.calendar.model.ITGSchedulingCalendar;
import com.melsaro.itg.rm.rsc.impl.ResourceImpl;
import com.melsaro.itg.rm.rsc.model.ResourceParticipation;
import com.melsaro.itg.rm.rsc.model.ResourcePool;
import com.melsaro.itg.rm.service.impl.RMServiceImpl;
import com.melsaro.itg.rm.service.vo.ResourcePoolUtilizationBean;
import com.melsaro.itg.rm.staffing.dao.PositionDAO;
import com.melsaro.itg.rm.staffing.impl.PositionImpl;
import com.melsaro.itg.rm.staffing.impl.ResourceAssignmentImpl;
import com.melsaro.itg.rm.staffing.model.EffortUtilizationBean;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.hibernate.Session;
import org.hibernate.StatelessSession;

/**
 * Capacities and allocations of resources and resource pools per period of a periods calendar,
 * in an effort type (0 FTE, 1 hours, 2 days). The capacity of a resource in a pool is its working
 * hours times its participation percentage; allocations are the hours of the assignments.
 */
public class ResourceUtilizationHelper {

    /**
     * @param resourceIds the ids of the resources to count (a Collection), or null for all
     * @return "totals": the capacity of the pools per period
     */
    public static Map getCapacity(Session session, ArrayList resourcePools, Date start, Date finish, ITGPeriodsCalendar periods, int effortType, Object resourceIds) {
        // One slot per period; every array added in must come from the same component list to have
        // this length.
        List components = periods.getIntersectingComponents(start, finish);
        double[] totals = new double[components.size()];
        List participations = session.createQuery("from ResourceParticipation p where p.resourcePool in (:pools)")
                .setParameterList("pools", resourcePools).list();
        for (Iterator it = participations.iterator(); it.hasNext();) {
            ResourceParticipation p = (ResourceParticipation) it.next();
            // null counts every participant. Otherwise the argument is cast to a Collection and
            // matched by the Long id.
            if (resourceIds == null || ((Collection) resourceIds).contains(p.getResource().getId())) {
                // Each participation is converted with its own resource's calendar before summing,
                // so resources with different workday lengths are converted separately.
                add(totals, toEffortType(capacity(p, start, finish), components, p.getResource().getResourceCalendar(), effortType));
            }
        }
        Map result = new HashMap();
        // The single key "totals" is what getResourcePoolTotalAllocations reads back.
        result.put("totals", totals);
        return result;
    }

    /**
     * @return per position id: the allocations of its assignments per period
     */
    public static HashMap getResourceAllocationForPositions(Session session, List positionIds, Date start, Date finish, ITGPeriodsCalendar periods, int effortType) {
        List components = periods.getIntersectingComponents(start, finish);
        HashMap result = new HashMap();
        for (Iterator it = new PositionDAO(session).getPositionsByIds(positionIds).iterator(); it.hasNext();) {
            PositionImpl position = (PositionImpl) it.next();
            // A new array per position, so a position with no assignments maps to all zeros.
            double[] allocations = new double[components.size()];
            for (Iterator as = position.getResourceAssignments().iterator(); as.hasNext();) {
                add(allocations, allocation((ResourceAssignmentImpl) as.next(), components, effortType));
            }
            result.put(position.getId(), allocations);
        }
        return result;
    }

    /**
     * @return per period: the capacity of the resource in the pool less its allocations to the
     *         pool's positions
     */
    public static double[] getResourceRemainCapacityForResourcePool(Session session, Long resourceId, Long resourcePoolId, Date start, Date finish, ITGPeriodsCalendar periods, int effortType) {
        List components = periods.getIntersectingComponents(start, finish);
        // Starts at zero, gains capacity, then loses allocations, so it goes negative when
        // over-allocated: a capacity of 40 hours less allocations of 50 gives -10 for that period.
        double[] remaining = new double[components.size()];
        List participations = session.createQuery("from ResourceParticipation p where p.resource.id = :resource and p.resourcePool.id = :pool")
                .setLong("resource", resourceId.longValue()).setLong("pool", resourcePoolId.longValue()).list();
        for (Iterator it = participations.iterator(); it.hasNext();) {
            ResourceParticipation p = (ResourceParticipation) it.next();
            add(remaining, toEffortType(capacity(p, start, finish), components, p.getResource().getResourceCalendar(), effortType));
        }
        // Only assignments to positions of this same pool count, so work for other pools does not
        // reduce it.
        List assignments = session.createQuery("from ResourceAssignmentImpl ra where ra.resource.id = :resource and ra.position.resourcePool.id = :pool")
                .setLong("resource", resourceId.longValue()).setLong("pool", resourcePoolId.longValue()).list();
        for (Iterator it = assignments.iterator(); it.hasNext();) {
            double[] allocation = allocation((ResourceAssignmentImpl) it.next(), components, effortType);
            for (int i = 0; i < remaining.length; i++) {
                remaining[i] -= allocation[i];
            }
        }
        return remaining;
    }

    /**
     * @return per period of the type: the allocations of the assignments to the pool's positions
     *         (read through the stateless session) and the pool's capacity
     */
    public static ResourcePoolUtilizationBean getResourcePoolTotalAllocations(StatelessSession statelessSession, Session session, Long resourcePoolId, Date start, Date finish, int periodType, int effortType) {
        // The period type picks the periods calendar, so callers pass a type rather than a
        // calendar.
        ITGPeriodsCalendar periods = PeriodsCalendarFactory.getCalendarByType(periodType);
        List components = periods.getIntersectingComponents(start, finish);
        // The stateless session reads plain rows without loading entities into the session.
        // BETWEEN includes both the start and the finish dates.
        List rows = statelessSession.createSQLQuery("SELECT ra.RESOURCE_ID, al.ALLOCATION_DATE, al.ALLOCATION_VALUE "
                + "FROM RSC_RESOURCE_ASSIGNMENTS ra, RSC_POSITIONS p, RSC_ASSIGNMENT_ALLOCATIONS al "
                + "WHERE ra.POSITION_ID = p.POSITION_ID AND al.RESOURCE_ASSIGNMENT_ID = ra.RESOURCE_ASSIGNMENT_ID "
                + "AND p.RESOURCE_POOL_ID = ? AND al.ALLOCATION_DATE BETWEEN ? AND ?")
                .setLong(0, resourcePoolId.longValue()).setDate(1, start).setDate(2, finish).list();
        Map hoursByResource = new HashMap();
        for (Iterator it = rows.iterator(); it.hasNext();) {
            Object[] row = (Object[]) it.next();
            // Read through Number so that whatever numeric type the driver returns for the column
            // works.
            Long resourceId = Long.valueOf(((Number) row[0]).longValue());
            Map hours = (Map) hoursByResource.get(resourceId);
            if (hours == null) {
                hours = new HashMap();
                hoursByResource.put(resourceId, hours);
            }
            // Hours of several assignments of one resource on the same day add up: rows of 3 and 5
            // hours on one day give 8.
            Double previous = (Double) hours.get(row[1]);
            hours.put(row[1], Double.valueOf(((Number) row[2]).doubleValue() + (previous == null ? 0.0 : previous.doubleValue())));
        }
        double[] allocations = new double[components.size()];
        // Grouped by resource so that each resource's hours convert with its own calendar.
        for (Iterator it = hoursByResource.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            ResourceImpl resource = (ResourceImpl) session.get(ResourceImpl.class, (Long) entry.getKey());
            add(allocations, toEffortType((Map) entry.getValue(), components, resource.getResourceCalendar(), effortType));
        }
        ArrayList pools = new ArrayList();
        // A one-pool list with null resource ids, so the capacity counts every participant of the
        // pool over the same periods as the allocations.
        pools.add(session.get(ResourcePool.class, resourcePoolId));
        ResourcePoolUtilizationBean bean = new ResourcePoolUtilizationBean();
        bean.setAllocations(allocations);
        bean.setCapacities((double[]) getCapacity(session, pools, start, finish, periods, effortType, null).get("totals"));
        return bean;
    }

    /**
     * @return per period: the effort of the resource when allocated the FTE from the assignment's
     *         start to its finish
     */
    public static double[] getResourceSimpleAskAssignmentEffort(Session session, Long resourceId, Date start, Date finish, ITGPeriodsCalendar periods, int effortType, Date assignStart, Date assignFinish, Double allocation) {
        ResourceImpl resource = (ResourceImpl) session.get(ResourceImpl.class, resourceId);
        return simpleAsk(resource.getResourceCalendar(), start, finish, periods, effortType, assignStart, assignFinish, allocation);
    }

    /**
     * @return per period: the effort promised to the position (by the calendar of its region) when
     *         allocated the FTE from the assignment's start to its finish
     */
    public static double[] getPromiseSimpleAskAssignmentEffort(Session session, Long positionId, Date start, Date finish, ITGPeriodsCalendar periods, int effortType, Date assignStart, Date assignFinish, Double allocation) {
        // The position's regional calendar both shapes the daily effort and converts it, where the
        // resource variant uses the resource's calendar.
        PositionImpl position = (PositionImpl) new PositionDAO(session).getPositionById(positionId);
        return simpleAsk(position.getRegionalCalendar(), start, finish, periods, effortType, assignStart, assignFinish, allocation);
    }

    private static double[] simpleAsk(ITGSchedulingCalendar calendar, Date start, Date finish, ITGPeriodsCalendar periods, int effortType, Date assignStart, Date assignFinish, Double allocation) {
        Map hours = new HashMap();
        // The bean is built on the empty map, and setEffortByDateRange spreads the FTE over the
        // assignment's range. The map, not the bean, is then converted with the same calendar.
        new EffortUtilizationBean(hours, calendar, null, null).setEffortByDateRange(allocation.doubleValue(), assignStart, assignFinish);
        return toEffortType(hours, periods.getIntersectingComponents(start, finish), calendar, effortType);
    }

    /**
     * @return the hours by day the participation gives its pool between the dates
     */
    private static Map capacity(ResourceParticipation p, Date start, Date finish) {
        ITGSchedulingCalendar calendar = p.getResource().getResourceCalendar();
        // The days are clipped to where the participation and the window overlap, and an open end
        // runs to finish. A participation from day 10 with no end, in a window of days 1 to 31,
        // gives days 10 to 31.
        Date from = p.getStartDate().after(start) ? p.getStartDate() : start;
        Date until = p.getEndDate() != null && p.getEndDate().before(finish) ? p.getEndDate() : finish;
        Map hours = new HashMap();
        for (Iterator it = EffortUtilizationBean.days(from, until).iterator(); it.hasNext();) {
            Date day = (Date) it.next();
            if (calendar.isWorkDay(day)) {
                // Only workdays get an entry, worth the calendar's workday hours times the
                // percentage: 8 hours at 50 gives 4.0.
                hours.put(day, Double.valueOf(calendar.getWorkDayNumHours() * p.getPercentage() / 100.0));
            }
        }
        return hours;
    }

    private static double[] allocation(ResourceAssignmentImpl assignment, List components, int effortType) {
        // Converted by the assignment's regional calendar, not the resource's.
        return toEffortType(assignment.getDailyAllocations(), components, assignment.getRegionalCalendar(), effortType);
    }

    /**
     * @return the hours by day summed per period, in the effort type by the calendar
     */
    static double[] toEffortType(Map dailyHours, List components, ITGSchedulingCalendar calendar, int effortType) {
        double[] efforts = EffortUtilizationBean.getHoursByPeriod(dailyHours, components);
        for (int i = 0; i < efforts.length; i++) {
            BaseComponentInterface period = (BaseComponentInterface) components.get(i);
            // Each period converts with its own start and finish, so the conversion can use the
            // working time of that period rather than of the whole window.
            efforts[i] = RMServiceImpl.convertHourlyEffortToEffortType(efforts[i], calendar, effortType, period.getStart(), period.getFinish());
        }
        return efforts;
    }

    private static void add(double[] totals, double[] values) {
        // Runs over the length of totals, so values must be at least that long; this holds when
        // both come from the same components.
        for (int i = 0; i < totals.length; i++) {
            totals[i] += values[i];
        }
    }
}
