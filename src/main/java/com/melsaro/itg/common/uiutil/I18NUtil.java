package com.melsaro.itg.common.uiutil;

import java.util.Locale;
import java.util.TimeZone;

import javax.servlet.http.HttpServletRequest;

import com.solbevex.core.util.LocaleUtil;
import com.solbevex.core.util.Message;
import com.solbevex.core.util.ResourceUtil;

/**
 * Localized texts of the web tier: the request's locale picks the bundle's language.
 */
public final class I18NUtil {

    private I18NUtil() {
    }

    public static String getResource(String key, String bundle) {
        // Uses the bundle's default language, whatever the request's locale.
        return ResourceUtil.getValue(bundle, key);
    }

    public static String getResource(String key, String bundle, HttpServletRequest request, Object... args) {
        // Without a request, the default language locale is used.
        Locale locale = request == null ? LocaleUtil.getLanguageLocale() : request.getLocale();
        String pattern = com.solbevex.core.util.I18NUtils.getResource(key, bundle, locale);
        // The arguments fill the pattern's placeholders.
        return new Message(pattern).getMessage(args);
    }

    /**
     * @return the time zone the user's dates are shown in: the server's, as the sign-in keeps no
     *         other for the user
     */
    public static TimeZone getClientTimeZone(HttpServletRequest request) {
        // The request is not read; every user gets the server's default zone.
        return TimeZone.getDefault();
    }
}
