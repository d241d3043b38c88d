/*
 * Routes each request by the first segment of its path. The actionController and configuration
 * routes look the plug-in up by numeric solution id in IntegrationDriversManager. The taskTab,
 * projectTab and serviceTest routes scan the implementations ServiceLoader finds and take the
 * first whose name matches. An unmatched path, a wrong segment count, a bad id or an unknown name
 * ends in 404.
 */
package com.melsaro.itg.integration.plugin.fundation.common;

import java.io.IOException;
import java.util.ServiceLoader;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.melsaro.itg.integration.plugin.fundation.project.ProjectTab;
import com.melsaro.itg.integration.plugin.fundation.task.TaskTab;

/**
 * The integration framework's entry point, mapped to {@code /integration/*}:
 * <ul>
 * <li>{@code actionController/{solutionId}/{controller}}: hands the request (general or AJAX) to
 * the plug-in's controller;</li>
 * <li>{@code configuration/{solutionId}}: the plug-in's configuration page;</li>
 * <li>{@code taskTab/{tabName}?taskId=} and {@code projectTab/{tabName}?projectId=}: a plug-in's
 * tab of a task or project (the task id is kept in the HTTP session as "taskId");</li>
 * <li>{@code serviceTest/{serviceName}}: runs a plug-in's service on demand and shows its
 * result.</li>
 * </ul>
 */
public class IntegrationActionServlet extends HttpServlet {

    private static final long serialVersionUID = 1L;

    protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException,
            IOException {
        // This must run before any parameter is read; otherwise the container decodes the
        // parameters with its default encoding.
        request.setCharacterEncoding("UTF-8");
        // When the servlet is reached through a RequestDispatcher include, getPathInfo reports the
        // including request's path. The included path is held in this attribute instead.
        String path = (String) request.getAttribute("javax.servlet.include.path_info");
        if (path == null) {
            path = request.getPathInfo();
        }
        // Drops the leading slash and splits, so "/actionController/12/save" gives
        // [actionController, 12, save]. Split discards trailing empty segments, so
        // "/configuration/12/" still has two parts; a null path gives no parts and falls through
        // to 404.
        String[] parts = path == null ? new String[0] : path.replaceFirst("^/", "").split("/");
        if (parts.length == 3 && "actionController".equals(parts[0])) {
            IntegrationDriver driver = getDriver(parts[1]);
            // A null driver (non-numeric or unregistered id) and a null controller from the driver
            // both lead to the 404 below.
            IntegrationActionController controller = driver == null ? null : driver
                    .getIntegrationActionContoller(parts[2]);
            if (controller == null) {
                response.sendError(HttpServletResponse.SC_NOT_FOUND);
                return;
            }
            controller.execute(request, response);
        } else if (parts.length == 2 && "configuration".equals(parts[0])) {
            IntegrationDriver driver = getDriver(parts[1]);
            if (driver == null) {
                response.sendError(HttpServletResponse.SC_NOT_FOUND);
                return;
            }
            // The configuration page reads the driver from this request attribute.
            request.setAttribute("integrationDriver", driver);
            request.getRequestDispatcher(driver.getPreferences().getConfigurationPageURL()).forward(request, response);
        } else if (parts.length == 2 && "taskTab".equals(parts[0])) {
            // ServiceLoader.load builds a new loader on each request, so the tab instances are
            // created afresh every time.
            for (TaskTab tab : ServiceLoader.load(TaskTab.class)) {
                if (tab.getTabName().equals(parts[1])) {
                    // A request without taskId stores null here, which removes the attribute from
                    // the session.
                    request.getSession().setAttribute("taskId", request.getParameter("taskId"));
                    request.setAttribute("tab", tab);
                    request.getRequestDispatcher(tab.getContentJsp()).forward(request, response);
                    return;
                }
            }
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
        } else if (parts.length == 2 && "projectTab".equals(parts[0])) {
            for (ProjectTab tab : ServiceLoader.load(ProjectTab.class)) {
                if (tab.getTabName().equals(parts[1])) {
                    request.setAttribute("tab", tab);
                    request.getRequestDispatcher(tab.getContentJsp()).forward(request, response);
                    return;
                }
            }
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
        } else if (parts.length == 2 && "serviceTest".equals(parts[0])) {
            for (IntegrationServiceTest test : ServiceLoader.load(IntegrationServiceTest.class)) {
                if (test.getServiceName().equals(parts[1])) {
                    Object result = test.runService(request);
                    response.setContentType("text/xml;charset=UTF-8");
                    // print(Object) writes String.valueOf(result), so a null result is sent as the
                    // text null.
                    response.getWriter().print(result);
                    return;
                }
            }
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
        } else {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
        }
    }

    private static IntegrationDriver getDriver(String solutionId) {
        try {
            return IntegrationDriversManager.getIntegrationDriver(Long.parseLong(solutionId));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
