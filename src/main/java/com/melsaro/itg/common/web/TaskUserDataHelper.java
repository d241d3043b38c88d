package com.melsaro.itg.common.web;

import java.util.List;

import com.melsaro.itg.pm.model.Task;
import com.solbevex.core.field.bean.Field;

/**
 * The user data fields of a work-plan task (the global task user data context).
 */
public class TaskUserDataHelper extends UserDataHelper {

    /**
     * @param taskId the task's id
     * @param readOnly whether the fields are shown read-only
     */
    public TaskUserDataHelper(String taskId, boolean readOnly) {
        super(taskId, readOnly);
    }

    protected List getFields() {
        return Task.getTaskUserDataFields();
    }

    protected Integer getColumnNumber(Object field) {
        // The column number becomes the suffix of the field's component name in
        // UserDataHelper.loadUserData, e.g. 3 gives "userData3".
        return ((Field) field).getParameterColumnNumber().getCode();
    }
}
