package com.melsaro.itg.ws.dm.client;

import java.rmi.RemoteException;

import org.apache.axis2.AxisFault;
import org.apache.axis2.context.ConfigurationContext;

import com.melsaro.itg.ws.core.utils.XmlBeansServiceStub;

/**
 * Client of the demand web service (DemandService): each operation sends its request document as
 * the SOAP body to the target endpoint and returns the response document of the reply. Headers
 * added to the service client (ServiceClient.addHeader) are sent with every call.
 */
public class DemandServiceStub extends XmlBeansServiceStub {

    private static final String NAMESPACE = "http://melsaro.com/ppm/dm/service/1.0";

    /**
     * The order fixes the indexes passed to invoke below: 0 is createRequest and 1 is
     * setRequestRemoteReferenceStatus. Reordering the names requires changing those indexes too.
     */
    private static final String[] OPERATIONS = { "createRequest", "setRequestRemoteReferenceStatus" };

    public DemandServiceStub(ConfigurationContext configurationContext, String targetEndpoint) throws AxisFault {
        // Each stub adds a new, uniquely named service to the given context, so stubs sharing a
        // cached context do not clash.
        super(configurationContext, targetEndpoint, "DemandService", NAMESPACE, OPERATIONS);
    }

    public CreateRequestResponseDocument createRequest(CreateRequestDocument request) throws RemoteException {
        return (CreateRequestResponseDocument) invoke(0, request, CreateRequestResponseDocument.class);
    }

    public SetRequestRemoteReferenceStatusResponseDocument setRequestRemoteReferenceStatus(
            SetRequestRemoteReferenceStatusDocument request) throws RemoteException {
        return (SetRequestRemoteReferenceStatusResponseDocument) invoke(1, request,
                SetRequestRemoteReferenceStatusResponseDocument.class);
    }
}
