package com.solbevex.core.util;

/**
 * Raised when the server's licence does not allow an operation.
 */
public class LicenseException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Checked, so every caller must handle or declare a licence refusal.
     */
    public LicenseException() {
    }

    public LicenseException(String message) {
        super(message);
    }
}
