package com.melsaro.itg.exceptions;

/**
 * A failure the server reports to its user: it carries a message key of the resource bundles and
 * the arguments of that message.
 */
public class ITGException extends Exception {

    private static final long serialVersionUID = 1L;

    private String messageKey;
    private String[] messageArgs;

    /**
     * Leaves both the message key and the arguments null.
     */
    public ITGException() {
    }

    public ITGException(String message) {
        super(message);
        // The message doubles as the message key, with no arguments, until setMessageKey replaces
        // both.
        this.messageKey = message;
    }

    public ITGException(String message, Throwable cause) {
        super(message, cause);
        this.messageKey = message;
    }

    public void setMessageKey(String key, String[] args) {
        this.messageKey = key;
        // The array is stored as given, not copied; null means the message has no arguments.
        this.messageArgs = args;
    }

    public String getMessageKey() {
        return messageKey;
    }

    public String[] getMessageArgs() {
        return messageArgs;
    }
}
