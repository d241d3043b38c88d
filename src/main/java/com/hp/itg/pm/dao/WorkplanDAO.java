package com.hp.itg.pm.dao;

import com.hp.ppm.pm.model.TaskHeaders;
import com.melsaro.itg.pm.model.WorkPlan;

/**
 * Work plan reads for the REST API.
 */
public interface WorkplanDAO {

    /**
     * @return the work plan with the given ID, or null if there is none
     */
    WorkPlan getWorkPlanById(long workplanId);

    /**
     * @return the headers of the work plan's tasks in sequence order, from offset, at most limit
     */
    TaskHeaders getTaskHeadersByWorkplanId(long workplanId, int offset, int limit);
}
