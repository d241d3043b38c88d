package com.melsaro.itg.ws.core.utils;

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
 * Base of the web-service clients whose messages are XMLBeans documents: each operation sends its
 * request document as the SOAP body to the target endpoint and reads the response document from
 * the reply.
 */
public abstract class XmlBeansServiceStub extends Stub {

    /**
     * The counter is shared by all stubs and is changed only inside the synchronized
     * getUniqueSuffix.
     */
    private static int counter = 0;

    private final String[] operationNames;

    protected AxisOperation[] _operations;

    /**
     * @param serviceName the service's name, e.g. "ProjectService"
     * @param namespace the namespace of the service's operations
     * @param operationNames the operations, in the order their indexes are given to invoke
     */
    protected XmlBeansServiceStub(ConfigurationContext configurationContext, String targetEndpoint,
            String serviceName, String namespace, String[] operationNames) throws AxisFault {
        this.operationNames = operationNames;
        _service = new AxisService(serviceName + getUniqueSuffix());
        addAnonymousOperations();
        // Index i in _operations matches index i in operationNames; invoke and createRequest-style
        // callers depend on that.
        _operations = new AxisOperation[operationNames.length];
        for (int i = 0; i < operationNames.length; i++) {
            AxisOperation operation = new OutInAxisOperation();
            operation.setName(new QName(namespace, operationNames[i]));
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

    /**
     * Sends the request of the operation with the given index and waits for its response.
     */
    protected XmlObject invoke(int operation, XmlObject request, Class responseType) throws RemoteException {
        // This is created before the try, so the finally can release the transport even when
        // execute throws.
        MessageContext messageContext = new MessageContext();
        try {
            OperationClient operationClient = createClient(operation, request, messageContext);
            // This blocks until the reply arrives. Because of the option set in createClient, a
            // SOAP fault arrives as an AxisFault, which is a RemoteException.
            operationClient.execute(true);
            SOAPEnvelope envelope = operationClient.getMessageContext(WSDLConstants.MESSAGE_LABEL_IN_VALUE)
                    .getEnvelope();
            // The response document is the body's first element. An empty body gives null, which
            // fromOM reports as an IllegalStateException.
            return (XmlObject) fromOM(envelope.getBody().getFirstElement(), responseType,
                    getEnvelopeNamespaces(envelope));
        } finally {
            // This releases the transport's connection once the response has been read; it is
            // skipped when no transport was ever set.
            if (messageContext.getTransportOut() != null) {
                messageContext.getTransportOut().getSender().cleanup(messageContext);
            }
        }
    }

    /**
     * @return a client of the operation with the given index, its message holding the request
     */
    protected OperationClient createClient(int operation, XmlObject request, MessageContext messageContext)
            throws AxisFault {
        OperationClient operationClient = _serviceClient.createClient(_operations[operation].getName());
        // The SOAP action is "urn:" plus the operation name, for example "urn:createRequest".
        operationClient.getOptions().setAction("urn:" + operationNames[operation]);
        operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
        SOAPEnvelope envelope = toEnvelope(getFactory(operationClient.getOptions().getSoapVersionURI()),
                request);
        // Headers added with ServiceClient.addHeader are copied into every request envelope.
        _serviceClient.addHeadersToEnvelope(envelope);
        messageContext.setEnvelope(envelope);
        operationClient.addMessageContext(messageContext);
        return operationClient;
    }

    /**
     * @return the prefix to namespace URI map of the namespaces the envelope declares.
     */
    public Map getEnvelopeNamespaces(SOAPEnvelope envelope) {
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
    public Object fromOM(OMElement element, Class type, Map extraNamespaces) {
        try {
            XmlOptions options = new XmlOptions();
            if (extraNamespaces != null) {
                options.setLoadAdditionalNamespaces(extraNamespaces);
            }
            // responseType must be an XMLBeans type with a public static "type" field. Anything
            // else ends as an IllegalStateException.
            SchemaType schemaType = (SchemaType) type.getField("type").get(null);
            // Reading without caching consumes the element's stream, so the element cannot be read
            // again after parsing.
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

    /**
     * Built and detached for the same reason as in HeaderCreator: the element must stand alone
     * before it is added to the envelope body.
     */
    private OMElement toOM(XmlObject document) {
        OMElement element = OMXMLBuilderFactory.createStAXOMBuilder(document.newXMLStreamReader())
                .getDocumentElement();
        element.build();
        element.detach();
        return element;
    }
}
