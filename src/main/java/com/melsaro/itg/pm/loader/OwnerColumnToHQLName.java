package com.melsaro.itg.pm.loader;

import com.melsaro.itg.pm.service.vo.TaskEditBeanValueSetter;

/**
 * Loads the owners (resources) of each task: rows of the task id and the owner.
 */
public class OwnerColumnToHQLName extends ColumnToHQLName {

    public OwnerColumnToHQLName(String columnName, TaskEditBeanValueSetter valueSetter) {
        // The inner join gives no row for a task without owners, so the setter never runs for it.
        super(columnName, "t.id, o", "Task t join t.owners o", "", valueSetter, true);
        addBucketedWhere("t.id", "ids");
    }
}
