/*
 * Holds one instance of each work-plan service, made when the class loads, and hands that same
 * instance to every caller.
 */
package com.melsaro.itg.pm.service;

import com.melsaro.itg.pm.service.impl.WorkPlanServiceImpl;
import com.melsaro.itg.pm.service.impl.WorkPlanTemplateServiceImpl;

/**
 * Gives the work-plan services.
 */
public final class PmServiceFactory {

    private static final WorkPlanService WORK_PLAN_SERVICE = new WorkPlanServiceImpl();
    private static final WorkPlanTemplateService WORK_PLAN_TEMPLATE_SERVICE = new WorkPlanTemplateServiceImpl();

    /**
     * Private, so the class is used only through its static getters.
     */
    private PmServiceFactory() {
    }

    public static WorkPlanService getWorkPlanService() {
        return WORK_PLAN_SERVICE;
    }

    public static WorkPlanTemplateService getWorkPlanTemplateService() {
        return WORK_PLAN_TEMPLATE_SERVICE;
    }
}
