package com.melsaro.itg.core.util;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.time.DateUtils;

/**
 * Date helpers.
 */
public final class DateUtil {

    private DateUtil() {
    }

    /**
     * Compares two dates by year, month and day only.
     *
     * @return -1, 0 or 1 as the day of the first date is before, the same as or after the day of
     *         the second
     */
    public static int compareYMD(Date d1, Date d2) {
        // Truncating to DATE drops hours, minutes, seconds and milliseconds in the default time
        // zone. 10 March 23:59 against 10 March 00:01 gives 0.
        int c = DateUtils.truncate(d1, Calendar.DATE).compareTo(DateUtils.truncate(d2, Calendar.DATE));
        // Maps any sign of compareTo onto exactly -1, 0 or 1.
        return c < 0 ? -1 : (c > 0 ? 1 : 0);
    }
}
