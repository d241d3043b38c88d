/*
 * Loads each task's schedule warnings with HQL rows of task id and warning, limited to the
 * bucketed ids. The object is its own value setter: setValue turns each row's warning into its
 * bean and appends it to the task bean's list, creating the list on the first row.
 */
package com.melsaro.itg.pm.loader;

import java.util.ArrayList;
import java.util.List;

import com.melsaro.itg.pm.model.ScheduleWarning;
import com.melsaro.itg.pm.service.vo.TaskBean;
import com.melsaro.itg.pm.service.vo.TaskEditBeanValueSetter;

/**
 * Loads the schedule warnings of each task, as the warnings' beans.
 */
public class ScheduleWarningsColumnToHQLName extends ColumnToHQLName implements TaskEditBeanValueSetter {

    public ScheduleWarningsColumnToHQLName(String columnName) {
        super(columnName, "w.task.id, w", "ScheduleWarning w", "", null, true);
        // Set after super, since Java forbids passing this to the super call.
        setValueSetter(this);
        addBucketedWhere("w.task.id", "ids");
    }

    public void setValue(Object value, TaskBean taskBean, BaseLoaderBuilder loaderBuilder) {
        List warnings = taskBean.getScheduleWarnings();
        if (warnings == null) {
            warnings = new ArrayList();
            taskBean.setScheduleWarnings(warnings);
        }
        warnings.add(((ScheduleWarning) ((Object[]) value)[1]).createBean());
    }
}
