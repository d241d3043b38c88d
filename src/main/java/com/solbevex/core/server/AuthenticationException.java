package com.solbevex.core.server;

/**
 * Raised when a user or service cannot be signed in to the server.
 */
public class AuthenticationException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Checked, so callers that sign in must handle it.
     */
    public AuthenticationException() {
    }

    public AuthenticationException(String message) {
        super(message);
    }
}
