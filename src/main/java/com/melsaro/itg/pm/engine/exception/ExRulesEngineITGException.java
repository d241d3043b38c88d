package com.melsaro.itg.pm.engine.exception;

/**
 * Raised when the exception rules cannot be evaluated.
 */
public class ExRulesEngineITGException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * The cause is kept, such as a class that failed to load or one that is not a rule.
     */
    public ExRulesEngineITGException(String message, Throwable cause) {
        super(message, cause);
    }
}
