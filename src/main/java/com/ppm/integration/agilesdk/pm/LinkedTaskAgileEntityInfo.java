/*
 * A serializable holder of the string ids of a project and of the agile entities one work plan
 * task is mapped to. A map of these, keyed by task id, is the input that
 * TimeSheetIntegration.getBestTasksMatches takes.
 */
package com.ppm.integration.agilesdk.pm;

import java.io.Serializable;

/**
 * The agile entities (release, team, sprint, epic, feature, backlog item) a work plan task of a
 * project is mapped to.
 */
public class LinkedTaskAgileEntityInfo implements Serializable {

    /**
     * Fixed serialization version id. Changing it makes instances serialized earlier fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Every id is a plain string with no checks. A setter accepts null or empty, and a getter
     * returns null until its setter is called.
     */
    private String projectId;
    private String releaseId;
    private String teamId;
    private String sprintId;
    private String epicId;
    private String featureId;
    private String backlogItemId;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getReleaseId() {
        return releaseId;
    }

    public void setReleaseId(String releaseId) {
        this.releaseId = releaseId;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getSprintId() {
        return sprintId;
    }

    public void setSprintId(String sprintId) {
        this.sprintId = sprintId;
    }

    public String getEpicId() {
        return epicId;
    }

    public void setEpicId(String epicId) {
        this.epicId = epicId;
    }

    public String getFeatureId() {
        return featureId;
    }

    public void setFeatureId(String featureId) {
        this.featureId = featureId;
    }

    public String getBacklogItemId() {
        return backlogItemId;
    }

    public void setBacklogItemId(String backlogItemId) {
        this.backlogItemId = backlogItemId;
    }
}
