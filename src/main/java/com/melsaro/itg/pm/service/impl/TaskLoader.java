package com.melsaro.itg.pm.service.impl;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.Session;

import com.melsaro.itg.core.ContextFactory;
import com.melsaro.itg.core.model.Context;
import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.exceptions.AuthorizationException;
import com.melsaro.itg.exceptions.WarningException;
import com.melsaro.itg.exceptions.WarningsException;
import com.melsaro.itg.pm.dao.NodeDAO;
import com.melsaro.itg.pm.dao.WorkPlanDAO;
import com.melsaro.itg.pm.engine.audit.AuditEntityService;
import com.melsaro.itg.pm.engine.audit.AuditTask;
import com.melsaro.itg.pm.loader.BaseLoaderBuilder;
import com.melsaro.itg.pm.loader.Result;
import com.melsaro.itg.pm.loader.View;
import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.pm.model.TaskType;
import com.melsaro.itg.pm.model.WorkPlan;
import com.melsaro.itg.pm.security.WorkPlanSecurityLoader;
import com.melsaro.itg.pm.util.PMSecurityUtils;

/**
 * Loads the tasks of a view and edits the tree of a work plan (indent, outdent, move, copy,
 * delete) on a given session. Edits need the right to edit each task touched; the work plan's
 * flush then updates its structure, roll-ups and statuses and checks it for cycles.
 */
public class TaskLoader {

    private final Session session;

    public TaskLoader(Session session) {
        this.session = session;
    }

    private static User currentUser() {
        Context ctx = ContextFactory.getThreadContext();
        // Null when the thread has no context.
        return ctx == null ? null : (User) ctx.get("USER");
    }

    private Task task(Long id) throws WarningException {
        Task t = new NodeDAO(session).getById(id);
        if (t == null) {
            throw new WarningException("exception.missingTask", new String[] { String.valueOf(id) });
        }
        return t;
    }

    private WorkPlanSecurityLoader securityLoader(Task t) {
        return new WorkPlanSecurityLoader(session, currentUser(), t.getWorkPlan().getProject());
    }

    private void checkCanEdit(Task t) throws AuthorizationException {
        // A task of a work plan without a project passes without any permission check.
        if (t.getWorkPlan().getProject() != null && !PMSecurityUtils.canEditTask(securityLoader(t), t)) {
            throw new AuthorizationException();
        }
    }

    /**
     * Loads the page of task rows the view asks for; the callers check who may view them.
     */
    public Result loadTasks(View view, Long userId) throws AuthorizationException, WarningException {
        if (view.getFilter() != null) {
            WorkPlan wp = new WorkPlanDAO(session).getWorkPlanById(view.getFilter().getWorkPlanId());
            if (wp == null) {
                throw new WarningException("exception.workPlanDoesNotExists",
                        new String[] { String.valueOf(view.getFilter().getWorkPlanId()) });
            }
        }
        return new BaseLoaderBuilder(session, view).run();
    }

    /**
     * @return the ids of the summary tasks at the given outline level or deeper, which are the
     *         ones to collapse to show the work plan down to that level
     */
    public List expandToLevel(Long level, Long wpId, Long userId) {
        List rows = session.createQuery("select t.id, t.outlineLevel, ti.taskType from Task t join t.taskInfo ti "
                + "where t.workPlan.id = :wp order by t.sequenceNumber").setLong("wp", wpId.longValue()).list();
        List ids = new ArrayList();
        for (Iterator it = rows.iterator(); it.hasNext();) {
            Object[] r = (Object[]) it.next();
            // Rows with no outline level are skipped. Example: level 2 collects the summaries at
            // levels 2, 3 and deeper, in sequence order.
            if (r[2] == TaskType.SUMMARY && r[1] != null && ((Long) r[1]).longValue() >= level.longValue()) {
                ids.add(r[0]);
            }
        }
        return ids;
    }

    /**
     * Indents the tasks, in order, under their previous siblings.
     */
    public void indent(List taskIds, Long userId, boolean checkForConversion) throws AuthorizationException, WarningException {
        for (Iterator it = taskIds.iterator(); it.hasNext();) {
            Task t = task((Long) it.next());
            checkCanEdit(t);
            // Each indent sees the tree as left by the ones before it in the list.
            t.indent(checkForConversion);
        }
    }

    /**
     * Outdents the tasks, the last first, so that each keeps its place relative to the others.
     */
    public void outdent(List taskIds, Long userId, boolean checkForConversion) throws AuthorizationException, WarningException {
        for (int i = taskIds.size() - 1; i >= 0; i--) {
            Task t = task((Long) taskIds.get(i));
            checkCanEdit(t);
            t.outdent(checkForConversion);
        }
    }

    /**
     * Deletes the tasks (with their subtrees).
     */
    public void delete(List taskIds, Long userId) throws WarningException {
        WarningsException we = new WarningsException();
        // Neither actuals nor conversion are checked on this path. Any collected warning rejects
        // the call as a whole, but only after every task was tried.
        deleteTasks(taskIds, userId, we, false, false);
        if (we.getWarnings().size() > 0) {
            throw we;
        }
    }

    /**
     * Deletes the tasks (with their subtrees); the warnings of the tasks that cannot be deleted are
     * added to the given warnings. A task the user may not edit cannot be deleted; with
     * checkForExceptions, neither can a task whose subtree has actuals.
     */
    public void deleteTasks(List taskIds, Long userId, WarningsException we, boolean checkForConversion,
            boolean checkForExceptions) throws WarningException {
        NodeDAO dao = new NodeDAO(session);
        for (Iterator it = taskIds.iterator(); it.hasNext();) {
            Long id = (Long) it.next();
            Task t = dao.getById(id);
            // An unknown id, such as a task already deleted with an earlier subtree in the list,
            // is skipped without a warning.
            if (t == null) {
                continue;
            }
            Task parent = t.getParent();
            // The root task is never deleted; it gets a warning instead.
            if (parent == null) {
                we.add(new WarningException("exception.cannotOutdent", new String[] { t.getTaskInfo().getName() }));
                continue;
            }
            try {
                checkCanEdit(t);
            } catch (AuthorizationException e) {
                we.add(new WarningException("exception.taskOwner.cannotDeleteTask", new String[] { t.getTaskInfo().getName() }));
                continue;
            }
            if (checkForExceptions && t.hasActualValues()) {
                we.add(new WarningException("exception.wpContainsActuals", new String[] { t.getTaskInfo().getName() }));
                continue;
            }
            try {
                // Dependencies and references are removed first. The audit record is written while
                // the task is still attached, before it leaves its parent and its row is deleted.
                dao.removeDeletedTaskAndAncestorsDependencies(t);
                dao.removeReferencesForTask(t);
                AuditEntityService.auditDelete(new AuditTask(t));
                parent.removeChild(t, userId, checkForConversion);
                dao.delete(t.getId());
            } catch (WarningException e) {
                we.add(e);
            }
        }
    }

    /**
     * @param anchor the anchor task, null for the row after the last one (minus the last task's id)
     * @return the parent the tasks go under: the anchor's, or the work plan's root
     */
    private Task parentOf(Long anchorId, Task anchor) throws WarningException {
        if (anchor == null) {
            // A negative anchor id carries the last task's id, for example -42 for task 42. It is
            // used only to find the work plan and its root.
            return task(Long.valueOf(-anchorId.longValue())).getWorkPlan().getRootNode();
        }
        if (anchor.getParent() == null) {
            throw new WarningException("exception.cannotIndentRootTask", new String[] { anchor.getTaskInfo().getName() });
        }
        return anchor.getParent();
    }

    /**
     * @return where a task goes under the parent: in front of the anchor, or last when there is none
     */
    private static int indexOf(Task parent, Task anchor) {
        return anchor == null ? parent.getChildren().size() : parent.getIndex(anchor);
    }

    /**
     * Moves the tasks, in order, in front of the anchor task, under its parent; a negative anchor
     * id (the row after the last one) moves them to the end of the work plan.
     */
    public void moveTaskBefore(List taskIds, Long anchorId, Long userId) throws WarningException {
        Task anchor = anchorId.longValue() < 0 ? null : task(anchorId);
        Task parent = parentOf(anchorId, anchor);
        for (Iterator it = taskIds.iterator(); it.hasNext();) {
            Task t = task((Long) it.next());
            // Skips the anchor itself, any task that contains the anchor (it cannot go under
            // itself), and the root.
            if (t == anchor || (anchor != null && anchor.isDescendantOf(t)) || t.getParent() == null) {
                continue;
            }
            try {
                checkCanEdit(t);
            } catch (AuthorizationException e) {
                // Unlike delete, one task the user may not edit ends the whole move. Tasks moved
                // before it stay moved in the session.
                throw new WarningException("exception.taskOwner.cannotDeleteTask", new String[] { t.getTaskInfo().getName() });
            }
            // Recomputed for each task, because every insertion in front of the anchor shifts the
            // anchor's index.
            int index = indexOf(parent, anchor);
            if (t.getParent() == parent && parent.getIndex(t) < index) {
                // t leaves its place in front of the anchor first, which moves the anchor up one
                index--;
            }
            // Example: children A, B, C, D with anchor D. Moving A gives index 3, lowered to 2,
            // and the result is B, C, A, D.
            parent.addChildAt(t, index);
        }
    }

    /**
     * Copies the tasks (with their subtrees), in order, in front of the anchor task, under its
     * parent; a negative anchor id (the row after the last one) copies them to the end of the work
     * plan.
     *
     * @param copyType how the copy is made (0 within a work plan, 3 from another project's work
     *        plan, 5 from a template)
     * @param validResources the resources the copied assignments may keep, when checked
     */
    public void copyTaskBefore(List taskIds, Long anchorId, Long userId, BitSet copyFields, int copyType,
            boolean isCheckingResources, List validResources) throws WarningException {
        Task anchor = anchorId.longValue() < 0 ? null : task(anchorId);
        Task parent = parentOf(anchorId, anchor);
        try {
            // Only the target parent is checked for edit rights, not the copied sources.
            checkCanEdit(parent);
        } catch (AuthorizationException e) {
            throw new WarningException("exception.taskOwner.cannotDeleteTask", new String[] { parent.getTaskInfo().getName() });
        }
        NodeDAO dao = new NodeDAO(session);
        for (Iterator it = taskIds.iterator(); it.hasNext();) {
            Task source = task((Long) it.next());
            // A new map is made for each source task.
            Map<Long, Task> copies = new HashMap<Long, Task>();
            List<Task> tasks = new ArrayList<Task>();
            if (source.getParent() == null) {
                // a whole work plan (its root) is copied as its top tasks
                tasks.addAll(source.getChildren());
            } else {
                tasks.add(source);
            }
            for (Task t : tasks) {
                // The index is taken for each copy, so each copy lands in front of the anchor
                // after the copies before it, keeping the list order.
                Task copy = t.copy(parent, indexOf(parent, anchor), copies, copyFields, copyType, isCheckingResources,
                        validResources);
                dao.persist(copy);
            }
        }
    }
}
