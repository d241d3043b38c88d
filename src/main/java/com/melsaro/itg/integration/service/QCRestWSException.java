package com.melsaro.itg.integration.service;

/**
 * A failed call of a quality center's REST service: the HTTP status code, the server's error id
 * and its message, where the server sent them.
 */
public class QCRestWSException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * code and id stay null unless the three-argument constructor was used.
     */
    private String code;

    private String id;

    public QCRestWSException(String message) {
        super(message);
    }

    public QCRestWSException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * The message comes last here, unlike in the other constructors.
     */
    public QCRestWSException(String code, String id, String message) {
        super(message);
        this.code = code;
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }
}
