/*
 * Builds a view's page of task ids from one query over the work plan's tasks, ordered by sequence
 * number. run marks the tasks that match the filter type, together with their ancestors, then
 * drops rows under any collapsed summary task while recording which collapsed tasks hid something,
 * and page then cuts the window. getFilteredTasks, getCollapsedTasks and isHasNext hold their
 * results only after run has set them.
 */
package com.melsaro.itg.pm.loader;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.hibernate.Session;

import com.melsaro.itg.core.ContextFactory;
import com.melsaro.itg.core.model.Context;
import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.pm.model.TaskStatus;

/**
 * Picks the ids of the tasks a view shows, in work-plan order: the tasks its filter lets through
 * (with their summary tasks as context), without the tasks under collapsed summary tasks, and of
 * those the page the view's position and navigation ask for.
 */
public class FilterBuilder {

    private final View view;
    private final Session session;
    private final Long workPlanId;
    private boolean hasNext;
    private List collapsedTasks = new ArrayList();
    private Set filteredTasks = new HashSet();

    public FilterBuilder(View view, Session session) {
        this.view = view;
        this.session = session;
        this.workPlanId = view.getFilter().getWorkPlanId();
    }

    public Long getWorkPlanId() {
        return workPlanId;
    }

    /**
     * @return the parameters of the filter: the work plan id under "WorkPlanID"
     */
    public Map getFilterParams() {
        Map params = new HashMap();
        params.put("WorkPlanID", workPlanId);
        return params;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    /**
     * @return the ids of the collapsed summary tasks that still have children shown collapsed
     */
    public List getCollapsedTasks() {
        return collapsedTasks;
    }

    /**
     * @return the ids of the tasks the filter matched (empty when it shows all tasks)
     */
    public Set getFilteredTasks() {
        return filteredTasks;
    }

    /**
     * @return the ids of the page's tasks
     */
    public List run() {
        // Each row holds id, sequence number, ancestor list, status and scheduled finish; the
        // outer joins keep tasks that lack task info or a schedule, with nulls in those columns.
        List rows = session.createQuery("select t.id, t.sequenceNumber, t.ancestorIdList, ti.status, s.scheduledFinish "
                + "from Task t left outer join t.taskInfo ti left outer join t.schedule s "
                + "where t.workPlan.id = :wp order by t.sequenceNumber").setLong("wp", workPlanId.longValue()).list();
        int type = view.getFilter().getType();
        Set<Long> shown = null;
        if (type != Filter.ALL_TASKS) {
            shown = new HashSet<Long>();
            Set<Long> owned = type == Filter.MY_TASKS ? ownedTaskIds() : null;
            Date now = new Date();
            for (Iterator it = rows.iterator(); it.hasNext();) {
                Object[] r = (Object[]) it.next();
                Long id = (Long) r[0];
                TaskStatus status = (TaskStatus) r[3];
                boolean open = status != TaskStatus.COMPLETED && status != TaskStatus.CANCELLED;
                // Any type other than MY_TASKS or OPEN_TASKS falls to the late test: the task is
                // open, and a null status counts as open, with a scheduled finish before now; a
                // task with no scheduled finish is never late.
                boolean match = type == Filter.MY_TASKS ? owned.contains(id)
                        : type == Filter.OPEN_TASKS ? open
                        : open && r[4] != null && ((Date) r[4]).before(now);
                if (match) {
                    filteredTasks.add(id);
                    shown.add(id);
                    // Adding the ancestors keeps a matching task's summary tasks above it, so task
                    // 9 with ancestor list "1:5" shows 1, 5 and 9.
                    shown.addAll(ancestors((String) r[2]));
                }
            }
        }
        Set<Long> collapsed = new HashSet<Long>();
        for (Iterator it = view.getFilter().getCollapsedTasks().iterator(); it.hasNext();) {
            // Collapsed ids may arrive as numbers or as text, so each goes through String.valueOf
            // and back to a Long.
            collapsed.add(Long.valueOf(String.valueOf(it.next())));
        }
        List<Object[]> visible = new ArrayList<Object[]>();
        Set<Long> hiding = new HashSet<Long>();
        for (Iterator it = rows.iterator(); it.hasNext();) {
            Object[] r = (Object[]) it.next();
            Long id = (Long) r[0];
            // shown is null only for ALL_TASKS, which lets every row through.
            if (shown != null && !shown.contains(id)) {
                continue;
            }
            boolean hidden = false;
            // A row is hidden when any of its ancestors is collapsed, and every collapsed ancestor
            // met this way, nested ones included, is recorded in hiding.
            for (Long a : ancestors((String) r[2])) {
                if (collapsed.contains(a)) {
                    hidden = true;
                    hiding.add(a);
                }
            }
            if (!hidden) {
                visible.add(r);
            }
        }
        // Collapsed tasks that hid no candidate row are left out of collapsedTasks.
        collapsedTasks = new ArrayList(hiding);
        return page(visible);
    }

    private List page(List<Object[]> visible) {
        Long size = view.getPageSize();
        // A missing or non-positive page size puts every row on one page.
        int pageSize = size == null || size.longValue() <= 0 ? Integer.MAX_VALUE : (int) size.longValue();
        Long position = view.getPosition();
        int from = 0;
        if (position != null) {
            int at = -1;
            for (int i = 0; i < visible.size(); i++) {
                Object[] r = visible.get(i);
                // A task-id position needs an exact id match; otherwise the key is the sequence
                // number and the first row at or past the position is taken.
                Long key = view.getPositionType() == View.POSITION_TYPE_TASK_ID ? (Long) r[0] : (Long) r[1];
                if (key.longValue() >= position.longValue() && view.getPositionType() != View.POSITION_TYPE_TASK_ID
                        || key.equals(position)) {
                    at = i;
                    break;
                }
            }
            if (at < 0) {
                // When nothing matches, a task-id position falls back to the first row and a
                // sequence position to the last.
                at = view.getPositionType() == View.POSITION_TYPE_TASK_ID ? 0 : Math.max(0, visible.size() - 1);
            }
            if (view.getNavigationType() == View.PREV) {
                // PREV starts one page before the row, never below zero: row 25 with page size 10
                // starts at 15.
                from = Math.max(0, at - pageSize);
            } else if (view.getNavigationType() == View.GOTO && pageSize != Integer.MAX_VALUE) {
                // GOTO snaps to the start of the page that holds the row: row 25 with page size 10
                // starts at 20.
                from = (at / pageSize) * pageSize;
            } else {
                from = at;
            }
        }
        // The sum is taken as a long so that from plus Integer.MAX_VALUE cannot overflow.
        int to = (int) Math.min((long) from + pageSize, visible.size());
        hasNext = to < visible.size();
        List ids = new ArrayList();
        for (int i = from; i < to; i++) {
            ids.add(visible.get(i)[0]);
        }
        return ids;
    }

    private static List<Long> ancestors(String list) {
        List<Long> ids = new ArrayList<Long>();
        if (list != null) {
            // The list holds colon-separated ids; null yields none, and a non-numeric token throws
            // NumberFormatException.
            StringTokenizer t = new StringTokenizer(list, ":");
            while (t.hasMoreTokens()) {
                ids.add(Long.valueOf(t.nextToken()));
            }
        }
        return ids;
    }

    private Set<Long> ownedTaskIds() {
        Context ctx = ContextFactory.getThreadContext();
        // With no thread context or no "USER" entry the set stays empty, so MY_TASKS matches
        // nothing.
        User user = ctx == null ? null : (User) ctx.get("USER");
        Set<Long> ids = new HashSet<Long>();
        if (user != null) {
            ids.addAll(session.createQuery("select t.id from Task t join t.owners o where t.workPlan.id = :wp and o.user.id = :user")
                    .setLong("wp", workPlanId.longValue()).setLong("user", user.getId().longValue()).list());
        }
        return ids;
    }
}
