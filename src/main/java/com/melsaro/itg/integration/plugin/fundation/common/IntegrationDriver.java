package com.melsaro.itg.integration.plugin.fundation.common;

import java.util.Map;

import com.melsaro.itg.integration.service.util.ConfigurationBean;

/**
 * An integration plug-in ("solution"), found by {@link IntegrationDriversManager} through a
 * {@code META-INF/services} file.
 */
public interface IntegrationDriver {

    /**
     * Its solution id is the key the driver is registered under.
     */
    IntegrationPreferences getPreferences();

    ConfigurationBean composeConfiguration(Map<String, String> parameterMap);

    String getPropertiesFileName();

    /**
     * Returns null for an unknown name, which the servlet answers with 404.
     */
    IntegrationActionController getIntegrationActionContoller(String controllerName);
}
