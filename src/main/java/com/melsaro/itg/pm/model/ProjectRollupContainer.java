package com.melsaro.itg.pm.model;

import java.io.Serializable;
import java.util.Date;

/**
 * The rolled-up health of a project (columns of the project's row): schedule, cost, issue and
 * overall health ("GREEN", "YELLOW", "RED", "NONE"), the manual override of the overall health
 * (date and description) and the budget overrun.
 */
public class ProjectRollupContainer implements Serializable {

    private static final long serialVersionUID = 1L;

    private ProjectImpl project;
    private String overallHealth;
    private String scheduleHealth;
    private String costHealth;
    private String issueHealth;
    private Date overrideDate;
    private String overrideDescription;
    private float budgetOverrun;

    /**
     * Leaves the project null, so updateOverallHealth changes nothing until a project is set.
     */
    protected ProjectRollupContainer() {
    }

    public ProjectRollupContainer(ProjectImpl project) {
        this.project = project;
    }

    /** The project this container belongs to (Hibernate's parent of the component). */
    private ProjectImpl getProject() {
        return project;
    }

    private void setProject(ProjectImpl project) {
        this.project = project;
    }

    /**
     * Copies the health values, the override and the overrun from src, but never the project, so
     * the copy stays tied to its own project. The override Date object is shared with src rather
     * than duplicated.
     */
    protected void _cloneFrom(ProjectRollupContainer src) {
        overallHealth = src.overallHealth;
        scheduleHealth = src.scheduleHealth;
        costHealth = src.costHealth;
        issueHealth = src.issueHealth;
        overrideDate = src.overrideDate;
        overrideDescription = src.overrideDescription;
        budgetOverrun = src.budgetOverrun;
    }

    /**
     * The issue health comes from the project's open issues; without issue data it is NONE.
     */
    public void calculateIssueHealth() {
        // Only a missing value is filled in; an issue health that is already set is kept
        // unchanged.
        if (issueHealth == null) {
            issueHealth = "NONE";
        }
    }

    /**
     * Sets the overall health to the calculated one unless it is overridden.
     */
    public void updateOverallHealth() {
        // An override is marked by a non-null override date, and it freezes the overall health. A
        // description without a date does not count. Without a project, nothing changes.
        if (!isHealthOverriden() && project != null) {
            overallHealth = project.getCalculatedOverallHealth();
        }
    }

    /**
     * @return whether the overall health was overridden by hand
     */
    public boolean isHealthOverriden() {
        return overrideDate != null;
    }

    public String getOverallHealth() {
        return overallHealth;
    }

    public void setOverallHealth(String overallHealth) {
        this.overallHealth = overallHealth;
    }

    public String getScheduleHealth() {
        return scheduleHealth;
    }

    public void setScheduleHealth(String scheduleHealth) {
        this.scheduleHealth = scheduleHealth;
    }

    public String getCostHealth() {
        return costHealth;
    }

    public void setCostHealth(String costHealth) {
        this.costHealth = costHealth;
    }

    public String getIssueHealth() {
        return issueHealth;
    }

    public Date getOverrideDate() {
        return overrideDate;
    }

    public void setOverrideDate(Date overrideDate) {
        this.overrideDate = overrideDate;
    }

    public String getOverrideDescription() {
        return overrideDescription;
    }

    public void setOverrideDescription(String overrideDescription) {
        this.overrideDescription = overrideDescription;
    }

    public float getBudgetOverrun() {
        return budgetOverrun;
    }

    public void setBudgetOverrun(float budgetOverrun) {
        this.budgetOverrun = budgetOverrun;
    }
}
