/*
 * Calls the ten operations of a remote project service over SOAP. Each operation has a blocking
 * form that returns the response document and a start form that returns at once and later passes
 * the parsed response or the error to a ProjectServiceCallbackHandler. Both forms pick the
 * operation by its index into OPERATIONS and build the message through the base class's
 * createClient; the blocking form goes through invoke, the other through start and a Callback
 * subclass per operation. Each callback parses the reply with the stub's fromOM and
 * getEnvelopeNamespaces, so it keeps a reference to the stub that started it.
 */
package com.melsaro.itg.ws.pm.client;

import java.rmi.RemoteException;

import org.apache.axis2.AxisFault;
import org.apache.axis2.client.OperationClient;
import org.apache.axis2.client.async.Callback;
import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.context.MessageContext;
import org.apache.xmlbeans.XmlObject;

import com.melsaro.itg.ws.core.utils.XmlBeansServiceStub;

/**
 * Client of the project web service (ProjectService): each operation sends its request document
 * as the SOAP body to the target endpoint and reads the response document from the reply, either
 * waiting for it or, through startXxx, handing it to a {@link ProjectServiceCallbackHandler}
 * (through one callback class per operation, such as ReadTasksCallback).
 * Headers added to the service client (ServiceClient.addHeader) are sent with every call.
 */
public class ProjectServiceStub extends XmlBeansServiceStub {

    /**
     * Namespace of every operation's qualified name; the base constructor pairs it with each
     * OPERATIONS entry when it registers the operations.
     */
    private static final String NAMESPACE = "http://melsaro.com/ppm/pm/service/1.0";

    /**
     * Position carries meaning: each public method passes a fixed index into this array, and the
     * base class uses the entry both for the operation's qualified name and for the SOAP action
     * "urn:" plus the name. For example, index 4 gives the action "urn:executeWorkflowTransition".
     * Reordering or inserting entries without renumbering every invoke and start call sends
     * requests to the wrong operation.
     */
    private static final String[] OPERATIONS = { "readTasks", "updateTaskActuals", "searchTasks",
            "createBlankWorkPlan", "executeWorkflowTransition", "createWorkPlanFromTemplate",
            "addTasksToExistingWorkPlan", "createProject", "updateProject", "importWorkPlanTasks" };

    /**
     * Registers one out-in operation per OPERATIONS entry on a service named "ProjectService" plus
     * a unique suffix, and points the service client at targetEndpoint; an AxisFault from this
     * setup propagates to the caller.
     */
    public ProjectServiceStub(ConfigurationContext configurationContext, String targetEndpoint)
            throws AxisFault {
        super(configurationContext, targetEndpoint, "ProjectService", NAMESPACE, OPERATIONS);
    }

    /**
     * Index 0, "readTasks": blocks until the reply arrives and parses the body's first element as
     * a ReadTasksResponseDocument. Because the base class turns on exceptions for SOAP faults, a
     * fault reply surfaces as a RemoteException (AxisFault).
     */
    public ReadTasksResponseDocument readTasks(ReadTasksDocument request) throws RemoteException {
        return (ReadTasksResponseDocument) invoke(0, request, ReadTasksResponseDocument.class);
    }

    /**
     * Returns once the request is handed to Axis2; the handler later gets receiveResultreadTasks
     * or receiveErrorreadTasks through a ReadTasksCallback.
     */
    public void startreadTasks(ReadTasksDocument request, ProjectServiceCallbackHandler callback)
            throws RemoteException {
        start(0, request, new ReadTasksCallback(this, callback));
    }

    /**
     * Index 1, "updateTaskActuals"; the same blocking path as readTasks.
     */
    public UpdateTaskActualsResponseDocument updateTaskActuals(UpdateTaskActualsDocument request)
            throws RemoteException {
        return (UpdateTaskActualsResponseDocument) invoke(1, request,
                UpdateTaskActualsResponseDocument.class);
    }

    /**
     * Non-blocking form of index 1; the outcome reaches the handler's updateTaskActuals result or
     * error method.
     */
    public void startupdateTaskActuals(UpdateTaskActualsDocument request,
            ProjectServiceCallbackHandler callback)
            throws RemoteException {
        start(1, request, new UpdateTaskActualsCallback(this, callback));
    }

    /**
     * Index 2, "searchTasks"; blocks and returns the parsed SearchTasksResponseDocument.
     */
    public SearchTasksResponseDocument searchTasks(SearchTasksDocument request) throws RemoteException {
        return (SearchTasksResponseDocument) invoke(2, request, SearchTasksResponseDocument.class);
    }

    /**
     * Non-blocking form of index 2, reported through SearchTasksCallback.
     */
    public void startsearchTasks(SearchTasksDocument request, ProjectServiceCallbackHandler callback)
            throws RemoteException {
        start(2, request, new SearchTasksCallback(this, callback));
    }

    /**
     * Index 3, "createBlankWorkPlan"; blocks for the reply.
     */
    public CreateBlankWorkPlanResponseDocument createBlankWorkPlan(CreateBlankWorkPlanDocument request)
            throws RemoteException {
        return (CreateBlankWorkPlanResponseDocument) invoke(3, request,
                CreateBlankWorkPlanResponseDocument.class);
    }

    /**
     * Non-blocking form of index 3, reported through CreateBlankWorkPlanCallback.
     */
    public void startcreateBlankWorkPlan(CreateBlankWorkPlanDocument request,
            ProjectServiceCallbackHandler callback)
            throws RemoteException {
        start(3, request, new CreateBlankWorkPlanCallback(this, callback));
    }

    /**
     * Index 4, "executeWorkflowTransition", sent with the action "urn:executeWorkflowTransition".
     */
    public ExecuteWorkflowTransitionResponseDocument executeWorkflowTransition(
            ExecuteWorkflowTransitionDocument request) throws RemoteException {
        return (ExecuteWorkflowTransitionResponseDocument) invoke(4, request,
                ExecuteWorkflowTransitionResponseDocument.class);
    }

    /**
     * Non-blocking form of index 4, reported through ExecuteWorkflowTransitionCallback.
     */
    public void startexecuteWorkflowTransition(ExecuteWorkflowTransitionDocument request,
            ProjectServiceCallbackHandler callback)
            throws RemoteException {
        start(4, request, new ExecuteWorkflowTransitionCallback(this, callback));
    }

    /**
     * Index 5, "createWorkPlanFromTemplate"; blocks for the reply.
     */
    public CreateWorkPlanFromTemplateResponseDocument createWorkPlanFromTemplate(
            CreateWorkPlanFromTemplateDocument request) throws RemoteException {
        return (CreateWorkPlanFromTemplateResponseDocument) invoke(5, request,
                CreateWorkPlanFromTemplateResponseDocument.class);
    }

    /**
     * Non-blocking form of index 5, reported through CreateWorkPlanFromTemplateCallback.
     */
    public void startcreateWorkPlanFromTemplate(CreateWorkPlanFromTemplateDocument request,
            ProjectServiceCallbackHandler callback)
            throws RemoteException {
        start(5, request, new CreateWorkPlanFromTemplateCallback(this, callback));
    }

    /**
     * Index 6, "addTasksToExistingWorkPlan"; blocks for the reply.
     */
    public AddTasksToExistingWorkPlanResponseDocument addTasksToExistingWorkPlan(
            AddTasksToExistingWorkPlanDocument request) throws RemoteException {
        return (AddTasksToExistingWorkPlanResponseDocument) invoke(6, request,
                AddTasksToExistingWorkPlanResponseDocument.class);
    }

    /**
     * Non-blocking form of index 6, reported through AddTasksToExistingWorkPlanCallback.
     */
    public void startaddTasksToExistingWorkPlan(AddTasksToExistingWorkPlanDocument request,
            ProjectServiceCallbackHandler callback)
            throws RemoteException {
        start(6, request, new AddTasksToExistingWorkPlanCallback(this, callback));
    }

    /**
     * Index 7, "createProject"; blocks and returns the parsed CreateProjectResponseDocument.
     */
    public CreateProjectResponseDocument createProject(CreateProjectDocument request) throws RemoteException {
        return (CreateProjectResponseDocument) invoke(7, request, CreateProjectResponseDocument.class);
    }

    /**
     * Non-blocking form of index 7, reported through CreateProjectCallback.
     */
    public void startcreateProject(CreateProjectDocument request, ProjectServiceCallbackHandler callback)
            throws RemoteException {
        start(7, request, new CreateProjectCallback(this, callback));
    }

    /**
     * Index 8, "updateProject"; blocks for the reply.
     */
    public UpdateProjectResponseDocument updateProject(UpdateProjectDocument request) throws RemoteException {
        return (UpdateProjectResponseDocument) invoke(8, request, UpdateProjectResponseDocument.class);
    }

    /**
     * Non-blocking form of index 8, reported through UpdateProjectCallback.
     */
    public void startupdateProject(UpdateProjectDocument request, ProjectServiceCallbackHandler callback)
            throws RemoteException {
        start(8, request, new UpdateProjectCallback(this, callback));
    }

    /**
     * Index 9, the last OPERATIONS entry, "importWorkPlanTasks"; blocks for the reply.
     */
    public ImportWorkPlanTasksResponseDocument importWorkPlanTasks(ImportWorkPlanTasksDocument request)
            throws RemoteException {
        return (ImportWorkPlanTasksResponseDocument) invoke(9, request,
                ImportWorkPlanTasksResponseDocument.class);
    }

    /**
     * Non-blocking form of index 9, reported through ImportWorkPlanTasksCallback.
     */
    public void startimportWorkPlanTasks(ImportWorkPlanTasksDocument request,
            ProjectServiceCallbackHandler callback)
            throws RemoteException {
        start(9, request, new ImportWorkPlanTasksCallback(this, callback));
    }

    /**
     * Builds the message exactly as invoke does, through createClient, so the action, the fault
     * setting and the service client's headers are the same. It then calls execute(false), so this
     * method does not wait for the reply, and the registered callback receives the outcome.
     */
    private void start(int operation, XmlObject request, Callback callback) throws RemoteException {
        OperationClient operationClient = createClient(operation, request, new MessageContext());
        // The callback must be set before execute, or the asynchronous reply would have no
        // receiver.
        operationClient.setCallback(callback);
        operationClient.execute(false);
    }

    /**
     * Bridges an asynchronous readTasks reply to the handler: onComplete parses the body's first
     * element using the namespaces the envelope declares, so prefixed names in it resolve, and
     * onError passes the exception on unchanged.
     */
    static class ReadTasksCallback extends org.apache.axis2.client.async.Callback {

        private final ProjectServiceCallbackHandler callback;

        /**
         * The stub is kept only for its fromOM and getEnvelopeNamespaces methods.
         */
        private final ProjectServiceStub stub;

        ReadTasksCallback(ProjectServiceStub stub, ProjectServiceCallbackHandler callback) {
            this.stub = stub;
            this.callback = callback;
        }

        public void onComplete(org.apache.axis2.client.async.AsyncResult result) {
            // fromOM wraps any parse failure in an IllegalStateException, which is thrown out of
            // onComplete rather than passed to receiveErrorreadTasks by this class.
            java.lang.Object object = stub
                .fromOM(
                    result.getResponseEnvelope().getBody().getFirstElement(),
                    ReadTasksResponseDocument.class, stub
                        .getEnvelopeNamespaces(result.getResponseEnvelope()));
            // The cast holds because fromOM parsed with the schema type read from
            // ReadTasksResponseDocument's static type field.
            callback.receiveResultreadTasks((com.melsaro.itg.ws.pm.client.ReadTasksResponseDocument) object);

        }

        public void onError(java.lang.Exception e) {
            callback.receiveErrorreadTasks(e);
        }
    }

    /**
     * Same bridge as ReadTasksCallback, for updateTaskActuals replies.
     */
    static class UpdateTaskActualsCallback extends org.apache.axis2.client.async.Callback {

        private final ProjectServiceCallbackHandler callback;

        private final ProjectServiceStub stub;

        UpdateTaskActualsCallback(ProjectServiceStub stub, ProjectServiceCallbackHandler callback) {
            this.stub = stub;
            this.callback = callback;
        }

        public void onComplete(org.apache.axis2.client.async.AsyncResult result) {
            java.lang.Object object = stub
                .fromOM(
                    result.getResponseEnvelope().getBody().getFirstElement(),
                    UpdateTaskActualsResponseDocument.class, stub
                        .getEnvelopeNamespaces(result.getResponseEnvelope()));
            callback.receiveResultupdateTaskActuals((com.melsaro.itg.ws.pm.client.UpdateTaskActualsResponseDocument) object);

        }

        public void onError(java.lang.Exception e) {
            callback.receiveErrorupdateTaskActuals(e);
        }
    }

    /**
     * Same bridge, for searchTasks replies.
     */
    static class SearchTasksCallback extends org.apache.axis2.client.async.Callback {

        private final ProjectServiceCallbackHandler callback;

        private final ProjectServiceStub stub;

        SearchTasksCallback(ProjectServiceStub stub, ProjectServiceCallbackHandler callback) {
            this.stub = stub;
            this.callback = callback;
        }

        public void onComplete(org.apache.axis2.client.async.AsyncResult result) {
            java.lang.Object object = stub
                .fromOM(
                    result.getResponseEnvelope().getBody().getFirstElement(),
                    SearchTasksResponseDocument.class, stub
                        .getEnvelopeNamespaces(result.getResponseEnvelope()));
            callback.receiveResultsearchTasks((com.melsaro.itg.ws.pm.client.SearchTasksResponseDocument) object);

        }

        public void onError(java.lang.Exception e) {
            callback.receiveErrorsearchTasks(e);
        }
    }

    /**
     * Same bridge, for createBlankWorkPlan replies.
     */
    static class CreateBlankWorkPlanCallback extends org.apache.axis2.client.async.Callback {

        private final ProjectServiceCallbackHandler callback;

        private final ProjectServiceStub stub;

        CreateBlankWorkPlanCallback(ProjectServiceStub stub, ProjectServiceCallbackHandler callback) {
            this.stub = stub;
            this.callback = callback;
        }

        public void onComplete(org.apache.axis2.client.async.AsyncResult result) {
            java.lang.Object object = stub
                .fromOM(
                    result.getResponseEnvelope().getBody().getFirstElement(),
                    CreateBlankWorkPlanResponseDocument.class, stub
                        .getEnvelopeNamespaces(result.getResponseEnvelope()));
            callback
                .receiveResultcreateBlankWorkPlan((com.melsaro.itg.ws.pm.client.CreateBlankWorkPlanResponseDocument) object);

        }

        public void onError(java.lang.Exception e) {
            callback.receiveErrorcreateBlankWorkPlan(e);
        }
    }

    /**
     * Same bridge, for executeWorkflowTransition replies.
     */
    static class ExecuteWorkflowTransitionCallback extends org.apache.axis2.client.async.Callback {

        private final ProjectServiceCallbackHandler callback;

        private final ProjectServiceStub stub;

        ExecuteWorkflowTransitionCallback(ProjectServiceStub stub, ProjectServiceCallbackHandler callback) {
            this.stub = stub;
            this.callback = callback;
        }

        public void onComplete(org.apache.axis2.client.async.AsyncResult result) {
            java.lang.Object object = stub
                .fromOM(
                    result.getResponseEnvelope().getBody().getFirstElement(),
                    ExecuteWorkflowTransitionResponseDocument.class, stub
                        .getEnvelopeNamespaces(result.getResponseEnvelope()));
            callback
                .receiveResultexecuteWorkflowTransition((com.melsaro.itg.ws.pm.client.ExecuteWorkflowTransitionResponseDocument) object);

        }

        public void onError(java.lang.Exception e) {
            callback.receiveErrorexecuteWorkflowTransition(e);
        }
    }

    /**
     * Same bridge, for createWorkPlanFromTemplate replies.
     */
    static class CreateWorkPlanFromTemplateCallback extends org.apache.axis2.client.async.Callback {

        private final ProjectServiceCallbackHandler callback;

        private final ProjectServiceStub stub;

        CreateWorkPlanFromTemplateCallback(ProjectServiceStub stub, ProjectServiceCallbackHandler callback) {
            this.stub = stub;
            this.callback = callback;
        }

        public void onComplete(org.apache.axis2.client.async.AsyncResult result) {
            java.lang.Object object = stub
                .fromOM(
                    result.getResponseEnvelope().getBody().getFirstElement(),
                    CreateWorkPlanFromTemplateResponseDocument.class, stub
                        .getEnvelopeNamespaces(result.getResponseEnvelope()));
            callback
                .receiveResultcreateWorkPlanFromTemplate((com.melsaro.itg.ws.pm.client.CreateWorkPlanFromTemplateResponseDocument) object);

        }

        public void onError(java.lang.Exception e) {
            callback.receiveErrorcreateWorkPlanFromTemplate(e);
        }
    }

    /**
     * Same bridge, for addTasksToExistingWorkPlan replies.
     */
    static class AddTasksToExistingWorkPlanCallback extends org.apache.axis2.client.async.Callback {

        private final ProjectServiceCallbackHandler callback;

        private final ProjectServiceStub stub;

        AddTasksToExistingWorkPlanCallback(ProjectServiceStub stub, ProjectServiceCallbackHandler callback) {
            this.stub = stub;
            this.callback = callback;
        }

        public void onComplete(org.apache.axis2.client.async.AsyncResult result) {
            java.lang.Object object = stub
                .fromOM(
                    result.getResponseEnvelope().getBody().getFirstElement(),
                    AddTasksToExistingWorkPlanResponseDocument.class, stub
                        .getEnvelopeNamespaces(result.getResponseEnvelope()));
            callback
                .receiveResultaddTasksToExistingWorkPlan((com.melsaro.itg.ws.pm.client.AddTasksToExistingWorkPlanResponseDocument) object);

        }

        public void onError(java.lang.Exception e) {
            callback.receiveErroraddTasksToExistingWorkPlan(e);
        }
    }

    /**
     * Same bridge, for createProject replies.
     */
    static class CreateProjectCallback extends org.apache.axis2.client.async.Callback {

        private final ProjectServiceCallbackHandler callback;

        private final ProjectServiceStub stub;

        CreateProjectCallback(ProjectServiceStub stub, ProjectServiceCallbackHandler callback) {
            this.stub = stub;
            this.callback = callback;
        }

        public void onComplete(org.apache.axis2.client.async.AsyncResult result) {
            java.lang.Object object = stub
                .fromOM(
                    result.getResponseEnvelope().getBody().getFirstElement(),
                    CreateProjectResponseDocument.class, stub
                        .getEnvelopeNamespaces(result.getResponseEnvelope()));
            callback.receiveResultcreateProject((com.melsaro.itg.ws.pm.client.CreateProjectResponseDocument) object);

        }

        public void onError(java.lang.Exception e) {
            callback.receiveErrorcreateProject(e);
        }
    }

    /**
     * Same bridge, for updateProject replies.
     */
    static class UpdateProjectCallback extends org.apache.axis2.client.async.Callback {

        private final ProjectServiceCallbackHandler callback;

        private final ProjectServiceStub stub;

        UpdateProjectCallback(ProjectServiceStub stub, ProjectServiceCallbackHandler callback) {
            this.stub = stub;
            this.callback = callback;
        }

        public void onComplete(org.apache.axis2.client.async.AsyncResult result) {
            java.lang.Object object = stub
                .fromOM(
                    result.getResponseEnvelope().getBody().getFirstElement(),
                    UpdateProjectResponseDocument.class, stub
                        .getEnvelopeNamespaces(result.getResponseEnvelope()));
            callback.receiveResultupdateProject((com.melsaro.itg.ws.pm.client.UpdateProjectResponseDocument) object);

        }

        public void onError(java.lang.Exception e) {
            callback.receiveErrorupdateProject(e);
        }
    }

    /**
     * Same bridge, for importWorkPlanTasks replies.
     */
    static class ImportWorkPlanTasksCallback extends org.apache.axis2.client.async.Callback {

        private final ProjectServiceCallbackHandler callback;

        private final ProjectServiceStub stub;

        ImportWorkPlanTasksCallback(ProjectServiceStub stub, ProjectServiceCallbackHandler callback) {
            this.stub = stub;
            this.callback = callback;
        }

        public void onComplete(org.apache.axis2.client.async.AsyncResult result) {
            java.lang.Object object = stub
                .fromOM(
                    result.getResponseEnvelope().getBody().getFirstElement(),
                    ImportWorkPlanTasksResponseDocument.class, stub
                        .getEnvelopeNamespaces(result.getResponseEnvelope()));
            callback
                .receiveResultimportWorkPlanTasks((com.melsaro.itg.ws.pm.client.ImportWorkPlanTasksResponseDocument) object);

        }

        /**
         * Errors that Axis2 reports for the call arrive here, including a SOAP fault, since
         * createClient asks for faults to be raised as exceptions.
         */
        public void onError(java.lang.Exception e) {
            callback.receiveErrorimportWorkPlanTasks(e);
        }
    }
}
