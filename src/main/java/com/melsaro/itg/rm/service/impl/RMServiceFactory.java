package com.melsaro.itg.rm.service.impl;

import com.melsaro.itg.rm.service.model.RMService;

/**
 * Hands out the resource management service.
 */
public class RMServiceFactory {

    /**
     * Built once at class load and shared by every caller; RMServiceImpl has no instance fields.
     */
    private static final RMService SERVICE = new RMServiceImpl();

    public static RMService getService() {
        return SERVICE;
    }
}
