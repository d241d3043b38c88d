package com.melsaro.itg.pm.dao;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;

import com.melsaro.itg.core.persistency.dao.BaseDAO;
import com.melsaro.itg.pm.model.Task;

/**
 * Data access for the exception rule results of tasks.
 */
public class ExceptionRuleResultDAO extends BaseDAO {

    public ExceptionRuleResultDAO(Session session) {
        super(session);
    }

    /**
     * Deletes the exception rule results of the task and its descendants.
     */
    public static void removeExceptions(Session s, Task task) {
        // The descendants are handled first and the task itself last.
        List<Task> tasks = new ArrayList<Task>(task.getDescendants());
        tasks.add(task);
        for (Task t : tasks) {
            // This walks a copy, because the loop removes from the collection it would otherwise
            // be iterating.
            for (Object result : new ArrayList<Object>(t.getExceptions())) {
                t.getExceptions().remove(result);
                s.delete(result);
            }
        }
    }
}
