package com.melsaro.itg.integration.plugin.fundation.common;

import javax.servlet.ServletRequest;

/**
 * A plug-in service that an administrator can run on demand; the framework finds it through a
 * {@code META-INF/services} file by its name.
 */
public interface IntegrationServiceTest {

    /**
     * The servlet prints the result's toString as text/xml.
     */
    Object runService(ServletRequest request);

    String getServiceName();
}
