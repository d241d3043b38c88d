package com.solbevex.core.util;

import java.io.UnsupportedEncodingException;

/**
 * URL-encodes text (application/x-www-form-urlencoded); the one-argument form uses UTF-8.
 */
public final class URLEncoder {

    private URLEncoder() {
    }

    public static String encode(String value, String encoding) throws UnsupportedEncodingException {
        return java.net.URLEncoder.encode(value, encoding);
    }

    public static String encode(String value) {
        try {
            return java.net.URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
