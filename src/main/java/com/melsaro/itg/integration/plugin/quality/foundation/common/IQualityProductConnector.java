package com.melsaro.itg.integration.plugin.quality.foundation.common;

import com.melsaro.itg.integration.plugin.quality.foundation.model.Mapping;
import com.melsaro.itg.integration.plugin.quality.foundation.model.QualityStatistics;
import com.melsaro.itg.integration.plugin.quality.foundation.model.Release;
import com.melsaro.itg.integration.plugin.quality.foundation.model.viewobject.QualityMappingVO;

import java.util.List;

/**
 * API implemented by the connector of each quality product version
 */
public interface IQualityProductConnector {

    /**
     * convert mapping persistency object to mapping value object
     */
    QualityMappingVO convertPOtoVO(Mapping mapping) throws PluginQualityException;

    /**
     * Reverse of convertPOtoVO. It declares no checked exception, so it cannot report a failure as
     * PluginQualityException.
     */
    Mapping convertVOtoPO(QualityMappingVO mapping);

    QualityStatistics getData(QualityMappingVO mapping) throws PluginQualityException;

    /**
     * Takes only a URL, so a reachability check needs no mapping.
     */
    boolean pingServer(String url) throws PluginQualityException;

    boolean authenticateServer(QualityMappingVO mapping) throws PluginQualityException;

    /**
     * Lists the releases visible through the mapping's server settings; the server settings must
     * already authenticate.
     */
    List<Release> getReleases(QualityMappingVO mapping) throws PluginQualityException;

    /**
     * retrieve the release info by release id specified in QualityMappingVO
     */
    Release getReleaseInfo(QualityMappingVO mapping) throws PluginQualityException;

    /**
     * return the graph analysis for the given mapping and color
     */
    String getGraphAnalysis(QualityMappingVO mapping, String color) throws PluginQualityException;
}
