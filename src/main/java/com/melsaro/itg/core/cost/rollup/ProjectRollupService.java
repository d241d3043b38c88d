package com.melsaro.itg.core.cost.rollup;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.hibernate.Session;

import com.melsaro.itg.core.cost.CostEngine;
import com.melsaro.itg.pm.cost.util.ProjectCostUtil;
import com.melsaro.itg.pm.model.BaseLine;
import com.melsaro.itg.pm.model.Task;

/**
 * Rolls up the costs, earned value and cost health of a work plan's task tree, against the
 * project's active baseline.
 */
public class ProjectRollupService {

    private CostEngine costEngine;

    /**
     * Prepares the roll-up on the given session.
     */
    public void doInit(Session session) {
        // Must run before calculateTaskCost, which passes this engine on.
        costEngine = new CostEngine(session);
    }

    /**
     * Rolls up the task's subtree as of now.
     */
    public void calculateTaskCost(Session session, Long taskId, Boolean needCalculateLeaf, Boolean calculateSC,
            Boolean calculateAC, Boolean calculateEVM, Boolean calculateHealth, Boolean calculateSummary) throws Exception {
        // The task id must exist; a missing task leaves task null and the next line throws.
        Task task = (Task) session.get(Task.class, taskId);
        Map baselineTaskMap = new HashMap();
        BaseLine baseline = task.getWorkPlan().getProject().getActiveBaseLine();
        if (baseline != null) {
            // The active baseline's id is used as a work plan id, so its tasks are the baseline
            // tasks. Without an active baseline the map stays empty.
            ProjectCostUtil.updateBaselineMap(session.createQuery("from Task t where t.workPlan.id = :id")
                    .setLong("id", baseline.getId().longValue()).list(), baselineTaskMap);
        }
        // All six flags are unboxed here, so none may be null.
        ProjectCostUtil.recalculateCost(task, new Date(), costEngine, needCalculateLeaf.booleanValue(), calculateSC.booleanValue(),
                calculateAC.booleanValue(), calculateEVM.booleanValue(), calculateHealth.booleanValue(),
                calculateSummary.booleanValue(), baselineTaskMap);
    }
}
