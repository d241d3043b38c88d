package com.melsaro.itg.tm.dao;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;

import com.melsaro.itg.core.persistency.dao.BaseDAO;
import com.melsaro.itg.pm.model.Task;

/**
 * Data access for time sheet lines (TM_TIME_SHEET_LINES): the lines logging time on tasks
 * (work item type 'TASK'), not cancelled (state 5).
 */
public class TimeSheetLineDAO extends BaseDAO {

    public TimeSheetLineDAO(Session session) {
        super(session);
    }

    /**
     * @return the ids of the time sheet lines on the task (none on a task not saved yet)
     */
    public List getTimeSheetLinesByTask(Long taskId) {
        if (taskId == null) {
            return new ArrayList();
        }
        return getSession().createSQLQuery("select TIME_SHEET_LINE_ID from TM_TIME_SHEET_LINES "
                + "where WORK_ITEM_TYPE = 'TASK' and STATE <> 5 and WORK_ITEM_ID = :id")
                .setLong("id", taskId.longValue()).list();
    }

    /**
     * @return the ids of the time sheet lines on the task and its descendants
     */
    public List getTimeSheetLinesByTaskAndDescendants(Task task) {
        List result = new ArrayList();
        if (task.getId() != null) {
            result.addAll(getTimeSheetLinesByTask(task.getId()));
        }
        for (Task t : task.getDescendants()) {
            if (t.getId() != null) {
                result.addAll(getTimeSheetLinesByTask(t.getId()));
            }
        }
        return result;
    }

    public List getTimeSheetLinesByResourceAndTask(List resourceIds, Long taskId) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: the time sheet lines of the resources on the task");
    }

    public List getTimeSheetLinesByProject(Long projectId) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: the time sheet lines on the tasks of the project");
    }
}
