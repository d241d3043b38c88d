/*
 * Acts as the quality solution's integration driver: it fills a controller map once in its
 * constructor and hands controllers out by name, returns a new preferences object and the shared
 * bundle name, and lists the product drivers known to QualityProductDriversManager. The controller
 * map is per-instance state that is only read after construction.
 */
package com.melsaro.itg.integration.plugin.quality.impl;

import com.melsaro.itg.integration.plugin.fundation.common.IntegrationActionController;
import com.melsaro.itg.integration.plugin.fundation.common.IntegrationDriver;
import com.melsaro.itg.integration.plugin.fundation.common.IntegrationPreferences;
import com.melsaro.itg.integration.plugin.quality.foundation.common.IQualityProductDriver;
import com.melsaro.itg.integration.plugin.quality.foundation.common.QualityProductDriversManager;
import com.melsaro.itg.integration.plugin.quality.foundation.service.util.QualityIntegrationConstants;
import com.melsaro.itg.integration.service.util.ConfigurationBean;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * The class <code>IntegrationQualitySolutionDriver</code>
 * @see com.melsaro.itg.integration.plugin.fundation.common.IntegrationDriver
 */
public class IntegrationQualitySolutionDriver implements IntegrationDriver {

    Map<String, IntegrationActionController> actionControllersMap = new HashMap<String, IntegrationActionController>();

    public IntegrationQualitySolutionDriver() {
        // This is the map's only entry, so getIntegrationActionContoller returns null for any name
        // other than QUALITY_MAPPING_CONTROLLER.
        actionControllersMap.put( QualityIntegrationConstants.QUALITY_MAPPING_CONTROLLER, new QualityMappingController());
    }

    public IntegrationPreferences getPreferences() {
        // A new object on each call; it holds no fields, so every instance reports the same
        // values.
        return new IntegrationQualitySolutionPreferences();
    }

    public ConfigurationBean composeConfiguration(Map<String, String> parameterMap) {
        return null;
    }

    @Override
    public String getPropertiesFileName() {
        return QualityIntegrationConstants.RESOURCE_BUNDLE_NAME;
    }

    public IntegrationActionController getIntegrationActionContoller(String controllerName) {
        return actionControllersMap.get(controllerName);
    }

    public Map<String, String> getSupportedProductDriversInfo() {
        Collection<IQualityProductDriver> productDrivers = QualityProductDriversManager.getAllPluginQualityProductDrivers();
        Map<String, String> productDriversMap = new HashMap<String, String>();
        for (IQualityProductDriver productDriver: productDrivers) {
            // Keyed by implementation class name, so two drivers of the same class collapse into
            // one entry holding the later product name; the map is rebuilt on every call.
            productDriversMap.put(productDriver.getClass().getCanonicalName(), productDriver.getProductName());
        }
        return productDriversMap;
    }

}
