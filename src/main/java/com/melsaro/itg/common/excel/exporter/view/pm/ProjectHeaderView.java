/*
 * Plain data holder for the header block of the project export: each piece of project information
 * sits next to the title text that labels it, so every value field has a matching title field.
 * Nothing is validated or derived; setters store what they are given and getters return it.
 */
package com.melsaro.itg.common.excel.exporter.view.pm;

public class ProjectHeaderView {
    /**
     * Fields come in title and value pairs in the order name, progress, period, managers, region,
     * status and health.
     */
    private String projectNameTitle;
    private String projectName;
    private String progressTitle;
    /**
     * Progress is the only non-string value; as a primitive double it reads 0.0 until set, while
     * unset strings read null.
     */
    private double progress;
    private String periodTitle;
    /**
     * The plan period is held as a single string, not as dates.
     */
    private String planPeriod;
    private String managerTitle;
    /**
     * All managers share one string field, so any joining of several names has to happen before
     * the setter is called.
     */
    private String managers;
    private String regionTitle;
    private String region;
    private String statusTitle;
    private String status;
    private String healthTitle;
    /**
     * Overall health is a free-form string; no set of allowed values is enforced here.
     */
    private String overallHealth;

    public String getProjectNameTitle() {
        return projectNameTitle;
    }

    public void setProjectNameTitle(String projectNameTitle) {
        this.projectNameTitle = projectNameTitle;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProgressTitle() {
        return progressTitle;
    }

    public void setProgressTitle(String progressTitle) {
        this.progressTitle = progressTitle;
    }

    public double getProgress() {
        return progress;
    }

    /**
     * No range check is made, so any double, including a negative value or NaN, is stored
     * unchanged.
     */
    public void setProgress(double progress) {
        this.progress = progress;
    }

    public String getPeriodTitle() {
        return periodTitle;
    }

    public void setPeriodTitle(String periodTitle) {
        this.periodTitle = periodTitle;
    }

    public String getPlanPeriod() {
        return planPeriod;
    }

    public void setPlanPeriod(String planPeriod) {
        this.planPeriod = planPeriod;
    }

    public String getManagerTitle() {
        return managerTitle;
    }

    public void setManagerTitle(String managerTitle) {
        this.managerTitle = managerTitle;
    }

    public String getManagers() {
        return managers;
    }

    public void setManagers(String managers) {
        this.managers = managers;
    }

    public String getRegionTitle() {
        return regionTitle;
    }

    public void setRegionTitle(String regionTitle) {
        this.regionTitle = regionTitle;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getStatusTitle() {
        return statusTitle;
    }

    public void setStatusTitle(String statusTitle) {
        this.statusTitle = statusTitle;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHealthTitle() {
        return healthTitle;
    }

    public void setHealthTitle(String healthTitle) {
        this.healthTitle = healthTitle;
    }

    public String getOverallHealth() {
        return overallHealth;
    }

    public void setOverallHealth(String overallHealth) {
        this.overallHealth = overallHealth;
    }

}
