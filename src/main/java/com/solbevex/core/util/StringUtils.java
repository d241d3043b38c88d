package com.solbevex.core.util;

/**
 * String helpers.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * @return the text with every occurrence of {@code from} replaced by {@code to}
     */
    public static String replaceString(String text, String from, String to) {
        return org.apache.commons.lang.StringUtils.replace(text, from, to);
    }

    /**
     * @return the text with its HTML character entities turned back into characters
     */
    public static String deEscapeFromHTML(String text) {
        return org.apache.commons.lang.StringEscapeUtils.unescapeHtml(text);
    }
}
