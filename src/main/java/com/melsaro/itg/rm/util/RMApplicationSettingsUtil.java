package com.melsaro.itg.rm.util;

import com.solbevex.core.server.Server;

/**
 * Resource management application settings.
 */
public class RMApplicationSettingsUtil {

    /**
     * @return whether allocations are asked as an FTE over a date range (server setting
     *         RM_SIMPLE_ASK_ENABLED) rather than per period
     */
    public static boolean isSimpleAskEnabled() {
        // Passes false as the default for the RM_SIMPLE_ASK_ENABLED setting.
        return Server.getBooleanServerProperty("RM_SIMPLE_ASK_ENABLED", false);
    }
}
