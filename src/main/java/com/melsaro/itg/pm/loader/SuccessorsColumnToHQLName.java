/*
 * Loads each task's successor dependencies, mirroring the predecessor loader with the two ends of
 * the dependency swapped. The constructor builds a separate query over Dependency rows, filtered
 * in buckets on the predecessor id, and registers itself as the value setter. setValue then turns
 * each row into a bean through the inherited mapper and appends it to the task's successor list.
 */
package com.melsaro.itg.pm.loader;

import com.melsaro.itg.pm.service.vo.DependencyBean;
import com.melsaro.itg.pm.service.vo.TaskBean;
import com.melsaro.itg.pm.service.vo.TaskEditBeanValueSetter;

import java.util.ArrayList;
import java.util.List;

/**
 * Transfer a successor dependency item into the task bean.
 */
public class SuccessorsColumnToHQLName extends DependencyColumnToHQLName implements TaskEditBeanValueSetter
{
    public SuccessorsColumnToHQLName(String myProperty)
    {
        super();
        setSeparateQuery(true);
        setColumnName(myProperty);
        setHqlFrom("Dependency dep");
        setValueSetter(this);

        // Same layout as the predecessor query, but the task-side columns come from dep.successor.
        // So for a row where task 7 precedes task 9, index 0 holds 7, index 1 holds 9, and the
        // bean describes task 9.
        StringBuffer sb = new StringBuffer();
        sb.append("dep.predecessor.id");
        sb.append(",dep.successor.id");
        sb.append(",dep.successor.taskInfo.name");
        sb.append(",dep.successor.sequenceNumber");
        sb.append(",dep.successor.mspUID");
        sb.append(",dep.external");
        sb.append(",dep.type");
        sb.append(",dep.lag");
        sb.append(",dep.lagFormat");
        sb.append(",dep.successor.taskInfo.taskType");
        sb.append(",dep.successor.ancestorIdList");
        sb.append(",dep.successor.externalUID");
        setHqlName(sb.toString());
        setHqlWhere("");
        addBucketedWhere("dep.predecessor.id", "ids");
    }

    public void setValue(final Object value, final TaskBean task, final BaseLoaderBuilder loaderBuilder)
    {
        // The list is created lazily on the first successor row, so a task with no successor rows
        // keeps whatever list it already had, possibly null.
        List list = task.getSuccessors();
        if (list == null)
        {
            list = new ArrayList();
            task.setSuccessors(list);
        }

        // create the dependency bean and add it to the task
        Object[] columns = (Object[]) value;
        DependencyBean bean = fillDependencyBean(columns, loaderBuilder);

        list.add(bean);
    }

}
