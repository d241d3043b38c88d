package com.melsaro.itg.pm.persister;

import org.hibernate.Session;

import com.melsaro.itg.exceptions.WarningException;
import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.pm.service.vo.TaskBean;

/**
 * Saves the actuals of task beans (and a status change the actuals bring).
 */
public class ActualsPersister extends EditTaskBeanPersister {

    /**
     * Saves only the actuals and the status; every other value the bean carries stays off the
     * task.
     */
    protected void save(Session session, Task t, TaskBean tb) throws WarningException {
        saveActuals(t, tb.getActuals());
        if (tb.getStatus() != null && tb.getStatus() != t.getTaskInfo().getStatus()) {
            t.updateStatus(tb.getStatus());
        }
    }
}
