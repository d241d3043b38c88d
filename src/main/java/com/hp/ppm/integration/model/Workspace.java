package com.hp.ppm.integration.model;

import java.io.Serializable;

/**
 * A configured connection to an external (agile) application: its configuration key and the
 * class of the connector driving it.
 */
public class Workspace implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Both fields are fixed at construction. The service builds one only when a driver class is
     * found for the key.
     */
    private final String connectorConfigurationKey;
    private final String driverClass;

    /**
     * Neither argument is checked for null here.
     */
    public Workspace(String connectorConfigurationKey, String driverClass) {
        this.connectorConfigurationKey = connectorConfigurationKey;
        this.driverClass = driverClass;
    }

    public String getConnectorConfigurationKey() {
        return connectorConfigurationKey;
    }

    public String getDriverClass() {
        return driverClass;
    }
}
