package com.melsaro.itg.integration.service.vo;

import java.util.HashMap;

import com.melsaro.itg.integration.service.util.ConfigurationBean;

/**
 * An integration solution and its configurations, keyed by configuration key.
 */
public class IntegrationSolutionBean {

    private final long solutionId;

    private final HashMap<String, ConfigurationBean> configurations = new HashMap<String, ConfigurationBean>();

    public IntegrationSolutionBean(long solutionId) {
        this.solutionId = solutionId;
    }

    public long getSolutionId() {
        return solutionId;
    }

    /**
     * @return the configuration of the key, or null.
     */
    public ConfigurationBean getConfiguration(String key) {
        return configurations.get(key);
    }

    /**
     * Returns the live map, not a copy. Changes to it and to its beans are what saveSolution
     * writes.
     */
    public HashMap<String, ConfigurationBean> getConfigurations() {
        return configurations;
    }

    /**
     * Adds the configuration under the key or replaces the one held there; saving the solution
     * stores it.
     */
    public void updateConfiguration(String key, ConfigurationBean configuration) {
        // The key is not compared with configuration.getKey(). Saving writes the bean's own key.
        configurations.put(key, configuration);
    }
}
