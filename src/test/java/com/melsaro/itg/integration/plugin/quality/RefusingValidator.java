package com.melsaro.itg.integration.plugin.quality;

import java.util.ArrayList;
import java.util.List;

import com.melsaro.itg.integration.plugin.fundation.task.IntegrationPluginValidator;

/**
 * A plug-in validator for the tests (registered in the tests' META-INF/services): refuses the one
 * task a test names.
 */
public class RefusingValidator implements IntegrationPluginValidator {

    /**
     * A test sets this and the server's request threads read it, hence volatile. -1 is the
     * starting value.
     */
    static volatile long refused = -1;

    /**
     * An empty list lets the mapping start; one message refuses it.
     */
    public List<String> getStartMappingErrorMessages(Long taskId) {
        List<String> errors = new ArrayList<String>();
        if (taskId.longValue() == refused) {
            errors.add("Task " + taskId + " is refused");
        }
        return errors;
    }
}
