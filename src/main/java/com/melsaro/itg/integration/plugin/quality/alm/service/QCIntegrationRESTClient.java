/*
 * Declares the remote calls that fetch project data for one mapping, such as domains, projects,
 * releases, field definitions and value lists, KPI figures, graph analysis text and requirement
 * folders. Every method takes an ALMMappingVO carrying the server URL, credentials and project
 * settings. Each can fail with QCRestWSException or PluginQualityException. ALMConnector holds one
 * implementation and delegates to it, turning QCRestWSException into PluginQualityException in
 * most of its wrappers.
 */
package com.melsaro.itg.integration.plugin.quality.alm.service;

import com.melsaro.itg.integration.plugin.quality.alm.model.QCField;
import com.melsaro.itg.integration.plugin.quality.alm.service.impl.ALMMappingVO;
import com.melsaro.itg.integration.plugin.quality.beans.QualityTreeNode;
import com.melsaro.itg.integration.plugin.quality.foundation.common.PluginQualityException;
import com.melsaro.itg.integration.plugin.quality.foundation.model.Release;
import com.melsaro.itg.integration.service.QCRestWSException;

import java.util.List;
import java.util.Map;

public interface QCIntegrationRESTClient {

    List<String> getDomainList(ALMMappingVO mapping) throws QCRestWSException,PluginQualityException;

    List<String> getProjectList(ALMMappingVO mapping) throws QCRestWSException,PluginQualityException;

    public List<Release> getReleaseList(ALMMappingVO mapping) throws QCRestWSException,PluginQualityException;

    public Release getReleaseInfo(ALMMappingVO mapping) throws QCRestWSException,PluginQualityException;

    /**
     * The KPI maps are keyed by KPI name; ALMConnector.getDataByVO merges the test, requirement
     * and defect maps and reads fixed keys from the result.
     */
    Map<String,Double> getQCTestKPIs(ALMMappingVO mapping) throws QCRestWSException,PluginQualityException;

    Map<String,Double> getQCRequirementKPIs(ALMMappingVO mapping) throws QCRestWSException,PluginQualityException;

    Map<String,Double> getQCDefectKPIs(ALMMappingVO mapping) throws QCRestWSException,PluginQualityException;
  
    String getGraphAnalysis(ALMMappingVO mapping, String reportName) throws QCRestWSException,PluginQualityException;
  
    List<QCField> getFieldList(ALMMappingVO mapping) throws QCRestWSException,PluginQualityException;

    /**
     * listId is the list id of a QCField from getFieldList; ALMConnector finds the field by name
     * and passes its getListId here.
     */
    List<String> getValueList(ALMMappingVO mapping, int listId) throws QCRestWSException,PluginQualityException;

    List<QCField> getRequirementFieldList(ALMMappingVO mapping) throws QCRestWSException,PluginQualityException;

    List<String> getRequirementValueList(ALMMappingVO mapping, int listId) throws QCRestWSException,PluginQualityException;
  
    /**
     * ALMConnector.getRequirementFolder always passes -1L as the id.
     */
    QualityTreeNode getRequirementFolder(ALMMappingVO mapping, Long id) throws QCRestWSException,PluginQualityException;
    
    public Map<String,Double> getQCTestInstanceKPIs(ALMMappingVO mapping, String filter) throws QCRestWSException,PluginQualityException;

    List<String> getQCReleaseCycles(ALMMappingVO mapping) throws QCRestWSException,PluginQualityException;
    
}
