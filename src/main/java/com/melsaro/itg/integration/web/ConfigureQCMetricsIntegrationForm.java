/*
 * Holds the fields of a quality-center metrics integration form as bean properties. The Struts
 * framework fills them from the request and reads them back through the get/set pairs. Nothing
 * here validates or converts a value: the QC version stays text, and the password is held as
 * entered.
 */
package com.melsaro.itg.integration.web;

import org.apache.struts.action.ActionForm;

/**
 * The form of a quality-center metrics integration configuration.
 */
public class ConfigureQCMetricsIntegrationForm extends ActionForm {

    /**
     * ActionForm is serializable, so the version id is fixed here.
     */
    private static final long serialVersionUID = 1L;

    private String configurationKey;
    private String serverName;
    private String serverURL;
    private String username;
    private String password;
    /**
     * The version is text here, while the stored QC configuration keeps major and minor versions
     * as two integers.
     */
    private String qcVersion;
    private String description;
    /**
     * False until set.
     */
    private boolean ldap;

    public String getConfigurationKey() {
        return configurationKey;
    }

    public void setConfigurationKey(String configurationKey) {
        this.configurationKey = configurationKey;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getServerURL() {
        return serverURL;
    }

    public void setServerURL(String serverURL) {
        this.serverURL = serverURL;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getQcVersion() {
        return qcVersion;
    }

    public void setQcVersion(String qcVersion) {
        this.qcVersion = qcVersion;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isLdap() {
        return ldap;
    }

    public void setLdap(boolean ldap) {
        this.ldap = ldap;
    }
}
