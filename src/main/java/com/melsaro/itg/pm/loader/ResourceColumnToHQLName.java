package com.melsaro.itg.pm.loader;

import com.melsaro.itg.pm.service.vo.TaskEditBeanValueSetter;

/**
 * Loads the resources of each task's work units: rows of the task id and the resource.
 */
public class ResourceColumnToHQLName extends ColumnToHQLName {

    public ResourceColumnToHQLName(String columnName, TaskEditBeanValueSetter valueSetter) {
        // Work units without a resource are left out, so every row carries a resource.
        super(columnName, "wu.task.id, wu.resource", "WorkUnit wu", "and wu.resource is not null", valueSetter, true);
        addBucketedWhere("wu.task.id", "ids");
    }
}
