package com.melsaro.itg.integration.service.util;

import net.sf.json.JSONObject;

/**
 * A quality-center (QC) configuration of the project-quality integration in its older form: the
 * QC version ("qc major version", "qc minor version") and whether the server signs in through
 * LDAP ("ldap"), and the password of the server's user ("password").
 */
public class ProjectQualityConfig extends ConfigurationBean {

    /**
     * The keys contain spaces and must match the stored JSON exactly.
     */
    private static final String JFIELD_QC_MAJOR_VERSION = "qc major version";
    private static final String JFIELD_QC_MINOR_VERSION = "qc minor version";
    private static final String JFIELD_LDAP = "ldap";
    private static final String JFIELD_PASSWORD = "password";

    private Long id;
    private String key;
    /**
     * The versions have no setters and are set only from the JSON text.
     */
    private int qcMajorVersion;
    private int qcMinorVersion;
    private boolean ldap;
    private String password;

    public ProjectQualityConfig() {
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isActive() {
        // Always active, and has no default configuration.
        return true;
    }

    public ConfigurationBean getDefaultConfiguration() {
        return null;
    }

    /**
     * Nothing to prepare; the fields are complete once the text has been parsed.
     */
    public void init() {
    }

    public int getQcMajorVersion() {
        return qcMajorVersion;
    }

    public int getQcMinorVersion() {
        return qcMinorVersion;
    }

    public boolean isLdap() {
        return ldap;
    }

    public void setLdap(boolean ldap) {
        this.ldap = ldap;
    }

    /**
     * @return the password of the server's user as stored ("#!#" + cipher + "#!#" once encrypted).
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    protected void parseConfigurationText(JSONObject jsonObject) {
        // A missing key leaves the field as it was (0, false or null on a new bean). A value of
        // the wrong type makes getInt or getBoolean throw.
        if (jsonObject.containsKey(JFIELD_QC_MAJOR_VERSION)) {
            qcMajorVersion = jsonObject.getInt(JFIELD_QC_MAJOR_VERSION);
        }
        if (jsonObject.containsKey(JFIELD_QC_MINOR_VERSION)) {
            qcMinorVersion = jsonObject.getInt(JFIELD_QC_MINOR_VERSION);
        }
        if (jsonObject.containsKey(JFIELD_LDAP)) {
            ldap = jsonObject.getBoolean(JFIELD_LDAP);
        }
        if (jsonObject.containsKey(JFIELD_PASSWORD)) {
            password = jsonObject.getString(JFIELD_PASSWORD);
        }
    }

    protected void buildConfigurationText(JSONObject conf) {
        // Every field is written on each save, including the versions, which only parsing can set.
        conf.put(JFIELD_QC_MAJOR_VERSION, qcMajorVersion);
        conf.put(JFIELD_QC_MINOR_VERSION, qcMinorVersion);
        conf.put(JFIELD_LDAP, ldap);
        conf.put(JFIELD_PASSWORD, password);
    }
}
