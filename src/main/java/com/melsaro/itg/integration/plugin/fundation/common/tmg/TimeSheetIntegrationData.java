/*
 * Hibernate entity for one PPM_INT_TM_DATA row, mapped through its getters. getAgileEntityInfo
 * turns the stored agile ids into the LinkedTaskAgileEntityInfo form used by the agile SDK. That
 * method is marked @Transient, so it adds no column to the table.
 */
package com.melsaro.itg.integration.plugin.fundation.common.tmg;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import com.ppm.integration.agilesdk.pm.LinkedTaskAgileEntityInfo;

/**
 * What an integration connector keeps about a time-sheet line it brought in (table
 * PPM_INT_TM_DATA, keyed by the line's integration work-item id): the connector's configuration
 * (workspace) key, the project and the agile entities (release, team, sprint, epic, feature,
 * backlog item) of the external work item.
 */
@Entity
@Table(name = "PPM_INT_TM_DATA")
public class TimeSheetIntegrationData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * This primary key has no generator, so the caller must set it to the time-sheet line's
     * work-item id before the first save.
     */
    private Long intWorkItemId;
    /**
     * This column is limited to 128 characters, against 400 for the id columns.
     */
    private String connectorConfigurationKey;
    /**
     * Each id column from here on holds text of up to 400 characters, the project id included, so
     * numeric ids are kept as strings.
     */
    private String projectId;
    private String agileProjectId;
    private String agileReleaseId;
    private String agileTeamId;
    private String agileSprintId;
    private String agileEpicId;
    private String agileFeatureId;
    private String agileBacklogItemId;

    @Id
    @Column(name = "INT_WORK_ITEM_ID", nullable = false)
    public Long getIntWorkItemId() {
        return intWorkItemId;
    }

    public void setIntWorkItemId(Long intWorkItemId) {
        this.intWorkItemId = intWorkItemId;
    }

    @Column(name = "CONNECTOR_CONFIGURATION_KEY", length = 128)
    public String getConnectorConfigurationKey() {
        return connectorConfigurationKey;
    }

    public void setConnectorConfigurationKey(String connectorConfigurationKey) {
        this.connectorConfigurationKey = connectorConfigurationKey;
    }

    @Column(name = "PROJECT_ID", length = 400)
    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    @Column(name = "AGILE_PROJECT_ID", length = 400)
    public String getAgileProjectId() {
        return agileProjectId;
    }

    public void setAgileProjectId(String agileProjectId) {
        this.agileProjectId = agileProjectId;
    }

    @Column(name = "AGILE_RELEASE_ID", length = 400)
    public String getAgileReleaseId() {
        return agileReleaseId;
    }

    public void setAgileReleaseId(String agileReleaseId) {
        this.agileReleaseId = agileReleaseId;
    }

    @Column(name = "AGILE_TEAM_ID", length = 400)
    public String getAgileTeamId() {
        return agileTeamId;
    }

    public void setAgileTeamId(String agileTeamId) {
        this.agileTeamId = agileTeamId;
    }

    @Column(name = "AGILE_SPRINT_ID", length = 400)
    public String getAgileSprintId() {
        return agileSprintId;
    }

    public void setAgileSprintId(String agileSprintId) {
        this.agileSprintId = agileSprintId;
    }

    @Column(name = "AGILE_EPIC_ID", length = 400)
    public String getAgileEpicId() {
        return agileEpicId;
    }

    public void setAgileEpicId(String agileEpicId) {
        this.agileEpicId = agileEpicId;
    }

    @Column(name = "AGILE_FEATURE_ID", length = 400)
    public String getAgileFeatureId() {
        return agileFeatureId;
    }

    public void setAgileFeatureId(String agileFeatureId) {
        this.agileFeatureId = agileFeatureId;
    }

    @Column(name = "AGILE_BACKLOG_ITEM_ID", length = 400)
    public String getAgileBacklogItemId() {
        return agileBacklogItemId;
    }

    public void setAgileBacklogItemId(String agileBacklogItemId) {
        this.agileBacklogItemId = agileBacklogItemId;
    }

    /**
     * @return the agile entities of the external work item.
     */
    @Transient
    public LinkedTaskAgileEntityInfo getAgileEntityInfo() {
        // Builds a new info object on every call, so changes made to the returned object are not
        // written back to this entity.
        LinkedTaskAgileEntityInfo info = new LinkedTaskAgileEntityInfo();
        // The info's project id is the agile project id. The projectId field and the connector
        // configuration key are not passed on.
        info.setProjectId(agileProjectId);
        info.setReleaseId(agileReleaseId);
        info.setTeamId(agileTeamId);
        info.setSprintId(agileSprintId);
        info.setEpicId(agileEpicId);
        info.setFeatureId(agileFeatureId);
        info.setBacklogItemId(agileBacklogItemId);
        return info;
    }
}
