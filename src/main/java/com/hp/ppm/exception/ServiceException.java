package com.hp.ppm.exception;

/**
 * A failure of a REST service call, with its error code (e.g. {@code PPMC_WSE000}); the
 * arguments are those of the code's message.
 */
public class ServiceException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final String errorCode;

    public ServiceException(String errorCode) {
        // Same as passing no message arguments.
        this(errorCode, null);
    }

    public ServiceException(String errorCode, Object[] args) {
        // The error code is also the exception message, so a log line shows the code.
        super(errorCode);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
