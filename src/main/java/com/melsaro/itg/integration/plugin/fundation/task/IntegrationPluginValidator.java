package com.melsaro.itg.integration.plugin.fundation.task;

import java.util.List;

/**
 * Checks whether a task may be mapped to another system (found through a
 * {@code META-INF/services} file).
 */
public interface IntegrationPluginValidator {

    /**
     * @return the reasons the task cannot be mapped; empty when it can.
     */
    List<String> getStartMappingErrorMessages(Long taskId);
}
