package com.melsaro.itg.integration.plugin.fundation.common;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A controller of an integration plug-in; the framework's action-controller servlet hands it the
 * requests of {@code /integration/actionController/{solutionId}/{controller}}.
 */
public interface IntegrationActionController {

    /**
     * Handles one request and writes the whole response. The servlet does nothing more with the
     * response after this returns.
     */
    void execute(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException;
}
