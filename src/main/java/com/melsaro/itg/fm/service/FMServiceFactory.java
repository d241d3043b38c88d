package com.melsaro.itg.fm.service;

import com.melsaro.itg.fm.service.impl.FMServiceImpl;

/**
 * Hands out the financial management service.
 */
public class FMServiceFactory {

    /**
     * Created once when the class loads; every caller of getService gets this same instance.
     */
    private static final FMService SERVICE = new FMServiceImpl();

    public static FMService getService() {
        return SERVICE;
    }
}
