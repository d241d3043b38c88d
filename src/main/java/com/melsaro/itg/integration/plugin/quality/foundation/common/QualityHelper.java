/*
 * Resolves a product driver, and through it a connector, either from a stored configuration key or
 * directly from a driver class name. convertRequestToMapping chains these steps: it loads the
 * configuration, gets the driver named in it, lets the driver parse the request parameters into a
 * QualityMappingVO, and has the driver's connector turn that object into a Mapping entity.
 */
package com.melsaro.itg.integration.plugin.quality.foundation.common;

import com.melsaro.itg.exceptions.ITGException;
import com.melsaro.itg.integration.plugin.quality.beans.QualityIntegrationConfig;
import com.melsaro.itg.integration.plugin.quality.foundation.dao.QualityDaoUtil;
import com.melsaro.itg.integration.plugin.quality.foundation.model.Mapping;
import com.melsaro.itg.integration.plugin.quality.foundation.model.viewobject.QualityMappingVO;

import java.util.Map;

public class QualityHelper {
    public static IQualityProductConnector getQualityProductConnnector(String qualityurationKey) {
        IQualityProductDriver productDriver = getQualityProductDriver(qualityurationKey);
        return productDriver.getConnector();
    }

    /**
     * Loads the configuration on each call and reads its driver class name, which must match a
     * registered driver for the lookup to succeed.
     */
    public static IQualityProductDriver getQualityProductDriver(String qualityurationKey) {
        QualityIntegrationConfig qualityConfig = QualityDaoUtil.getConfig(qualityurationKey);
        return QualityProductDriversManager.getPluginQualityProductDriver(qualityConfig.getDriverClassName());
    }

    /**
     * Meant for cases where only the class name is known, such as the availability check made
     * before a configuration exists.
     */
    public static IQualityProductConnector getQualityProductConnnectorByDriverClassName(String driverClassName) throws ITGException {
        IQualityProductDriver productDriver = QualityProductDriversManager.getPluginQualityProductDriver(driverClassName);
        return productDriver.getConnector();
    }

    public static Mapping convertRequestToMapping(String qualityurationKey, Map parameters) throws ITGException {
        QualityIntegrationConfig qualityConfig = QualityDaoUtil.getConfig(qualityurationKey);
        IQualityProductDriver productDriver = QualityProductDriversManager.getPluginQualityProductDriver(qualityConfig.getDriverClassName());

        QualityMappingVO vo = productDriver.parseTaskTabContent(parameters);
        Mapping entity = productDriver.getConnector().convertVOtoPO(vo);

        return entity;
    }
}
