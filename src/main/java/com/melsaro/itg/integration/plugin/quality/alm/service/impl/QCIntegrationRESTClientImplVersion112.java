package com.melsaro.itg.integration.plugin.quality.alm.service.impl;

/**
 * <code>QCIntegrationRESTClientImplVersion112</code> is an implementation of
 * ALM QC REST API version 11.2; it is a child of
 * QCIntegrationRESTClientImpl and uses its methods as they are.
 * 
 */
public class QCIntegrationRESTClientImplVersion112 extends QCIntegrationRESTClientImpl {
}
