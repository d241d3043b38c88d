package com.solbevex.core.server;

import com.solbevex.core.util.Message;

/**
 * Raised by the legacy server layer: a failed query or command, with its cause or message.
 */
public class AppException extends Exception {

    private static final long serialVersionUID = 1L;

    public AppException(String message) {
        super(message);
    }

    public AppException(Throwable cause) {
        // Takes the cause's message. A null cause gives a null message.
        super(cause == null ? null : cause.getMessage(), cause);
    }

    public AppException(Message message) {
        // A null Message gives a null message.
        super(message == null ? null : message.getMessage());
    }
}
