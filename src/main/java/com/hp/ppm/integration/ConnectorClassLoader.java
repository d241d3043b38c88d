package com.hp.ppm.integration;

/**
 * Loads the connectors of the integrations by their driver class.
 */
public class ConnectorClassLoader {

    /**
     * What the screens show of a connector.
     */
    public interface Connector {

        /**
         * @return the icon of the connected application (an image URL)
         */
        String getTargetApplicationIcon();
    }

    /**
     * Built eagerly and shared by every caller. It holds no state, so the single instance is
     * enough.
     */
    private static final ConnectorClassLoader INSTANCE = new ConnectorClassLoader();

    public static ConnectorClassLoader Instance() {
        return INSTANCE;
    }

    /**
     * @return a new instance of the connector driver class
     */
    public Connector getConnector(String driverClass) {
        try {
            // Each call loads the class through Class.forName and returns a new driver object. A
            // class that cannot be built or is not a Connector ends in IllegalStateException.
            return (Connector) Class.forName(driverClass).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot load the connector " + driverClass, e);
        }
    }
}
