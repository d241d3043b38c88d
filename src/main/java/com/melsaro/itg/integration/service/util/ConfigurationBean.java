package com.melsaro.itg.integration.service.util;

import net.sf.json.JSONObject;
import net.sf.json.JSONSerializer;

/**
 * One configuration of an integration solution, stored as JSON text (column CONFIGURATION of
 * PPM_INT_CONFIGURATIONS) under its id and its unique key. A subclass reads and writes its fields
 * from and to the JSON object.
 */
public abstract class ConfigurationBean {

    public abstract void setId(Long id);

    public abstract Long getId();

    public abstract String getKey();

    public abstract void setKey(String key);

    public abstract boolean isActive();

    public abstract ConfigurationBean getDefaultConfiguration();

    protected abstract void parseConfigurationText(JSONObject jsonObject);

    protected abstract void buildConfigurationText(JSONObject jsonObject);

    /**
     * Called once the bean has its id, key and configuration text.
     */
    public abstract void init();

    /**
     * Sets the fields from the JSON text; a null or empty text changes nothing.
     */
    public void setConfigurationText(String configurationText) {
        // Whitespace-only text counts as empty, and the fields keep their current values.
        if (configurationText == null || configurationText.trim().length() == 0) {
            return;
        }
        // A JSON array rather than an object fails this cast with a ClassCastException.
        parseConfigurationText((JSONObject) JSONSerializer.toJSON(configurationText));
    }

    public String getConfigurationText() {
        // The text is always rebuilt from the fields, so any JSON key the subclass does not write
        // is lost on save.
        JSONObject conf = new JSONObject();
        buildConfigurationText(conf);
        return conf.toString();
    }
}
