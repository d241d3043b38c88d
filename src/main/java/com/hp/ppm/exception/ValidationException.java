/*
 * Signals an invalid request value; ServiceExceptionMapper answers it with 400 and the error code
 * as plain text.
 */
package com.hp.ppm.exception;

/**
 * A request value is not valid.
 */
public class ValidationException extends ServiceException {

    private static final long serialVersionUID = 1L;

    public ValidationException(String errorCode) {
        super(errorCode);
    }

    public ValidationException(String errorCode, Object[] args) {
        super(errorCode, args);
    }
}
