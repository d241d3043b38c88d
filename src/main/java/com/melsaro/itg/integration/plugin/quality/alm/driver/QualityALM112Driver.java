package com.melsaro.itg.integration.plugin.quality.alm.driver;

import com.melsaro.itg.integration.model.QcVersionEnum;
import com.melsaro.itg.integration.plugin.quality.alm.service.impl.ALMConnector;
import com.melsaro.itg.integration.plugin.quality.alm.service.impl.QCIntegrationRESTClientImplVersion112;

/**
 * QualityALM112Driver
 * Implementation of QualityALMDriver for QC version 11.2.
 * @see QualityALMDriver
 */
public class QualityALM112Driver extends QualityALMDriver{
    /**
     * Constructor.
     */
    public QualityALM112Driver(){
        // This driver pairs the connector with the 11.2 REST client, set before any call.
        connector= new ALMConnector();
        client= new QCIntegrationRESTClientImplVersion112();
        connector.setQcIntegrationRESTClient(client);
    }

    /**
     * getProductName
     * @see QualityALMDriver
     * @return Returns the display name of QcVersionEnum.QCVERSION112
     */
    @Override
    public String getProductName() {
        // Display name comes from the enum, so it stays in step with the version list.
        return QcVersionEnum.QCVERSION112.getDisplayName();
    }

    /**
     * @see QualityALMDriver
     * @return Returns the 11.
     */
    @Override
    public int getMajorVersion() {
        // With the minor version this gives 11.2, matching QCVERSION112.
        return 11;
    }

    /**
     * @see QualityALMDriver
     * @return Returns the  2.
     */
    @Override
    public int getMinorVersion() {
        return 2;
    }
}
