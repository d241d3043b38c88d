/*
 * Reads task mappings with native SQL inside a HibernateTemplate run under the supports
 * transaction attribute. One shared query helper appends a WHERE clause with a single ID parameter
 * and an order by mapping ID. It turns each row into a WorkplanMapping. The two service methods
 * differ only in the column they filter on.
 */
package com.hp.ppm.integration.service.impl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.hp.ppm.integration.model.WorkplanMapping;
import com.hp.ppm.integration.service.api.WorkplanMappingService;
import com.melsaro.itg.util.HibernateTemplate;

/**
 * Reads the mappings of work-plan tasks from PPM_INT_WORKPLAN_MAPPINGS; the Spring bean
 * "workplanMappingService".
 */
public class WorkplanMappingServiceImpl implements WorkplanMappingService {

    private static final String SELECT = "SELECT MAPPING_ID, WORK_PLAN_ID, TASK_ID, EXTERNAL_ID FROM PPM_INT_WORKPLAN_MAPPINGS ";

    private List<WorkplanMapping> query(final String where, final Long id) {
        HibernateTemplate t = new HibernateTemplate() {
            protected void run() {
                List<WorkplanMapping> result = new ArrayList<WorkplanMapping>();
                // The numeric columns are read through Number because the driver's numeric type is
                // not fixed. The ID must not be null, since it is unboxed for the parameter.
                List rows = getSession().createSQLQuery(SELECT + where + " ORDER BY MAPPING_ID").setLong(0, id.longValue()).list();
                for (Iterator it = rows.iterator(); it.hasNext();) {
                    Object[] r = (Object[]) it.next();
                    WorkplanMapping m = new WorkplanMapping();
                    m.setId(Long.valueOf(((Number) r[0]).longValue()));
                    m.setWorkPlanId(Long.valueOf(((Number) r[1]).longValue()));
                    m.setTaskId(Long.valueOf(((Number) r[2]).longValue()));
                    m.setExternalId((String) r[3]);
                    result.add(m);
                }
                setResult(result);
            }
        };
        t.setTxAttribute(HibernateTemplate.TX_SUPPORTS);
        t.doRun();
        return (List<WorkplanMapping>) t.getResult();
    }

    public List<WorkplanMapping> getWorkplanMappingsByWorkPlan(Long workPlanId) {
        return query("WHERE WORK_PLAN_ID = ?", workPlanId);
    }

    public WorkplanMapping getWorkplanMappingByTask(Long taskId) {
        List<WorkplanMapping> l = query("WHERE TASK_ID = ?", taskId);
        // When a task has several rows, the one with the smallest mapping ID is returned; no rows
        // gives null.
        return l.isEmpty() ? null : l.get(0);
    }
}
