package com.melsaro.itg.tm.dao;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.hibernate.Session;

import com.melsaro.itg.core.persistency.dao.BaseDAO;
import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.tm.impl.TimeSheetLineImpl;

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
        // A task not saved yet has no id and so no lines. Returning early avoids binding a null
        // id.
        if (taskId == null) {
            return new ArrayList();
        }
        // Returns the raw id values of the native query, not line entities.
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
        // Runs one query per task, descendants included; unsaved descendants are skipped.
        for (Task t : task.getDescendants()) {
            if (t.getId() != null) {
                result.addAll(getTimeSheetLinesByTask(t.getId()));
            }
        }
        return result;
    }

    /**
     * @return the time sheet lines on the task of the time sheets of the resources
     */
    public List getTimeSheetLinesByResourceAndTask(List resourceIds, Long taskId) {
        // resourceIds must hold at least one id, since an empty list renders an empty in ().
        // taskId must not be null.
        return lines(getSession().createSQLQuery("select l.TIME_SHEET_LINE_ID from TM_TIME_SHEET_LINES l, TM_TIME_SHEETS s "
                + "where l.TIME_SHEET_ID = s.TIME_SHEET_ID and l.WORK_ITEM_TYPE = 'TASK' and l.STATE <> 5 "
                + "and s.RESOURCE_ID in (:resources) and l.WORK_ITEM_ID = :task order by l.TIME_SHEET_LINE_ID")
                .setParameterList("resources", resourceIds).setLong("task", taskId.longValue()).list());
    }

    /**
     * @return the time sheet lines on the tasks of the project's work plans
     */
    public List getTimeSheetLinesByProject(Long projectId) {
        // Covers lines on the tasks of every work plan of the project, ordered by line id.
        return lines(getSession().createSQLQuery("select l.TIME_SHEET_LINE_ID from TM_TIME_SHEET_LINES l, WP_TASKS t, PM_WORK_PLANS w "
                + "where l.WORK_ITEM_TYPE = 'TASK' and l.STATE <> 5 and l.WORK_ITEM_ID = t.TASK_ID "
                + "and t.WORK_PLAN_ID = w.WORK_PLAN_ID and w.PROJECT_ID = :project order by l.TIME_SHEET_LINE_ID")
                .setLong("project", projectId.longValue()).list());
    }

    private List lines(List ids) {
        List lines = new ArrayList();
        for (Iterator it = ids.iterator(); it.hasNext();) {
            // Native queries return ids as driver-specific Number types, so each is turned into a
            // Long before loading. Each line is a separate session get.
            lines.add(getSession().get(TimeSheetLineImpl.class, Long.valueOf(((Number) it.next()).longValue())));
        }
        return lines;
    }
}
