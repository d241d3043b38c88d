package com.melsaro.itg.integration.plugin.quality.alm.driver;

import com.melsaro.itg.integration.model.QcVersionEnum;
import com.melsaro.itg.integration.plugin.quality.alm.service.impl.ALMConnector;
import com.melsaro.itg.integration.plugin.quality.alm.service.impl.QCIntegrationRESTClientImplVersion120;

/**
 * QualityALM120Driver
 * Implementation of QualityALMDriver for QC version 12.0.
 * @see QualityALMDriver
 */

public class QualityALM120Driver extends QualityALMDriver {
    /**
     * Constructor.
     */
    public QualityALM120Driver(){
        // This driver pairs the connector with the 12.0 REST client, set before any call.
        connector= new ALMConnector();
        client= new QCIntegrationRESTClientImplVersion120();
        connector.setQcIntegrationRESTClient(client);
    }

    /**
     * getProductName
     * @see QualityALMDriver
     * @return Returns the QcVersionEnum.QCVERSION120.getDisplayName(); 
     */
    @Override
    public String getProductName() {
        // Display name comes from the enum, so it stays in step with the version list.
        return QcVersionEnum.QCVERSION120.getDisplayName();
    }

    /**
     * @see QualityALMDriver
     * @return Returns the 12.
     */
    @Override
    public int getMajorVersion() {
        // With the minor version this gives 12.0, matching QCVERSION120.
        return 12;
    }

    /**
     * @see QualityALMDriver
     * @return Returns the  0.
     */
    @Override
    public int getMinorVersion() {
        return 0;
    }
}
