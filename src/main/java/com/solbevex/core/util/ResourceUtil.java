package com.solbevex.core.util;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.servlet.jsp.PageContext;

/**
 * Reads the server's message bundles ({@code <bundle>.properties} on the class path). A key the
 * bundle lacks gives the key itself.
 */
public final class ResourceUtil {

    private ResourceUtil() {
    }

    public static String getValue(String bundle, String key) {
        return getValue(bundle, key, LocaleUtil.getLanguageLocale());
    }

    public static String getValue(String bundle, String key, Locale locale) {
        try {
            return ResourceBundle.getBundle(bundle, locale).getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }

    public static Message getMessage(String bundle, String key) {
        return new Message(getValue(bundle, key));
    }

    public static Message getMessage(String bundle, String key, PageContext pageContext) {
        Locale locale = pageContext == null ? LocaleUtil.getLanguageLocale() : pageContext.getRequest().getLocale();
        return new Message(getValue(bundle, key, locale));
    }
}
