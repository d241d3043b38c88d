package com.melsaro.itg.core.service.impl;

import java.util.HashMap;
import java.util.Map;

import com.melsaro.itg.pm.dao.NodeDAO;
import com.melsaro.itg.pm.dao.WorkPlanTemplateDAO;
import com.melsaro.itg.util.HibernateTemplate;

/**
 * Estimates for the progress bars of the long work-plan operations (1 delete a work plan, 2
 * create a work plan from a template, 3 create a baseline): each finished operation reports its
 * task count and time, and the service keeps the time per task of the last run of each one.
 */
public class ProgressBarService {

    /**
     * A single shared instance, so estimates from all callers go into one map.
     */
    private static final ProgressBarService SERVICE = new ProgressBarService();

    /** Milliseconds per task, by operation id. */
    private final Map<Integer, Double> msPerTask = new HashMap<Integer, Double>();

    public static ProgressBarService getService() {
        return SERVICE;
    }

    /**
     * Records how long an operation took.
     *
     * @param id the operation (1, 2 or 3)
     * @param taskCount the number of tasks it worked on
     * @param time the milliseconds it took
     */
    public synchronized void updateEstimation(int id, long taskCount, long time) {
        // Keeps only the latest run: 5000 ms over 250 tasks gives 20 ms per task. A task count of
        // 0 is treated as 1.
        msPerTask.put(Integer.valueOf(id), Double.valueOf((double) time / Math.max(1L, taskCount)));
    }

    /** @return the number of tasks of the work plan */
    public long getWorkPlanTaskCount(final long workPlanId) {
        HibernateTemplate templ = new HibernateTemplate() {
            protected void run() throws Exception {
                setResult(new NodeDAO(getSession()).getTaskCountInWorkPlan(Long.valueOf(workPlanId)));
            }
        };
        // Joins a caller's transaction when one runs, otherwise reads without one.
        templ.setTxAttribute(HibernateTemplate.TX_SUPPORTS);
        templ.doRun();
        Number n = (Number) templ.getResult();
        // A null count gives 0.
        return n == null ? 0L : n.longValue();
    }

    /** @return the number of tasks of the template's work plan */
    public long getWorkPlanTemplateTaskCount(final long templateId) {
        HibernateTemplate templ = new HibernateTemplate() {
            protected void run() throws Exception {
                setResult(Long.valueOf(new WorkPlanTemplateDAO(getSession()).getWorkPlanTaskCount(templateId)));
            }
        };
        templ.setTxAttribute(HibernateTemplate.TX_SUPPORTS);
        templ.doRun();
        // The cast holds because run always stores a Long.
        return ((Long) templ.getResult()).longValue();
    }
}
