package com.solbevex.core.server.execution;

import com.solbevex.core.util.Message;

/**
 * Raised when a special command's text cannot be parsed: the message of the error and, where
 * given, the detail that tells the user what was wrong.
 */
public class ParseException extends Exception {

    private static final long serialVersionUID = 1L;

    private final String detail;

    public ParseException(String detail) {
        super(detail);
        this.detail = detail;
    }

    /**
     * With a message the text is "message: detail", otherwise the detail alone. getDetail always
     * returns the detail alone.
     */
    public ParseException(Message message, String detail) {
        super(message == null ? detail : message.getMessage() + ": " + detail);
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }
}
