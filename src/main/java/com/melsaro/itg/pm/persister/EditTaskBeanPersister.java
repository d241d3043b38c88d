/*
 * Applies edited task beans to their tasks inside the caller's session, one bean at a time: load,
 * version check, edit check, save, audit. Missing, stale and invalid beans are turned into
 * warnings and raised together after the loop, while an authorization failure ends the loop at
 * once. Schedule, actuals and predecessor changes only mark roll-up and cycle-check work on the
 * task's work plan, which is done later when the session flushes. checkCanEdit is shared with
 * AddTaskBeanPersister, and ActualsPersister overrides save to store only actuals and status.
 */
package com.melsaro.itg.pm.persister;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.hibernate.Session;

import com.melsaro.itg.core.ContextFactory;
import com.melsaro.itg.core.model.Context;
import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.exceptions.AuthorizationException;
import com.melsaro.itg.exceptions.StaleTaskException;
import com.melsaro.itg.exceptions.WarningException;
import com.melsaro.itg.exceptions.WarningsException;
import com.melsaro.itg.pm.engine.audit.AuditTaskState;
import com.melsaro.itg.pm.model.Dependency;
import com.melsaro.itg.pm.model.Milestone;
import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.pm.model.TaskSchedule;
import com.melsaro.itg.pm.model.TaskType;
import com.melsaro.itg.pm.model.WorkUnit;
import com.melsaro.itg.pm.security.WorkPlanSecurityLoader;
import com.melsaro.itg.pm.service.vo.DependencyBean;
import com.melsaro.itg.pm.service.vo.TaskActualsBean;
import com.melsaro.itg.pm.service.vo.TaskBean;
import com.melsaro.itg.pm.service.vo.TaskSchedulingBean;
import com.melsaro.itg.pm.service.vo.UpdateResult;
import com.melsaro.itg.pm.util.PMSecurityUtils;

/**
 * Saves task beans edited in the task details: for each bean's task (which must exist, be of the
 * bean's version or older and be editable by the user), the values the bean carries (the ones
 * left null are kept): name, description, priority, schedule, status, milestone flags, actuals,
 * service and predecessors. Problems are collected and raised together, which rolls the save
 * back.
 */
public class EditTaskBeanPersister implements TaskBeanPersister {

    /**
     * The result is returned only when no bean raised a warning; otherwise the collected
     * WarningsException is thrown instead.
     */
    public UpdateResult saveTasks(List beans, Session session, Object context) throws WarningsException, AuthorizationException {
        UpdateResult result = new UpdateResult();
        WarningsException we = new WarningsException();
        for (Iterator it = beans.iterator(); it.hasNext();) {
            TaskBean tb = (TaskBean) it.next();
            // A bean without an id is reported the same way as one whose task was deleted, and the
            // remaining beans are still processed.
            Task t = tb.getId() == null ? null : (Task) session.get(Task.class, tb.getId());
            if (t == null) {
                we.add(new WarningException("exception.updateDeletedTasks", new String[] { String.valueOf(tb.getId()) }));
                continue;
            }
            // Stale only when both versions are known and the bean's is lower: bean version 3
            // against task version 5 is rejected, while 5 against 5 passes.
            if (tb.getVersion() != null && t.getVersion() != null && tb.getVersion().longValue() < t.getVersion().longValue()) {
                we.add(new StaleTaskException("exception.updateStaleTasks", new String[] { t.getTaskInfo().getName() }));
                continue;
            }
            // An AuthorizationException is not collected: it stops the loop and discards the
            // warnings gathered so far.
            checkCanEdit(session, t);
            // Created before save and asked for the change after it, even when save raised a
            // warning, so a partly applied bean is still audited and listed as changed.
            AuditTaskState audit = new AuditTaskState(t);
            try {
                save(session, t, tb);
            } catch (WarningException e) {
                we.add(e);
            }
            audit.auditChange();
            result.getChangedTaskIds().add(t.getId());
        }
        // One warning fails the whole batch, so none of the beans' changes are committed.
        if (we.getWarnings().size() > 0) {
            throw we;
        }
        return result;
    }

    /**
     * The user comes from the thread context under "USER"; with no context a null user is passed
     * on. Tasks of a work plan without a project, such as a template's, skip the check.
     */
    static void checkCanEdit(Session session, Task t) throws AuthorizationException {
        Context ctx = ContextFactory.getThreadContext();
        User user = ctx == null ? null : (User) ctx.get("USER");
        if (t.getWorkPlan().getProject() != null
                && !PMSecurityUtils.canEditTask(new WorkPlanSecurityLoader(session, user, t.getWorkPlan().getProject()), t)) {
            throw new AuthorizationException();
        }
    }

    /**
     * Puts the bean's values on the task.
     */
    protected void save(Session session, Task t, TaskBean tb) throws WarningException {
        // Predecessors come last because they can throw a WarningException; by then the bean's
        // other values are already on the task. The status is compared only after the actuals are
        // saved.
        saveProperties(t, tb);
        saveSchedule(t, tb.getSchedulingBean());
        saveActuals(t, tb.getActuals());
        // A bean that repeats the task's current status causes no update.
        if (tb.getStatus() != null && tb.getStatus() != t.getTaskInfo().getStatus()) {
            t.updateStatus(tb.getStatus());
        }
        updateService(t, tb);
        savePredecessors(session, t, tb.getPredecessors());
    }

    protected void saveProperties(Task t, TaskBean tb) {
        if (tb.getName() != null) {
            t.getTaskInfo().setName(tb.getName());
        }
        if (tb.getDescription() != null) {
            t.getTaskInfo().setDescription(tb.getDescription());
        }
        if (tb.getPriority() != null) {
            t.getTaskInfo().setPriority(tb.getPriority());
        }
        // Milestone flags are ignored on summary tasks. The major flag is a plain boolean, so
        // unlike the nullable fields it is overwritten on every save of a milestone.
        if (t.getTaskInfo().getTaskType() != TaskType.SUMMARY) {
            // A task that cannot be converted simply stays a plain task, with no warning.
            if (tb.isMarkAsMilestone() && t.getMilestone() == null && t.canConvertToMilestone()) {
                t.convertToMilestone();
            } else if (!tb.isMarkAsMilestone() && t.getMilestone() != null) {
                t.removeMilestone();
            }
            Milestone m = t.getMilestone();
            if (m != null) {
                m.setMajorMilestone(tb.isMajorMilestone());
            }
        }
    }

    protected void saveSchedule(Task t, TaskSchedulingBean sb) {
        // A null scheduling bean leaves the schedule alone and marks no roll-up.
        if (sb == null) {
            return;
        }
        TaskSchedule s = t.getSchedule();
        if (sb.getScheduledStart() != null) {
            s.setScheduledStart(sb.getScheduledStart());
        }
        if (sb.getScheduledFinish() != null) {
            s.setScheduledFinish(sb.getScheduledFinish());
        }
        if (sb.getScheduledDuration() != null) {
            s.setScheduledDuration(sb.getScheduledDuration().doubleValue());
        }
        // Effort is also written to the unassigned unit only when there are no assignments,
        // because WorkUnit.setScheduledEffort rolls the task's effort up from its units.
        if (sb.getScheduledEffort() != null && t.getTaskInfo().getTaskType() != TaskType.SUMMARY) {
            s.setScheduledEffort(sb.getScheduledEffort().doubleValue());
            WorkUnit u = t.getTaskInfo().getUnassignedWorkUnit();
            if (u != null && !t.hasAssignments()) {
                u.setScheduledEffort(sb.getScheduledEffort());
            }
        }
        // Marked even when the bean set no schedule value.
        t.getWorkPlan().getRollupManager().markForRollup(t);
    }

    /**
     * Actuals are entered on the work units the task rolls them up from: on the unassigned work
     * unit of a task without assignments, else the percent complete on each assignment.
     */
    protected void saveActuals(Task t, TaskActualsBean ab) {
        if (ab == null || t.getTaskInfo().getTaskType() == TaskType.SUMMARY) {
            return;
        }
        if (!t.hasAssignments()) {
            WorkUnit u = t.getTaskInfo().getUnassignedWorkUnit();
            // A task with neither assignments nor an unassigned unit keeps its actuals, and no
            // roll-up is marked.
            if (u == null) {
                return;
            }
            if (ab.getActualStart() != null) {
                u.setActualStart(ab.getActualStart());
            }
            if (ab.getActualFinish() != null) {
                u.setActualFinish(ab.getActualFinish());
            }
            if (ab.getActualEffort() != null) {
                u.setActualEffort(ab.getActualEffort());
            }
            if (ab.getEstimatedRemainingEffort() != null) {
                u.setEstimatedRemainingEffort(ab.getEstimatedRemainingEffort());
            }
            if (ab.getPercentComplete() != null) {
                u.setPercentComplete(ab.getPercentComplete());
            }
            if (ab.getEstimatedFinish() != null) {
                u.setEstimatedFinish(ab.getEstimatedFinish());
            }
        } else if (ab.getPercentComplete() != null) {
            // With assignments, only the percent complete is applied, e.g. 50 on each of two
            // assignments; contributions, the unassigned unit and the other actuals are left as
            // they are.
            for (WorkUnit u : t.getWorkUnits()) {
                if (u.isAssignment()) {
                    u.setPercentComplete(ab.getPercentComplete());
                    // An assignment's existing actual start is kept.
                    if (ab.getActualStart() != null && u.getActualStart() == null) {
                        u.setActualStart(ab.getActualStart());
                    }
                }
            }
        }
        // Also reached when a task with assignments gets a bean without a percent complete.
        t.getWorkPlan().getRollupManager().markForActualsRollup(t);
    }

    /**
     * Gives the task the bean's service, when the bean carries one.
     */
    public static void updateService(Task task, TaskBean bean) {
        // An empty service id counts as none; when an id is given, the name is copied with it even
        // if that name is null.
        if (bean.getServiceId() != null && bean.getServiceId().length() > 0) {
            task.getTaskInfo().setServiceId(bean.getServiceId());
            task.getTaskInfo().setServiceName(bean.getServiceName());
        }
    }

    /**
     * Makes the task's predecessors in the work plan those of the beans (with their type and lag),
     * when the bean carries a list.
     */
    protected void savePredecessors(Session session, Task t, List dependencyBeans) throws WarningException {
        // Null keeps all predecessors, while an empty list removes every internal one in the loop
        // below.
        if (dependencyBeans == null) {
            return;
        }
        Set<Long> wanted = new HashSet<Long>();
        for (Iterator it = dependencyBeans.iterator(); it.hasNext();) {
            DependencyBean db = (DependencyBean) it.next();
            Task pred = db.getTaskId() == null ? null : (Task) session.get(Task.class, db.getTaskId());
            if (pred == null) {
                // Throwing here skips the removal step, but dependencies created for earlier beans
                // stay on the task.
                throw new WarningException("exception.missingTask", new String[] { String.valueOf(db.getTaskId()) });
            }
            wanted.add(pred.getId());
            Dependency d = t.createPredecessorDependencyFor(pred);
            // The type, lag and lag format change only when the bean gives them.
            if (db.getRelationship() != null) {
                d.setType(db.getRelationship());
            }
            if (db.getLagInDays() != null) {
                d.setLag(db.getLagInDays());
            }
            if (db.getLagFormat() != null) {
                d.setLagFormat(db.getLagFormat());
            }
        }
        // Iterates a copy because removePredecessor changes the task's predecessors. External
        // dependencies are kept even when no bean names them.
        for (Dependency d : new HashSet<Dependency>(t.getPredecessors())) {
            if (!d.isExternal() && !wanted.contains(d.getPredecessor().getId())) {
                t.removePredecessor(d.getPredecessor());
            }
        }
        // The new links may form a cycle; the check runs after the flush, and a cycle fails the
        // commit.
        t.getWorkPlan().setRequireCycleCheck(true);
        t.getWorkPlan().getRollupManager().markForRollup(t);
    }

    /**
     * The server broadcasts no task events, so there is nothing to add to the result.
     */
    public UpdateResult boardcaseEventOfTasks(List beans) {
        // Always an empty result, whatever the beans.
        return new UpdateResult();
    }
}
