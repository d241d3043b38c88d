/*
 * Asks every IntegrationPluginValidator found by ServiceLoader for its start-mapping errors on a
 * task and merges them into one list; an empty list means no validator reported any error.
 */
package com.melsaro.itg.integration.plugin.quality.foundation.common;

import com.melsaro.itg.integration.plugin.fundation.task.IntegrationPluginValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

public class QualityTaskValidator {
    public static List<String> validateTask(Long taskId) {
        List<String> errorMessages = new ArrayList<String>();
        // A new loader is created on each call, so provider instances are not shared between
        // calls.
        ServiceLoader<IntegrationPluginValidator> pluginLoader = ServiceLoader.load(IntegrationPluginValidator.class);
        for (IntegrationPluginValidator validator : pluginLoader) {
            errorMessages.addAll(validator.getStartMappingErrorMessages(taskId));
        }

        return errorMessages;
    }
}
