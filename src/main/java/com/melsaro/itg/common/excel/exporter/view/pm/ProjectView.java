/*
 * Carries everything the project export needs in one object: a header block of project facts, four
 * table sections held as string-keyed maps of loosely typed data, and a title for the header and
 * for each table. ProjectExcelExporter hands an instance to its base exporter under the key
 * projectView; the accessors here are plain field reads and writes on top of whatever BaseView
 * provides.
 */
package com.melsaro.itg.common.excel.exporter.view.pm;

import com.melsaro.itg.common.excel.exporter.view.BaseView;

import java.util.Map;

public class ProjectView extends BaseView {

    /**
     * Header section for project info
     */
    private ProjectHeaderView header;

    /**
     * milestone, risk, issue, scope change
     */
    private Map<String, Object> milestonesTableMap;
    /**
     * Like the milestones map, these maps are stored by reference in their setters, so later
     * changes a caller makes to a map also show up in the view.
     */
    private Map<String, Object> risksTableMap;
    private Map<String, Object> issuesTableMap;
    private Map<String, Object> scopeChangesTableMap;

    /**
     * Five titles: one for the header section and one for each of the four tables.
     */
    private String headerTitle;
    private String milestoneTitle;
    private String issueTitle;
    private String scopeTitle;
    private String riskTitle;

    public ProjectHeaderView getHeader() {
        return header;
    }

    /**
     * Null is accepted; the header object is stored as given.
     */
    public void setHeader(ProjectHeaderView header) {
        this.header = header;
    }

    public Map<String, Object> getMilestonesTableMap() {
        return milestonesTableMap;
    }

    public void setMilestonesTableMap(Map<String, Object> milestonesTableMap) {
        this.milestonesTableMap = milestonesTableMap;
    }

    public Map<String, Object> getRisksTableMap() {
        return risksTableMap;
    }

    public void setRisksTableMap(Map<String, Object> risksTableMap) {
        this.risksTableMap = risksTableMap;
    }

    public Map<String, Object> getIssuesTableMap() {
        return issuesTableMap;
    }

    public void setIssuesTableMap(Map<String, Object> issuesTableMap) {
        this.issuesTableMap = issuesTableMap;
    }

    public Map<String, Object> getScopeChangesTableMap() {
        return scopeChangesTableMap;
    }

    public void setScopeChangesTableMap(Map<String, Object> scopeChangesTableMap) {
        this.scopeChangesTableMap = scopeChangesTableMap;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public String getMilestoneTitle() {
        return milestoneTitle;
    }

    public void setMilestoneTitle(String milestoneTitle) {
        this.milestoneTitle = milestoneTitle;
    }

    public String getScopeTitle() {
        return scopeTitle;
    }

    public void setScopeTitle(String scopeTitle) {
        this.scopeTitle = scopeTitle;
    }

    public String getIssueTitle() {
        return issueTitle;
    }

    public void setIssueTitle(String issueTitle) {
        this.issueTitle = issueTitle;
    }

    public String getRiskTitle() {
        return riskTitle;
    }

    public void setRiskTitle(String riskTitle) {
        this.riskTitle = riskTitle;
    }
}
