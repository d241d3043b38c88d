/*
 * Handles the server configuration pages by reading an "act" value and calling a matching static
 * handler. The handlers create or update a stored quality server configuration, or print a bare
 * boolean to the response body for name and reachability checks. Saving looks up the driver by
 * class name so that its version numbers can be recorded, persists the configuration through
 * QualityDaoUtil, and leaves the new key and an "act" of "savedone" in request attributes for the
 * code that runs next.
 */
package com.melsaro.itg.integration.plugin.quality.foundation.common;

import com.melsaro.itg.exceptions.ITGException;
import com.melsaro.itg.integration.plugin.quality.beans.QualityIntegrationConfig;
import com.melsaro.itg.integration.plugin.quality.foundation.dao.QualityDaoUtil;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;

public class QualityConfigurationController {
    public static void doExecute(HttpServletRequest request, HttpServletResponse response) throws Exception {
        String act = request.getParameter("act");
        // A request attribute wins over the parameter, so an "act" set earlier in the same
        // request, such as "savedone" from saveConfiguration, replaces the one the browser sent.
        if (null != request.getAttribute("act")) {
            act = (String) request.getAttribute("act");
        }
        // A null or empty act, "create", "savedone" or any other unknown value matches no branch,
        // so the method returns without doing anything.
        if (!StringUtils.isEmpty(act) && !"create".equals(act)) {
            if ("save".equals(act)) {
                saveConfiguration(request);
            } else if ("update".equals(act)) {
                updateConfiguration(request);
            } else if ("checkServerNameExists".equals(act)) {
                checkServerNameExists(request, response);
            } else if ("checkServerNameExistsForUpdate".equals(act)) {
                checkServerNameExistsForUpdate(request, response);
            } else if ("checkAvailability".equals(act)) {
                checkAvailability(request, response);
            }
        }
    }

    public static void saveConfiguration(HttpServletRequest request) throws ITGException {
        String serverName = request.getParameter("serverName");
        String serverURL = request.getParameter("serverURL");
        String driverClassName = request.getParameter("driverClassName");
        String serverDescription = request.getParameter("serverDescription");

        QualityIntegrationConfig qualityIntegrationConfig = new QualityIntegrationConfig();
        qualityIntegrationConfig.setEnabled(true);
        qualityIntegrationConfig.setServerName(serverName);
        qualityIntegrationConfig.setServerURL(serverURL);
        qualityIntegrationConfig.setDriverClassName(driverClassName);
        // The class name has to equal a registered driver's canonical class name, because the
        // registry is keyed that way and returns null for any other name.
        IQualityProductDriver productDriver = QualityProductDriversManager.getPluginQualityProductDriver(driverClassName);
        qualityIntegrationConfig.setALMMajorVersion(productDriver.getMajorVersion());
        qualityIntegrationConfig.setALMMinorVersion(productDriver.getMinorVersion());
        qualityIntegrationConfig.setDescription(serverDescription);
        QualityDaoUtil.saveConfiguration(qualityIntegrationConfig);
        request.setAttribute("qualityConfigurationKey", qualityIntegrationConfig.getKey());
        // Since doExecute reads this attribute first, a later dispatch in the same request sees
        // "savedone", which matches no handler, so the save does not run twice.
        request.setAttribute("act", "savedone");
    }

    /**
     * Only the name and the description change; the URL, the driver class and the version numbers
     * keep the values already stored under the key.
     */
    public static void updateConfiguration(HttpServletRequest request) throws ITGException {
        String configurationKey = request.getParameter("qualityConfigurationKey");
        String serverName = request.getParameter("serverName");
        String serverDescription = request.getParameter("serverDescription");

        QualityIntegrationConfig qualityIntegrationConfig = QualityDaoUtil.getConfig(configurationKey);
        qualityIntegrationConfig.setServerName(serverName);
        qualityIntegrationConfig.setDescription(serverDescription);
        QualityDaoUtil.updateConfiguration(qualityIntegrationConfig);
    }

    public static void checkServerNameExists(HttpServletRequest request, HttpServletResponse response) throws IOException, ITGException {
        String serverName = request.getParameter("serverName");
        // print(boolean) writes the text "true" or "false", which is the whole response body.
        response.getWriter().print(QualityDaoUtil.isServerNameExists(serverName));
    }

    public static void checkServerNameExistsForUpdate(HttpServletRequest request, HttpServletResponse response) throws IOException, ITGException {
        String serverName = request.getParameter("serverName");
        String configurationKey = request.getParameter("qualityConfigurationKey");
        // Keeping the configuration's own name is not a clash. For example, key K is stored as
        // "ServerA": sending "ServerA" prints false, while sending "ServerB" prints the result of
        // isServerNameExists("ServerB").
        if (QualityDaoUtil.getConfig(configurationKey).getServerName().equals(serverName)) {
            response.getWriter().print(false);
        } else {
            QualityConfigurationController.checkServerNameExists(request, response);
        }
    }

    /**
     * The connector comes from the driver class name rather than a configuration key, so a URL can
     * be pinged before any configuration has been saved.
     */
    public static void checkAvailability(HttpServletRequest request, HttpServletResponse response) throws ITGException, IOException {
        String urlString = request.getParameter("url");
        String driverClassName = request.getParameter("driverClassName");
        IQualityProductConnector connector = QualityHelper.getQualityProductConnnectorByDriverClassName(driverClassName);
        response.getWriter().print(connector.pingServer(urlString));
    }
}
