/*
 * Holds an ALM mapping's connection and KPI settings and moves them to and from two JSON strings:
 * one with the USERNAME and PASSWORD pair, and one with domain, project, release, criteria, chart
 * preferences, requirement folder and custom release name. Each JSON setter overwrites only the
 * fields whose keys are present, and the project getter writes the same nine keys that its setter
 * reads, so its output can be fed back in. prepareData fills default chart preferences for a
 * mapping that has no positive id yet. It reads comma-separated status lists from a UTF-16
 * properties file, where a key prefixed with the server name wins over the plain key. The file
 * path is static, so every instance shares it, and a static setter can replace it.
 */
package com.melsaro.itg.integration.plugin.quality.alm.service.impl;

import com.solbevex.core.server.ServerConfigAgent;
import com.melsaro.itg.integration.plugin.quality.alm.util.QualityALMIntegrationConstants;
import com.melsaro.itg.integration.plugin.quality.beans.Unit;
import com.melsaro.itg.integration.plugin.quality.foundation.common.QualityCommonUtil;
import com.melsaro.itg.integration.plugin.quality.foundation.model.viewobject.QualityMappingVO;
import com.melsaro.itg.integration.plugin.quality.foundation.service.util.QualityIntegrationConstants;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

import net.sf.json.JSONObject;
import net.sf.json.JSONSerializer;

import org.apache.commons.lang.StringUtils;

public class ALMMappingVO extends QualityMappingVO {
    
    
    
    /**
     * JSON keys shared by the getters and setters below; the criteria, chart and folder keys are
     * written as literals instead.
     */
    private static final String JFIELD_DOMAIN = "DOMAIN";
    private static final String JFIELD_PROJECT = "PROJECT";
    private static final String JFIELD_RELEASE_ID = "RELEASE_ID";
    private static final String JFIELD_RELEASE_NAME = "RELEASE_NAME";
    private static final String JFIELD_USERNAME = "USERNAME";
    private static final String JFIELD_PASSWORD = "PASSWORD";
    private static final String JFIELD_CUSTOMIZE_RELEASE_NAME = "CUSTOMIZE_RELEASE_NAME";
    
    private String domainId;
    private String projectId;
    private String username;
    private String password;
    private String lwssoCookieKey;
    /**
     * Two-level map filled from the DEFECT_CRITERIA object through QualityCommonUtil; the
     * requirement criteria below have the same shape.
     */
    private HashMap<String, HashMap<String, String>> defectCriteria;
    private HashMap<String, HashMap<String, String>> requirementCriteria;
    /**
     * Like the criteria maps, but each inner value is a list of strings, converted from the
     * REQUIREMENT_FOLDER object.
     */
    private HashMap<String, HashMap<String, ArrayList<String>>> requirementFolder;


    
    /**
     * Returns the field itself, so callers that change the map change this object's state.
     */
    public final HashMap<String, HashMap<String, ArrayList<String>>> getRequirementFolder() {
        return requirementFolder;
    }


    public final void setRequirementFolder(HashMap<String, HashMap<String, ArrayList<String>>> requirementFolder) {
        this.requirementFolder = requirementFolder;
    }


    /**
     * @return the lwssoCookieKey
     */
    public String getLwssoCookieKey() {
        return lwssoCookieKey;
    }


    /**
     * @param lwssoCookieKey
     *            the lwssoCookieKey to set
     */
    public void setLwssoCookieKey(String lwssoCookieKey) {
        this.lwssoCookieKey = lwssoCookieKey;
    }

    /**
     * Only the two credential fields go in; the result is what setAuthenticationJson expects.
     */
    public String getAuthenticationJson() {
        JSONObject conf = new JSONObject();
        conf.put(JFIELD_USERNAME, username);
        conf.put(JFIELD_PASSWORD, password);
        return conf.toString();
    }

    /**
     * The input must parse to a JSON object for the cast to work; a missing key leaves that
     * credential as it was.
     */
    public void setAuthenticationJson(String authenticationJson) {
        JSONObject jsonObject = (JSONObject) JSONSerializer.toJSON(authenticationJson);
        if (jsonObject.containsKey(JFIELD_USERNAME)) {
            setUsername(jsonObject.getString(JFIELD_USERNAME));
        }
        if (jsonObject.containsKey(JFIELD_PASSWORD)) {
            setPassword(jsonObject.getString(JFIELD_PASSWORD));
        }
    }

    /**
     * Besides this class's fields, the release id, release name, chart preference and custom
     * release name come from the inherited QualityMappingVO state, and json-lib turns the nested
     * HashMaps into nested objects.
     */
    public String getProjectJson() {
        JSONObject conf = new JSONObject();
        conf.put(JFIELD_DOMAIN, domainId);
        conf.put(JFIELD_PROJECT, projectId);
        conf.put(JFIELD_RELEASE_ID, getReleaseId());
        conf.put(JFIELD_RELEASE_NAME, getReleaseName());
        conf.put("DEFECT_CRITERIA", defectCriteria);
        conf.put("REQUIREMENT_CRITERIA", requirementCriteria);
        conf.put("CHART_PREFERRENCE", chartPreferrence);
        conf.put("REQUIREMENT_FOLDER", requirementFolder);
        conf.put(JFIELD_CUSTOMIZE_RELEASE_NAME, customizeReleaseName);
        return conf.toString();
    }

    /**
     * Applies keys one at a time in a fixed order; a key that is absent keeps the current value,
     * so partial JSON updates only some fields.
     */
    public void setProjectJson(String projectJson) {
        JSONObject jsonObject = (JSONObject) JSONSerializer.toJSON(projectJson);
        if (jsonObject.containsKey(JFIELD_DOMAIN)) {
            setDomainId(jsonObject.getString(JFIELD_DOMAIN));
        }
        if (jsonObject.containsKey(JFIELD_PROJECT)) {
            setProjectId(jsonObject.getString(JFIELD_PROJECT));
        }
        if (jsonObject.containsKey(JFIELD_RELEASE_ID)) {
            setReleaseId(jsonObject.getString(JFIELD_RELEASE_ID));
        }
        if (jsonObject.containsKey(JFIELD_RELEASE_NAME)) {
            setReleaseName(jsonObject.getString(JFIELD_RELEASE_NAME));
        }
        if (jsonObject.containsKey(JFIELD_CUSTOMIZE_RELEASE_NAME)) {
            setCustomizeReleaseName(jsonObject.getString(JFIELD_CUSTOMIZE_RELEASE_NAME));
        }
        // Nested criteria objects go through the shared conversion helper so they are stored as
        // HashMaps, not as json-lib objects.
        if (jsonObject.containsKey("DEFECT_CRITERIA")) {
            setDefectCriteria(QualityCommonUtil
                    .convsertJsonToDualHashMap(jsonObject.getJSONObject("DEFECT_CRITERIA")));
        }
        if (jsonObject.containsKey("REQUIREMENT_CRITERIA")) {
            setRequirementCriteria(QualityCommonUtil.convsertJsonToDualHashMap(jsonObject
                    .getJSONObject("REQUIREMENT_CRITERIA")));
        }
        // Chart preferences are kept as a JSONObject, unlike the criteria.
        if (jsonObject.containsKey("CHART_PREFERRENCE")) {
            setChartPreferrence(jsonObject.getJSONObject("CHART_PREFERRENCE"));
        }
        if (jsonObject.containsKey("REQUIREMENT_FOLDER")) {
            setRequirementFolder(QualityCommonUtil.convsertJsonToDualHashMapContainArrayList(jsonObject
                    .getJSONObject("REQUIREMENT_FOLDER")));
        }
    }

    /**
     * @return the domainId
     */
    public String getDomainId() {
        return domainId;
    }

    /**
     * @param domainId
     *            the domainId to set
     */
    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    /**
     * @return the projectId
     */
    public String getProjectId() {
        return projectId;
    }

    /**
     * @param projectId
     *            the projectId to set
     */
    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    /**
     * @return the username
     */
    public String getUsername() {
        return username;
    }

    /**
     * @param username
     *            the username to set
     */
    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * @return the password
     */
    public String getPassword() {
        return password;
    }

    /**
     * @param password
     *            the password to set
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * @return the defectCriteria
     */
    public HashMap<String, HashMap<String, String>> getDefectCriteria() {
        return defectCriteria;
    }

    /**
     * @param defectCriteria
     *            the defectCriteria to set
     */
    public void setDefectCriteria(HashMap<String, HashMap<String, String>> defectCriteria) {
        this.defectCriteria = defectCriteria;
    }

    /**
     * @return the requirementCriteria
     */
    public HashMap<String, HashMap<String, String>> getRequirementCriteria() {
        return requirementCriteria;
    }

    /**
     * @param requirementCriteria
     *            the requirementCriteria to set
     */
    public void setRequirementCriteria(HashMap<String, HashMap<String, String>> requirementCriteria) {
        this.requirementCriteria = requirementCriteria;
    }

    /**
     * Builds the default DEFECT, REQUIREMENT and TEST status lists, then the unit settings, into
     * chartPreferrence, and fills a default custom release name; every lookup goes through
     * getLocalValue.
     */
    public void prepareData() {
        // A mapping with a positive id keeps its stored preferences untouched.
        if (getMappingId() > 0) {
            return;
        }
        // Existing keys other than the ones set below survive; DEFECT, REQUIREMENT, TEST, UNIT and
        // UNIT_VALUE are overwritten.
        if (null == chartPreferrence) {
            chartPreferrence = new JSONObject();
        }

        // Get the quality server name
        String serverName = getQualityServerName();

        // Default Defect setting
        HashMap<String, ArrayList<String>> defectKpi = new HashMap<String, ArrayList<String>>();
        ArrayList<String> priorityList = new ArrayList<String>();
        // A key missing from the file yields null, which convert2List turns into an empty list.
        String priorityDefect = getLocalValue(serverName, "defect.priority");
        priorityList.addAll(convert2List(priorityDefect));
        defectKpi.put("priority", priorityList);

        // The open list joins two keys in order, e.g. defect.new "New" and defect.open "Open,
        // Reopen" give [New, Open, Reopen].
        ArrayList<String> openList = new ArrayList<String>();
        String newDefect = getLocalValue(serverName, "defect.new");
        String openDefect = getLocalValue(serverName, "defect.open");
        openList.addAll(convert2List(newDefect));
        openList.addAll(convert2List(openDefect));
        defectKpi.put("open", openList);
        chartPreferrence.put("DEFECT", defectKpi);

        // Default Requirment
        HashMap<String, ArrayList<String>> requirementKpi = new HashMap<String, ArrayList<String>>();
        String covered = getLocalValue(serverName, "requirement.covered");
        // Only one of covered or notCovered is stored: covered when its trimmed value is longer
        // than one character, otherwise notCovered.
        if (null != covered && covered.trim().length() > 1) {
            ArrayList<String> coveredList = new ArrayList<String>();
            coveredList.addAll(convert2List(covered));
            requirementKpi.put("covered", coveredList);
        } else {
            // The notCovered list is the requirement.notCovered values followed by the
            // requirement.na values.
            String noCovered = getLocalValue(serverName, "requirement.notCovered");
            ArrayList<String> notCoveredList = new ArrayList<String>();
            String na = getLocalValue(serverName, "requirement.na");
            notCoveredList.addAll(convert2List(noCovered));
            notCoveredList.addAll(convert2List(na));
            requirementKpi.put("notCovered", notCoveredList);
        }

        ArrayList<String> passedList = new ArrayList<String>();
        String passed = getLocalValue(serverName, "requirement.passed");
        passedList.addAll(convert2List(passed));
        requirementKpi.put("passed", passedList);

        ArrayList<String> reviewedList = new ArrayList<String>();
        String reviewed = getLocalValue(serverName, "requirement.reviewed");
        reviewedList.addAll(convert2List(reviewed));
        requirementKpi.put("reviewed", reviewedList);
        chartPreferrence.put("REQUIREMENT", requirementKpi);

        // Default Test
        HashMap<String, ArrayList<String>> testKpi = new HashMap<String, ArrayList<String>>();
        ArrayList<String> passedTestList = new ArrayList<String>();
        String passedTest = getLocalValue(serverName, "test.passed");
        passedTestList.addAll(convert2List(passedTest));
        testKpi.put("passed", passedTestList);
        chartPreferrence.put("TEST", testKpi);

        // UNIT holds the value of the unit found for the shared default-unit constant.
        chartPreferrence.put("UNIT", Unit.getUnitByValue(QualityIntegrationConstants.JFIELD_DEFAULT_UNIT).getValue());
        chartPreferrence.put("UNIT_VALUE", 9);
        // A blank or missing custom name becomes project id, a space and release name, e.g.
        // project "P1" and release "Rel2" give "P1 Rel2".
        if (getCustomizeReleaseName() == null || getCustomizeReleaseName().trim().length() == 0) {
            setCustomizeReleaseName(getProjectId() + " " + getReleaseName());
        }
    }

    /**
     * Splits on commas and trims each part, so " A , B" gives [A, B]; null gives an empty list.
     */
    private ArrayList<String> convert2List(final String value) {
        ArrayList<String> valueList = new ArrayList<String>();
        if (null == value) {
            return valueList;
        }
        // An empty string still splits into one element, so it yields a list holding one empty
        // string.
        String[] array = value.split(",");
        for (String s : array) {
            valueList.add(s.trim());
        }
        return valueList;
    }

    /**
     * Looks up serverName.key first and falls back to the bare key, e.g. server "qa1" tries
     * "qa1.defect.new" and then "defect.new"; the result can be null.
     */
    private String getLocalValue(String serverName, String key) {
        String serverKey = serverName + "." + key;
        Properties props = getPropsFromDmsConfFile();
        // Properties.load stores only strings, so the cast holds for values read from the file.
        String value = (String) props.get(serverKey);
        // isEmpty treats both a missing key and an empty value as absent, so either one falls back
        // to the shared key.
        if (StringUtils.isEmpty(value)) {
            value = (String) props.get(key);
        }
        return value;
    }

    /**
     * ALM KPI Configuration file, located under the server's conf/ directory
     */
    private static String ALMKPIConfFilePath = ServerConfigAgent.getAbsoluteFilePath("conf/"
            + QualityALMIntegrationConstants.HP_ALM_KPI_CONFIGURATION_FILE);

    /**
     * get properties from the ALM KPI configuration file
     * 
     * @return properties
     */
    private Properties getPropsFromDmsConfFile() {
        // The file is opened and parsed again on every call, so each getLocalValue lookup in
        // prepareData reads it anew.
        InputStreamReader isr = null;
        try {
            // Input Stream Reader that reads file, w/ UTF-16 encoding
            isr = new InputStreamReader(new FileInputStream(ALMKPIConfFilePath), "utf-16");
            // Properties that stores the key-value pairs in the file
            Properties props = new Properties();
            // Load key-value pairs into props
            props.load(isr);
            return props;
        } catch (FileNotFoundException fnfe) {
            // A missing file and a read error both surface as unchecked RuntimeExceptions wrapping
            // the cause.
            throw new RuntimeException(fnfe);
        } catch (IOException ioe) {
            throw new RuntimeException(ioe);
        } finally {
            // The reader is closed on every path; a failure while closing is also rethrown
            // unchecked.
            try {
                if (isr != null) {
                    isr.close();
                }
            } catch (IOException ioe) {
                throw new RuntimeException(ioe);
            }
        }

    }

    /**
     * set the HP ALM KPI configuration file path
     * 
     * @param aLMKPIConfFilePath
     */
    public static void setALMKPIConfFilePath(String aLMKPIConfFilePath) {
        // The path is static, so the new value applies to every instance from the next lookup on.
        ALMKPIConfFilePath = aLMKPIConfFilePath;
    }

}
