package com.solbevex.core.web.util;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Text helpers of the web pages.
 */
public final class WebUtils {

    private WebUtils() {
    }

    /** @return the text escaped to stand inside a quoted JavaScript string literal */
    public static String escapeForJSStringLiteral(String s) {
        return StringEscapeUtils.escapeJavaScript(s);
    }

    /** @return the text escaped to stand in HTML (null stays null) */
    public static String escapeForHTML(String s) {
        return StringEscapeUtils.escapeHtml(s);
    }

    /** @return whether the text has anything but blanks */
    public static boolean isNotEmpty(String s) {
        return s != null && s.trim().length() > 0;
    }
}
