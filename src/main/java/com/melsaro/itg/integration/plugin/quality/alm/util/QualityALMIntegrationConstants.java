package com.melsaro.itg.integration.plugin.quality.alm.util;

/**
 * Constants of the ALM product driver of the quality integration.
 */
public class QualityALMIntegrationConstants {

    /** Name of the ALM sub-controller; pages send it as the "subController" parameter. */
    public static final String ALM_MAPPING_CONTROLLER = "almMappingController";

    /** The KPI defaults file (UTF-16 properties) in the server's conf/ folder. */
    public static final String HP_ALM_KPI_CONFIGURATION_FILE = "alm_kpi_configuration.properties";
}
