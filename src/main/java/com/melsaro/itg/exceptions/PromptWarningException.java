package com.melsaro.itg.exceptions;

/**
 * A warning the user is asked to confirm: the operation has been done (e.g. a task was converted
 * to a summary task by an indent).
 */
public class PromptWarningException extends WarningException {

    private static final long serialVersionUID = 1L;

    public PromptWarningException(String key, String[] args) {
        // Same key and arguments as WarningException; this class adds no state.
        super(key, args);
    }
}
