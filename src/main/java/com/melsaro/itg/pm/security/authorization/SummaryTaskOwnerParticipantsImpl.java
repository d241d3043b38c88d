/*
 * Yields, on each call, the users owning summary tasks of the set project's active work plan, not
 * the users kept in the inherited set. The project is set after construction; BaseTrustee.copy
 * makes one without it, and until it is set the result is empty.
 */
package com.melsaro.itg.pm.security.authorization;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.pm.model.Project;
import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.pm.model.TaskType;
import com.melsaro.itg.rm.rsc.model.Resource;

/**
 * The summary task owners of the project a project type is copied for (participant type 4).
 */
public class SummaryTaskOwnerParticipantsImpl extends BaseTrustee {

    private static final long serialVersionUID = 1L;

    /**
     * Transient, so a deserialized entry has no project and yields no users.
     */
    private transient Project project;

    public SummaryTaskOwnerParticipantsImpl() {
        super(4);
    }

    public Project getProject() {
        return project;
    }

    public void setProject(Project project) {
        this.project = project;
    }

    /**
     * @return the users of the resources owning summary tasks of the project's active work plan
     */
    public Set<User> getUsers() {
        Set<User> result = new HashSet<User>();
        if (project == null || project.getActiveWorkPlan() == null || project.getActiveWorkPlan().getRootNode() == null) {
            return result;
        }
        Task root = project.getActiveWorkPlan().getRootNode();
        List<Task> tasks = new ArrayList<Task>(root.getDescendants());
        // The root is checked too, and the set keeps a user who owns several summary tasks only
        // once.
        tasks.add(root);
        for (Task t : tasks) {
            if (t.getTaskType() == TaskType.SUMMARY) {
                for (Resource r : t.getOwners()) {
                    if (r != null && r.getUser() != null) {
                        result.add(r.getUser());
                    }
                }
            }
        }
        return result;
    }
}
