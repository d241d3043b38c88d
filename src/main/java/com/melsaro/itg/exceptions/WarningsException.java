package com.melsaro.itg.exceptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Several warnings raised by one operation, collected so that the caller can show them all.
 */
public class WarningsException extends WarningException {

    private static final long serialVersionUID = 1L;

    /**
     * Starts empty. getWarnings returns this live list, not a copy, so changes through it show
     * here.
     */
    private final List<WarningException> warnings = new ArrayList<WarningException>();

    public WarningsException() {
        // This key names the group; each collected warning keeps its own key and arguments.
        super("exception.warnings");
    }

    public void add(WarningException w) {
        warnings.add(w);
    }

    public List<WarningException> getWarnings() {
        return warnings;
    }
}
