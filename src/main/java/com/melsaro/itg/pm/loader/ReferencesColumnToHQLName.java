/*
 * Loads each task's references without HQL. The HQL parts given to the parent are empty,
 * isCustomQuery answers true, and runCustomQuery builds rows of task id and reference by asking
 * the references utility once per id. The object registers itself as the value setter, and its
 * setValue appends each row's reference to the task bean's list.
 */
package com.melsaro.itg.pm.loader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.hibernate.Session;

import com.melsaro.itg.pm.service.vo.TaskBean;
import com.melsaro.itg.pm.service.vo.TaskEditBeanValueSetter;
import com.melsaro.itg.util.integration.ReferencesUtils;

/**
 * Loads the references of each task.
 */
public class ReferencesColumnToHQLName extends ColumnToHQLName implements TaskEditBeanValueSetter {

    public ReferencesColumnToHQLName(String columnName) {
        super(columnName, "", "", "", null, true);
        // Set here rather than in the super call, because Java forbids passing this to an explicit
        // constructor invocation.
        setValueSetter(this);
    }

    public boolean isCustomQuery() {
        return true;
    }

    /**
     * @return rows of the task id and one of its references
     */
    public List runCustomQuery(List ids, Session session) {
        List rows = new ArrayList();
        for (Iterator it = ids.iterator(); it.hasNext();) {
            Long id = (Long) it.next();
            // One lookup per id, so n ids make n calls; an id with no references adds no rows.
            for (Iterator r = ReferencesUtils.loadReferences(ReferencesUtils.TASK_ENTITY_ID, id).iterator(); r.hasNext();) {
                rows.add(new Object[] { id, r.next() });
            }
        }
        return rows;
    }

    public void setValue(Object value, TaskBean taskBean, BaseLoaderBuilder loaderBuilder) {
        List refs = taskBean.getReferences();
        // Created on the first row, so a task without references keeps a null list.
        if (refs == null) {
            refs = new ArrayList();
            taskBean.setReferences(refs);
        }
        refs.add(((Object[]) value)[1]);
    }
}
