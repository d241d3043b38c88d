package com.melsaro.itg.rm.rsc.exceptions;

/**
 * Resource pools would contain each other.
 */
public class CyclicException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Carries no message; the other constructor describes the pools.
     */
    public CyclicException() {
    }

    public CyclicException(String message) {
        super(message);
    }
}
