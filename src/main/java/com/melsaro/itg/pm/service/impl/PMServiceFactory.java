package com.melsaro.itg.pm.service.impl;

import com.melsaro.itg.pm.model.Project;
import com.melsaro.itg.pm.service.vo.PMService;

/**
 * Gives the hook called before work plans and templates are created or deleted. This server has
 * nothing to do at those points, so the hook does nothing.
 */
public final class PMServiceFactory {

    /**
     * A single shared instance. Every caller gets the same do-nothing hook.
     */
    private static final PMService SERVICE = new PMService() {
        public void createWorkPlan(Project project, boolean fromWorkflow) {
        }

        public void createWorkPlanTemplate() {
        }

        public void deleteWorkPlanTemplate() {
        }
    };

    private PMServiceFactory() {
    }

    public static PMService getService() {
        return SERVICE;
    }
}
