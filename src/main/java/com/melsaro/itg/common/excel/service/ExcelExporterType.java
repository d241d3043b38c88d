/*
 * Lists the kinds of Excel export, each tied to the template file it uses by default; exporters
 * such as ProjectExcelExporter pass their constant to the base exporter constructor.
 */
package com.melsaro.itg.common.excel.service;

/**
 * excel exporter type enum. value is the default excel template file name.
 * 
 */

public enum ExcelExporterType {

    /**
     * Paths are relative, with a module folder prefix such as dm, pm or rm; GENERIC sits at the
     * top level.
     */
    TABLE_COMPONENT("dm/tableComponentTemplate.xlsx"),
    REQUEST_SEARCH("dm/requestSearchTemplate.xlsx"),
    WORKPLAN("pm/workplanTemplate.xlsx"),
    SEARCH_PROJECTS ( "pm/searchProjectsTemplate.xlsx" ),
    PROJECT("pm/projectTemplate.xlsx"),
    WORKPLAN_FOR_NEW_DOWLOAD_EXCEL("pm/workplanTemplateNew.xlsx"),
    Program("pgm/programTemplate.xlsx"),
    PORTFOLIO("pfm/portfolioTemplate.xlsx"),
    SEARCH_RESOURCES("rm/searchResourcesTemplate.xlsx"),
    STAFFING_PROFILE("rm/staffingProfileTemplate.xlsx"),
    MANAGE_ALLOCATION("rm/manageAllocationTemplate.xlsx"),
    MANAGE_FORECAST("rm/manageForecastTemplate.xlsx"),
    RESOURCE_FINDER("rm/resourceFinderTemplate.xlsx"),
    SEARCH_RESOURCE_AVAILABILITY("rm/searchResourceAvailabilityTemplate.xlsx"),
    GENERIC("genericTemplate.xlsx"),
    EXCEL_REPORT("");
    /**
     * Set once by the constructor and afterwards only read through the getter.
     */
    private String defaultTemplateFileName;

    private ExcelExporterType(String defaultTemplateFileName) {
        this.defaultTemplateFileName = defaultTemplateFileName;
    }

    public String getDefaultTemplateFileName() {
        return defaultTemplateFileName;
    }
}
