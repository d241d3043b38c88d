package com.melsaro.itg.pm.search;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.Session;

import com.melsaro.itg.core.search.SearchResults;

/**
 * Search criteria over tasks, and the search: the values bound under "workPlanId", "projectId"
 * (the active work plan of the project), "ownerUserId" (tasks owned by the user) and "taskName"
 * (a part of the name, in any case) pick the tasks; the rows are the task id, name, work plan id
 * and sequence, in work-plan order.
 */
public class TaskSearchPreferencesImpl implements TaskSearchPreferences {

    private static final String[] COLUMNS = { "TASK_ID", "TASK_NAME", "WORK_PLAN_ID", "SEQUENCE_NUMBER" };

    /**
     * Insertion order is kept. Numbers and strings share this map, so adding a name again replaces
     * its value, whatever its kind.
     */
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    public void addBindedNumberValue(String name, Number value) {
        values.put(name, value);
    }

    public void addBindedStringValue(String name, String value) {
        values.put(name, value);
    }

    /**
     * @return the page of the tasks found: rows startRow (from 1) on, at most maxResult
     */
    public SearchResults search(int startRow, int maxResult, Session session) {
        // "1=1" lets every filter start with " and " whether or not another filter came first.
        StringBuffer from = new StringBuffer(" from Task t where 1=1");
        if (values.get("workPlanId") != null) {
            from.append(" and t.workPlan.id = :workPlanId");
        }
        if (values.get("projectId") != null) {
            // Only tasks of the project's active plan whose entityType is WORK_PLAN match.
            from.append(" and t.workPlan.project.id = :projectId and t.workPlan.entityType = 'WORK_PLAN' and t.workPlan.isActive = 'Y'");
        }
        if (values.get("ownerUserId") != null) {
            from.append(" and exists (select o.id from Task t2 join t2.owners o where t2.id = t.id and o.user.id = :ownerUserId)");
        }
        // Each clause appended here needs its parameter bound in bind under the same non-null
        // check, or the query fails.
        if (values.get("taskName") != null) {
            from.append(" and upper(t.taskInfo.name) like :taskName");
        }
        // Count and rows share one from clause, so the total counts all filtered tasks, ignoring
        // paging.
        Query count = session.createQuery("select count(t)" + from);
        Query rows = session.createQuery("select t.id, t.taskInfo.name, t.workPlan.id, t.sequenceNumber" + from
                + " order by t.workPlan.id, t.sequenceNumber");
        bind(count);
        bind(rows);
        // startRow counts from 1, and values of 0 or below clamp to the first row. For example,
        // startRow 21 with maxResult 20 returns rows 21 to 40.
        rows.setFirstResult(Math.max(0, startRow - 1)).setMaxResults(maxResult);
        List result = new ArrayList();
        for (Iterator it = rows.list().iterator(); it.hasNext();) {
            // Each Object[] row becomes a mutable list whose values follow COLUMNS.
            result.add(new ArrayList(Arrays.asList((Object[]) it.next())));
        }
        return new SearchResults(new ArrayList(Arrays.asList(COLUMNS)), result, ((Number) count.uniqueResult()).longValue());
    }

    private void bind(Query q) {
        // Values under these names are cast to Number, so a string bound under one of them throws
        // ClassCastException.
        for (String n : new String[] { "workPlanId", "projectId", "ownerUserId" }) {
            if (values.get(n) != null) {
                q.setLong(n, ((Number) values.get(n)).longValue());
            }
        }
        if (values.get("taskName") != null) {
            // For example, "plan" becomes "%PLAN%" to match upper(name) anywhere. A % or _ typed
            // by the user also acts as a wildcard.
            q.setString("taskName", "%" + values.get("taskName").toString().toUpperCase() + "%");
        }
    }
}
