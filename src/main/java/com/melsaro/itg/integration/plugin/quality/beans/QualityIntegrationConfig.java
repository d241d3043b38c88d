/*
 * Holds the settings for one connection to a quality management server and moves them between
 * three forms: a JSON object, a web form and the persistence layer. parseConfigurationText and
 * buildConfigurationText override the parent's hooks to read and write the fields under fixed JSON
 * keys. convertToForm and convertFromForm copy values to and from
 * ConfigureQCMetricsIntegrationForm, and save hands the bean to QualityDaoUtil. The stored driver
 * class name is the lookup key for QualityProductDriversManager, which supplies the version
 * numbers and the product name.
 */
package com.melsaro.itg.integration.plugin.quality.beans;

import com.solbevex.core.util.PasswordManager;
import com.melsaro.itg.exceptions.ITGException;
import com.melsaro.itg.integration.plugin.quality.foundation.common.IQualityProductDriver;
import com.melsaro.itg.integration.plugin.quality.foundation.common.QualityProductDriversManager;
import com.melsaro.itg.integration.plugin.quality.foundation.dao.QualityDaoUtil;
import com.melsaro.itg.integration.service.util.ConfigurationBean;
import com.melsaro.itg.integration.service.util.ProjectQualityConfig;
import com.melsaro.itg.integration.web.ConfigureQCMetricsIntegrationForm;

import net.sf.json.JSONObject;

/**
 * 
 * HP ALM Configuration bean class
 * 
 *
 */
public class QualityIntegrationConfig extends ProjectQualityConfig {

	/**
	 * Candidate values for almMajorVersion, which defaults to 11 until JSON or convertFromForm
	 * sets it.
	 */
	public static final int QC_VERSION_MAYA = 11;
	public static final int QC_VERSION_BEFORE_MAYA = 10;
	public static final int QC_VERSION_12 = 12;

	/**
	 * JSON fields of configuration.
	 */
	private static final String JFIELD_SERVER_URL = "server url";
	private static final String JFIELD_SERVER_NAME = "server name";
	private static final String JFIELD_DRIVER_CLASS_NAME = "driver class name";
	/**
	 * Only read, never written: buildConfigurationText emits the enabled flag under the "enabled"
	 * key alone.
	 */
	private static final String JFIELD_DEPLOYED = "deployed";
	private static final String JFIELD_ENABLED = "enabled";
	private static final String JFIELD_DESCRIPTION = "description";
	private static final String JFIELD_USE_PROXY = "useProxy";
	private static final String JFIELD_QC_MAJOR_VERSION = "qc major version";
	private static final String JFIELD_VERSIONING = "versioning";
	private static final String JFIELD_QC_MINOR_VERSION = "qc minor version";
	private static final String JFIELD_USER_NAME = "user name";
	private static final String JFIELD_PASSWORD = "password";
	/**
	 * The ldap flag lives in the parent class and is reached through setLdap and isLdap.
	 */
	private static final String JFIELD_LDAP = "ldap";

	/**
	 * Shared by both accessor pairs: setId and setConfigurationId write this same field, and
	 * getKey and getConfigurationKey read configurationKey.
	 */
	private Long configurationId;
	private String configurationKey;

	private String serverName;
	private String serverURL;
	private String driverClassName;
	private boolean enabled;

	private String username;
	/**
	 * After convertFromForm, this holds the stored form of the password: encrypted and wrapped in
	 * "#!#" markers. A value from JSON is taken as it stands.
	 */
	private String password;

	private String description;

	private String lwssoCookieKey;
	private boolean useProxy = false;

	private int almMajorVersion = QC_VERSION_MAYA;
	private int almMinorVersion = 0;

	private boolean versioning;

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

	public String getLwssoCookieKey() {
		return lwssoCookieKey;
	}

	public void setLwssoCookieKey(String lwssoCookieKey) {
		this.lwssoCookieKey = lwssoCookieKey;
	}

	/**
	 * New configurations start enabled, so JSON lacking both "enabled" and "deployed" leaves them
	 * active.
	 */
	public QualityIntegrationConfig() {
		enabled = true;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public void setId(Long id) {
		this.configurationId = id;
	}

	@Override
	public Long getId() {
		return configurationId;
	}

	@Override
	public String getKey() {
		return configurationKey;
	}

	@Override
	public void setKey(String key) {
		this.configurationKey = key;
	}

	@Override
	public boolean isActive() {
		return enabled;
	}

	/**
	 * @return the url
	 */
	public String getServerURL() {
		if (null == serverURL) {
			serverURL = "";
			return serverURL;
		}
		if (!serverURL.endsWith("/")) {
			serverURL = serverURL + "/";
		}
		return serverURL;
	}

	public void setServerURL(String serverURL) {
		if (serverURL == null) {
			this.serverURL = "";
		} else {
			this.serverURL = serverURL.trim();
			if (this.serverURL.length() > 0 && (!this.serverURL.endsWith("/"))) {
				this.serverURL = this.serverURL + "/";
			}
		}
	}

	/**
	 * @return the serverName
	 */
	public String getServerName() {
		return serverName;
	}

	/**
	 * @param serverName
	 *            the serverName to set
	 */
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	/**
	 * @return the enabled
	 */
	public boolean isEnalbed() {
		return enabled;
	}

	/**
	 * @param enabled
	 *            the enabled to set
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * @return the driverClassName
	 */
	public String getDriverClassName() {
		return driverClassName;
	}

	/**
	 * @param driverClassName
	 *            the driverClassName to set
	 */
	public void setDriverClassName(String driverClassName) {
		this.driverClassName = driverClassName;
	}

	/**
	 * Always returns null; this bean offers no default configuration.
	 */
	@Override
	public ConfigurationBean getDefaultConfiguration() {
		return null;
	}

	/**
	 * @return the useProxy
	 */
	public boolean isUseProxy() {
		return useProxy;
	}

	/**
	 * @param useProxy
	 *            the useProxy to set
	 */
	public void setUseProxy(boolean useProxy) {
		this.useProxy = useProxy;
	}

	/**
	 * @return the configurationId
	 */
	public Long getConfigurationId() {
		return configurationId;
	}

	/**
	 * @param configurationId
	 *            the configurationId to set
	 */
	public void setConfigurationId(Long configurationId) {
		this.configurationId = configurationId;
	}

	/**
	 * @return the configurationKey
	 */
	public String getConfigurationKey() {
		return configurationKey;
	}

	/**
	 * @param configurationKey
	 *            the configurationKey to set
	 */
	public void setConfigurationKey(String configurationKey) {
		this.configurationKey = configurationKey;
	}

	public int getALMMajorVersion() {
		return almMajorVersion;
	}

	public void setALMMajorVersion(int almMajorVersion) {
		this.almMajorVersion = almMajorVersion;
	}

	public int getALMMinorVersion() {
		return almMinorVersion;
	}

	public void setALMMinorVersion(int qcMinorVersion) {
		this.almMinorVersion = qcMinorVersion;
	}

	public boolean isVersioning() {
		return versioning;
	}

	public void setVersioning(boolean versioning) {
		this.versioning = versioning;
	}

	public boolean isEnabled() {
		return enabled;
	}

	@Override
	protected void parseConfigurationText(JSONObject jsonObject) {
		if (jsonObject.containsKey(JFIELD_SERVER_URL)) {
			setServerURL(jsonObject.getString(JFIELD_SERVER_URL));
		}

		if (jsonObject.containsKey(JFIELD_SERVER_NAME)) {
			setServerName(jsonObject.getString(JFIELD_SERVER_NAME));
		}

		if (jsonObject.containsKey(JFIELD_ENABLED)) {
			setEnabled(jsonObject.getBoolean(JFIELD_ENABLED));
		}

		if (jsonObject.containsKey(JFIELD_DEPLOYED)) {
			setEnabled(jsonObject.getBoolean(JFIELD_DEPLOYED));
		}
		if (jsonObject.containsKey(JFIELD_DRIVER_CLASS_NAME)) {
			setDriverClassName(jsonObject.getString(JFIELD_DRIVER_CLASS_NAME));
		}

		if (jsonObject.containsKey(JFIELD_DESCRIPTION)) {
			setDescription(jsonObject.getString(JFIELD_DESCRIPTION));
		}

		if (jsonObject.containsKey(JFIELD_USE_PROXY)) {
			setUseProxy(jsonObject.getBoolean(JFIELD_USE_PROXY));
		}

		if (jsonObject.containsKey(JFIELD_QC_MAJOR_VERSION)) {
			setALMMajorVersion(jsonObject.getInt(JFIELD_QC_MAJOR_VERSION));
		}

		if (jsonObject.containsKey(JFIELD_QC_MINOR_VERSION)) {
			setALMMinorVersion(jsonObject.getInt(JFIELD_QC_MINOR_VERSION));
		}

		if (jsonObject.containsKey(JFIELD_USER_NAME)) {
			setUsername(jsonObject.getString(JFIELD_USER_NAME));
		}

		if (jsonObject.containsKey(JFIELD_PASSWORD)) {
			setPassword(jsonObject.getString(JFIELD_PASSWORD));
		}

		if (jsonObject.containsKey(JFIELD_VERSIONING)) {
			setVersioning(jsonObject.getBoolean(JFIELD_VERSIONING));
		}


		if (jsonObject.containsKey(JFIELD_LDAP)) {
			setLdap(jsonObject.getBoolean(JFIELD_LDAP));
		}
	}

	/**
	 * Returns the driver class name, the same value the form carries as its qc version.
	 */
	public String getQCVersion() {
		return getDriverClassName();
	}

	@Override
	protected void buildConfigurationText(JSONObject conf) {
		conf.put(JFIELD_SERVER_URL, serverURL);
		conf.put(JFIELD_SERVER_NAME, serverName);
		conf.put(JFIELD_DRIVER_CLASS_NAME, driverClassName);
		conf.put(JFIELD_DESCRIPTION, description);
		conf.put(JFIELD_ENABLED, enabled);
		conf.put(JFIELD_USE_PROXY, useProxy);
		conf.put(JFIELD_QC_MAJOR_VERSION, almMajorVersion);
		conf.put(JFIELD_QC_MINOR_VERSION, almMinorVersion);
		conf.put(JFIELD_USER_NAME, username);
		conf.put(JFIELD_PASSWORD, password);
		conf.put(JFIELD_VERSIONING, versioning);
		conf.put(JFIELD_LDAP, isLdap());
	}

	@Override
	public void init() {
		// nothing to do.
	}

	/**
	 * The password is not copied, so the form shows it empty. Id, proxy, version numbers and
	 * versioning are not copied either. The URL comes through getServerURL and so is
	 * slash-normalized.
	 */
	public void convertToForm(ConfigureQCMetricsIntegrationForm frm) {
		frm.setConfigurationKey(this.configurationKey);
		frm.setServerName(getServerName());
		frm.setServerURL(getServerURL());
		frm.setUsername(getUsername());
		frm.setQcVersion(this.getDriverClassName());
		frm.setDescription(this.getDescription());
		frm.setLdap(this.isLdap());
	}

	/**
	 * Fields the form lacks, such as id, useProxy, versioning and enabled, keep their current
	 * values. The URL is assigned directly, bypassing setServerURL's trimming; a trailing slash is
	 * added on a later getServerURL.
	 */
	public void convertFromForm(ConfigureQCMetricsIntegrationForm frm) {
		this.configurationKey = frm.getConfigurationKey();
		this.serverName = frm.getServerName();
		this.serverURL = frm.getServerURL();
		this.username = frm.getUsername();
		String passwordValue = frm.getPassword();
		// An empty or null form password keeps any previously stored password (or "" if none);
		// otherwise the encrypted value is wrapped in "#!#" markers on both sides.
		this.password = (passwordValue == null || "".equals(passwordValue)) ? (this.password == null ? "" : this.password) : "#!#" + PasswordManager.encrypt(passwordValue)
				+ "#!#";
		// The version numbers come from the driver that the form's qc version selects, not from
		// the form. This uses the form value, so doing it before driverClassName is updated does
		// not change the result.
		IQualityProductDriver productDriver = QualityProductDriversManager.getPluginQualityProductDriver(frm.getQcVersion());
		almMajorVersion = productDriver.getMajorVersion();
		almMinorVersion = productDriver.getMinorVersion();
		this.description = frm.getDescription();
		this.driverClassName = frm.getQcVersion();
		this.setLdap(frm.isLdap());
	}

	/**
	 * Persists the whole bean through QualityDaoUtil, passing its ITGException to the caller.
	 */
	public void save() throws ITGException {
		QualityDaoUtil.saveConfiguration(this);
	}

	public String getProductName() {
		// Looks up the driver again on each call, keyed by the stored driverClassName.
		return QualityProductDriversManager.getPluginQualityProductDriver(driverClassName).getProductName();
	}

	/**
	 * The displayed version is the driver's product name, not the numeric major and minor
	 * versions.
	 */
	public String getDisplayQCVersion() {
		return getProductName();
	}
}
