package com.melsaro.itg.pm.persister;

import org.hibernate.Session;

import com.melsaro.itg.exceptions.WarningException;
import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.pm.service.vo.TaskBean;

/**
 * Saves task beans edited in the rows of the work-plan view: the name, schedule, actuals and
 * predecessors the row shows.
 */
public class QuickEditTaskPersister extends EditTaskBeanPersister {

    /**
     * Only the fields a work-plan row shows are saved. A null name means the row sent none, so the
     * stored name is kept.
     */
    protected void save(Session session, Task t, TaskBean tb) throws WarningException {
        if (tb.getName() != null) {
            t.getTaskInfo().setName(tb.getName());
        }
        saveSchedule(t, tb.getSchedulingBean());
        saveActuals(t, tb.getActuals());
        savePredecessors(session, t, tb.getPredecessors());
    }
}
