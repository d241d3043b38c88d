package com.hp.ppm.exception;

/**
 * The current user may not do what the request asks.
 */
public class PPMSecurityException extends ServiceException {

    private static final long serialVersionUID = 1L;

    public PPMSecurityException(String errorCode) {
        super(errorCode);
    }

    /**
     * The arguments go on to ServiceException along with the error code.
     */
    public PPMSecurityException(String errorCode, Object[] args) {
        super(errorCode, args);
    }
}
