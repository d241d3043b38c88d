/*
 * Holds one IntegrationService, created when the class loads, and returns that same instance to
 * every caller of getService.
 */
package com.melsaro.itg.integration.service;

/**
 * Gives the server's integration service.
 */
public final class IntegrationServiceFactory {

    private static final IntegrationService SERVICE = new IntegrationService();

    private IntegrationServiceFactory() {
    }

    public static IntegrationService getService() {
        return SERVICE;
    }
}
