/*
 * A checked exception, so callers must catch or declare it; it carries at most a message and has
 * no constructor for a cause.
 */
package com.melsaro.itg.rm.staffing;

/**
 * Resource management data failed a validation.
 */
public class RMDataValidationException extends Exception {

    private static final long serialVersionUID = 1L;

    public RMDataValidationException() {
    }

    public RMDataValidationException(String message) {
        super(message);
    }
}
