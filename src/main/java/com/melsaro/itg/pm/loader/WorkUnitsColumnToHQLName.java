package com.melsaro.itg.pm.loader;

import com.melsaro.itg.pm.service.vo.TaskEditBeanValueSetter;

/**
 * Loads the work units of each task: rows of the task id and the work unit.
 */
public class WorkUnitsColumnToHQLName extends ColumnToHQLName {

    public WorkUnitsColumnToHQLName(String columnName, TaskEditBeanValueSetter valueSetter) {
        // Unlike the resource column, this one also keeps work units without a resource.
        super(columnName, "wu.task.id, wu", "WorkUnit wu", "", valueSetter, true);
        addBucketedWhere("wu.task.id", "ids");
    }
}
