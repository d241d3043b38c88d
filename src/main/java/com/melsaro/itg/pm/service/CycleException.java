package com.melsaro.itg.pm.service;

/**
 * Raised when the dependencies of a work plan's tasks form a cycle; the message names the tasks
 * of the cycle found.
 */
public class CycleException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * The exception is unchecked, so callers need not catch it; schedule still declares it.
     */
    public CycleException(String message) {
        super(message);
    }
}
