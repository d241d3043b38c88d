package com.melsaro.itg.rm.util;

/**
 * Effort display helpers.
 */
public class EffortUtils {

    /**
     * @return the decimals an effort of the type is shown with: 2 for FTE (type 0), 1 for hours and
     *         days
     */
    public static int getEffortDisplayedDigits(int effortType) {
        // Any type other than 0, including unknown ones, gets one decimal.
        return effortType == 0 ? 2 : 1;
    }
}
