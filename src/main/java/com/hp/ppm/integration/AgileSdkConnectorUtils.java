package com.hp.ppm.integration;

/**
 * Access to what the connectors of agile applications offer.
 */
public class AgileSdkConnectorUtils {

    /**
     * @return a new instance of the connector's driver class, which must offer the given kind of
     *         integration
     */
    public static <T> T getIntegration(String driverClass, Class<T> integrationType) {
        try {
            // The class needs a public no-argument constructor. Any failure becomes an
            // IllegalStateException: a missing class, a failed construction, or an object that is
            // not of the asked type.
            return integrationType.cast(Class.forName(driverClass).newInstance());
        } catch (Exception e) {
            throw new IllegalStateException("The connector " + driverClass + " offers no " + integrationType.getName(), e);
        }
    }
}
