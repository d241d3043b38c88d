/*
 * Adds a quality tab to the task view: the key, name and JSP path are fixed strings, while the
 * properties file name is fetched at call time from the integration driver registered under the
 * quality solution id.
 */
package com.melsaro.itg.integration.plugin.quality.foundation.task;

import com.melsaro.itg.integration.plugin.fundation.common.IntegrationDriver;
import com.melsaro.itg.integration.plugin.fundation.common.IntegrationDriversManager;
import com.melsaro.itg.integration.plugin.fundation.task.TaskTab;
import com.melsaro.itg.integration.plugin.quality.foundation.service.util.QualityIntegrationConstants;

/**
 * The Class <code>QualityTaskTab</code> is defined as implement TaskTab interface
 * 			 and contains a list of operations performed on TaskTab.
 */

public class QualityTaskTab extends TaskTab {
    
    public String getTabKey() {
        return "itg.integration.plugin.quality.taskTab";
    }

    public String getTabName() {
        return "qualityTaskTab";
    }

    public String getContentJsp() {
        return "/WEB-INF/jsp/integration/quality/task/qualityTaskTab.jsp";
    }

    public String getPropertiesFileName() {
    	
    	// The driver is used without a null check, so one must already be registered under this
    	// id; if it is IntegrationQualitySolutionDriver, the result is RESOURCE_BUNDLE_NAME.
    	IntegrationDriver itgDriver = IntegrationDriversManager.getIntegrationDriver(QualityIntegrationConstants.QUALITY_SERVER_CONFIGURATION_SOLUTION);
    	return itgDriver.getPropertiesFileName();
    }
}
