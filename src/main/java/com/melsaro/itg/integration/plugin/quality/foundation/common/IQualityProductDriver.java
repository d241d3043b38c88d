/*
 * Each quality product version has a driver that supplies its connector, the JSP pages for the
 * task tab and the preference screens, its properties file name, a configuration built from
 * parameters, and its version numbers. QualityProductDriversManager finds drivers with
 * ServiceLoader and keys them by class name, so each one is located and created without further
 * setup.
 */
package com.melsaro.itg.integration.plugin.quality.foundation.common;

import com.melsaro.itg.exceptions.ITGException;
import com.melsaro.itg.integration.plugin.fundation.common.IntegrationActionController;
import com.melsaro.itg.integration.plugin.quality.foundation.model.viewobject.QualityMappingVO;
import com.melsaro.itg.integration.service.util.ConfigurationBean;

import java.util.Map;

/**
 * please make sure there is default constructor without any parameter to make
 * the reflection handle it easily
 */
public interface IQualityProductDriver {
    IQualityProductConnector getConnector();

    ConfigurationBean composeConfiguration(Map<String, String> params);

    String getPropertiesFileName();

    String getTaskTabContentJsp();

    String getTaskTabConfirmJsp();

    /**
     * Turns the raw request parameter map into a QualityMappingVO; QualityHelper then hands that
     * object to this driver's connector to build the persisted Mapping.
     */
    QualityMappingVO parseTaskTabContent(Map parame) throws ITGException;

    IntegrationActionController getQualityProductActionContoller(String currentOperation);

    String getCustomizeReleaseName(QualityMappingVO qualityMapping);

    String getReleaseId(QualityMappingVO qualityMapping);

    String getReleaseInfoHTML(QualityMappingVO qualityMapping);

    String getProductName();

    String getPreferenceGeneralSettingJsp();

    String getPreferenceOpenDefectsJsp();

    String getPreferencePriorityDefectsJsp();

    String getPreferenceRequirementsJsp();

    /**
     * saveConfiguration copies this value and getMinorVersion onto each new server configuration.
     */
    int getMajorVersion();

    int getMinorVersion();
}
