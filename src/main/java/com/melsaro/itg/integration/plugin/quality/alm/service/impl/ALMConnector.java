/*
 * Connects the quality plugin to one test-management server by delegating each request to an
 * injected QCIntegrationRESTClient. It also converts between the stored Mapping entity and
 * ALMMappingVO. Credentials come from the mapping's authentication JSON first and from the
 * integration config second. Passwords are decrypted on load and re-encrypted on save. getDataByVO
 * merges three KPI maps into a QualityStatistics. The lookup helpers first fetch the field
 * definitions, then fetch the value list of the field whose name matches.
 */
package com.melsaro.itg.integration.plugin.quality.alm.service.impl;

import com.solbevex.core.server.execution.AddKSCGetVqmFieldValuesCommandIntoPPM;
import com.solbevex.core.util.Message;
import com.solbevex.core.util.PasswordManager;
import com.solbevex.core.util.ResourceUtil;
import com.melsaro.itg.integration.plugin.quality.alm.model.QCField;
import com.melsaro.itg.integration.plugin.quality.alm.service.QCIntegrationRESTClient;
import com.melsaro.itg.integration.plugin.quality.beans.QualityIntegrationConfig;
import com.melsaro.itg.integration.plugin.quality.beans.QualityTreeNode;
import com.melsaro.itg.integration.plugin.quality.foundation.common.IQualityProductConnector;
import com.melsaro.itg.integration.plugin.quality.foundation.common.PluginQualityException;
import com.melsaro.itg.integration.plugin.quality.foundation.common.QualityHelper;
import com.melsaro.itg.integration.plugin.quality.foundation.dao.QualityDaoUtil;
import com.melsaro.itg.integration.plugin.quality.foundation.model.Mapping;
import com.melsaro.itg.integration.plugin.quality.foundation.model.QualityStatistics;
import com.melsaro.itg.integration.plugin.quality.foundation.model.Release;
import com.melsaro.itg.integration.plugin.quality.foundation.model.viewobject.QualityMappingVO;
import com.melsaro.itg.integration.service.QCIntegrationServiceFactory;
import com.melsaro.itg.integration.service.QCRestWSException;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ALMConnector implements IQualityProductConnector  {

    static {
        // Runs once when the class is first initialized; the created instance is discarded, so
        // only its constructor's side effects count.
        new AddKSCGetVqmFieldValuesCommandIntoPPM();

    }
    
    /**
     * Stays null until setQcIntegrationRESTClient is called; every delegating method dereferences
     * it without a check.
     */
    private QCIntegrationRESTClient qcIntegrationRESTClient;



    public ALMConnector() {
        
    }
    public List<String> getDomainList(ALMMappingVO mapping) throws QCRestWSException,PluginQualityException{
        return qcIntegrationRESTClient.getDomainList(mapping);
    }
    

    public List<String> getProjectList(ALMMappingVO mapping) throws QCRestWSException,PluginQualityException{
        return qcIntegrationRESTClient.getProjectList(mapping);
    }
    
    
    @Override
    public QualityMappingVO convertPOtoVO(Mapping mapping) throws PluginQualityException {
        // Builds the VO from the entity plus the config looked up by the mapping's configuration
        // key. A missing username or password in both sources throws PluginQualityException.
        ALMMappingVO vo = new ALMMappingVO();
        vo.setProjectJson(mapping.getProjectJson());
        String configurationKey =mapping.getConfigurationKey();
        QualityIntegrationConfig  qualityIntegrationConfig =QualityDaoUtil.getConfig(configurationKey);
        vo.setQualityServerName(qualityIntegrationConfig.getServerName());
        vo.setQualityServerURL(qualityIntegrationConfig.getServerURL());
        // Set before the username and password checks below, because those read the values taken
        // from this JSON.
        vo.setAuthenticationJson(mapping.getAuthenticationJson());
    // get username & password from authentication json first,if missing then get from config
        if (null == vo.getUsername() || vo.getUsername().isEmpty()) {
            String userName = qualityIntegrationConfig.getUsername();
            if (null == userName || userName.isEmpty())
            {
                throw new PluginQualityException("userName is not specified in configuration");
            }
            vo.setUsername(userName);
        }
      
        if (null == vo.getPassword() || vo.getPassword().isEmpty()) {
            String passWord = qualityIntegrationConfig.getPassword();
            if (null == passWord || passWord.isEmpty())
            {
                throw new PluginQualityException("password is not specified in configuration");
            }
            // A config password not in encrypted form is kept as given, after encryptQCpassword is
            // called. An encrypted one is decrypted.
            if (!PasswordManager.isEncryptedPasswordString(passWord)) {
                QCIntegrationServiceFactory.encryptQCpassword();
            }
            else {
                passWord = PasswordManager.decryptPasswords(passWord);
            }
            vo.setPassword(passWord);  
        } else {
            // A password taken from the authentication JSON is always decrypted, matching the
            // "#!#"-wrapped encrypted form that convertVOtoPO stores.
            vo.setPassword(PasswordManager.decryptPasswords(vo.getPassword()));
        }
        vo.setALMMajorVersion(qualityIntegrationConfig.getALMMajorVersion());
        vo.setALMMinorVersion(qualityIntegrationConfig.getALMMinorVersion());
        vo.setLwssoCookieKey("");
        
        
        vo.setConfigurationKey(mapping.getConfigurationKey());
        vo.setCreatedBy(mapping.getCreatedBy());
        vo.setCreationDate(mapping.getCreationDate());
        vo.setIsActive(mapping.getIsActive());
        vo.setLastSuccessTime(mapping.getLastSuccessTime());
        vo.setLastUpdateDate(mapping.getLastUpdateDate());
        vo.setLastUpdatedBy(mapping.getLastUpdatedBy());
        vo.setMappingId(mapping.getMappingId());
        vo.setPpmProjectId(mapping.getPpmProjectId());
        vo.setPpmTaskId(mapping.getPpmTaskId());
        vo.setStatusId(mapping.getStatusId()); 
        vo.setPpmWorkplanId(mapping.getPpmWorkplanId()); 
        return vo;
    }

    public Mapping convertVOtoPO(QualityMappingVO mapping) {
        // Only an ALMMappingVO is accepted; another QualityMappingVO subtype fails the cast with
        // ClassCastException.
        ALMMappingVO vo = (ALMMappingVO) mapping;
        QualityIntegrationConfig  qualityIntegrationConfig =QualityDaoUtil.getConfig(vo.getConfigurationKey());
        vo.setQualityServerName(qualityIntegrationConfig.getServerName());
        // prepareData runs before getProjectJson is read so the stored JSON is built from the VO's
        // current fields, the same order the migration tool uses.
        vo.prepareData();
        Mapping entity = new Mapping();
        entity.setProjectJson(vo.getProjectJson());
     // encrypt passwords
        String password = vo.getPassword();
        if (StringUtils.isNotEmpty(password)) {
            // The encrypted password is wrapped in "#!#" markers; a null or empty password is left
            // as it is.
            password = "#!#" + PasswordManager.encrypt(password) + "#!#";            
        }
        // Written back into the caller's VO before getAuthenticationJson, so the stored JSON
        // carries the encrypted form, and the caller's VO keeps it afterwards.
        vo.setPassword(password);
        entity.setAuthenticationJson(vo.getAuthenticationJson());
        
        entity.setConfigurationKey( vo.getConfigurationKey());
        // Every timestamp is set to now and both user ids are fixed at 1. The mapping id is not
        // copied, so the entity carries none from the VO.
        entity.setLastSuccessTime(new Date());
        entity.setLastUpdateDate(new Date());
        entity.setLastUpdatedBy(1L);
        entity.setPpmProjectId(vo.getPpmProjectId());
        entity.setPpmTaskId(vo.getPpmTaskId());
        entity.setPpmWorkplanId(vo.getPpmWorkplanId());
        entity.setStatusId(vo.getStatusId());
        entity.setCreationDate(new Date());
        entity.setCreatedBy(1L);
        return entity;
    }

    
    /**
     * Any failure, including the NullPointerException from a missing KPI key, comes back wrapped
     * in PluginQualityException. On success the result gets the mapping id and the current time.
     */
    public QualityStatistics getData(QualityMappingVO mapping) throws PluginQualityException {

        try {
            QualityStatistics qualityStatistics = getDataByVO((ALMMappingVO) mapping);
            qualityStatistics.setMappingId(mapping.getMappingId());
            qualityStatistics.setCreationDate(new Date());
            return qualityStatistics;
        }
        catch (Exception e) {
            throw new PluginQualityException(e);
        }
    }

    public QualityStatistics getDataByVO(ALMMappingVO mapping) throws Exception { 
        
        // Merged in order defect, requirement, test; if two maps share a key, the later putAll
        // overwrites the earlier value.
        Map<String,Double> kpiDataMap = new HashMap<String, Double>();
        
         kpiDataMap.putAll(qcIntegrationRESTClient.getQCDefectKPIs(mapping));
        
         kpiDataMap.putAll(qcIntegrationRESTClient.getQCRequirementKPIs(mapping));
        
         kpiDataMap.putAll(qcIntegrationRESTClient.getQCTestKPIs( mapping));
  
        QualityStatistics stat = new QualityStatistics();
        
        // Each key must be present. A missing one gives a null that fails unboxing with
        // NullPointerException. Each Double is converted through its exact binary value, so 0.1
        // becomes a long decimal rather than 0.1.
        stat.setClosedDefects(new BigDecimal(kpiDataMap.get("QC_CLOSED_DEFECTS")));
        stat.setCoveredRequirements(new BigDecimal(kpiDataMap.get("QC_KPI_COVERED_REQUIREMENTS")));
        stat.setPassedRequirements(new BigDecimal(kpiDataMap.get("QC_KPI_PASSED_REQUIREMENTS")));
        stat.setPassedTests(new BigDecimal(kpiDataMap.get("QC_PASSED_TESTS")));
        stat.setPriorityDefects(new BigDecimal(kpiDataMap.get("QC_PRIORITY_DEFECTS")));
        stat.setReviewedRequirements(new BigDecimal(kpiDataMap.get("QC_KPI_REVIEWED_REQUIREMENTS")));
        stat.setTotalDefects(new BigDecimal(kpiDataMap.get("QC_TOTAL_DEFECTS")));
        stat.setTotalRequirements(new BigDecimal(kpiDataMap.get("QC_KPI_TOTAL_REQUIREMENTS")));
        stat.setTotalTests(new BigDecimal(kpiDataMap.get("QC_KPI_TOTAL_TESTS")));
        return stat;
    }

    /**
     * True when the URL answers (any HTTP status), false when it cannot be reached.
     */
    public boolean pingServer(String urlString) throws PluginQualityException {
        try {
            ((HttpURLConnection) new URL(urlString).openConnection()).getResponseCode();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
    
    @Override
    public boolean authenticateServer(QualityMappingVO mapping) throws PluginQualityException {
        // Uses the connector registered for the mapping's configuration key rather than this
        // instance. Success means the server returned at least one domain for these credentials.
        ALMMappingVO mappingVO = (ALMMappingVO)mapping;
        String configurationKey = mappingVO.getConfigurationKey();
        ALMConnector connector = (ALMConnector) QualityHelper.getQualityProductConnnector(configurationKey);
        List<String> domains;
        try {
            domains = connector.getDomainList(mappingVO);
        }
        catch (QCRestWSException e) {
            // A transport failure raises an exception instead of returning false, so callers can
            // tell an unreachable server from bad credentials.
            throw new PluginQualityException("exception.network.fail", new String[] {},e);
         }
        if (null != domains && domains.size()>= 1) {
            return true;
        }
        else
        {
            return false;
        }
      }
    

    public QCIntegrationRESTClient getQcIntegrationRESTClient() {
        return qcIntegrationRESTClient;
    }

    public void setQcIntegrationRESTClient(QCIntegrationRESTClient qcIntegrationRESTClient) {
        this.qcIntegrationRESTClient = qcIntegrationRESTClient;
    }

    public  List<Release> getReleases(QualityMappingVO mappingVO) throws PluginQualityException{
        try {
            return qcIntegrationRESTClient.getReleaseList((ALMMappingVO)mappingVO);
        }
        catch (QCRestWSException e) {
            // The message key itself is passed here, while the other wrappers pass the resolved
            // message text.
            throw new PluginQualityException("exception.network.fail", new String[] {}, e);
        }
    }
  
    public Release getReleaseInfo(QualityMappingVO mappingVO) throws PluginQualityException{
        try {
            return qcIntegrationRESTClient.getReleaseInfo((ALMMappingVO)mappingVO);
        }
        catch (QCRestWSException e) {
            // Resolves the localized "release not found" text, so any transport failure on this
            // call is reported as a missing release.
            Message msg = ResourceUtil.getMessage("IntegrationQualityPlugin","exception.service.release.not.found");                    
            throw new PluginQualityException(msg.getMessage(), new String[] {}, e);
        }        
    }
    
    public String getGraphAnalysis(QualityMappingVO mappingVO, String reportName) throws PluginQualityException{
        try {
            return qcIntegrationRESTClient.getGraphAnalysis((ALMMappingVO)mappingVO, reportName);
        }
        catch (QCRestWSException e) {
            throw new PluginQualityException("exception.network.fail", new String[] {}, e);
        }      
    }
  
    public QualityTreeNode getRequirementFolder(QualityMappingVO mappingVO) throws QCRestWSException,PluginQualityException{
        try {
            // Always asks for folder -1; a PluginQualityException from the client is rethrown
            // unchanged.
            return qcIntegrationRESTClient.getRequirementFolder((ALMMappingVO)mappingVO, -1L);
        }
        catch (QCRestWSException e) {
            Message msg = ResourceUtil.getMessage("IntegrationQualityPlugin","exception.network.fail");
            throw new PluginQualityException(msg.getMessage(),new String[] {}, e);
        }
        catch (PluginQualityException e) {
            throw e;
        }         
     }

    public List<QCField> getQCFields(QualityMappingVO mappingVO) throws PluginQualityException {
        try {
            return qcIntegrationRESTClient.getFieldList((ALMMappingVO)mappingVO);
        }
        catch (QCRestWSException e) {
            Message msg = ResourceUtil.getMessage("IntegrationQualityPlugin","exception.network.fail");
            throw new PluginQualityException(msg.getMessage(), new String[] {}, e);
        }                    
    }    
    
    public List<String> getQCFieldValues(QualityMappingVO mappingVO, int listId) throws PluginQualityException{
        try {
            return qcIntegrationRESTClient.getValueList((ALMMappingVO)mappingVO,listId);
        }
        catch (QCRestWSException e) {
            Message msg = ResourceUtil.getMessage("IntegrationQualityPlugin","exception.network.fail");
            throw new PluginQualityException(msg.getMessage(), new String[] {}, e);
        }                  
    }
    public List<QCField> getQCRequirementFields(QualityMappingVO mappingVO) throws PluginQualityException{
        try {
            return qcIntegrationRESTClient.getRequirementFieldList((ALMMappingVO)mappingVO);
        }
        catch (QCRestWSException e) {
            Message msg = ResourceUtil.getMessage("IntegrationQualityPlugin","exception.network.fail");
            throw new PluginQualityException(msg.getMessage(), new String[] {}, e);
        }                  
    }
    public List<String> getQCRequirementFieldValues(QualityMappingVO mappingVO, int listId) throws PluginQualityException{
        try {
            return qcIntegrationRESTClient.getRequirementValueList((ALMMappingVO)mappingVO,listId);
        }
        catch (QCRestWSException e) {
            Message msg = ResourceUtil.getMessage("IntegrationQualityPlugin","exception.network.fail");
            throw new PluginQualityException(msg.getMessage(), new String[] {}, e);
        }         
    }    
    public List<String> getDefectStatusFieldValue(QualityMappingVO mapping) throws PluginQualityException{
        // Two remote calls: the field definitions, then the value list of the first field named
        // "status", ignoring case. An empty list means no such field exists.
        List<QCField> fields = getQCFields(mapping);
        for(QCField f : fields){
            if("status".equalsIgnoreCase(f.getName())) {
                return getQCFieldValues(mapping, f.getListId());
            }
        }
        return new ArrayList<String>();
    }
    
    public List<String> getDefectPriorityFieldValue(QualityMappingVO mapping) throws PluginQualityException{
        // Same lookup as getDefectStatusFieldValue, for the field named "priority".
        List<QCField> fields = getQCFields(mapping);
        for(QCField f : fields){
            if("priority".equalsIgnoreCase(f.getName())) {
                return getQCFieldValues(mapping, f.getListId());
            }
        }
        return new ArrayList<String>();
    }
    
    public List<String> getRequirementStatusFieldValue(QualityMappingVO mapping) throws PluginQualityException{
        // Same pattern, but over requirement fields, reading the requirement value list of the
        // "status" field.
        List<QCField> fields = getQCRequirementFields(mapping);
        for(QCField f : fields){
            if("status".equalsIgnoreCase(f.getName())) {
                return getQCRequirementFieldValues(mapping, f.getListId());
            }
        }
        return new ArrayList<String>();
    }
    
    public List<String> getRequirementReviewedFieldValues(QualityMappingVO mapping) throws PluginQualityException{
        // Matches the requirement field named "req-reviewed", ignoring case; an empty list when it
        // is absent.
        List<QCField> fields = getQCRequirementFields(mapping);
        for(QCField f : fields){
            if("req-reviewed".equalsIgnoreCase(f.getName())) {
                return getQCRequirementFieldValues(mapping, f.getListId());
            }
        }
        return new ArrayList<String>();
    }    
}
