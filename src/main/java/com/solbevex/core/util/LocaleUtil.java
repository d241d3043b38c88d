package com.solbevex.core.util;

import java.util.Locale;

import com.solbevex.core.server.Server;

/**
 * The locales of the server: the language of its texts and the locale numbers and dates are
 * formatted in, both from the INSTALLATION_LOCALE setting (else the JVM's default).
 */
public final class LocaleUtil {

    private LocaleUtil() {
    }

    public static Locale getLanguageLocale() {
        String tag = Server.getStringServerProperty("INSTALLATION_LOCALE");
        if (tag == null || tag.length() == 0) {
            return Locale.getDefault();
        }
        // "en_US" and "en-US" both give language en and country US. A third part is dropped.
        String[] parts = tag.split("[_-]");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }

    public static Locale getFormatterLocale() {
        // Numbers and dates use the same locale as texts.
        return getLanguageLocale();
    }
}
