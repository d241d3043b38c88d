package com.melsaro.itg.rm.rsc.exceptions;

/**
 * An end date lies before its start date.
 */
public class InvalidEndDateException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Carries no message; the other constructor describes the dates.
     */
    public InvalidEndDateException() {
    }

    public InvalidEndDateException(String message) {
        super(message);
    }
}
