/*
 * Registers the quality integration's tab on a project page by supplying the tab key, name and
 * content JSP that the inherited ProjectTab contract asks for. The properties file name is not
 * fixed here; each call reads it from the integration driver registered for the quality server
 * configuration solution.
 */
package com.melsaro.itg.integration.plugin.quality.foundation.project;

import com.melsaro.itg.integration.plugin.fundation.common.IntegrationDriver;
import com.melsaro.itg.integration.plugin.fundation.common.IntegrationDriversManager;
import com.melsaro.itg.integration.plugin.fundation.project.ProjectTab;
import com.melsaro.itg.integration.plugin.quality.foundation.service.util.QualityIntegrationConstants;

public class QualityProjectTab extends ProjectTab {

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTabKey() {
        return "itg.integration.plugin.quality.projectTab";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTabName() {
        return "qualityProjectTab";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getContentJsp() {
        return "/WEB-INF/jsp/integration/quality/project/qualityProjectTab.jsp";
    }

    @Override
    public String getPropertiesFileName() {
        IntegrationDriver itgDriver = IntegrationDriversManager.getIntegrationDriver(QualityIntegrationConstants.QUALITY_SERVER_CONFIGURATION_SOLUTION);
        return itgDriver.getPropertiesFileName();
    }

}
