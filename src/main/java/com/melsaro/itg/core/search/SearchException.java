package com.melsaro.itg.core.search;

/**
 * Raised when a search cannot be run.
 */
public class SearchException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Checked, so callers of a search must handle or declare it.
     */
    public SearchException(String message, Throwable cause) {
        super(message, cause);
    }
}
