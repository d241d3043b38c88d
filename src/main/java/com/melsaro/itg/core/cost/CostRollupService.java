package com.melsaro.itg.core.cost;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Session;
import org.hibernate.type.YesNoType;

import com.melsaro.itg.pm.cost.CostHealth;
import com.melsaro.itg.pm.cost.util.ProjectCostUtil;
import com.melsaro.itg.pm.dao.ProjectDAO;
import com.melsaro.itg.pm.model.Project;
import com.melsaro.itg.util.HibernateTemplate;
import com.solbevex.core.logging.LogManager;
import com.solbevex.core.logging.Logger;
import com.solbevex.core.server.ISIntegrityServerAwareMDService;

/**
 * The cost roll-up background service: works off the pending cost roll-ups (ITG_PENDING_ROLLUPS)
 * queued when costs change. For each project queued it rolls up the costs of the active work
 * plan (with the calculations its queued rows' conditions codes select together, all when one of
 * them has none) and then, for project types that track financials (CE.enableFM), the project's
 * cost health; the project's queued roll-ups are then removed.
 */
public class CostRollupService extends ISIntegrityServerAwareMDService {

    /** The service's name among the background services. */
    public static final String REFERENCE_CODE = "_COST_ROLLUP_SERVICE";

    /** Outline level at which the roll-up loads a whole subtree at once. */
    public static final Long ROLLUP_SUBTREE_LEVEL = Long.valueOf(2);

    private static final Logger logger = LogManager.getLogger(CostRollupService.class);

    public void runService(String jobID, Long entityType, Long entityId) {
        HibernateTemplate read = new HibernateTemplate() {
            protected void run() {
                // Oldest first, with the id breaking ties between rows created at the same moment;
                // the per-target lists below keep this order.
                setResult(getSession().createQuery("from PendingCostRollup r where r.inProcess = :no order by r.creationDate, r.id")
                        .setParameter("no", Boolean.FALSE, YesNoType.INSTANCE).list());
            }
        };
        // Runs in its own new transaction, so the read does not join any transaction of the
        // caller.
        read.setTxAttribute(HibernateTemplate.TX_REQUIRES_NEW);
        read.doRun();
        // LinkedHashMap keeps targets in the order of their oldest queued row; the key
        // "entityId:primaryKey" (e.g. "6:1042") groups all rows of one target.
        Map targets = new LinkedHashMap();
        for (Iterator it = ((List) read.getResult()).iterator(); it.hasNext();) {
            PendingCostRollup pending = (PendingCostRollup) it.next();
            String target = pending.getTargetEntityId() + ":" + pending.getTargetEntityPrimaryKey();
            if (!targets.containsKey(target)) {
                targets.put(target, new ArrayList());
            }
            ((List) targets.get(target)).add(pending);
        }
        for (Iterator it = targets.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            List queued = (List) e.getValue();
            PendingCostRollup first = (PendingCostRollup) queued.get(0);
            // The conditions of all rows are ORed, e.g. 1 and 4 give 5; one row without conditions
            // makes the result null (all calculations) and ends the loop.
            Integer conditions = Integer.valueOf(0);
            for (Iterator q = queued.iterator(); q.hasNext() && conditions != null;) {
                Integer c = ((PendingCostRollup) q.next()).getConditions();
                conditions = c == null ? null : Integer.valueOf(conditions.intValue() | c.intValue());
            }
            try {
                // Only project targets are rolled up; rows of other entities are logged and still
                // removed.
                if (first.getTargetEntityId().intValue() == PendingCostRollup.PROJECT_ENTITY_ID) {
                    rollupProject(first.getTargetEntityPrimaryKey(), conditions);
                } else {
                    logger.info("no cost roll-up for entity " + e.getKey());
                }
            } catch (RuntimeException ex) {
                logger.error("cost roll-up of entity " + e.getKey() + " failed", ex);
            }
            // Runs whether or not the roll-up succeeded, so a failed target is not retried from
            // these rows.
            remove(queued);
        }
    }

    private static void rollupProject(final Long projectId, Integer conditions) {
        // The six flags are passed by position, in the order the helper returns them.
        List<Boolean> flags = ProjectCostUtil.generateRollupServiceParam(conditions);
        ProjectCostUtil.runCostRollupWithProjectId(projectId, flags.get(0), flags.get(1), flags.get(2), flags.get(3),
                flags.get(4), flags.get(5));
        // Cost health is set in a separate new transaction, after the roll-up call returns.
        HibernateTemplate health = new HibernateTemplate() {
            protected void run() {
                Project project = new ProjectDAO(getSession()).getProjectById(projectId);
                // A deleted project is skipped; a setting that is null counts as off.
                if (project != null && Boolean.TRUE.equals(project.getProjectType().getBooleanSetting("CE.enableFM"))) {
                    CostHealth.setProjectCostHealth(project);
                }
            }
        };
        health.setTxAttribute(HibernateTemplate.TX_REQUIRES_NEW);
        health.doRun();
    }

    /**
     * Removes the pending roll-ups worked off.
     */
    private static void remove(final List queued) {
        // Deletes only the ids read at the start, so rows queued for the same target meanwhile
        // stay for the next run. All deletes share one new transaction.
        HibernateTemplate delete = new HibernateTemplate() {
            protected void run() {
                Session s = getSession();
                for (Iterator it = queued.iterator(); it.hasNext();) {
                    s.createQuery("delete from PendingCostRollup r where r.id = :id")
                            .setLong("id", ((PendingCostRollup) it.next()).getId().longValue()).executeUpdate();
                }
            }
        };
        delete.setTxAttribute(HibernateTemplate.TX_REQUIRES_NEW);
        delete.doRun();
    }
}
