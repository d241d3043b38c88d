package com.melsaro.itg.pm.util;

import java.util.Iterator;
import java.util.Set;


import com.melsaro.itg.core.ContextFactory;
import com.melsaro.itg.core.model.Context;
import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.pm.dao.ProjectDAO;
import com.melsaro.itg.pm.dao.WorkPlanDAO;
import com.melsaro.itg.pm.dao.WorkPlanTemplateDAO;
import com.melsaro.itg.pm.model.Project;
import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.pm.model.WorkPlan;
import com.melsaro.itg.pm.model.WorkPlanTemplate;
import com.melsaro.itg.pm.security.WorkPlanSecurityLoader;
import com.melsaro.itg.util.HibernateUtil;
import com.melsaro.itg.util.integration.AccessGrantBean;

/**
 * Security checks of projects, work plans and templates. The rules:
 * <ul>
 * <li>a project is seen with the view, edit or manage projects grant;</li>
 * <li>a project (and so its work plan) is edited with the manage projects grant, or with the edit
 * projects grant by one of its managers;</li>
 * <li>a task is edited, and scheduled, by who edits its project, or with the edit projects grant
 * by an owner of the task or of one of its summary tasks;</li>
 * <li>costs are seen with the view cost grant; templates are seen with the view projects grant and
 * edited with the edit projects grant, a given template by its owners or with the manage projects
 * grant;</li>
 * <li>a work plan is synchronized with Microsoft Project with the edit projects grant; its file is
 * uploaded unless the work plan is controlled here (integration mode 1) and downloaded when the
 * project has a file or is controlled here.</li>
 * </ul>
 * The checks without a user and grants take those of the thread's context.
 */
public final class PMSecurityUtils {

    /** The integration mode in which the work plan is controlled here rather than in Microsoft Project. */
    public static final Integer MSP_INTEGRATION_MODE_ITG_CONTROL = Integer.valueOf(1);

    private PMSecurityUtils() {
    }

    private static User currentUser() {
        Context ctx = ContextFactory.getThreadContext();
        // Without a thread context the user and grants are null, and every grant check then
        // denies.
        return ctx == null ? null : (User) ctx.get("USER");
    }

    private static AccessGrantBean currentGrants() {
        Context ctx = ContextFactory.getThreadContext();
        return ctx == null ? null : (AccessGrantBean) ctx.get("ACCESS_GRANTS");
    }

    public static boolean canViewProject(WorkPlanSecurityLoader wpSL, AccessGrantBean grants) {
        // Any one of the three grants is enough to view. Null grants deny.
        return grants != null && (grants.isCanViewProjects() || grants.isCanEditProjects() || grants.isCanManageProjects());
    }

    public static boolean canEditProject(WorkPlanSecurityLoader wpSL, AccessGrantBean grants) {
        // The edit grant alone is not enough: the user must also be a project manager by the
        // loader. The manage grant needs nothing else.
        return grants != null && (grants.isCanManageProjects() || (grants.isCanEditProjects() && wpSL.isProjectManager()));
    }

    public static boolean canViewProject(long projectId) {
        return canViewProject(Long.valueOf(projectId));
    }

    public static boolean canViewProject(Long projectId) {
        Project p = project(projectId);
        // A null or unknown project id denies. The thread's user and grants are used.
        return p != null && canViewProject(new WorkPlanSecurityLoader(HibernateUtil.getServerSession(), currentUser(), p),
                currentGrants());
    }

    private static Project project(Long projectId) {
        return projectId == null ? null : new ProjectDAO(HibernateUtil.getServerSession()).getProjectById(projectId);
    }

    public static boolean canEditWorkplan(Long projectId, User user, AccessGrantBean grants) {
        Project p = project(projectId);
        return p != null && canEditProject(new WorkPlanSecurityLoader(HibernateUtil.getServerSession(), user, p), grants);
    }

    public static boolean canViewWorkplan(Long projectId, User user, AccessGrantBean grants) {
        Project p = project(projectId);
        return p != null && canViewProject(new WorkPlanSecurityLoader(HibernateUtil.getServerSession(), user, p), grants);
    }

    public static boolean canSyncWorkPlan(AccessGrantBean grants) {
        return grants != null && grants.isCanEditProjects();
    }

    public static boolean canEditTask(WorkPlanSecurityLoader wpSL, Task task) {
        AccessGrantBean grants = currentGrants();
        if (canEditProject(wpSL, grants)) {
            return true;
        }
        // Without project edit rights, the edit grant still allows tasks the loader counts the
        // user as owning.
        return grants != null && grants.isCanEditProjects() && wpSL.isOwner(task);
    }

    /**
     * @param tasks the {@link Task}s to schedule
     */
    public static boolean canScheduleTasks(WorkPlanSecurityLoader wpSL, Set tasks) {
        for (Iterator it = tasks.iterator(); it.hasNext();) {
            // Stops at the first task that may not be edited. An empty set allows.
            if (!canEditTask(wpSL, (Task) it.next())) {
                return false;
            }
        }
        return true;
    }

    public static boolean canViewCost(Long projectId) {
        AccessGrantBean grants = currentGrants();
        // Costs need both the view cost grant and the right to view the project.
        return grants != null && grants.isCanViewCost() && canViewProject(projectId);
    }

    public static boolean canViewWorkPlanCost(long workPlanId) {
        WorkPlan wp = new WorkPlanDAO(HibernateUtil.getServerSession()).getWorkPlanById(Long.valueOf(workPlanId));
        AccessGrantBean grants = currentGrants();
        if (wp == null || grants == null || !grants.isCanViewCost()) {
            return false;
        }
        // A work plan without a project needs only the view cost grant.
        return wp.getProject() == null || canViewProject(wp.getProject().getId());
    }

    public static boolean canViewTemplates(AccessGrantBean grants) {
        return grants != null && grants.isCanViewProjects();
    }

    public static boolean canEditTemplates(AccessGrantBean grants) {
        return grants != null && grants.isCanEditProjects();
    }

    public static boolean canEditTheWorkPlanTemplate(Long templateId, User user, AccessGrantBean grants) {
        if (!canEditTemplates(grants)) {
            return false;
        }
        // The manage grant edits any template. Otherwise the user must be among its owners,
        // matched by id rather than by object.
        if (grants.isCanManageProjects()) {
            return true;
        }
        WorkPlanTemplate t = templateId == null ? null
                : new WorkPlanTemplateDAO(HibernateUtil.getServerSession()).getWorkPlanTemplateById(templateId);
        // A null id, an unknown template, no user or no owners deny.
        if (t == null || user == null || t.getOwners() == null) {
            return false;
        }
        for (Iterator it = t.getOwners().iterator(); it.hasNext();) {
            User u = (User) it.next();
            if (u.getId().equals(user.getId())) {
                return true;
            }
        }
        return false;
    }

    public static boolean canUploadMSP(AccessGrantBean grants, User user, Project project) {
        // project must not be null. Upload is refused only when the project type's mode is 1; a
        // project without a type may upload.
        return canSyncWorkPlan(grants)
                && canEditProject(new WorkPlanSecurityLoader(HibernateUtil.getServerSession(), user, project), grants)
                && (project.getProjectType() == null
                        || !MSP_INTEGRATION_MODE_ITG_CONTROL.equals(project.getProjectType().getIntegrationMode()));
    }

    public static boolean canDownloadMSP(AccessGrantBean grants, User user, Project project) {
        // Download needs a file name on the project, or a project type in mode 1.
        return canSyncWorkPlan(grants)
                && canEditProject(new WorkPlanSecurityLoader(HibernateUtil.getServerSession(), user, project), grants)
                && (project.getMppFileName() != null || (project.getProjectType() != null
                        && MSP_INTEGRATION_MODE_ITG_CONTROL.equals(project.getProjectType().getIntegrationMode())));
    }
}
