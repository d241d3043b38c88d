package com.melsaro.itg.exceptions;

/**
 * A rule of the domain refuses an operation; the message key and its arguments name the reason
 * (resource bundle keys such as {@code exception.cannotIndentTask}).
 */
public class WarningException extends ITGException {

    private static final long serialVersionUID = 1L;

    public WarningException(String key) {
        // Null arguments mean the message has no placeholders to fill.
        this(key, null);
    }

    public WarningException(String key, String[] args) {
        super(key);
        setMessageKey(key, args);
    }

    public WarningException(String key, String[] args, Throwable cause) {
        // The cause is passed to Throwable as well as keeping the message key.
        super(key, cause);
        setMessageKey(key, args);
    }
}
