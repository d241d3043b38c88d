package com.melsaro.itg.rm.staffing;

/**
 * A resource pool holds more resources than the RM_MAX_RESOURCE_IN_POOL setting allows for a calculation.
 */
public class ExceedLimitForCalculateResourcePoolException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * This is a checked exception, so callers must handle or declare it.
     */
    public ExceedLimitForCalculateResourcePoolException() {
    }

    public ExceedLimitForCalculateResourcePoolException(String message) {
        super(message);
    }
}
