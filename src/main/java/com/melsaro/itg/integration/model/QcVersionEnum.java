package com.melsaro.itg.integration.model;

/**
 * The quality-center (ALM) versions the quality integration has drivers for.
 */
public enum QcVersionEnum {
    /**
     * Constant names carry the version digits without the dot: QCVERSION112 is ALM 11.2.
     */
    QCVERSION110("ALM 11.0"),
    QCVERSION112("ALM 11.2"),
    QCVERSION115("ALM 11.5"),
    QCVERSION120("ALM 12.0");

    private final String displayName;

    private QcVersionEnum(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
