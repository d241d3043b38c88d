package com.melsaro.itg.integration.plugin.quality.alm.service.impl;

/**
 * the Implementation of ALM QC REST API version 11.5; it directly uses the
 * QCIntegrationRESTClientImplVersion112 methods.
 */
public class QCIntegrationRESTClientImplVersion115 extends QCIntegrationRESTClientImplVersion112 {
}
