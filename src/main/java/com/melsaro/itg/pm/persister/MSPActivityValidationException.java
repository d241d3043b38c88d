package com.melsaro.itg.pm.persister;

import java.util.Collections;
import java.util.Set;

/**
 * A task of a Microsoft Project file names an activity that cannot be used; one instance per
 * invalid task, or one holding all of them.
 */
public class MSPActivityValidationException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final Set errors;
    private final String summaryKey;
    private final String messageKey;
    private final String[] params;

    /**
     * Keys and params stay null; a null set fails at errors.size().
     */
    public MSPActivityValidationException(Set errors) {
        super("Invalid activities: " + errors.size());
        this.errors = errors;
        this.summaryKey = null;
        this.messageKey = null;
        this.params = null;
    }

    /**
     * entity is not stored; getErrors returns the immutable empty set, and the message key is also
     * the exception message.
     */
    public MSPActivityValidationException(String entity, String summaryKey, String messageKey, String[] params) {
        super(messageKey);
        this.errors = Collections.EMPTY_SET;
        this.summaryKey = summaryKey;
        this.messageKey = messageKey;
        this.params = params;
    }

    public Set getErrors() {
        return errors;
    }

    public String getSummaryKey() {
        return summaryKey;
    }

    public String getMessageKey() {
        return messageKey;
    }

    public String[] getParams() {
        return params;
    }
}
