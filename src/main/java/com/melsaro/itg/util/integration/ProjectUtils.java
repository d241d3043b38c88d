package com.melsaro.itg.util.integration;

import java.sql.SQLException;

import com.solbevex.core.server.AppException;

import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.util.HibernateTemplate;

/**
 * Project helpers of the integrations.
 */
public final class ProjectUtils {

    private ProjectUtils() {
    }

    /**
     * @return whether the active work plan of the project has tasks mapped to external work items
     *         (mapping type "E")
     */
    public static boolean hasExternalTasks(final Long projectId) throws AppException, SQLException {
        if (projectId == null) {
            // a template's work plan: no project, no tasks mapped to its work items
            return false;
        }
        HibernateTemplate t = new HibernateTemplate() {
            protected void run() {
                // Only tasks of the project's active plan with entity type WORK_PLAN are counted.
                Number n = (Number) getSession().createQuery("select count(t) from Task t where t.workPlan.project.id = :p "
                        + "and t.workPlan.entityType = 'WORK_PLAN' and t.workPlan.isActive = 'Y' and t.mappingType = :type")
                        .setLong("p", projectId.longValue()).setString("type", Task.EXTERNAL_TASK_MAPPING_TYPE_VALUE).uniqueResult();
                // A null count is treated as no tasks.
                setResult(Boolean.valueOf(n != null && n.intValue() > 0));
            }
        };
        // TX_SUPPORTS runs inside a caller's transaction when there is one and begins none of its
        // own.
        t.setTxAttribute(HibernateTemplate.TX_SUPPORTS);
        t.doRun();
        // run() either sets the result or throws, so the result is never null here.
        return ((Boolean) t.getResult()).booleanValue();
    }
}
