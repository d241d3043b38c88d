package com.melsaro.itg.pm.workplan.merger;

import com.melsaro.itg.pm.service.vo.TaskBean;

/**
 * Decides if two task beans stand for the same task.
 */
public interface TaskBeanEqualityChecker {

    /**
     * The merger pairs two tasks only when the matches finder finds them through this check.
     */
    boolean areEqual(TaskBean first, TaskBean second);
}
