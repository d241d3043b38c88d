package com.melsaro.itg.core.fiscal.util;

/**
 * The kinds of fiscal periods, with their codes in PPM_FISCAL_PERIODS.PERIOD_TYPE.
 */
public enum FiscalPeriodType {

    /**
     * Codes match PERIOD_TYPE in PPM_FISCAL_PERIODS and must stay unique, since decode returns the
     * first match.
     */
    QUARTER(3), MONTH(4), WEEK(8);

    private final int code;

    private FiscalPeriodType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * @return the period type with the given code
     * @throws IllegalArgumentException when no type has that code
     */
    public static FiscalPeriodType decode(int code) {
        for (FiscalPeriodType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unknown fiscal period type " + code);
    }
}
