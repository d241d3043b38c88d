/*
 * Persists one row of PPM_INT_QUALITY_TASK_MAPPING, which ties a PPM task, project and work plan
 * to a configuration key, a status, an active flag, stored authentication and project JSON, and
 * audit dates and users. Mapping annotations sit on the getters, so JPA reads and writes the state
 * through the getter and setter pairs rather than the fields. The key comes from a database
 * sequence at insert, and the three PPM ids are written only on insert.
 */
package com.melsaro.itg.integration.plugin.quality.foundation.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

@Entity
@Table(name = "PPM_INT_QUALITY_TASK_MAPPING")
public class Mapping implements Serializable {
    /* Attributes */
    private long mappingId;

    private Long ppmTaskId;

    private Long ppmProjectId;

    private Long ppmWorkplanId;

    private String statusId;

    private String configurationKey;

    /**
     * Starts at 1, so a new mapping is active unless the caller sets another value; the column is
     * declared non-nullable.
     */
    private int isActive = 1;

    private String authenticationJson;

    private Date lastSuccessTime;

    private String projectJson;

    private Date creationDate;

    private Date lastUpdateDate;

    private Long createdBy;

    private Long lastUpdatedBy;


    /**
     * A new instance holds 0 here until Hibernate fills it from the PPM_INT_QUALITY_TASK_MAPPING_S
     * sequence at insert; the column is then excluded from updates.
     */
    @Id
    @GenericGenerator(name = "PPM_INT_QUALITY_TASK_MAPPING_S", strategy = "sequence", parameters = @Parameter(name = "sequence", value = "PPM_INT_QUALITY_TASK_MAPPING_S"))
    @GeneratedValue(generator = "PPM_INT_QUALITY_TASK_MAPPING_S")
    @Column(name = "MAPPING_ID", unique = true, nullable = false, updatable = false)
    public long getMappingId() {
        return mappingId;
    }

    public void setMappingId(long mappingId) {
        this.mappingId = mappingId;
    }

    /**
     * updatable = false keeps this column out of UPDATE statements, so changing the task id on a
     * saved mapping is not written; the same holds for the project and work plan ids.
     */
    @Column(name = "PPM_TASK_ID", scale = 0, nullable = false, updatable = false)
    public Long getPpmTaskId() {
        return ppmTaskId;
    }

    public void setPpmTaskId(Long ppmTaskID) {
        this.ppmTaskId = ppmTaskID;
    }

    @Column(name = "STATUS_ID", length = 128)
    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    @Column(name = "PPM_PROJECT_ID", scale = 0, nullable = false, updatable = false)
    public Long getPpmProjectId() {
        return ppmProjectId;
    }

    public void setPpmProjectId(Long ppmProjectId) {
        this.ppmProjectId = ppmProjectId;
    }

    @Column(name = "PPM_WORKPLAN_ID", nullable = false, updatable = false)
    public Long getPpmWorkplanId() {
        return ppmWorkplanId;
    }

    public void setPpmWorkplanId(Long ppmWorkplanId) {
        this.ppmWorkplanId = ppmWorkplanId;
    }

    @Column(name = "CONFIGURATION_KEY", length = 128, nullable = false)
    public String getConfigurationKey() {
        return configurationKey;
    }

    public void setConfigurationKey(String configurationKey) {
        this.configurationKey = configurationKey;
    }

    /**
     * Declared non-nullable, so a value must be set before a new mapping is first saved.
     */
    @Column(name = "LAST_SUCCESS_TIME", nullable = false)
    public Date getLastSuccessTime() {
        return lastSuccessTime;
    }

    public void setLastSuccessTime(Date lastSuccessTime) {
        this.lastSuccessTime = lastSuccessTime;
    }

    @Column(name = "IS_ACTIVE", nullable = false)
    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    /**
     * Both JSON columns are declared with length 4000 and as non-nullable, so each must hold a
     * string before saving.
     */
    @Column(name = "AUTHENTICATION_JSON", length = 4000, nullable = false)
    public String getAuthenticationJson() {
        return authenticationJson;
    }

    public void setAuthenticationJson(String authenticationJson) {
        this.authenticationJson = authenticationJson;
    }

    @Column(name = "PROJECT_JSON", length = 4000, nullable = false)
    public String getProjectJson() {
        return projectJson;
    }

    public void setProjectJson(String projectJson) {
        this.projectJson = projectJson;
    }

    /**
     * This class fills in neither audit date; callers must set both before the row is saved, while
     * the two user columns may stay null.
     */
    @Column(name = "CREATION_DATE", nullable = false)
    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    @Column(name = "LAST_UPDATE_DATE", nullable = false)
    public Date getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(Date lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    @Column(name = "CREATED_BY", scale = 0)
    public Long getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Long createdBy) {
        this.createdBy = createdBy;
    }

    @Column(name = "LAST_UPDATED_BY", scale = 0)
    public Long getLastUpdatedBy() {
        return lastUpdatedBy;
    }

    public void setLastUpdatedBy(Long lastUpdatedBy) {
        this.lastUpdatedBy = lastUpdatedBy;
    }


}
