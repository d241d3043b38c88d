/*
 * Runs ProjectQualitySyncService once with the fixed arguments "jobID", 2 and 2, ignoring the
 * request. It always returns the same constant result text, whatever the sync did.
 */
package com.melsaro.itg.integration.plugin.quality.impl;

import com.melsaro.itg.integration.plugin.fundation.common.IntegrationServiceTest;
import com.melsaro.itg.integration.plugin.quality.foundation.server.ProjectQualitySyncService;

import javax.servlet.ServletRequest;

public class QualitySyncServiceTestImpl implements IntegrationServiceTest {

    @Override
    public Object runService(ServletRequest request) {
        ProjectQualitySyncService service = new ProjectQualitySyncService();
        service.runService("jobID", 2L, 2L);
        return "<result>sucess run quality sync service</result>";
    }

    @Override
    public String getServiceName() {
        return "QualitySyncService";
    }

}
