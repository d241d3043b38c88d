package com.melsaro.itg.pm.security;

import java.util.Iterator;
import java.util.Set;

import org.hibernate.Session;

import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.pm.model.Project;
import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.pm.pmo.ProjectType;
import com.melsaro.itg.rm.rsc.model.Resource;

/**
 * What the security checks of a project's work plan need to know about a user: whether the user
 * manages the project, and whether the user owns a task or one of its summary tasks.
 */
public class WorkPlanSecurityLoader {

    private final Session session;
    private final User user;
    private final Project project;
    private final boolean projectManager;

    public WorkPlanSecurityLoader(Session session, User user, Project project) {
        this.session = session;
        this.user = user;
        this.project = project;
        // This is decided once, here: a null user or project gives false, and later changes to the
        // managers are not seen.
        this.projectManager = user != null && project != null && contains(project.getProjectManagers(), user);
    }

    /**
     * Users are matched by id, so separate instances of one user match. A null set or members with
     * null ids never match.
     */
    private static boolean contains(Set<User> users, User user) {
        if (users == null) {
            return false;
        }
        for (Iterator<User> it = users.iterator(); it.hasNext();) {
            User u = it.next();
            if (u != null && u.getId() != null && u.getId().equals(user.getId())) {
                return true;
            }
        }
        return false;
    }

    public Session getSession() {
        return session;
    }

    public User getUser() {
        return user;
    }

    public Project getProject() {
        return project;
    }

    /**
     * @return whether the user is a manager of the project
     */
    public boolean isProjectManager() {
        return projectManager;
    }

    /**
     * @return whether the user owns the task, or, when the project type lets summary task owners
     *         edit their subtrees (SEC.summaryTaskOwner, on unless set off), one of its ancestors
     */
    public boolean isOwner(Task task) {
        if (user == null || task == null) {
            return false;
        }
        if (ownsDirectly(task)) {
            return true;
        }
        ProjectType pt = project == null ? null : project.getProjectType();
        // Only an explicit false turns ancestor ownership off. An unset setting, or no project or
        // type, still checks the ancestors.
        if (pt != null && Boolean.FALSE.equals(pt.getBooleanSetting("SEC.summaryTaskOwner"))) {
            return false;
        }
        // The walk goes from the direct parent up to the root, and the first owned ancestor grants
        // ownership.
        for (Task p = task.getParent(); p != null; p = p.getParent()) {
            if (ownsDirectly(p)) {
                return true;
            }
        }
        return false;
    }

    private boolean ownsDirectly(Task task) {
        for (Resource r : task.getOwners()) {
            // Owners are matched through their user's id; owners without a user or id are skipped.
            if (r != null && r.getUser() != null && r.getUser().getId() != null && r.getUser().getId().equals(user.getId())) {
                return true;
            }
        }
        return false;
    }
}
