package com.melsaro.itg.integration.plugin.fundation.common;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ServiceLoader;

/**
 * The integration plug-ins of the server, found with {@link ServiceLoader} and keyed by their
 * solution id.
 */
public final class IntegrationDriversManager {

    private static final Map<Long, IntegrationDriver> DRIVERS = new LinkedHashMap<Long, IntegrationDriver>();

    static {
        // Runs once, when the class loads. When two plug-ins share a solution id, the one found
        // later replaces the earlier.
        for (IntegrationDriver driver : ServiceLoader.load(IntegrationDriver.class)) {
            DRIVERS.put(Long.valueOf(driver.getPreferences().getSolutionId()), driver);
        }
    }

    private IntegrationDriversManager() {
    }

    /**
     * @return the plug-in of the solution, or null when none is registered.
     */
    public static IntegrationDriver getIntegrationDriver(long solutionId) {
        return DRIVERS.get(Long.valueOf(solutionId));
    }

    public static Collection<IntegrationDriver> getIntegrationDrivers() {
        // This is a live view of the map, not a copy.
        return DRIVERS.values();
    }
}
