/*
 * Computes resource load and capacity for a date span from work units that have a resource. Each
 * public method fetches units through workUnits with its own HQL condition, then sums loadIn over
 * them. The sums are grouped per resource with capacity in one plan, per task name for given
 * resources, or over other active plans for given resources. The class holds no state, so the
 * single shared instance can serve every caller.
 */
package com.melsaro.itg.pm.loader;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.hibernate.Session;

import com.melsaro.itg.core.calendar.model.ITGSchedulingCalendar;
import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.pm.model.WorkUnit;
import com.melsaro.itg.pm.service.vo.ResourceExternalLoadBean;
import com.melsaro.itg.pm.service.vo.ResourceLoadBreakdownBean;
import com.melsaro.itg.pm.service.vo.ResourceUsageBean;
import com.melsaro.itg.pm.service.vo.ResourceUsageFilter;
import com.melsaro.itg.rm.rsc.model.Resource;

/**
 * Loads the load and capacity of resources in a span of dates. A work unit loads its resource
 * with its scheduled effort spread evenly over the working days of its task's schedule, of which
 * the span gets the share of the working days it covers; a resource's capacity is its working
 * hours in the span. The period arguments are the period the span was picked from; the span's
 * dates are what count.
 */
public final class ResourceUsageLoader {

    private static final ResourceUsageLoader SINGLETON = new ResourceUsageLoader();

    private ResourceUsageLoader() {
    }

    public static ResourceUsageLoader getSingleton() {
        return SINGLETON;
    }

    /**
     * The fragment is appended after a fixed resource-not-null condition. It must bind its value
     * as the named parameter v, and it may end in an order by clause, as one caller does.
     */
    private static List<WorkUnit> workUnits(Session s, String where, Object value) {
        return s.createQuery("select wu from WorkUnit wu where wu.resource is not null and " + where)
                .setParameter("v", value).list();
    }

    /**
     * @return the effort of the work unit in the span
     */
    static double loadIn(WorkUnit wu, Date start, Date finish) {
        // Returns 0 when the schedule lacks a date, the effort is null or zero, or the span misses
        // the schedule. For example, with 40 hours of effort, a schedule the calendar counts as 5
        // working days and an overlap counted as 3 days, the result is 40 × 3 / 5 = 24.
        Task t = wu.getTask();
        Date ts = t.getSchedule().getScheduledStart();
        Date tf = t.getSchedule().getScheduledFinish();
        double effort = wu.getScheduledEffort() == null ? 0 : wu.getScheduledEffort().doubleValue();
        if (ts == null || tf == null || effort == 0) {
            return 0;
        }
        // The overlap runs from the later of the two starts to the earlier of the two finishes;
        // equal ends still count as an overlap.
        Date os = ts.after(start) ? ts : start;
        Date of = tf.before(finish) ? tf : finish;
        if (of.before(os)) {
            return 0;
        }
        ITGSchedulingCalendar cal = t.getWorkPlan().getCalendar();
        double all = days(cal, ts, tf);
        // A schedule counting no working days charges the whole effort to any overlapping span,
        // and min caps the share at the full effort.
        return all <= 0 ? effort : effort * Math.min(1, days(cal, os, of) / all);
    }

    private static double days(ITGSchedulingCalendar cal, Date s, Date f) {
        // Without a calendar, elapsed time is used in fractional days (86400000 ms each), so 36
        // hours counts as 1.5; negative spans count as 0.
        return cal == null ? Math.max(0, (f.getTime() - s.getTime()) / 86400000d) : cal.getNumOfWorkDays(s, f);
    }

    private static double capacity(Resource r, Date start, Date finish) {
        ITGSchedulingCalendar cal = r.getResourceCalendar();
        // Working days times hours per day; for example, 10 days of 8 hours give 80. A resource
        // without a calendar has 0 capacity.
        return cal == null ? 0 : cal.getNumOfWorkDays(start, finish) * cal.getWorkDayNumHours();
    }

    private static String name(Resource r) {
        // Falls back to the resource id as text when no user is attached.
        return r.getUser() == null ? String.valueOf(r.getId()) : r.getUser().getFirstName() + " " + r.getUser().getLastName();
    }

    public ResourceUsageBean[] getResourcesLoadAndCapacity(Session s, Long workPlanId, ResourceUsageFilter filter, Long periodId,
            Date start, Date finish, Locale locale) {
        // Insertion order keeps resources in the order their first unit was read.
        Map<Resource, ResourceUsageBean> beans = new LinkedHashMap<Resource, ResourceUsageBean>();
        List ids = filter == null ? null : filter.getResourceIds();
        for (WorkUnit wu : workUnits(s, "wu.task.workPlan.id = :v", workPlanId)) {
            Resource r = wu.getResource();
            // A null or empty id list means every resource in the plan is kept.
            if (ids != null && !ids.isEmpty() && !ids.contains(r.getId())) {
                continue;
            }
            ResourceUsageBean b = beans.get(r);
            if (b == null) {
                b = new ResourceUsageBean();
                b.setResourceId(r.getId());
                b.setResourceName(name(r));
                // Capacity is set once, when a resource's bean is made; only load accumulates over
                // its units.
                b.setCapacity(capacity(r, start, finish));
                beans.put(r, b);
            }
            b.setLoad(b.getLoad() + loadIn(wu, start, finish));
        }
        return beans.values().toArray(new ResourceUsageBean[beans.size()]);
    }

    public ResourceLoadBreakdownBean[] getResourcesLoadBreakdown(Session s, Long workPlanId, List resourceIds, Long periodTypeId,
            Date start, Date finish, Locale locale) {
        List<ResourceLoadBreakdownBean> result = new ArrayList<ResourceLoadBreakdownBean>();
        // resourceIds must not be null; each id gets a bean, even one with no units in the plan.
        for (Iterator it = resourceIds.iterator(); it.hasNext();) {
            Long id = (Long) it.next();
            ResourceLoadBreakdownBean b = new ResourceLoadBreakdownBean();
            b.setResourceId(id);
            Map<String, Double> byTask = new LinkedHashMap<String, Double>();
            // Sorting by sequence number keeps the per-task map in plan order.
            for (WorkUnit wu : workUnits(s, "wu.resource.id = :v order by wu.task.sequenceNumber", id)) {
                if (!wu.getTask().getWorkPlan().getId().equals(workPlanId)) {
                    continue;
                }
                // The name is set from any unit in the plan, so it stays unset for a resource with
                // no units there.
                b.setResourceName(name(wu.getResource()));
                double l = loadIn(wu, start, finish);
                if (l > 0) {
                    // Loads are keyed by task name, so two tasks with the same name share one
                    // entry; units with no load in the span add no entry.
                    String key = wu.getTask().getTaskInfo().getName();
                    Double prev = byTask.get(key);
                    byTask.put(key, Double.valueOf(prev == null ? l : prev.doubleValue() + l));
                }
            }
            b.setLoadByTask(byTask);
            result.add(b);
        }
        return result.toArray(new ResourceLoadBreakdownBean[result.size()]);
    }

    /**
     * @return the resources' load on the tasks of the other active work plans
     */
    public ResourceExternalLoadBean getResourcesExternalLoad(Session s, Long projectId, Long workPlanId, List resourceIds,
            Long periodTypeId, Date start, Date finish, Locale locale) {
        Map<Long, Double> load = new HashMap<Long, Double>();
        for (Iterator it = resourceIds.iterator(); it.hasNext();) {
            Long id = (Long) it.next();
            double l = 0;
            // The query limits units to active plans of type WORK_PLAN, and the check below drops
            // the given plan; every id gets an entry, 0 when nothing remains.
            for (WorkUnit wu : workUnits(s, "wu.resource.id = :v and wu.task.workPlan.entityType = 'WORK_PLAN' "
                    + "and wu.task.workPlan.isActive = 'Y'", id)) {
                if (!wu.getTask().getWorkPlan().getId().equals(workPlanId)) {
                    l += loadIn(wu, start, finish);
                }
            }
            load.put(id, Double.valueOf(l));
        }
        ResourceExternalLoadBean b = new ResourceExternalLoadBean();
        b.setLoadByResource(load);
        return b;
    }
}
