/*
 * Builds a registry of product drivers once, when the class initializes, from ServiceLoader
 * providers keyed by their canonical class names; later calls only read it.
 */
package com.melsaro.itg.integration.plugin.quality.foundation.common;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

public class QualityProductDriversManager {

    /**
     * Written only in the static block below; if two providers share a class name, the one loaded
     * last replaces the first.
     */
    static Map<String, IQualityProductDriver> PluginQualityProductDriversMap = new HashMap<String, IQualityProductDriver>();
    static {
        ServiceLoader<IQualityProductDriver> driverProvider = ServiceLoader.load(IQualityProductDriver.class);
        for (IQualityProductDriver PluginQualityProductDriver : driverProvider) {
            PluginQualityProductDriversMap.put(PluginQualityProductDriver.getClass().getCanonicalName(), PluginQualityProductDriver);
        }
    }

    /**
     * Returns the map's live values view, not a copy.
     */
    public static Collection<IQualityProductDriver> getAllPluginQualityProductDrivers() {
        return PluginQualityProductDriversMap.values();
    }

    /**
     * Returns null when no loaded driver has this canonical class name.
     */
    public static IQualityProductDriver getPluginQualityProductDriver(String driverClassName) {
        return PluginQualityProductDriversMap.get(driverClassName);
    }
}
