/*
 * Holds the shared constants of the quality integration plugin: the solution id and resource
 * bundle name that the driver, preferences and task tab use to find each other, request parameter
 * names and the arrays that group them, controller names, server field limits and validation
 * patterns, error and image keys, and filter field names with their defaults.
 * CHECK_INVALID_CHARACTER_PATTERN matches only strings with none of the characters |, ', ", < or
 * >, and the empty string matches too. Every member is static and there is no mutable state, so no
 * call order matters.
 */
package com.melsaro.itg.integration.plugin.quality.foundation.service.util;

import com.melsaro.itg.integration.plugin.quality.beans.Unit;

/**
 * The class <code>QualityIntegrationConstants</code> is defined for
 * storing contants.
 */
public class QualityIntegrationConstants {
	/**
	 * Solution id returned by IntegrationQualitySolutionPreferences.getSolutionId and passed by
	 * QualityTaskTab to IntegrationDriversManager to look up the driver, so both ends change
	 * together if this value changes.
	 */
	public static final long QUALITY_SERVER_CONFIGURATION_SOLUTION = 1300;
	

    public static final String RESOURCE_BUNDLE_NAME = "IntegrationQualityPlugin";
    public static final String HTTP_PREFIX="HTTP://";
    public static final String HTTPS_PREFIX="HTTPS://";

    /**      Request parameters      */
    public static final String REQ_TASK_ID = "taskId";
    public static final String REQ_WORKPLAN_ID = "workPlanId";
    public static final String REQ_USERNAME = "qualityUsername";
    public static final String REQ_PASSWORD = "qualityPassword";
    public static final String REQ_CUSTOMIZERELEASENAME = "customizeReleaseName";
    public static final String REQ_DOMAIN = "qualityDomain";
    public static final String REQ_PROJECT = "qualityProject";
    public static final String REQ_RELEASE = "qualityRelease";
    public static final String REQ_RELEASE_ID = "qualityReleaseId";
    public static final String REQ_CONFIGURATION_KEY = "qualityConfigurationKey";

    public static final int SERVER_NAME_MAX_LENGTH = 20;
    public static final int SERVER_URL_MAX_LENGTH = 40;
    public static final int SERVER_DESC_MAX_LENGTH = 55;

    /**
     * The eight names the mapping request carries; REQ_CUSTOMIZERELEASENAME and REQ_RELEASE_ID are
     * not among them.
     */
    public static final String[] REQ_MAPPING_PARAMS = { REQ_TASK_ID, REQ_WORKPLAN_ID,
            REQ_USERNAME, REQ_PASSWORD, REQ_DOMAIN, REQ_PROJECT, REQ_RELEASE, REQ_CONFIGURATION_KEY };
    /**
     * The five names for report charts: the same credentials, domain and project, but the release
     * is given by REQ_RELEASE_ID instead of REQ_RELEASE.
     */
    public static final String[] REQ_REPORT_CHART_PARAMS = { REQ_USERNAME, REQ_PASSWORD, REQ_DOMAIN,
            REQ_PROJECT, REQ_RELEASE_ID };

    /** Controller **/
    public static final String CONTROLLER_CONFIGUFRATION = "configurationController";
    /**
     * Key under which IntegrationQualitySolutionDriver registers its QualityMappingController.
     */
    public static final String QUALITY_MAPPING_CONTROLLER = "qualityMappingController";

    /** Constants for Server Management */
    public static final String CHECK_INVALID_CHARACTER_PATTERN = "^[^\\|\\'\\\"<>]*$";  
    public static final String CHECK_INVALID_URL_PATTERN = "^(((http)|(https))?://)"  
			+ "(([0-9]{1,3}\\.){3}[0-9]{1,3}"  
			+ "|([0-9a-zA-Z_!~*'()-]+\\.)*([0-9a-zA-Z][0-9a-zA-Z-]{0,61})?[0-9a-zA-Z]\\.[a-z]{2,6})"  
			+ "(:[0-9]{1,4})?"  
			+ "((/?)|(/[0-9a-zA-Z_!~*'().;?:@&=+$,%#-]+)+/?)";  
    /**
     * These limits are separate from the SERVER_*_MAX_LENGTH values above and differ from them:
     * 50, 50 and 400 against 20, 40 and 55.
     */
    public static final int MAX_SERVER_NAME_LENGTH = 50;
    public static final int MAX_URL_LENGTH = 50;
    public static final int MAX_DESC_LENGTH = 400;
	
    /** Error Code */
    public static final String EXCEPTION_AUTH_FAIL = "exception.auth.fail";
    public static final String EXCEPTION_PROXY_FAIL = "exception.proxy.fail";
    public static final String EXCEPTION_CONNECTION_TIMEOUT = "exception.connection.timeout";
    public static final String EXCEPTION_UNKNOWN_HOST = "exception.unknown.host";
    public static final String EXCEPTION_NETWORK_FAIL = "exception.network.fail";
    public static final String EXCEPTION_RELEASE_NOT_AVAILABLE = "exception.release.not.available";
    public static final String EXCEPTION_RELEASE_NOT_FOUND = "exception.service.release.not.found";
    public static final String EXCEPTION_QUALITY_PRORITY_DEFECT_REPORT_FAIL = "exception.quality.priority.report.fail";
    public static final String EXCEPTION_QUALITY_OPEN_DEFECT_REPORT_FAIL = "exception.quality.open.defect.report.fail";
    public static final String EXCEPTION_QUALITY_REQUIREMENT_REPORT_FAIL = "exception.quality.requirement.statistics.report.fail";
    
    /** Error Image Info */
    public static final String PROJECT_QUALITY_FAIL_IMAGE_PATH = "/itg/images/integration/quality/errorPage.jpg";    
    public static final String PROJECT_QUALITY_PRIORITY_KEY = "projectQualityPriorityDefectImage";
    public static final String PROJECT_QUALITY_OPEN_KEY = "projectQualityOpenDefectImage";
    public static final String PROJECT_QUALITY_REQUIREMENT_KEY = "projectQualityRequirementImange";
    public static final String PROJECT_TASK_QUALITY_PRIORITY_KEY = "projectTaskQualityPriorityDefectImage";
    public static final String PROJECT_TASK_QUALITY_OPEN_KEY = "projectTaskQualityOpenDefectImage";
    public static final String PROJECT_TASK_QUALITY_REQUIREMENT_KEY = "projecTasktQualityRequirementImange";

    /** Filter**/
    public static final String JFIELD_DEFECTCRITERIA = "DEFECTCRITERIA";
    public static final String JFIELD_REQUIREMENTCRITERIA = "REQUIREMENTCRITERIA";
    public static final String JFIELD_UNIT = "UNIT";	
    public static final String JFIELD_UNIT_VALUE = "UNIT_VALUE";
    
    /**
     * Not a compile-time constant because it calls Unit.Day.getValue(), so it is set when this
     * class is initialized and read at run time rather than copied into the code that uses it,
     * unlike the other fields here.
     */
    public final static String JFIELD_DEFAULT_UNIT = Unit.Day.getValue();
    /**
     * Default value paired with JFIELD_DEFAULT_UNIT, one for the UNIT_VALUE field and the other
     * for UNIT.
     */
    public final static int JFIELD_DEFAULT_UNIT_VALUE = 9;
}
