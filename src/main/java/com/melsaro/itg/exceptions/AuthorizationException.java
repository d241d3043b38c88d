package com.melsaro.itg.exceptions;

/**
 * The current user may not do what was asked.
 */
public class AuthorizationException extends ITGException {

    private static final long serialVersionUID = 1L;

    public AuthorizationException() {
    }

    public AuthorizationException(String message) {
        super(message);
    }

    /**
     * @param entity the kind of entity the access was refused on
     * @param message the text shown to the user
     * @param args the message arguments
     */
    public AuthorizationException(String entity, String message, String[] args) {
        // The entity is not kept. The message serves as both the exception text and the message
        // key.
        super(message);
        setMessageKey(message, args);
    }
}
