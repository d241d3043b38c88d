package com.melsaro.itg.pm.security.authorization;

import com.melsaro.itg.pm.model.Project;

/**
 * The program managers of the project a project type is copied for (participant type 7).
 */
public class ProjectProgramManagerParticipantsImpl extends BaseTrustee {

    private static final long serialVersionUID = 1L;

    /**
     * Being transient, the project is not serialized and is null after deserialization until set
     * again.
     */
    private transient Project project;

    public ProjectProgramManagerParticipantsImpl() {
        super(7);
    }

    public Project getProject() {
        return project;
    }

    public void setProject(Project project) {
        this.project = project;
    }
}
