/*
 * Loads each task's predecessor dependencies. The constructor sets up a separate query over
 * Dependency rows that selects twelve values, filtered in buckets on the successor id, and makes
 * the instance its own value setter. Each returned row goes to setValue, which adds a bean built
 * by the inherited row mapper to the task's predecessor list.
 */
package com.melsaro.itg.pm.loader;

import com.melsaro.itg.pm.service.vo.DependencyBean;
import com.melsaro.itg.pm.service.vo.TaskBean;
import com.melsaro.itg.pm.service.vo.TaskEditBeanValueSetter;

import java.util.ArrayList;
import java.util.List;

public class PredecessorColumnToHQLName extends DependencyColumnToHQLName implements TaskEditBeanValueSetter
{
    public PredecessorColumnToHQLName(String myProperty)
    {
        super();
        setSeparateQuery(true);
        setColumnName(myProperty);
        setHqlFrom("Dependency dep");
        setValueSetter(this);

        // The order must match the indexes fillDependencyBean reads: index 0, the successor id, is
        // not read there, and indexes 1 to 11 give the predecessor's data and the dependency's own
        // fields.
        StringBuffer sb = new StringBuffer();
        sb.append("dep.successor.id");
        sb.append(",dep.predecessor.id");
        sb.append(",dep.predecessor.taskInfo.name");
        sb.append(",dep.predecessor.sequenceNumber");
        sb.append(",dep.predecessor.mspUID");
        sb.append(",dep.external");
        sb.append(",dep.type");
        sb.append(",dep.lag");
        sb.append(",dep.lagFormat");
        sb.append(",dep.predecessor.taskInfo.taskType");
        sb.append(",dep.predecessor.ancestorIdList");
        sb.append(",dep.predecessor.externalUID");
        setHqlName(sb.toString());
        setHqlWhere("");
        addBucketedWhere("dep.successor.id", "ids");
    }

    public void setValue(final Object value, final TaskBean task, final BaseLoaderBuilder loaderBuilder) {
        // The list is created only when the task has none, so every later row for the same task
        // appends to it.
        List list = task.getPredecessors();
        if (list == null) {
            list = new ArrayList();
            task.setPredecessors(list);
        }

        // create the dependency bean and add it to the task
        Object[] columns = (Object[]) value;
        DependencyBean bean = fillDependencyBean(columns, loaderBuilder);
        list.add(bean);
    }
}
