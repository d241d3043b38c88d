package com.hp.ppm.integration.service.api;

import java.util.List;

import com.hp.ppm.integration.model.WorkplanMapping;

/**
 * Reads the mappings of work-plan tasks to outside work items.
 */
public interface WorkplanMappingService {

    /**
     * @return the mappings of the tasks of the work plan
     */
    List<WorkplanMapping> getWorkplanMappingsByWorkPlan(Long workPlanId);

    /**
     * @return the mapping of the task, or null when it is not mapped
     */
    WorkplanMapping getWorkplanMappingByTask(Long taskId);
}
