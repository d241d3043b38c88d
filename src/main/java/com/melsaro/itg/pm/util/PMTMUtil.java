package com.melsaro.itg.pm.util;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.Session;

import com.melsaro.itg.exceptions.InfrastructureException;
import com.melsaro.itg.exceptions.WarningException;
import com.melsaro.itg.pm.loader.BaseLoaderBuilder;
import com.melsaro.itg.pm.loader.View;
import com.melsaro.itg.pm.service.vo.TaskBean;
import com.melsaro.itg.util.HibernateUtil;

import com.melsaro.itg.pm.model.Project;
import com.melsaro.itg.pm.pmo.ProjectType;
import com.melsaro.itg.util.HibernateTemplate;

/**
 * Work-plan helpers of time management (time sheets, table TM_TIME_SHEET_LINES).
 */
public final class PMTMUtil {

    private PMTMUtil() {
    }

    /**
     * @return whether a time sheet line that is not cancelled (state 5) logs time on the task
     */
    public static boolean isTaskAssociatedWithTimesheets(final Long taskId) {
        HibernateTemplate t = new HibernateTemplate() {
            protected void run() {
                Session s = getSession();
                // Counts the lines rather than loading them, and skips lines in state 5. taskId
                // must not be null.
                Number n = (Number) s.createSQLQuery("SELECT COUNT(*) FROM TM_TIME_SHEET_LINES tsl "
                        + "WHERE tsl.WORK_ITEM_TYPE = 'TASK' AND tsl.STATE <> 5 AND tsl.WORK_ITEM_ID = ?")
                        .setLong(0, taskId.longValue()).uniqueResult();
                setResult(Boolean.valueOf(n != null && n.intValue() > 0));
            }
        };
        t.setTxAttribute(HibernateTemplate.TX_SUPPORTS);
        t.doRun();
        // The result is set in run, so it is there once doRun returns.
        return ((Boolean) t.getResult()).booleanValue();
    }

    /**
     * @return whether the project's actuals come from time management (project type setting
     *         CE.useTM)
     */
    public static boolean isProjectTMEnabled(Project project) {
        ProjectType pt = project == null ? null : project.getProjectType();
        // Boolean.TRUE.equals treats a missing (null) setting as off.
        return pt != null && Boolean.TRUE.equals(pt.getBooleanSetting("CE.useTM"));
    }

    /**
     * @return whether the user logs the time of the project's tasks in time sheets, which is so
     *         when the project's actuals come from time management
     */
    public static boolean isResourceLoggingTMForProject(Long userId, Project project) {
        // The user is checked only for null; any user gets the project's answer.
        return userId != null && isProjectTMEnabled(project);
    }

    /**
     * @return whether time sheet actuals wait to be brought into the work plan: a roll-up of type
     *         TM_PM_SYNC queued for it (target entity 60, a work plan) and not in process
     */
    public static boolean actualsNeedSync(final Long workPlanId) {
        HibernateTemplate t = new HibernateTemplate() {
            protected void run() {
                // workPlanId must not be null. Roll-ups already in process (IN_PROCESS other than
                // 'N') do not count.
                Number n = (Number) getSession().createSQLQuery("SELECT COUNT(*) FROM ITG_PENDING_ROLLUPS WHERE "
                        + "ROLLUP_TYPE_CODE = 'TM_PM_SYNC' AND TARGET_ENTITY_ID = 60 AND TARGET_ENTITY_PRIMARY_KEY = ? "
                        + "AND IN_PROCESS = 'N'").setLong(0, workPlanId.longValue()).uniqueResult();
                setResult(Boolean.valueOf(n != null && n.intValue() > 0));
            }
        };
        t.setTxAttribute(HibernateTemplate.TX_SUPPORTS);
        t.doRun();
        return ((Boolean) t.getResult()).booleanValue();
    }

    /** The columns of the tasks a time sheet shows. */
    private static final List<String> TM_COLUMNS = Arrays.asList(new String[] { View.taskId, View.taskSeq, View.taskName,
            View.taskStatus, View.workplanId, View.projectId, View.ancestors, View.workUnitActuals });

    /**
     * Loads the tasks with the resource's work unit on each (its actuals), as task beans by id,
     * added to the given map when there is one.
     *
     * @return the beans loaded, by task id as text
     */
    public static Map loadTasks(Map taskBeanMap, List<Long> taskIds, final Long resourceId) {
        Map result = new HashMap();
        // Null or empty ids return an empty map without touching the caller's map.
        if (taskIds == null || taskIds.isEmpty()) {
            return result;
        }
        // A copy per call, since the proxy hands this very list out as the view's columns.
        final List<String> columns = new ArrayList<String>(TM_COLUMNS);
        // A View whose getColumns returns the list above and whose other methods return null, so
        // the loader reads only these columns.
        final View view = (View) Proxy.newProxyInstance(View.class.getClassLoader(), new Class[] { View.class },
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] args) {
                        return "getColumns".equals(m.getName()) ? columns : null;
                    }
                });
        try {
            BaseLoaderBuilder loader = new BaseLoaderBuilder(HibernateUtil.getServerSession(), view) {
                protected void setParamateres(Query query, boolean separateQuery) {
                    super.setParamateres(query, separateQuery);
                    // resourceId is bound only on separate queries that declare it, so the work
                    // units loaded are this resource's. It must then not be null.
                    if (separateQuery && query.getNamedParameters().length > 0
                            && Arrays.asList(query.getNamedParameters()).contains("resourceId")) {
                        query.setLong("resourceId", resourceId.longValue());
                    }
                }
            };
            // The loader gets a copy, never the caller's list.
            loader.setIds(new ArrayList(taskIds));
            for (Iterator it = loader.run().getRows().iterator(); it.hasNext();) {
                TaskBean tb = (TaskBean) it.next();
                // Keys are ids as text, so lookups must use String ids, not Longs.
                result.put(String.valueOf(tb.getId()), tb);
            }
        } catch (WarningException e) {
            // The loader's WarningException becomes the unchecked InfrastructureException.
            throw new InfrastructureException(e);
        }
        // The caller's map is filled only after the whole load succeeds; a failure leaves it
        // unchanged.
        if (taskBeanMap != null) {
            taskBeanMap.putAll(result);
        }
        return result;
    }
}
