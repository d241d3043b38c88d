package com.melsaro.itg.ws.pm.client;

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
import org.apache.axis2.client.async.Callback;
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
 * Client of the project web service (ProjectService): each operation sends its request document
 * as the SOAP body to the target endpoint and reads the response document from the reply, either
 * waiting for it or, through startXxx, handing it to a {@link ProjectServiceCallbackHandler}
 * (through the callbacks ProjectServiceStub$1 to $10, one per operation in this order).
 * Headers added to the service client (ServiceClient.addHeader) are sent with every call.
 */
public class ProjectServiceStub extends Stub {

    private static final String NAMESPACE = "http://melsaro.com/ppm/pm/service/1.0";

    private static final String[] OPERATIONS = { "readTasks", "updateTaskActuals", "searchTasks",
            "createBlankWorkPlan", "executeWorkflowTransition", "createWorkPlanFromTemplate",
            "addTasksToExistingWorkPlan", "createProject", "updateProject", "importWorkPlanTasks" };

    private static int counter = 0;

    protected AxisOperation[] _operations;

    public ProjectServiceStub(ConfigurationContext configurationContext, String targetEndpoint)
            throws AxisFault {
        _service = new AxisService("ProjectService" + getUniqueSuffix());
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

    public ReadTasksResponseDocument readTasks(ReadTasksDocument request) throws RemoteException {
        return (ReadTasksResponseDocument) invoke(0, request, ReadTasksResponseDocument.class);
    }

    public void startreadTasks(ReadTasksDocument request, ProjectServiceCallbackHandler callback)
            throws RemoteException {
        start(0, request, new ProjectServiceStub$1(this, callback));
    }

    public UpdateTaskActualsResponseDocument updateTaskActuals(UpdateTaskActualsDocument request)
            throws RemoteException {
        return (UpdateTaskActualsResponseDocument) invoke(1, request,
                UpdateTaskActualsResponseDocument.class);
    }

    public void startupdateTaskActuals(UpdateTaskActualsDocument request,
            ProjectServiceCallbackHandler callback)
            throws RemoteException {
        start(1, request, new ProjectServiceStub$2(this, callback));
    }

    public SearchTasksResponseDocument searchTasks(SearchTasksDocument request) throws RemoteException {
        return (SearchTasksResponseDocument) invoke(2, request, SearchTasksResponseDocument.class);
    }

    public void startsearchTasks(SearchTasksDocument request, ProjectServiceCallbackHandler callback)
            throws RemoteException {
        start(2, request, new ProjectServiceStub$3(this, callback));
    }

    public CreateBlankWorkPlanResponseDocument createBlankWorkPlan(CreateBlankWorkPlanDocument request)
            throws RemoteException {
        return (CreateBlankWorkPlanResponseDocument) invoke(3, request,
                CreateBlankWorkPlanResponseDocument.class);
    }

    public void startcreateBlankWorkPlan(CreateBlankWorkPlanDocument request,
            ProjectServiceCallbackHandler callback)
            throws RemoteException {
        start(3, request, new ProjectServiceStub$4(this, callback));
    }

    public ExecuteWorkflowTransitionResponseDocument executeWorkflowTransition(
            ExecuteWorkflowTransitionDocument request) throws RemoteException {
        return (ExecuteWorkflowTransitionResponseDocument) invoke(4, request,
                ExecuteWorkflowTransitionResponseDocument.class);
    }

    public void startexecuteWorkflowTransition(ExecuteWorkflowTransitionDocument request,
            ProjectServiceCallbackHandler callback)
            throws RemoteException {
        start(4, request, new ProjectServiceStub$5(this, callback));
    }

    public CreateWorkPlanFromTemplateResponseDocument createWorkPlanFromTemplate(
            CreateWorkPlanFromTemplateDocument request) throws RemoteException {
        return (CreateWorkPlanFromTemplateResponseDocument) invoke(5, request,
                CreateWorkPlanFromTemplateResponseDocument.class);
    }

    public void startcreateWorkPlanFromTemplate(CreateWorkPlanFromTemplateDocument request,
            ProjectServiceCallbackHandler callback)
            throws RemoteException {
        start(5, request, new ProjectServiceStub$6(this, callback));
    }

    public AddTasksToExistingWorkPlanResponseDocument addTasksToExistingWorkPlan(
            AddTasksToExistingWorkPlanDocument request) throws RemoteException {
        return (AddTasksToExistingWorkPlanResponseDocument) invoke(6, request,
                AddTasksToExistingWorkPlanResponseDocument.class);
    }

    public void startaddTasksToExistingWorkPlan(AddTasksToExistingWorkPlanDocument request,
            ProjectServiceCallbackHandler callback)
            throws RemoteException {
        start(6, request, new ProjectServiceStub$7(this, callback));
    }

    public CreateProjectResponseDocument createProject(CreateProjectDocument request) throws RemoteException {
        return (CreateProjectResponseDocument) invoke(7, request, CreateProjectResponseDocument.class);
    }

    public void startcreateProject(CreateProjectDocument request, ProjectServiceCallbackHandler callback)
            throws RemoteException {
        start(7, request, new ProjectServiceStub$8(this, callback));
    }

    public UpdateProjectResponseDocument updateProject(UpdateProjectDocument request) throws RemoteException {
        return (UpdateProjectResponseDocument) invoke(8, request, UpdateProjectResponseDocument.class);
    }

    public void startupdateProject(UpdateProjectDocument request, ProjectServiceCallbackHandler callback)
            throws RemoteException {
        start(8, request, new ProjectServiceStub$9(this, callback));
    }

    public ImportWorkPlanTasksResponseDocument importWorkPlanTasks(ImportWorkPlanTasksDocument request)
            throws RemoteException {
        return (ImportWorkPlanTasksResponseDocument) invoke(9, request,
                ImportWorkPlanTasksResponseDocument.class);
    }

    public void startimportWorkPlanTasks(ImportWorkPlanTasksDocument request,
            ProjectServiceCallbackHandler callback)
            throws RemoteException {
        start(9, request, new ProjectServiceStub$10(this, callback));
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

    private void start(int operation, XmlObject request, Callback callback) throws RemoteException {
        OperationClient operationClient = createClient(operation, request, new MessageContext());
        operationClient.setCallback(callback);
        operationClient.execute(false);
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
    Map getEnvelopeNamespaces(SOAPEnvelope envelope) {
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
    Object fromOM(OMElement element, Class type, Map extraNamespaces) {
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
