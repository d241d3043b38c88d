/*
 * Keeps only the dependency references from the rows its parent loads. It reuses the parent's
 * query, which gives rows of task id and reference. It drops every reference whose relationship is
 * neither of the two request-predecessor relationships, and appends the rest to the task bean's
 * dependency list.
 */
package com.melsaro.itg.pm.loader;

import java.util.ArrayList;
import java.util.List;

import com.melsaro.itg.pm.model.Reference;
import com.melsaro.itg.pm.service.vo.TaskBean;

/**
 * Loads the references of each task that make a request its predecessor (the dependency
 * references).
 */
public class ReferenceColumnToHQLName extends ReferencesColumnToHQLName {

    public ReferenceColumnToHQLName(String columnName) {
        super(columnName);
    }

    public void setValue(Object value, TaskBean taskBean, BaseLoaderBuilder loaderBuilder) {
        // Element 1 of the row is the reference placed there by the parent's runCustomQuery;
        // element 0 is the task id.
        Reference ref = (Reference) ((Object[]) value)[1];
        int rel = ref.getRefRelationshipId().intValue();
        if (rel != com.solbevex.core.db.DBConstants.REF_REQUEST_IS_PRED_OF_TASK.intValue()
                && rel != com.solbevex.core.db.DBConstants.REF_REQUEST_IS_FF_PRED_OF_TASK.intValue()) {
            return;
        }
        List refs = taskBean.getDependencyReferences();
        // The list is made on the first matching row, so a task with no dependency references
        // keeps a null list.
        if (refs == null) {
            refs = new ArrayList();
            taskBean.setDependencyReferences(refs);
        }
        refs.add(ref);
    }
}
