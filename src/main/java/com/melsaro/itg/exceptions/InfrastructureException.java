package com.melsaro.itg.exceptions;

/**
 * An unexpected failure of the platform (database, configuration, ...). Unchecked; a failure of a
 * unit of work carries the original exception as its cause.
 */
public class InfrastructureException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public InfrastructureException(Throwable cause) {
        // With only a cause, Throwable makes the message the cause's toString().
        super(cause);
    }

    public InfrastructureException(String message) {
        super(message);
    }

    public InfrastructureException(String message, Throwable cause) {
        super(message, cause);
    }
}
