/*
 * Reads work plans on the server's Hibernate session. A single plan is read through the existing
 * WorkPlanDAO. Task headers come from two HQL queries on the same session: a count of all the
 * plan's tasks, and one page of each task's ID, name, sequence number and outline level. Both
 * results are copied into a new TaskHeaders.
 */
package com.hp.itg.pm.dao.impl;

import com.hp.itg.pm.dao.WorkplanDAO;
import com.hp.ppm.pm.model.TaskHeaders;
import com.melsaro.itg.pm.dao.WorkPlanDAO;
import com.melsaro.itg.pm.model.WorkPlan;
import com.melsaro.itg.util.HibernateUtil;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Reads work plans and their task headers through the server's Hibernate session.
 */
public class WorkplanDAOImpl implements WorkplanDAO {

    public WorkPlan getWorkPlanById(long workplanId) {
        // The primitive ID is boxed because the delegated DAO takes a Long.
        return new WorkPlanDAO(HibernateUtil.getServerSession()).getWorkPlanById(Long.valueOf(workplanId));
    }

    public TaskHeaders getTaskHeadersByWorkplanId(long workplanId, int offset, int limit) {
        Session session = HibernateUtil.getServerSession();
        // The count ignores offset and limit, so total is the number of all the plan's tasks. For
        // example, 120 tasks read with offset 100 and limit 50 give a total of 120 and 20 headers.
        Query count = session.createQuery("select count(t.id) from Task t where t.workPlan.id = :workPlanId");
        count.setLong("workPlanId", workplanId);
        Query query = session.createQuery("select t.id, t.taskInfo.name, t.sequenceNumber, t.outlineLevel"
                + " from Task t where t.workPlan.id = :workPlanId order by t.sequenceNumber");
        query.setLong("workPlanId", workplanId);
        query.setFirstResult(offset);
        query.setMaxResults(limit);

        TaskHeaders headers = new TaskHeaders();
        headers.setOffset(offset);
        headers.setLimit(limit);
        headers.setTotal(((Number) count.uniqueResult()).longValue());
        for (Object row : query.list()) {
            Object[] values = (Object[]) row;
            TaskHeaders.TaskHeader header = new TaskHeaders.TaskHeader();
            header.setId((Long) values[0]);
            header.setName((String) values[1]);
            header.setSequence((Long) values[2]);
            // The outline level may be null and may come back as any Number type, so it is
            // narrowed to an Integer only when present.
            header.setIndentation(values[3] == null ? null : Integer.valueOf(((Number) values[3]).intValue()));
            headers.getTaskHeader().add(header);
        }
        return headers;
    }
}
