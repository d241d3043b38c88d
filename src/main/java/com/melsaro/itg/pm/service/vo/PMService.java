package com.melsaro.itg.pm.service.vo;

import com.melsaro.itg.pm.model.Project;

/**
 * Hook called before work plans and templates are created or deleted.
 */
public interface PMService {

    /**
     * @param fromWorkflow whether the work plan is made by a workflow step
     */
    void createWorkPlan(Project project, boolean fromWorkflow);

    /**
     * Takes no arguments, unlike createWorkPlan, so nothing here identifies the template
     * concerned.
     */
    void createWorkPlanTemplate();

    void deleteWorkPlanTemplate();
}
