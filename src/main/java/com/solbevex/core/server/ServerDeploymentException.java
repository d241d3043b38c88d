package com.solbevex.core.server;

/**
 * Raised when the server's deployment is not in a state to serve a call.
 */
public class ServerDeploymentException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Checked, so every caller must handle or declare the refusal.
     */
    public ServerDeploymentException() {
    }

    public ServerDeploymentException(String message) {
        super(message);
    }
}
