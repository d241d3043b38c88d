/*
 * Answers permission questions about work plans, tasks and Microsoft Project file exchange for the
 * user and access grants stored in the calling thread's context. Most checks first reject missing
 * links or baseline plans, then combine grant flags, the project type's integration mode and
 * settings, and PMSecurityUtils calls. Task-level edit rights fall back from whole-plan editing to
 * ownership of the task or one of its ancestors, and the delete, cut, paste, indent and add checks
 * are built from that rule. Apart from one constant the class keeps no state, so the user and
 * grants are read from the thread context each time a check needs them.
 */
package com.hp.itg.rest.pm.resource;

import com.hp.ppm.exception.ServiceException;
import com.melsaro.itg.core.ContextFactory;
import com.melsaro.itg.core.model.Context;
import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.pm.model.Project;
import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.pm.model.WorkPlan;
import com.melsaro.itg.pm.persister.MicrosoftTaskPersister;
import com.melsaro.itg.pm.pmo.ProjectType;
import com.melsaro.itg.pm.security.WorkPlanSecurityLoader;
import com.melsaro.itg.pm.service.PmServiceFactory;
import com.melsaro.itg.pm.util.PMSecurityUtils;
import com.melsaro.itg.util.HibernateUtil;
import com.melsaro.itg.util.integration.AccessGrantBean;

import java.util.HashSet;
import java.util.List;

public class PMSecurityCheckService {

    /**
     * Project type setting key read in canViewCostView; the cost view needs it set to true as well
     * as the work plan cost right.
     */
    private static final String ENABLE_FM = "CE.enableFM";

    public User getCurrentUser() {

        // When there is no thread context, or no "USER" entry in it, the method throws
        // ServiceException, so callers never get null back. Any check that calls it fails with
        // that exception rather than returning false.
        Context context = ContextFactory.getThreadContext();
        User user = null;
        if (context != null) {
            user = (User) context.get("USER");
        }
        if (user == null) {
            throw new ServiceException("PPMC_WSE000", new Object[]{"cannnot get the user from context."});
        }

        return user;
    }

    public AccessGrantBean getAccessGrants() {

        // Returns null when there is no thread context or no "ACCESS_GRANTS" entry; it does not
        // throw as getCurrentUser does.
        AccessGrantBean accessGrants = null;
        Context context = ContextFactory.getThreadContext();
        if (context != null) {
            accessGrants = (AccessGrantBean) context.get("ACCESS_GRANTS");
        }
        return accessGrants;

    }

    public WorkPlanSecurityLoader getWorkPlanSecurityLoader(Project project) {
        if (project == null) {
            throw new IllegalArgumentException("project can not be null.");
        }
        // The loader is bound to the server session and the current user, so a missing user ends
        // in ServiceException even when the project is valid.
        return new WorkPlanSecurityLoader(HibernateUtil.getServerSession(), getCurrentUser(), project);
    }

    /**
     * Walks task to work plan to project, checking each link so that the error message names the
     * task id; domainTask itself must not be null.
     */
    public WorkPlanSecurityLoader getWorkPlanSecurityLoader(Task domainTask) {
        if (domainTask.getWorkPlan() == null) {
            throw new IllegalArgumentException(String.format("task %s is not owned by workplan.", domainTask.getId()));
        }
        if (domainTask.getWorkPlan().getProject() == null) {
            throw new IllegalArgumentException(String.format("task %s is not owned by project.", domainTask.getId()));
        }
        return getWorkPlanSecurityLoader(domainTask.getWorkPlan().getProject());
    }

    public boolean canEditWorkplan(WorkPlan workPlan) {
        if (workPlan == null || workPlan.getProject() == null
                || workPlan.getProject().getProjectType() == null) {
            return false;
        }
        if (isBaseline(workPlan)) {
            return false;
        }
        boolean controlByITG = PMSecurityUtils.MSP_INTEGRATION_MODE_ITG_CONTROL.equals(workPlan.getProject().getProjectType().getIntegrationMode());

        // Both operands must hold, and the utility call is evaluated first, so getCurrentUser runs
        // and may throw even for a plan whose integration mode is not ITG control.
        return PMSecurityUtils.canEditWorkplan(workPlan.getProject().getId(),
                getCurrentUser(), getAccessGrants()) && controlByITG;
    }

    public boolean canOpenMSP(WorkPlan workplan) {
        if (workplan == null || workplan.getProject() == null) {
            return false;
        }

        WorkPlanSecurityLoader wpSL = new WorkPlanSecurityLoader(HibernateUtil.getServerSession(),
                getCurrentUser(), workplan.getProject());
        // All three rights are required; short-circuiting skips the edit and sync checks once view
        // fails, and the grants are fetched afresh for each call.
        boolean result = PMSecurityUtils.canViewProject(wpSL, getAccessGrants())
                && PMSecurityUtils.canEditProject(wpSL, getAccessGrants())
                && PMSecurityUtils.canSyncWorkPlan(getAccessGrants());
        
        return result;
    }

    public boolean canDownloadMSP(WorkPlan workplan) {
        if (workplan == null || workplan.getProject() == null) {
            return false;
        }
        WorkPlanSecurityLoader wpSL = new WorkPlanSecurityLoader(HibernateUtil.getServerSession(),
                getCurrentUser(), workplan.getProject());
        boolean result = PMSecurityUtils.canViewProject(wpSL, getAccessGrants())
                && PMSecurityUtils.canEditProject(wpSL, getAccessGrants())
                && PMSecurityUtils.canSyncWorkPlan(getAccessGrants());
        // Beyond the three rights, download also needs either a stored MPP file name or
        // ITG-controlled mode. For example, with all rights, no file name and ITG-controlled mode
        // the result is true; with no file name and another mode it is false.
        if (result == true
                && (workplan.getProject().getMppFileName() != null || workplan.getProject().getProjectType().getIntegrationMode() == MicrosoftTaskPersister.ITG_CONTROLLED))
            return true;
        else
            return false;
    }

    public boolean canUploadMSP(WorkPlan workplan) {
        if (workplan == null)
            return false;

        // ITG-controlled projects reject upload before any rights are loaded, the reverse of the
        // download rule.
        if (workplan.getProject().getProjectType().getIntegrationMode() == MicrosoftTaskPersister.ITG_CONTROLLED) {
            return false;
        }

        WorkPlanSecurityLoader wpSL = new WorkPlanSecurityLoader(HibernateUtil.getServerSession(),
                getCurrentUser(), workplan.getProject());
        boolean result = PMSecurityUtils.canViewProject(wpSL, getAccessGrants())
                && PMSecurityUtils.canEditProject(wpSL, getAccessGrants())
                && PMSecurityUtils.canSyncWorkPlan(getAccessGrants());

        return result;
    }

    public boolean canViewCostView(WorkPlan workplan) {
        if (workplan == null || workplan.getProject() == null || workplan.getProject().getProjectType() == null) {
            return false;
        }
        // The cost right is checked against the work plan id, and the project type's enableFM
        // setting must also be true.
        boolean canViewWorkplanCost =PMSecurityUtils.canViewWorkPlanCost( workplan.getId());
        ProjectType projectType = workplan.getProject().getProjectType();
        boolean enableFM = projectType.getBooleanSetting(ENABLE_FM);

        return canViewWorkplanCost && enableFM;
    }

    public boolean canScheduleWorkPlan(WorkPlan workplan) {
        if (workplan == null || workplan.getRootNode() == null) {
            return false;
        }

        // The root task stands for the whole plan, so scheduling the plan is decided by the root
        // task's rights.
        Task task = workplan.getRootNode();

        return canScheduleTask(task);
    }

    public boolean canScheduleTask(Task task) {
        if (task == null) {
            return false;
        }

        // Baseline and non-ITG-controlled plans are rejected before a security loader is built.
        if (isBaseline(task.getWorkPlan())) {
            return false;
        }

        if (!controlByITG(task)) {
            return false;
        }

        // The utility checks a set of tasks, so the single task is wrapped in a one-element set.
        HashSet<Task> tasks = new HashSet<Task>();
        tasks.add(task);
        WorkPlanSecurityLoader wpSL = new WorkPlanSecurityLoader(HibernateUtil.getServerSession(),
                getCurrentUser(), task.getWorkPlan().getProject());

        return PMSecurityUtils.canScheduleTasks(wpSL, tasks);
    }

    public boolean checkViewWorkplanAccessGrants() {
        AccessGrantBean accessGrant = getAccessGrants();
        // Either the view-projects grant or the override-participants grant is enough.
        if (accessGrant.isCanViewProjects()) {
            return true;
        }
        if (accessGrant.isCanOverrideProjectParticipants()) {
            return true;
        }
        return false;
    }
    
    public boolean canViewRegion(){
        AccessGrantBean accessGrant = getAccessGrants();
        // The region is visible when either the view or the manage regions grant is present.
        if (!accessGrant.isCanViewRegions() && !accessGrant.isCanManageRegions()) {
            return false;
        }
        return true;
    }

    public boolean checkEditWorkplanAccessGrants() {
        AccessGrantBean accessGrant = getAccessGrants();
        // Either the edit-projects or the manage-projects grant is enough.
        if (accessGrant.isCanEditProjects()) {
            return true;
        }
        if (accessGrant.isCanManageProjects()) {
            return true;
        }
        return false;
    }

    public boolean canViewWorkplan(WorkPlan workPlan) {
        // The right to edit the plan implies the right to view it; otherwise the view decision is
        // delegated by project id.
        return canEditWorkplan(workPlan)
                || PMSecurityUtils.canViewWorkplan(workPlan.getProject().getId(),
                getCurrentUser(), getAccessGrants());
    }

    public boolean canViewProject(long domainProject) {
        // Takes a project id rather than a project object.
        return PMSecurityUtils.canViewProject(domainProject);
    }

    public boolean canEditProjects() {
        return getAccessGrants().isCanEditProjects();
    }

    public boolean canViewProjectTypes() {
        return getAccessGrants().isCanViewProjectTypes();
    }

    public boolean canViewProjects() {
        return getAccessGrants().isCanViewProjects();
    }

    public boolean canDeleteTask(Task task) {
        // Whole-plan edit rights decide at once; otherwise both the task and its parent must be
        // editable. The root task has no parent, and canEditTask returns false for null, so the
        // root cannot be deleted through ownership alone.
        if (canEditWorkplan(task.getWorkPlan())) {
            return true;
        }
        return canEditTask(task) && canEditTask(task.getParent());
    }

    public boolean controlByITG(WorkPlan workPlan) {
        if (workPlan == null || workPlan.getProject() == null
                || workPlan.getProject().getProjectType() == null) {
            return false;
        }
        // Missing links count as not controlled; otherwise the integration mode must equal the
        // ITG-control constant.
        boolean controlByITG = PMSecurityUtils.MSP_INTEGRATION_MODE_ITG_CONTROL.equals(workPlan.getProject().getProjectType()
                .getIntegrationMode());
        return controlByITG;
    }

    public boolean controlByITG(Task task) {
        return controlByITG(task.getWorkPlan());
    }

    public boolean isBaseline(WorkPlan workPlan) {
        // Entity type is compared without regard to case; a null entity type means not a baseline.
        // The work plan itself must not be null.
        return workPlan.getEntityType() != null && workPlan.getEntityType().equalsIgnoreCase("BASE_LINE");
    }

    /**
     * Checks in this order: the manage grant wins outright, a missing edit grant denies,
     * whole-plan edit rights allow, an explicit false "SEC.summaryTaskOwner" setting denies, and
     * otherwise ownership of the task or an ancestor decides. Integration mode and baseline status
     * are not checked here; canEditTask adds those.
     */
    public boolean canEditTaskForMapping(Task task) {
        if (task == null) {
            return false;
        }
        if (getAccessGrants().isCanManageProjects()) {
            return true;
        }
        if (!getAccessGrants().isCanEditProjects()) {
            return false;
        }
        if (PMSecurityUtils.canEditWorkplan(task.getWorkPlan().getProject().getId(),
                getCurrentUser(), getAccessGrants())) {
            return true;
        }
        if (Boolean.FALSE.equals(task.getWorkPlan().getProject().getProjectType().getBooleanSetting("SEC.summaryTaskOwner"))) {
            return false;
        }
        // Ids of the tasks the user owns in this work plan; an empty list means no ownership can
        // apply.
        List ownerTaskIdList = PmServiceFactory.getWorkPlanService().getOwnedTasks(task.getWorkPlan().getId());
        if (ownerTaskIdList.size() == 0) {
            return false;
        }
        if (ownerTaskIdList.contains(task.getId())) {
            return true;
        }
        if (task.getAncestorIdList() != null) {
            // ancestor ids are stored as a colon-separated list
            String[] ancestors = task.getAncestorIdList().split(":");
            for (String ancestorId : ancestors) {

                // Example: "12::34" splits into "12", "" and "34"; the empty piece is skipped, and
                // owning task 34 grants edit rights on all its descendants. Ids are looked up as
                // Long values.
                if (ancestorId != null && !"".equals(ancestorId) && ownerTaskIdList.contains(Long.valueOf(ancestorId))) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean canEditTask(Task task) {
        if (task == null) {
            return false;
        }
        // Adds the ITG-control and baseline checks on top of the ownership ladder.
        if (!controlByITG(task)) {
            return false;
        }
        if (isBaseline(task.getWorkPlan())) {
            return false;
        }
        return canEditTaskForMapping(task);
    }

    public boolean canCopyTask(Task task) {
        if (task == null || task.getWorkPlan() == null
                || task.getWorkPlan().getProject() == null) {
            return false;
        }
        // Copying needs only view rights on the task's plan, not edit rights.
        if (canViewWorkplan(task.getWorkPlan())) {
            return true;
        }
        return false;
    }

    /**
     * Uses the same ladder as canEditTaskForMapping, but with no specific task, owning any task in
     * the plan is enough.
     */
    public boolean canCopyTask(WorkPlan workPlan) {
        if (!controlByITG(workPlan)) {
            return false;
        }
        if (getAccessGrants().isCanManageProjects()) {
            return true;
        }
        if (!getAccessGrants().isCanEditProjects()) {
            return false;
        }
        if (PMSecurityUtils.canEditWorkplan(workPlan.getProject().getId(),
                getCurrentUser(), getAccessGrants())) {
            return true;
        }
        if (Boolean.FALSE.equals(workPlan.getProject().getProjectType().getBooleanSetting("SEC.summaryTaskOwner"))) {
            return false;
        }
        List ownerTaskIdList = PmServiceFactory.getWorkPlanService().getOwnedTasks(workPlan.getId());
        if (ownerTaskIdList.size() == 0) {
            return false;
        }
        return true;
    }

    public boolean canPasteTask(Task task) {
        // Same rule as delete: plan edit rights, or edit rights on both the task and its parent.
        if (canEditWorkplan(task.getWorkPlan())) {
            return true;
        }
        return canEditTask(task) && canEditTask(task.getParent());
    }

    public boolean canCutTask(Task task) {
        // Same rule as delete: plan edit rights, or edit rights on both the task and its parent.
        if (canEditWorkplan(task.getWorkPlan())) {
            return true;
        }
        return canEditTask(task) && canEditTask(task.getParent());
    }

    public boolean canIndentTask(Task task) {
        // Same rule as delete: plan edit rights, or edit rights on both the task and its parent.
        if (canEditWorkplan(task.getWorkPlan())) {
            return true;
        }
        return canEditTask(task) && canEditTask(task.getParent());
    }

    public boolean canOutdentTask(Task task) {
        if (canEditWorkplan(task.getWorkPlan())) {
            return true;
        }
        // Outdenting moves the task up one level, so the grandparent must also be editable. If the
        // parent is null, canEditTask returns false and short-circuiting stops before
        // getParent().getParent() is evaluated.
        return canEditTask(task) && canEditTask(task.getParent()) && canEditTask(task.getParent().getParent());
    }

    public boolean canAddChildForTask(Task task) {
        if (canEditWorkplan(task.getWorkPlan())) {
            return true;
        }
        // A new child goes under the task itself, so only the task must be editable.
        return canEditTask(task);
    }

    public boolean canAddSiblingForTask(Task task) {
        if (canEditWorkplan(task.getWorkPlan())) {
            return true;
        }
        // A new sibling goes under the parent, so both the task and its parent must be editable.
        return canEditTask(task) && canEditTask(task.getParent());
    }

    public boolean canCreateProjects() {
        // Reads only the create-projects grant; no project or plan is involved.
        return getAccessGrants().isCanCreateProjects();
    }

}
