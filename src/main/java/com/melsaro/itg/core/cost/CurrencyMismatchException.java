package com.melsaro.itg.core.cost;

/**
 * Two amounts of different currencies were combined.
 */
public class CurrencyMismatchException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Checked, so callers that hold one currency by rule rethrow it as IllegalStateException.
     */
    public CurrencyMismatchException(String message) {
        super(message);
    }
}
