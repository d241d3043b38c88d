package com.melsaro.itg.pm.security.authorization;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.pm.model.Project;
import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.pm.model.WorkUnit;

/**
 * The resources of the project a project type is copied for (participant type 3).
 */
public class ResourceParticipantsImpl extends BaseTrustee {

    private static final long serialVersionUID = 1L;

    private transient Project project;

    public ResourceParticipantsImpl() {
        super(3);
    }

    public Project getProject() {
        return project;
    }

    public void setProject(Project project) {
        this.project = project;
    }

    /**
     * @return the users of the resources with work units on the tasks of the project's active
     *         work plan
     */
    public Set<User> getUsers() {
        // The set is rebuilt from the work plan on every call. It is empty when there is no
        // project, active work plan or root task.
        Set<User> result = new HashSet<User>();
        if (project == null || project.getActiveWorkPlan() == null || project.getActiveWorkPlan().getRootNode() == null) {
            return result;
        }
        Task root = project.getActiveWorkPlan().getRootNode();
        List<Task> tasks = new ArrayList<Task>(root.getDescendants());
        // The root is added so that its own work units count too.
        tasks.add(root);
        for (Task t : tasks) {
            for (WorkUnit wu : t.getWorkUnits()) {
                if (wu.getResource() != null && wu.getResource().getUser() != null) {
                    // A user with work units on many tasks appears once, since the result is a
                    // set.
                    result.add(wu.getResource().getUser());
                }
            }
        }
        return result;
    }
}
