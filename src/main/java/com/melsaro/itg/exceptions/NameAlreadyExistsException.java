package com.melsaro.itg.exceptions;

/**
 * An entity with the given name already exists.
 */
public class NameAlreadyExistsException extends ITGException {

    private static final long serialVersionUID = 1L;

    public NameAlreadyExistsException(String message) {
        // The message is also the message key, with no arguments.
        super(message);
    }
}
