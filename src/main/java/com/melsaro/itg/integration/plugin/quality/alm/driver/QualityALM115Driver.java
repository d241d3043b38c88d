package com.melsaro.itg.integration.plugin.quality.alm.driver;

import com.melsaro.itg.integration.model.QcVersionEnum;
import com.melsaro.itg.integration.plugin.quality.alm.service.impl.ALMConnector;
import com.melsaro.itg.integration.plugin.quality.alm.service.impl.QCIntegrationRESTClientImplVersion115;

/**
 * QualityALM115Driver
 * Implementation of QualityALMDriver for QC version 11.5.
 * @see QualityALMDriver
 */
public class QualityALM115Driver extends QualityALMDriver {

    /**
     * Constructor.
     */
    public QualityALM115Driver(){
        // This driver pairs the connector with the 11.5 REST client, set before any call.
        connector= new ALMConnector();
        client= new QCIntegrationRESTClientImplVersion115();
        connector.setQcIntegrationRESTClient(client);
    }


    /**
     * getProductName
     * @see QualityALMDriver
     * @return Returns the display name of QcVersionEnum.QCVERSION115
     */
    @Override
    public String getProductName() {
        // Display name comes from the enum, so it stays in step with the version list.
        return QcVersionEnum.QCVERSION115.getDisplayName();
    }

    /**
     * @see QualityALMDriver
     * @return Returns the 11.
     */
    @Override
    public int getMajorVersion() {
        // With the minor version this gives 11.5, matching QCVERSION115.
        return 11;
    }

    /**
     * @see QualityALMDriver
     * @return Returns the  5.
     */
    @Override
    public int getMinorVersion() {
        return 5;
    }
}
