/*
 * Supplies the column header keys for the four project tables exported to Excel: milestones,
 * issues, risks and scope changes. Each array is a private static constant read through its static
 * getter, and the private constructor keeps the class from being instantiated.
 */
package com.melsaro.itg.common.excel.exporter;

/**
 * 
 * Constant class for project maintenance excel mapping
 * 
 * 
 */
public class ProjectExcelContants {

    private ProjectExcelContants() {
    }

    public static String[] getMilesTableHeaders() {
        return MILES_TABLE_HEADERS;
    }

    public static String[] getIssuesTableHeaders() {
        return ISSUES_TABLE_HEADERS;
    }

    public static String[] getRisksTableHeaders() {
        return RISKS_TABLE_HEADERS;
    }

    public static String[] getScopeChangesTableHeaders() {
        return SCOPE_CHANGES_TABLE_HEADERS;
    }

    private static final String[] MILES_TABLE_HEADERS = { "milestone", "scheduledFinish",
            "actual", "owners" };
    /**
     * The issue, risk and scope change tables all begin with the same request number and
     * description key and end with the same assignee key; only the middle columns differ.
     */
    private static final String[] ISSUES_TABLE_HEADERS = { "irs.requestNumberAndDescription", "issues.priority",
            "issues.status", "projectcontrols.assignto" };

    private static final String[] RISKS_TABLE_HEADERS = { "irs.requestNumberAndDescription", "issues.status",
            "risks.probability", "risks.impactLevel", "projectcontrols.assignto" };

    private static final String[] SCOPE_CHANGES_TABLE_HEADERS = { "irs.requestNumberAndDescription", "issues.status",
            "sc.crLevel", "sc.severity", "projectcontrols.assignto" };
}
