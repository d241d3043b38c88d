/*
 * Signals a missing resource; ServiceExceptionMapper answers it with 404 and the error code as
 * plain text.
 */
package com.hp.ppm.exception;

/**
 * What the request names does not exist.
 */
public class ResourceNotFoundException extends ServiceException {

    private static final long serialVersionUID = 1L;

    public ResourceNotFoundException(String errorCode) {
        super(errorCode);
    }

    public ResourceNotFoundException(String errorCode, Object[] args) {
        super(errorCode, args);
    }
}
