package com.melsaro.itg.integration.plugin.quality.foundation.model.viewobject;

import java.util.Date;

import net.sf.json.JSONObject;

/**
 * View object for a quality mapping. It carries the persisted mapping columns plus display data
 * such as task name, owner, dates, server and release. Storage of the authentication and project
 * JSON is left to subclasses through the abstract accessors below.
 */
public abstract class QualityMappingVO {
    /**
     * Key constant for a JSON field. The string value is the contract with whatever reads or
     * writes that JSON, so changing it breaks existing data.
     */
    public static final String JFIELD_SCORECARD_URL = "SCORECARD_URL";

    /* Attributes */
    private long mappingId;
    private Long ppmTaskId;
    private Long ppmProjectId;
    private Long ppmWorkplanId;
    private String statusId;
    private String configurationKey;
    /**
     * Defaults to active (1), matching the Mapping entity default.
     */
    private int isActive = 1;
    private Date lastSuccessTime;
    private Date creationDate;
    private Date lastUpdateDate;
    private Long createdBy;
    private Long lastUpdatedBy;
    private String ppmTaskName;
    private String qualityServerName;
    private String qualityServerURL;
    private String ppmTaskOwner;
    private Date ppmTaskStartDate;
    private Date ppmTaskEndDate;
    private String ppmTaskStatus;
    private boolean useProxy;
    /**
     * Without an explicit setting, the version is 11.0, which getALMVersion reports as "11.0".
     */
    private int almMajorVersion = 11;
    private int almMinorVersion = 0;
    private String releaseName;
    private String releaseId;
    /**
     * Protected so subclasses can read it directly. It stays null until setChartPreferrence is
     * called.
     */
    protected JSONObject chartPreferrence;
    /**
     * JSON key constants whose values must stay unchanged for data already stored under them.
     */
    public static final String JFIELD_CHART_PREFERRENCE = "CHART_PREFERRENCE";
    public static final String JFIELD_CRITERIA_NAME = "CRITERIA_NAME";
    /**
     * This field is public while its accessors are final. Code can bypass the accessors by
     * assigning the field directly, and subclasses cannot override the accessors.
     */
    public String customizeReleaseName;

    public final String getCustomizeReleaseName() {
        return customizeReleaseName;
    }

    public final void setCustomizeReleaseName(String customizeReleaseName) {
        this.customizeReleaseName = customizeReleaseName;
    }

    /**
     * Subclasses decide how the authentication JSON is held. The Mapping column it corresponds to
     * allows at most 4000 characters and no null.
     */
    public abstract String getAuthenticationJson();

    public abstract void setAuthenticationJson(String authenticationJson);

    /**
     * Subclasses decide how the project JSON is held. The same 4000-character, non-null column
     * limit applies in Mapping.
     */
    public abstract String getProjectJson();

    public abstract void setProjectJson(String projectJson);

    /**
     * @return the mappingId
     */
    public long getMappingId() {
        return mappingId;
    }

    /**
     * @param mappingId
     *            the mappingId to set
     */
    public void setMappingId(long mappingId) {
        this.mappingId = mappingId;
    }

    /**
     * @return the ppmTaskId
     */
    public Long getPpmTaskId() {
        return ppmTaskId;
    }

    /**
     * @param ppmTaskId
     *            the ppmTaskId to set
     */
    public void setPpmTaskId(Long ppmTaskId) {
        this.ppmTaskId = ppmTaskId;
    }

    /**
     * @return the ppmProjectId
     */
    public Long getPpmProjectId() {
        return ppmProjectId;
    }

    /**
     * @param ppmProjectId
     *            the ppmProjectId to set
     */
    public void setPpmProjectId(Long ppmProjectId) {
        this.ppmProjectId = ppmProjectId;
    }

    /**
     * @return the ppmWorkplanId
     */
    public Long getPpmWorkplanId() {
        return ppmWorkplanId;
    }

    /**
     * @param ppmWorkplanId
     *            the ppmWorkplanId to set
     */
    public void setPpmWorkplanId(Long ppmWorkplanId) {
        this.ppmWorkplanId = ppmWorkplanId;
    }

    /**
     * @return the statusId
     */
    public String getStatusId() {
        return statusId;
    }

    /**
     * @param statusId
     *            the statusId to set
     */
    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    /**
     * @return the configurationKey
     */
    public String getConfigurationKey() {
        return configurationKey;
    }

    /**
     * @param configurationKey
     *            the configurationKey to set
     */
    public void setConfigurationKey(String configurationKey) {
        this.configurationKey = configurationKey;
    }

    /**
     * @return the isActive
     */
    public int getIsActive() {
        return isActive;
    }

    /**
     * @param isActive
     *            the isActive to set
     */
    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    /**
     * @return the lastSuccessTime
     */
    public Date getLastSuccessTime() {
        return lastSuccessTime;
    }

    /**
     * @param lastSuccessTime
     *            the lastSuccessTime to set
     */
    public void setLastSuccessTime(Date lastSuccessTime) {
        this.lastSuccessTime = lastSuccessTime;
    }

    /**
     * @return the creationDate
     */
    public Date getCreationDate() {
        return creationDate;
    }

    /**
     * @param creationDate
     *            the creationDate to set
     */
    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    /**
     * @return the lastUpdateDate
     */
    public Date getLastUpdateDate() {
        return lastUpdateDate;
    }

    /**
     * @param lastUpdateDate
     *            the lastUpdateDate to set
     */
    public void setLastUpdateDate(Date lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    /**
     * @return the createdBy
     */
    public Long getCreatedBy() {
        return createdBy;
    }

    /**
     * @param createdBy
     *            the createdBy to set
     */
    public void setCreatedBy(Long createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * @return the lastUpdatedBy
     */
    public Long getLastUpdatedBy() {
        return lastUpdatedBy;
    }

    /**
     * @param lastUpdatedBy
     *            the lastUpdatedBy to set
     */
    public void setLastUpdatedBy(Long lastUpdatedBy) {
        this.lastUpdatedBy = lastUpdatedBy;
    }

    /**
     * @return the ppmTaskName
     */
    public String getPpmTaskName() {
        return ppmTaskName;
    }

    /**
     * @param ppmTaskName
     *            the ppmTaskName to set
     */
    public void setPpmTaskName(String ppmTaskName) {
        this.ppmTaskName = ppmTaskName;
    }

    /**
     * @return the qualityServerURL
     */
    public String getQualityServerURL() {
        return qualityServerURL;
    }

    /**
     * @param qualityServerURL
     *            the qualityServerURL to set
     */
    public void setQualityServerURL(String qualityServerURL) {
        this.qualityServerURL = qualityServerURL;
    }

    /**
     * @return the ppmTaskOwner
     */
    public String getPpmTaskOwner() {
        return ppmTaskOwner;
    }

    /**
     * @param ppmTaskOwner
     *            the ppmTaskOwner to set
     */
    public void setPpmTaskOwner(String ppmTaskOwner) {
        this.ppmTaskOwner = ppmTaskOwner;
    }

    /**
     * @return the ppmTaskStartDate
     */
    public Date getPpmTaskStartDate() {
        return ppmTaskStartDate;
    }

    /**
     * @param ppmTaskStartDate
     *            the ppmTaskStartDate to set
     */
    public void setPpmTaskStartDate(Date ppmTaskStartDate) {
        this.ppmTaskStartDate = ppmTaskStartDate;
    }

    /**
     * @return the ppmTaskEndDate
     */
    public Date getPpmTaskEndDate() {
        return ppmTaskEndDate;
    }

    /**
     * @param ppmTaskEndDate
     *            the ppmTaskEndDate to set
     */
    public void setPpmTaskEndDate(Date ppmTaskEndDate) {
        this.ppmTaskEndDate = ppmTaskEndDate;
    }

    /**
     * @return the ppmTaskStatus
     */
    public String getPpmTaskStatus() {
        return ppmTaskStatus;
    }

    /**
     * @param ppmTaskStatus
     *            the ppmTaskStatus to set
     */
    public void setPpmTaskStatus(String ppmTaskStatus) {
        this.ppmTaskStatus = ppmTaskStatus;
    }

    /**
     * @return the useProxy
     */
    public boolean isUseProxy() {
        return useProxy;
    }

    /**
     * @param useProxy
     *            the useProxy to set
     */
    public void setUseProxy(boolean useProxy) {
        this.useProxy = useProxy;
    }

    /**
     * @return the qualityServerName
     */
    public String getQualityServerName() {
        return qualityServerName;
    }

    /**
     * @param qualityServerName
     *            the qualityServerName to set
     */
    public void setQualityServerName(String qualityServerName) {
        this.qualityServerName = qualityServerName;
    }

    /**
     * @return the ALM major version
     */
    public int getALMMajorVersion() {
        return almMajorVersion;
    }

    /**
     * @param qcMajorVersion
     *            the ALM major version to set
     */
    public void setALMMajorVersion(int qcMajorVersion) {
        this.almMajorVersion = qcMajorVersion;
    }

    /**
     * @return the ALM minor version
     */
    public int getALMMinorVersion() {
        return almMinorVersion;
    }

    /**
     * @param qcMinorVersion
     *            the ALM minor version to set
     */
    public void setALMMinorVersion(int qcMinorVersion) {
        this.almMinorVersion = qcMinorVersion;
    }

    /**
     * Joins major and minor with a dot. For example, major 12 and minor 50 give "12.50". Because
     * both are ints, the string never contains leading zeros.
     */
    public String getALMVersion() {
        return "" + almMajorVersion + "." + almMinorVersion;
    }

    public String getReleaseName() {
        return releaseName;
    }

    public void setReleaseName(String releaseName) {
        this.releaseName = releaseName;
    }

    public String getReleaseId() {
        return releaseId;
    }

    public void setReleaseId(String releaseId) {
        this.releaseId = releaseId;
    }

    /**
     * @return the chartPreferrence
     */
    public JSONObject getChartPreferrence() {
        return chartPreferrence;
    }

    /**
     * @param chartPreferrence
     *            the chartPreferrence to set
     */
    public void setChartPreferrence(JSONObject chartPreferrence) {
        this.chartPreferrence = chartPreferrence;
    }

}
