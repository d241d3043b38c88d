package com.melsaro.itg.integration.plugin.quality.alm.driver;

import com.melsaro.itg.integration.model.QcVersionEnum;
import com.melsaro.itg.integration.plugin.quality.alm.service.impl.ALMConnector;
import com.melsaro.itg.integration.plugin.quality.alm.service.impl.QCIntegrationRESTClientImpl;

/**
 * QualityALM110Driver
 * Implementation of QualityALMDriver for QC version 11.
 * @see QualityALMDriver
 */
public class QualityALM110Driver extends QualityALMDriver{
    /**
     * Constructor.
     */
    public QualityALM110Driver(){
        // The connector must receive the client before any call; this driver pairs it with the
        // base REST client.
        connector= new ALMConnector();
        client= new QCIntegrationRESTClientImpl();
        connector.setQcIntegrationRESTClient(client);        
    }

    /**
     * getProductName
     * @see QualityALMDriver
     * @return Returns the display name of QcVersionEnum.QCVERSION110
     */
    @Override
    public String getProductName() {
        // Display name comes from the enum, so it stays in step with the version list.
        return QcVersionEnum.QCVERSION110.getDisplayName();
    }

    /**
     * @see QualityALMDriver
     * @return Returns the 11.
     */
    @Override
    public int getMajorVersion() {
        // Together with the minor version this gives 11.0, which matches QCVERSION110.
        return 11;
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
