package com.melsaro.itg.pm.loader;

import com.melsaro.itg.pm.service.vo.TaskEditBeanValueSetter;

/**
 * Loads the exceptions of each task: rows of the task id and the exception rule result.
 */
public class ExceptionsColumnToHQLName extends ColumnToHQLName {

    public ExceptionsColumnToHQLName(String columnName, TaskEditBeanValueSetter valueSetter) {
        // Each row is the task id followed by the whole exception rule result e.
        super(columnName, "e.newTask.id, e", "ExceptionRuleResultImpl e", "", valueSetter, true);
        addBucketedWhere("e.newTask.id", "ids");
    }
}
