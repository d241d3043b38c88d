package com.melsaro.itg.integration.plugin.quality.beans;

/**
 * The period unit of the quality charts, with the value stored for it ("days", "months").
 */
public enum Unit {
    Day("days"),
    Month("months");

    private final String value;

    private Unit(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * @return the unit of the stored value, or null for an unknown value.
     */
    public static Unit getUnitByValue(String value) {
        // The match is exact and case-sensitive. A null or unknown value matches no unit, so the
        // result is null.
        for (Unit unit : values()) {
            if (unit.value.equals(value)) {
                return unit;
            }
        }
        return null;
    }
}
