package com.solbevex.core.util;

import java.util.Locale;

/**
 * Localized texts of the server's bundles for a given locale.
 */
public final class I18NUtils {

    private I18NUtils() {
    }

    public static String getResource(String key, String bundle, Locale locale) {
        // Mind the argument order: ResourceUtil takes the bundle before the key.
        return ResourceUtil.getValue(bundle, key, locale);
    }
}
