/*
 * Supplies the quality solution's preferences: its id from the shared constant, a navigation label
 * read from the plugin's resource bundle, and a fixed configuration JSP path.
 */
package com.melsaro.itg.integration.plugin.quality.impl;

import com.solbevex.core.util.ResourceUtil;
import com.melsaro.itg.integration.plugin.fundation.common.IntegrationPreferences;
import com.melsaro.itg.integration.plugin.quality.foundation.service.util.QualityIntegrationConstants;

/**
 * The class <code>IntegrationQualitySolutionPreferences</code>
 * @see com.melsaro.itg.integration.plugin.fundation.common.IntegrationPreferences
 */
public class IntegrationQualitySolutionPreferences implements IntegrationPreferences {
    public long getSolutionId() {
        return QualityIntegrationConstants.QUALITY_SERVER_CONFIGURATION_SOLUTION;
    }

    public String getNavigationText() {
        // Read on each call from the bundle named by RESOURCE_BUNDLE_NAME, the same name the
        // driver reports as its properties file.
        return ResourceUtil.getValue(QualityIntegrationConstants.RESOURCE_BUNDLE_NAME, "itg.integration.plugin.quality.landingpage.nav");
    }

    public String getConfigurationPageURL() {
        return "/WEB-INF/jsp/integration/quality/QualityIntegrationConfiguration.jsp";
    }

}
