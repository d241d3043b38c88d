package com.melsaro.itg.ws.dm.client;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMNamespace;
import org.apache.axiom.om.OMXMLBuilderFactory;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axiom.soap.SOAPFactory;
import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.OperationClient;
import org.apache.axis2.client.ServiceClient;
import org.apache.axis2.client.Stub;
import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.description.AxisOperation;
import org.apache.axis2.description.AxisService;
import org.apache.axis2.description.OutInAxisOperation;
import org.apache.axis2.wsdl.WSDLConstants;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * Client of the demand web service (DemandService): each operation sends its request document as
 * the SOAP body to the target endpoint and returns the response document of the reply. Headers
 * added to the service client (ServiceClient.addHeader) are sent with every call.
 */
public class DemandServiceStub extends Stub {

    private static final String NAMESPACE = "http://melsaro.com/ppm/dm/service/1.0";

    private static final String[] OPERATIONS = { "createRequest", "setRequestRemoteReferenceStatus" };

    private static int counter = 0;

    protected AxisOperation[] _operations;

    public DemandServiceStub(ConfigurationContext configurationContext, String targetEndpoint) throws AxisFault {
        _service = new AxisService("DemandService" + getUniqueSuffix());
        addAnonymousOperations();
        _operations = new AxisOperation[OPERATIONS.length];
        for (int i = 0; i < OPERATIONS.length; i++) {
            AxisOperation operation = new OutInAxisOperation();
            operation.setName(new QName(NAMESPACE, OPERATIONS[i]));
            _service.addOperation(operation);
            _operations[i] = operation;
        }
        _serviceClient = new ServiceClient(configurationContext, _service);
        _serviceClient.getOptions().setTo(new EndpointReference(targetEndpoint));
    }

    private static synchronized String getUniqueSuffix() {
        // the service name must be unique within a configuration context
        counter = (counter + 1) % 100000;
        return System.currentTimeMillis() + "_" + counter;
    }

    public CreateRequestResponseDocument createRequest(CreateRequestDocument request) throws RemoteException {
        return (CreateRequestResponseDocument) invoke(0, request, CreateRequestResponseDocument.class);
    }

    public SetRequestRemoteReferenceStatusResponseDocument setRequestRemoteReferenceStatus(
            SetRequestRemoteReferenceStatusDocument request) throws RemoteException {
        return (SetRequestRemoteReferenceStatusResponseDocument) invoke(1, request,
                SetRequestRemoteReferenceStatusResponseDocument.class);
    }

    private XmlObject invoke(int operation, XmlObject request, Class responseType) throws RemoteException {
        MessageContext messageContext = new MessageContext();
        try {
            OperationClient operationClient = createClient(operation, request, messageContext);
            operationClient.execute(true);
            SOAPEnvelope envelope = operationClient.getMessageContext(WSDLConstants.MESSAGE_LABEL_IN_VALUE)
                    .getEnvelope();
            return (XmlObject) fromOM(envelope.getBody().getFirstElement(), responseType,
                    getEnvelopeNamespaces(envelope));
        } finally {
            if (messageContext.getTransportOut() != null) {
                messageContext.getTransportOut().getSender().cleanup(messageContext);
            }
        }
    }

    private OperationClient createClient(int operation, XmlObject request, MessageContext messageContext)
            throws AxisFault {
        OperationClient operationClient = _serviceClient.createClient(_operations[operation].getName());
        operationClient.getOptions().setAction("urn:" + OPERATIONS[operation]);
        operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
        SOAPEnvelope envelope = toEnvelope(getFactory(operationClient.getOptions().getSoapVersionURI()),
                request);
        _serviceClient.addHeadersToEnvelope(envelope);
        messageContext.setEnvelope(envelope);
        operationClient.addMessageContext(messageContext);
        return operationClient;
    }

    /**
     * @return the prefix to namespace URI map of the namespaces the envelope declares.
     */
    private Map getEnvelopeNamespaces(SOAPEnvelope envelope) {
        Map namespaces = new HashMap();
        Iterator it = envelope.getAllDeclaredNamespaces();
        while (it.hasNext()) {
            OMNamespace namespace = (OMNamespace) it.next();
            namespaces.put(namespace.getPrefix(), namespace.getNamespaceURI());
        }
        return namespaces;
    }

    /**
     * @return the XMLBeans document of the given class read from the element; the namespaces of
     *         the envelope are added so prefixed names in the element resolve.
     */
    private Object fromOM(OMElement element, Class type, Map extraNamespaces) {
        try {
            XmlOptions options = new XmlOptions();
            if (extraNamespaces != null) {
                options.setLoadAdditionalNamespaces(extraNamespaces);
            }
            SchemaType schemaType = (SchemaType) type.getField("type").get(null);
            return XmlBeans.getContextTypeLoader().parse(element.getXMLStreamReaderWithoutCaching(), schemaType,
                    options);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read a " + type.getName() + " from the response", e);
        }
    }

    private SOAPEnvelope toEnvelope(SOAPFactory factory, XmlObject request) {
        SOAPEnvelope envelope = factory.getDefaultEnvelope();
        envelope.getBody().addChild(toOM(request));
        return envelope;
    }

    private OMElement toOM(XmlObject document) {
        OMElement element = OMXMLBuilderFactory.createStAXOMBuilder(document.newXMLStreamReader())
                .getDocumentElement();
        element.build();
        element.detach();
        return element;
    }
}
