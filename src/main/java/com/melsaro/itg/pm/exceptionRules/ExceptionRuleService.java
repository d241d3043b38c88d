package com.melsaro.itg.pm.exceptionRules;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Session;

import com.melsaro.itg.pm.engine.exception.ExceptionEngine;
import com.melsaro.itg.pm.engine.exception.ExceptionProperties;
import com.melsaro.itg.pm.engine.exception.PendingExceptions;
import com.melsaro.itg.pm.dao.WorkPlanDAO;
import com.melsaro.itg.pm.engine.exception.rules.TaskExceptionRule;
import com.melsaro.itg.pm.model.WorkPlan;
import com.melsaro.itg.util.HibernateTemplate;
import com.solbevex.core.logging.LogManager;
import com.solbevex.core.logging.Logger;
import com.solbevex.core.server.ISIntegrityServerAwareMDService;

/**
 * The exception-rule service: work plans whose tasks changed are queued for a recomputation of
 * their exceptions ({@link #updatePendingException}); the background service
 * ("_EXCEPTION_RULE_SERVICE") recomputes the exceptions of the queued work plans and, since
 * tasks become overdue as time passes, of the work plans in which the rules known to the server
 * may find new exceptions, by running the exception rules on each work plan's tree.
 */
public class ExceptionRuleService extends ISIntegrityServerAwareMDService {

    /** The service's name among the background services. */
    public static final String REFERENCE_CODE = "_EXCEPTION_RULE_SERVICE";

    private static final Logger logger = LogManager.getLogger(ExceptionRuleService.class);

    /**
     * Queues a recomputation of the work plan's exceptions.
     *
     * @param scope what to recompute ({@link PendingExceptions#ALL})
     */
    public static void updatePendingException(WorkPlan workPlan, int scope) {
        PendingExceptions.addPendingCalculation(workPlan.getId(), scope);
    }

    public void runService(String jobID, Long entityType, Long entityId) {
        // Maps each queued work plan id to the latest CREATION_DATE of its rows at read time. Only
        // rows up to that time are deleted later, so rows queued while the rules run stay for the
        // next pass.
        final Map queued = new HashMap();
        HibernateTemplate read = new HibernateTemplate() {
            protected void run() throws Exception {
                Session s = getSession();
                // Queued work plans come first, in query order. A plan that a rule also returns is
                // not added twice.
                Set workPlanIds = new LinkedHashSet();
                for (Iterator it = s.createSQLQuery("SELECT WORK_PLAN_ID, MAX(CREATION_DATE) FROM ITG_PENDING_EXCEPTIONS "
                        + "GROUP BY WORK_PLAN_ID").list().iterator(); it.hasNext();) {
                    Object[] row = (Object[]) it.next();
                    Long workPlanId = Long.valueOf(((Number) row[0]).longValue());
                    workPlanIds.add(workPlanId);
                    queued.put(workPlanId, row[1]);
                }
                for (Iterator it = knownRules().iterator(); it.hasNext();) {
                    // Each registered rule class is built by its no-argument constructor and asked
                    // for the work plan ids it may raise new exceptions in.
                    TaskExceptionRule rule = (TaskExceptionRule) Class.forName((String) it.next()).newInstance();
                    for (Iterator ids = rule.getParentEntities(s).iterator(); ids.hasNext();) {
                        workPlanIds.add(Long.valueOf(((Number) ids.next()).longValue()));
                    }
                }
                setResult(workPlanIds);
            }
        };
        // The read runs in a transaction of its own, before any work plan is recomputed.
        read.setTxAttribute(HibernateTemplate.TX_REQUIRES_NEW);
        read.doRun();
        for (Iterator it = ((Set) read.getResult()).iterator(); it.hasNext();) {
            final Long workPlanId = (Long) it.next();
            HibernateTemplate apply = new HibernateTemplate() {
                protected void run() throws Exception {
                    WorkPlan wp = new WorkPlanDAO(getSession()).getWorkPlanById(workPlanId);
                    // A work plan that is gone or has no root node is not recomputed, but its
                    // queued rows are still deleted below.
                    if (wp != null && wp.getRootNode() != null) {
                        ExceptionEngine.applyRulesOnTask(wp.getRootNode(), getSession());
                    }
                    // Only work plans read from the queue have rows to delete. Plans added by the
                    // rules alone do not.
                    if (queued.containsKey(workPlanId)) {
                        getSession().createSQLQuery("DELETE FROM ITG_PENDING_EXCEPTIONS WHERE WORK_PLAN_ID = ? AND CREATION_DATE <= ?")
                                .setLong(0, workPlanId.longValue()).setTimestamp(1, (Date) queued.get(workPlanId)).executeUpdate();
                    }
                }
            };
            // Each work plan gets its own transaction. A failure is logged and does not stop the
            // remaining plans.
            apply.setTxAttribute(HibernateTemplate.TX_REQUIRES_NEW);
            try {
                apply.doRun();
            } catch (RuntimeException e) {
                logger.error("exceptions of work plan " + workPlanId + " not recomputed", e);
            }
        }
    }

    /**
     * @return the class names of the rules registered in {@link ExceptionProperties} (by their
     *         "&lt;class&gt;.class" keys)
     */
    private static List knownRules() {
        List rules = new ArrayList();
        // The map is read while holding its lock, so writers to propertyKeyNames need to lock it
        // the same way.
        synchronized (ExceptionProperties.propertyKeyNames) {
            for (Iterator it = ExceptionProperties.propertyKeyNames.entrySet().iterator(); it.hasNext();) {
                String key = (String) ((Map.Entry) it.next()).getKey();
                if (key.endsWith(".class")) {
                    // For example, the key "a.b.SomeRule.class" gives "a.b.SomeRule".
                    rules.add(key.substring(0, key.length() - ".class".length()));
                }
            }
        }
        return rules;
    }
}
