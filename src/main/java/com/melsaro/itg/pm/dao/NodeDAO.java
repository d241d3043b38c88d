package com.melsaro.itg.pm.dao;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;

import com.melsaro.itg.core.persistency.dao.BaseDAO;
import com.melsaro.itg.pm.model.Dependency;
import com.melsaro.itg.pm.model.Task;

/**
 * Data access for the tasks (nodes) of work plans.
 */
public class NodeDAO extends BaseDAO {

    public NodeDAO(Session session) {
        super(session);
    }

    /**
     * @return the task, or null
     */
    public Task getById(Long id) {
        return (Task) getSession().get(Task.class, id);
    }

    public Task getById(long id) {
        return getById(Long.valueOf(id));
    }

    /**
     * Saves the task with everything it cascades to (its subtree, components, work units,
     * dependencies).
     */
    public void persist(Task task) {
        getSession().saveOrUpdate(task);
    }

    /**
     * Deletes the task with the given id, if it exists.
     */
    public void delete(Long id) {
        Task t = getById(id);
        if (t != null) {
            getSession().delete(t);
        }
    }

    /**
     * @return the number of tasks of the work plan
     */
    public Integer getTaskCountInWorkPlan(Long workPlanId) {
        Number n = (Number) getSession().createQuery("select count(t) from Task t where t.workPlan.id = :id")
                .setLong("id", workPlanId.longValue()).uniqueResult();
        // A count query yields one row even when the work plan has no tasks, giving 0.
        return Integer.valueOf(n.intValue());
    }

    /**
     * @return the ids of the descendants of the task (the tasks whose colon-separated ancestor
     *         id list holds its id)
     */
    public List getTaskDescendentIDs(Long taskId) {
        Task t = getById(taskId);
        if (t == null) {
            return new ArrayList();
        }
        // The four patterns match the id only as a whole element of the list. For id 12 they match
        // "12", "12:5", "3:12:7" and "3:12", but not "112" or "3:120". The search stays within the
        // task's own work plan.
        return getSession().createQuery("select t.id from Task t where t.workPlan.id = :wp "
                + "and (t.ancestorIdList = :only or t.ancestorIdList like :first "
                + "or t.ancestorIdList like :inner or t.ancestorIdList like :last)")
                .setLong("wp", t.getWorkPlan().getId().longValue())
                .setString("only", String.valueOf(taskId))
                .setString("first", taskId + ":%")
                .setString("inner", "%:" + taskId + ":%")
                .setString("last", "%:" + taskId).list();
    }

    /**
     * @return the tasks with the given ids and, unless only those are asked for, their ancestors
     *         (the tasks a roll-up of them touches), deepest first
     */
    public List getRollupTasksByWorkplanSubTree(List taskIds, boolean onlyGivenTasks) {
        List<Task> result = new ArrayList<Task>();
        if (taskIds == null || taskIds.isEmpty()) {
            return result;
        }
        // Given tasks come out deepest outline level first, then in sequence order within a level.
        List<Task> tasks = getSession().createQuery("from Task t where t.id in (:ids) order by t.outlineLevel desc, t.sequenceNumber")
                .setParameterList("ids", taskIds).list();
        for (Task t : tasks) {
            // contains keeps each task once. It scans the list on every check, so the cost grows
            // with the square of the result size.
            if (!result.contains(t)) {
                result.add(t);
            }
        }
        // Ancestors are appended after all given tasks, each chain walked upward from the parent.
        // Within a chain a child therefore comes before its parent.
        if (!onlyGivenTasks) {
            for (Task t : tasks) {
                for (Task p = t.getParent(); p != null; p = p.getParent()) {
                    if (!result.contains(p)) {
                        result.add(p);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Removes the dependencies of the task and of its descendants (both directions) before it is
     * deleted.
     */
    public void removeDeletedTaskAndAncestorsDependencies(Task task) {
        // The descendants come first and the task itself last.
        List<Task> tasks = new ArrayList<Task>(task.getDescendants());
        tasks.add(task);
        for (Task t : tasks) {
            // Copies are walked because removePredecessor changes these collections during the
            // loop.
            for (Dependency d : new ArrayList<Dependency>(t.getPredecessors())) {
                t.removePredecessor(d.getPredecessor());
            }
            for (Dependency d : new ArrayList<Dependency>(t.getSuccessors())) {
                // An outgoing link is removed from the successor's side, where this task is the
                // predecessor.
                d.getSuccessor().removePredecessor(t);
            }
        }
    }

    /**
     * Removes the references of the task and of its descendants before it is deleted.
     */
    public void removeReferencesForTask(Task task) {
        List<Task> tasks = new ArrayList<Task>(task.getDescendants());
        tasks.add(task);
        for (Task t : tasks) {
            t.getReferences().clear();
        }
    }
}
