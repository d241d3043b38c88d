package com.hp.ppm.integration.service.api;

import com.hp.ppm.integration.model.Workspace;

/**
 * The configured workspaces of the integrations (the Spring bean "workspaceService").
 */
public interface WorkspaceService {

    /**
     * @return the workspace with the given connector configuration key, or null
     */
    Workspace getWorkspace(String connectorConfigurationKey);
}
