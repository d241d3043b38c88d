package com.melsaro.itg.pm.workplan.merger;

import java.util.List;

import com.melsaro.itg.pm.service.vo.TaskBean;

/**
 * Finds the tasks of a work plan that match a task.
 */
public interface TaskBeanMatchesFinder {

    /**
     * @return the beans of the work plan the equality checker takes for the task, in their order
     */
    List<TaskBean> findMatches(TaskBean task, List<TaskBean> workplan, TaskBeanEqualityChecker equalityChecker);
}
