package com.melsaro.itg.pm.dao;

import java.util.BitSet;
import java.util.Iterator;
import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;

import com.melsaro.itg.core.ContextFactory;
import com.melsaro.itg.core.persistency.dao.BaseDAO;
import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.exceptions.WarningException;
import com.melsaro.itg.pm.model.BaseLine;
import com.melsaro.itg.pm.model.Project;
import com.melsaro.itg.pm.model.WorkPlan;
import com.melsaro.itg.pm.model.WorkPlanImpl;
import com.melsaro.itg.tm.dao.TimeSheetLineDAO;

/**
 * Data access for work plans and baselines (PM_WORK_PLANS).
 */
public class WorkPlanDAO extends BaseDAO {

    public WorkPlanDAO(Session session) {
        super(session);
    }

    /**
     * @return the work plan or baseline, or null
     */
    public WorkPlan getWorkPlanById(Long id) {
        return (WorkPlan) getSession().get(WorkPlanImpl.class, id);
    }

    public WorkPlan getWorkPlanById(long id) {
        return getWorkPlanById(Long.valueOf(id));
    }

    /**
     * @return a new, saved work plan of the given name belonging to no project (a template's)
     */
    public WorkPlan create(String name) {
        // A null project makes a plan that belongs to no project.
        WorkPlanImpl wp = new WorkPlanImpl(null);
        wp.setName(name);
        persist(wp);
        return wp;
    }

    /**
     * Saves the work plan with its task tree.
     */
    public void persist(WorkPlan wp) {
        getSession().saveOrUpdate(wp);
    }

    /**
     * Deletes the work plan (and its tasks) and takes it off its project.
     */
    public void delete(WorkPlan wp) {
        // The plan is marked as deleted first. It is then taken off both the project's work plans
        // and its baselines, so the project no longer holds it when the session deletes it.
        wp.setWPAsDeleted();
        if (wp.getProject() != null) {
            wp.getProject().getWorkPlans().remove(wp);
            wp.getProject().getBaseLines().remove(wp);
        }
        getSession().delete(wp);
    }

    /**
     * @return whether the project of the work plan has a baseline of the given name
     */
    public boolean exists(Long workPlanId, String name) {
        WorkPlan wp = getWorkPlanById(workPlanId);
        if (wp == null || wp.getProject() == null) {
            return false;
        }
        // Only the project's baselines are searched. Names are compared exactly, case included,
        // and a null name throws NullPointerException.
        for (Iterator it = wp.getProject().getBaseLines().iterator(); it.hasNext();) {
            if (name.equals(((BaseLine) it.next()).getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * @throws WarningException when time was logged on tasks of the work plan
     */
    public void checkTimesheetLines(Long workPlanId) throws WarningException {
        WorkPlan wp = getWorkPlanById(workPlanId);
        // No work plan, or one without a root task, raises no warning.
        if (wp != null && wp.getRootNode() != null
                && !new TimeSheetLineDAO(getSession()).getTimeSheetLinesByTaskAndDescendants(wp.getRootNode()).isEmpty()) {
            throw new WarningException("exception.wpContainsActuals", null);
        }
    }

    /**
     * Deletes the work plan of the project.
     */
    public void deleteWorkplan(Long workPlanId, Long userId, Long projectId) {
        WorkPlan wp = getWorkPlanById(workPlanId);
        // An unknown id is ignored.
        if (wp != null) {
            delete(wp);
        }
    }

    /**
     * @return the ids of the tasks of the work plan owned by the current user (through the user's
     *         resource)
     */
    public List getTasksOwnedByCurrentUser(Long workPlanId) {
        // The current user is read from the thread context under "USER" and must be set there.
        // distinct returns each task once even when the user owns it through several owners.
        User user = (User) ContextFactory.getThreadContext().get("USER");
        return getSession().createQuery("select distinct t.id from Task t join t.owners o "
                + "where t.workPlan.id = :wp and o.user.id = :user")
                .setLong("wp", workPlanId.longValue())
                .setLong("user", user.getId().longValue()).list();
    }

    /**
     * @return a new work plan of the destination project, copied from the active work plan of the
     *         source project with the given copy fields, saved
     */
    public WorkPlan createWorkplanFromAnotherProject(String name, BitSet copyFields, Project source, Project destination)
            throws WarningException {
        // The source's active plan must be a WorkPlanImpl for the cast to succeed.
        WorkPlanImpl sourceWp = (WorkPlanImpl) source.getActiveWorkPlan();
        WorkPlan wp = sourceWp.createWorkplanFromAnotherWorkPlan(name, copyFields, destination);
        // The new plan is attached to the destination project before it is saved.
        destination.addWorkPlan(wp);
        persist(wp);
        return wp;
    }

    /**
     * @return the summary tasks of the active work plans of the projects of the program
     *         (PGM_PROGRAM_PROJECTS)
     */
    public List getAllSummaryTasksInProgram(Long programId) {
        List projectIds = getSession().createSQLQuery("SELECT PROJECT_ID FROM PGM_PROGRAM_PROJECTS WHERE PROGRAM_ID = ?")
                .addScalar("PROJECT_ID", Hibernate.LONG).setLong(0, programId.longValue()).list();
        // With no projects the empty list is returned as is, and the task query is skipped.
        if (projectIds.isEmpty()) {
            return projectIds;
        }
        // index(wp) = 0 picks each project's first work plan in the ordered list, which is its
        // active one. Only summary tasks (type 'S') are kept, ordered by project and then
        // sequence.
        return getSession().createQuery("select t from Task t, ProjectImpl p join p.workPlans wp where p.id in (:projects) "
                + "and index(wp) = 0 and t.workPlan = wp and t.taskInfo.taskType = 'S' order by p.id, t.sequenceNumber")
                .setParameterList("projects", projectIds).list();
    }
}
