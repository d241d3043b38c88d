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
 * (through the callbacks ProjectServiceStub$1 to $10, one per operation in this order).
 * Headers added to the service client (ServiceClient.addHeader) are sent with every call.
 */
public class ProjectServiceStub extends XmlBeansServiceStub {

    private static final String NAMESPACE = "http://melsaro.com/ppm/pm/service/1.0";

    private static final String[] OPERATIONS = { "readTasks", "updateTaskActuals", "searchTasks",
            "createBlankWorkPlan", "executeWorkflowTransition", "createWorkPlanFromTemplate",
            "addTasksToExistingWorkPlan", "createProject", "updateProject", "importWorkPlanTasks" };

    public ProjectServiceStub(ConfigurationContext configurationContext, String targetEndpoint)
            throws AxisFault {
        super(configurationContext, targetEndpoint, "ProjectService", NAMESPACE, OPERATIONS);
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

    private void start(int operation, XmlObject request, Callback callback) throws RemoteException {
        OperationClient operationClient = createClient(operation, request, new MessageContext());
        operationClient.setCallback(callback);
        operationClient.execute(false);
    }
}
