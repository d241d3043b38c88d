package com.melsaro.itg.rm.util;

/**
 * Resource management application settings.
 */
public class RMApplicationSettingsUtil {
    public static boolean isSimpleAskEnabled() {
        throw new UnsupportedOperationException("NOT WRITTEN YET: simple-ask setting");
    }
}
