/*
 * Counts each task's schedule warnings per warning type. The parent's query, limited to the
 * bucketed ids, is extended with a grouping, and each resulting row of task id, type and count is
 * written by setValue into the task's summary bean. That bean is created on the first row.
 */
package com.melsaro.itg.pm.loader;

import com.melsaro.itg.pm.service.vo.ScheduleWarningsSummaryBean;
import com.melsaro.itg.pm.service.vo.TaskBean;
import com.melsaro.itg.pm.service.vo.TaskEditBeanValueSetter;

/**
 * Loads the count of each task's schedule warnings by warning type.
 */
public class ScheduleWarningsSummaryColumnToHQLName extends ColumnToHQLName implements TaskEditBeanValueSetter {

    public ScheduleWarningsSummaryColumnToHQLName(String columnName) {
        super(columnName, "w.task.id, w.warningType, count(w)", "ScheduleWarning w", "", null, true);
        setValueSetter(this);
        addBucketedWhere("w.task.id", "ids");
    }

    public StringBuffer getHQL(java.util.List ids) {
        // Without this grouping, count(w) would not be split per task and type; with it, a task
        // with three warnings of one type yields one row with count 3.
        return super.getHQL(ids).append(" group by w.task.id, w.warningType");
    }

    public void setValue(Object value, TaskBean taskBean, BaseLoaderBuilder loaderBuilder) {
        Object[] row = (Object[]) value;
        ScheduleWarningsSummaryBean summary = taskBean.getScheduleWarningsSummary();
        if (summary == null) {
            summary = new ScheduleWarningsSummaryBean();
            taskBean.setScheduleWarningsSummary(summary);
        }
        // The count is read through Number, so any numeric aggregate type works; each row fills
        // the entry for its own type.
        summary.setWarningsInfoForType((String) row[1], Integer.valueOf(((Number) row[2]).intValue()));
    }
}
