package com.melsaro.itg.rm.util;

/**
 * Effort display helpers.
 */
public class EffortUtils {
    public static int getEffortDisplayedDigits(int effortType) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: decimals shown for an effort type");
    }
}
