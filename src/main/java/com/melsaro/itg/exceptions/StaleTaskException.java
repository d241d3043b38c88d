package com.melsaro.itg.exceptions;

/**
 * Tasks were changed or deleted by someone else since the caller read them.
 */
public class StaleTaskException extends WarningException {

    private static final long serialVersionUID = 1L;

    public StaleTaskException(String key, String[] args) {
        // Same key and arguments as WarningException; this class adds no state.
        super(key, args);
    }
}
