/*
 * Maps each kind of Excel export to the relative path of its default template. Each constant
 * stores its path once, and getDefaultTemplateFileName reads it back; most paths sit under a short
 * folder prefix.
 */
package com.melsaro.itg.common.excel.service;

/**
 * Enumeration representing the type of Excel exporter 
 */
public enum ExcelExporterType {
	TABLE_COMPONENT("dm/tableComponentTemplate.xlsx"),
	REQUEST_SEARCH("dm/requestSearchTemplate.xlsx"),
	WORKPLAN("pm/workplanTemplate.xlsx"),
	SEARCH_PROJECTS("pm/searchProjectsTemplate.xlsx"),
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

	private String defaultTemplateFileName;

	/**
	 * Each constant's argument is passed here once, when the enum is initialised. No shown code
	 * reassigns the field afterwards, so every call returns the same path.
	 */
	private ExcelExporterType(String defaultTemplateFileName) {
		this.defaultTemplateFileName = defaultTemplateFileName;
	}
	
	public String getDefaultTemplateFileName() {
		return defaultTemplateFileName;
	}
}
