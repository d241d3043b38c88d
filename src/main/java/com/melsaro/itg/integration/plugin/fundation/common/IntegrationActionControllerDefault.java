package com.melsaro.itg.integration.plugin.fundation.common;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;
import net.sf.json.util.CycleDetectionStrategy;

/**
 * Base of the plug-in controllers: a request with the parameter {@code ajax=true} is an AJAX
 * request, whose answer is the object {@link #executeAjax} returns, written as JSON; any other
 * request is a general one, handled by {@link #executeGeneral} (which forwards to a page).
 */
public class IntegrationActionControllerDefault implements IntegrationActionController {

    public static final String AJAX_PARAMETER = "ajax";

    public void execute(HttpServletRequest request, HttpServletResponse response) throws ServletException,
            IOException {
        // Only the exact lower-case value "true" selects AJAX. A missing parameter or "TRUE" goes
        // to executeGeneral.
        if ("true".equals(request.getParameter(AJAX_PARAMETER))) {
            Object result = executeAjax(request, response);
            // Set before getWriter is called, otherwise the writer would not use UTF-8.
            response.setContentType("application/json;charset=UTF-8");
            // A null result leaves the JSON response with an empty body.
            if (result != null) {
                JsonConfig config = new JsonConfig();
                // LENIENT keeps a cycle in the result from failing the serialization.
                config.setCycleDetectionStrategy(CycleDetectionStrategy.LENIENT);
                // The result has to be a bean or map, because JSONObject.fromObject rejects arrays
                // and collections.
                response.getWriter().print(JSONObject.fromObject(result, config).toString());
            }
        } else {
            executeGeneral(request, response);
        }
    }

    public void executeGeneral(HttpServletRequest request, HttpServletResponse response) throws ServletException,
            IOException {
    }

    public Object executeAjax(HttpServletRequest request, HttpServletResponse response) throws ServletException,
            IOException {
        return null;
    }
}
