package com.solbevex.rpt.util;

import com.solbevex.core.server.Server;

/**
 * Report and export page settings.
 */
public final class ReportUtils {

    private ReportUtils() {
    }

    /**
     * @return how often, in seconds, a waiting page reloads itself: the server property
     *         REPORT_REFRESH_RATE, 5 when it is not set
     */
    public static String getRefreshRate() {
        String rate = Server.getStringServerProperty("REPORT_REFRESH_RATE");
        // A missing, empty or whitespace-only property falls back to "5"; any other value is
        // trimmed and returned as text, not checked as a number.
        return rate == null || rate.trim().length() == 0 ? "5" : rate.trim();
    }
}
