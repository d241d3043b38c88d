/*
 * Serves both services from one synchronized handler, so calls run one at a time against maps that
 * live only as long as the process: stopping or restarting the server loses every project,
 * template, request and audit note. Project ids, their request ids, task ids and request ids all
 * come from the one counter starting at 30000, so no two of them are equal. The Basic
 * authentication header is read only for the user name put in a created request's AddedBy, and no
 * password is checked.
 */
package standin.ws;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xmlbeans.XmlObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.melsaro.itg.ws.common.client.AuditHeaderDocument;
import com.melsaro.itg.ws.dm.client.CreateRequestDocument;
import com.melsaro.itg.ws.dm.client.CreateRequestResponseDocument;
import com.melsaro.itg.ws.dm.client.Identifier;
import com.melsaro.itg.ws.dm.client.RemoteReference;
import com.melsaro.itg.ws.dm.client.Request;
import com.melsaro.itg.ws.dm.client.SetRequestRemoteReferenceStatusDocument;
import com.melsaro.itg.ws.dm.client.SetRequestRemoteReferenceStatusResponseDocument;
import com.melsaro.itg.ws.dm.client.SimpleField;
import com.melsaro.itg.ws.pm.client.AddTaskResultType;
import com.melsaro.itg.ws.pm.client.AddTasksToExistingWorkPlanDocument;
import com.melsaro.itg.ws.pm.client.AddTasksToExistingWorkPlanResponseDocument;
import com.melsaro.itg.ws.pm.client.AssignmentType;
import com.melsaro.itg.ws.pm.client.CreateBlankWorkPlanDocument;
import com.melsaro.itg.ws.pm.client.CreateBlankWorkPlanResponseDocument;
import com.melsaro.itg.ws.pm.client.CreateProjectDocument;
import com.melsaro.itg.ws.pm.client.CreateProjectResponseDocument;
import com.melsaro.itg.ws.pm.client.CreateProjectResultType;
import com.melsaro.itg.ws.pm.client.CreateWorkPlanFromTemplateDocument;
import com.melsaro.itg.ws.pm.client.CreateWorkPlanFromTemplateResponseDocument;
import com.melsaro.itg.ws.pm.client.ExecuteWorkflowTransitionDocument;
import com.melsaro.itg.ws.pm.client.ExecuteWorkflowTransitionResponseDocument;
import com.melsaro.itg.ws.pm.client.ImportWorkPlanTasksDocument;
import com.melsaro.itg.ws.pm.client.ImportWorkPlanTasksResponseDocument;
import com.melsaro.itg.ws.pm.client.ProjectInputType;
import com.melsaro.itg.ws.pm.client.ProjectType;
import com.melsaro.itg.ws.pm.client.ReadTasksDocument;
import com.melsaro.itg.ws.pm.client.ReadTasksResponseDocument;
import com.melsaro.itg.ws.pm.client.SearchTaskPreferenceType;
import com.melsaro.itg.ws.pm.client.SearchTasksDocument;
import com.melsaro.itg.ws.pm.client.SearchTasksResponseDocument;
import com.melsaro.itg.ws.pm.client.TaskAnchors;
import com.melsaro.itg.ws.pm.client.TaskType;
import com.melsaro.itg.ws.pm.client.UpdateProjectDocument;
import com.melsaro.itg.ws.pm.client.UpdateProjectResponseDocument;
import com.melsaro.itg.ws.pm.client.UpdateTaskActualsDocument;
import com.melsaro.itg.ws.pm.client.UpdateTaskActualsResponseDocument;
import com.melsaro.itg.ws.pm.client.WorkPlanInputType;
import com.solbevex.core.server.Server;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * STAND-IN for the remote server that the web-service clients call (another server of the same
 * product): a SOAP 1.1 endpoint on a loopback port serving the ProjectService operations at
 * {@value #PROJECT_SERVICE} and the DemandService operations that DMOutboundWSImpl calls at
 * {@value #DEMAND_SERVICE}. Each request body is read with the project's own XMLBeans documents.
 * Projects with their work plans and tasks, and requests with their remote references, are kept in
 * memory as they are sent; work-plan templates are given with {@link #addTemplate}. Every answer is
 * made from that data; a call it can't serve (unknown project, task, template or request, a second
 * work plan, a taken project name) gets a SOAP fault. The port is the setting WS_STANDIN_PORT
 * (0: a free port).
 */
public class RemoteServiceServer {

    public static final String PROJECT_SERVICE = "/itg/ppmservices/ProjectService";

    public static final String DEMAND_SERVICE = "/itg/ppmservices/DemandService";

    private static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";

    private final HttpServer http;

    private final Map<Long, Project> projects = new LinkedHashMap<Long, Project>();

    private final Map<String, TaskType[]> templates = new LinkedHashMap<String, TaskType[]>();

    private final Map<String, Request> requests = new LinkedHashMap<String, Request>();

    private final Map<String, String> auditNotes = new LinkedHashMap<String, String>();

    private long nextId = 30000;

    /** A project with its work plan (null until it has one) and the workflow transitions run on it. */
    private static class Project {
        long id;
        BigInteger requestId;
        ProjectType bean;
        List<TaskType> workPlan;
        List<String> transitions = new ArrayList<String>();
    }

    /** A call the data can't serve; answered with a SOAP fault. */
    private static class Fault extends Exception {
        private static final long serialVersionUID = 1L;

        Fault(String message) {
            super(message);
        }
    }

    private RemoteServiceServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext(PROJECT_SERVICE, this::handle);
        http.createContext(DEMAND_SERVICE, this::handle);
        http.start();
    }

    /** Starts the server on the given port of the loopback address (0: a free port). */
    public static RemoteServiceServer start(int port) throws IOException {
        return new RemoteServiceServer(port);
    }

    /** Runs the server on the port of the setting WS_STANDIN_PORT. */
    public static void main(String[] args) throws IOException {
        RemoteServiceServer server = start(Server.getIntServerProperty("WS_STANDIN_PORT"));
        System.out.println("ProjectService: " + server.getURL(PROJECT_SERVICE));
        System.out.println("DemandService:  " + server.getURL(DEMAND_SERVICE));
    }

    public String getURL(String service) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + service;
    }

    public void stop() {
        http.stop(0);
    }

    /** Makes a work-plan template of the given tasks, for CreateWorkPlanFromTemplate. */
    public synchronized void addTemplate(String name, TaskType[] tasks) {
        templates.put(name, tasks);
    }

    /** @return the audit note of the AuditHeader that came with the creation of the request. */
    public synchronized String getAuditNote(String requestId) {
        return auditNotes.get(requestId);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String reply;
        int status = 200;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document envelope = factory.newDocumentBuilder().parse(exchange.getRequestBody());
            Element header = child(envelope.getDocumentElement(), "Header");
            Element payload = child(child(envelope.getDocumentElement(), "Body"), null);
            XmlObject response = exchange.getHttpContext().getPath().equals(PROJECT_SERVICE)
                    ? projectService(payload) : demandService(payload, header, exchange);
            reply = "<soapenv:Body>" + response.xmlText() + "</soapenv:Body>";
        } catch (Fault e) {
            status = 500;
            reply = fault("Client", e.getMessage());
        } catch (Exception e) {
            status = 500;
            reply = fault("Server", String.valueOf(e));
        }
        byte[] bytes = ("<?xml version='1.0' encoding='UTF-8'?><soapenv:Envelope xmlns:soapenv=\"" + SOAP_NS + "\">"
                + reply + "</soapenv:Envelope>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String fault(String code, String message) {
        String text = message == null ? "" : message.replace("&", "&amp;").replace("<", "&lt;");
        return "<soapenv:Body><soapenv:Fault><faultcode>soapenv:" + code + "</faultcode><faultstring>" + text
                + "</faultstring></soapenv:Fault></soapenv:Body>";
    }

    /** @return the first child element with the local name (any name when null), or null. */
    private static Element child(Element parent, String localName) {
        if (parent == null) {
            return null;
        }
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) {
                return (Element) n;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- ProjectService

    private XmlObject projectService(Element payload) throws Exception {
        String operation = payload.getLocalName();
        if ("CreateProject".equals(operation)) {
            return createProject(CreateProjectDocument.Factory.parse(payload).getCreateProject().getProjectBean());
        }
        if ("UpdateProject".equals(operation)) {
            UpdateProjectDocument.UpdateProject call = UpdateProjectDocument.Factory.parse(payload).getUpdateProject();
            updateProject(find(call.getProjectInput()).bean, call.getProjectBean());
            UpdateProjectResponseDocument response = UpdateProjectResponseDocument.Factory.newInstance();
            response.addNewUpdateProjectResponse();
            return response;
        }
        if ("ExecuteWorkflowTransition".equals(operation)) {
            ExecuteWorkflowTransitionDocument.ExecuteWorkflowTransition call = ExecuteWorkflowTransitionDocument.Factory
                    .parse(payload).getExecuteWorkflowTransition();
            find(call.getProjectInput()).transitions.add(call.getTransition());
            ExecuteWorkflowTransitionResponseDocument response = ExecuteWorkflowTransitionResponseDocument.Factory
                    .newInstance();
            response.addNewExecuteWorkflowTransitionResponse();
            return response;
        }
        if ("CreateBlankWorkPlan".equals(operation)) {
            newWorkPlan(CreateBlankWorkPlanDocument.Factory.parse(payload).getCreateBlankWorkPlan().getProjectInput());
            CreateBlankWorkPlanResponseDocument response = CreateBlankWorkPlanResponseDocument.Factory.newInstance();
            response.addNewCreateBlankWorkPlanResponse();
            return response;
        }
        if ("CreateWorkPlanFromTemplate".equals(operation)) {
            CreateWorkPlanFromTemplateDocument.CreateWorkPlanFromTemplate call = CreateWorkPlanFromTemplateDocument.Factory
                    .parse(payload).getCreateWorkPlanFromTemplate();
            TaskType[] template = templates.get(call.getTemplateName());
            if (template == null) {
                throw new Fault("No work-plan template " + call.getTemplateName());
            }
            Project project = newWorkPlan(call.getProjectInput());
            addTasks(project, template, 0);
            CreateWorkPlanFromTemplateResponseDocument response = CreateWorkPlanFromTemplateResponseDocument.Factory
                    .newInstance();
            response.addNewCreateWorkPlanFromTemplateResponse();
            return response;
        }
        if ("AddTasksToExistingWorkPlan".equals(operation)) {
            AddTasksToExistingWorkPlanDocument.AddTasksToExistingWorkPlan call = AddTasksToExistingWorkPlanDocument.Factory
                    .parse(payload).getAddTasksToExistingWorkPlan();
            Project project = find(call.getWorkPlanInput());
            if (project.workPlan == null) {
                throw new Fault("Project " + project.id + " has no work plan");
            }
            AddTasksToExistingWorkPlanResponseDocument response = AddTasksToExistingWorkPlanResponseDocument.Factory
                    .newInstance();
            response.addNewAddTasksToExistingWorkPlanResponse().setReturnArray(
                    addTasks(project, call.getTasksArray(), insertPosition(project, call.getAnchors())));
            return response;
        }
        if ("ImportWorkPlanTasks".equals(operation)) {
            ImportWorkPlanTasksDocument.ImportWorkPlanTasks call = ImportWorkPlanTasksDocument.Factory.parse(payload)
                    .getImportWorkPlanTasks();
            Project project = find(call.getWorkPlanInput());
            if (project.workPlan == null) {
                project.workPlan = new ArrayList<TaskType>();
            }
            ImportWorkPlanTasksResponseDocument response = ImportWorkPlanTasksResponseDocument.Factory.newInstance();
            response.addNewImportWorkPlanTasksResponse().setReturnArray(
                    addTasks(project, call.getTasksArray(), project.workPlan.size()));
            return response;
        }
        if ("ReadTasks".equals(operation)) {
            long[] ids = ReadTasksDocument.Factory.parse(payload).getReadTasks().getTaskIdArray();
            ReadTasksResponseDocument response = ReadTasksResponseDocument.Factory.newInstance();
            ReadTasksResponseDocument.ReadTasksResponse tasks = response.addNewReadTasksResponse();
            for (int i = 0; i < ids.length; i++) {
                TaskType task = task(ids[i]);
                // a task this server doesn't have is answered with a nil entry
                if (task == null) {
                    tasks.addNewReturn();
                    tasks.setNilReturnArray(i);
                } else {
                    tasks.addNewReturn().set(task);
                }
            }
            return response;
        }
        if ("SearchTasks".equals(operation)) {
            SearchTaskPreferenceType preferences = SearchTasksDocument.Factory.parse(payload).getSearchTasks()
                    .getSearchPreferences();
            SearchTasksResponseDocument response = SearchTasksResponseDocument.Factory.newInstance();
            SearchTasksResponseDocument.SearchTasksResponse found = response.addNewSearchTasksResponse();
            for (Project project : projects.values()) {
                if (project.workPlan == null
                        || preferences.isSetProjectId() && preferences.getProjectId() != project.id
                        || preferences.isSetProjectName()
                        && !preferences.getProjectName().equals(project.bean.getProjectName())) {
                    continue;
                }
                for (TaskType task : project.workPlan) {
                    if (!preferences.isSetTaskName() || preferences.getTaskName().equals(task.getTaskName())) {
                        found.addTaskId(task.getTaskId());
                    }
                }
            }
            return response;
        }
        if ("UpdateTaskActuals".equals(operation)) {
            AssignmentType[] assignments = UpdateTaskActualsDocument.Factory.parse(payload).getUpdateTaskActuals()
                    .getAssignmentsArray();
            for (AssignmentType assignment : assignments) {
                TaskType task = assignment.isSetTaskId() ? task(assignment.getTaskId()) : null;
                if (task == null) {
                    throw new Fault("No task " + (assignment.isSetTaskId() ? "" + assignment.getTaskId() : "given"));
                }
                updateWorkUnit(task, assignment);
            }
            UpdateTaskActualsResponseDocument response = UpdateTaskActualsResponseDocument.Factory.newInstance();
            response.addNewUpdateTaskActualsResponse();
            return response;
        }
        throw new Fault("ProjectService has no operation " + operation);
    }

    private XmlObject createProject(ProjectType bean) throws Fault {
        if (bean.isSetProjectName()) {
            for (Project other : projects.values()) {
                if (bean.getProjectName().equals(other.bean.getProjectName())) {
                    throw new Fault("A project named " + bean.getProjectName() + " exists");
                }
            }
        }
        Project project = new Project();
        project.id = nextId++;
        project.requestId = BigInteger.valueOf(nextId++);
        project.bean = (ProjectType) bean.copy();
        projects.put(Long.valueOf(project.id), project);
        CreateProjectResponseDocument response = CreateProjectResponseDocument.Factory.newInstance();
        CreateProjectResultType result = response.addNewCreateProjectResponse().addNewReturn();
        result.setProjectId(project.id);
        result.setRequestId(project.requestId);
        return response;
    }

    /** Sets on the stored project each field the update carries. */
    private static void updateProject(ProjectType stored, ProjectType update) {
        if (update.isSetProjectName()) {
            stored.setProjectName(update.getProjectName());
        }
        if (update.isSetProjectTypeName()) {
            stored.setProjectTypeName(update.getProjectTypeName());
        }
        if (update.isSetProjectTypeId()) {
            stored.setProjectTypeId(update.getProjectTypeId());
        }
        if (update.sizeOfProjectManagerUserNameArray() > 0) {
            stored.setProjectManagerUserNameArray(update.getProjectManagerUserNameArray());
        }
        if (update.isSetPlannedStartPeriodFullName()) {
            stored.setPlannedStartPeriodFullName(update.getPlannedStartPeriodFullName());
        }
        if (update.isSetPlannedFinishPeriodFullName()) {
            stored.setPlannedFinishPeriodFullName(update.getPlannedFinishPeriodFullName());
        }
        if (update.isSetRegionName()) {
            stored.setRegionName(update.getRegionName());
        }
        if (update.isSetStaffingProfileName()) {
            stored.setStaffingProfileName(update.getStaffingProfileName());
        }
        if (update.isSetBudgetName()) {
            stored.setBudgetName(update.getBudgetName());
        }
        if (update.isSetFinancialBenefitName()) {
            stored.setFinancialBenefitName(update.getFinancialBenefitName());
        }
        if (update.sizeOfSimpleFieldsArray() > 0) {
            stored.setSimpleFieldsArray(update.getSimpleFieldsArray());
        }
        if (update.sizeOfTablesArray() > 0) {
            stored.setTablesArray(update.getTablesArray());
        }
        if (update.sizeOfPmReferencesArray() > 0) {
            stored.setPmReferencesArray(update.getPmReferencesArray());
        }
        // notes are added to the ones the project has
        for (int i = 0; i < update.sizeOfNotesArray(); i++) {
            stored.addNewNotes().set(update.getNotesArray(i));
        }
        for (int i = 0; i < update.sizeOfFieldChangeNotesArray(); i++) {
            stored.addNewFieldChangeNotes().set(update.getFieldChangeNotesArray(i));
        }
    }

    private Project find(ProjectInputType input) throws Fault {
        return find(input.isSetProjectId() ? Long.valueOf(input.getProjectId()) : null, input.getRequestId(),
                input.getProjectName());
    }

    private Project find(WorkPlanInputType input) throws Fault {
        return find(input.isSetProjectId() ? Long.valueOf(input.getProjectId()) : null, null, input.getProjectName());
    }

    /** Finds a project by id, else by request id, else by name. */
    private Project find(Long id, BigInteger requestId, String name) throws Fault {
        for (Project project : projects.values()) {
            if (id != null ? project.id == id.longValue()
                    : requestId != null ? requestId.equals(project.requestId)
                            : name != null && name.equals(project.bean.getProjectName())) {
                return project;
            }
        }
        throw new Fault("No project " + (id != null ? id : requestId != null ? "of request " + requestId : name));
    }

    private Project newWorkPlan(WorkPlanInputType input) throws Fault {
        Project project = find(input);
        if (project.workPlan != null) {
            throw new Fault("Project " + project.id + " already has a work plan");
        }
        project.workPlan = new ArrayList<TaskType>();
        return project;
    }

    /** @return the work-plan position between the anchors: right after the top anchor task. */
    private static int insertPosition(Project project, TaskAnchors anchors) throws Fault {
        int top = indexOf(project, anchors.getTopAnchor().getTaskId());
        if (anchors.isSetBottomAnchor() && indexOf(project, anchors.getBottomAnchor().getTaskId()) != top + 1) {
            throw new Fault("The bottom anchor task does not follow the top anchor task");
        }
        return top + 1;
    }

    private static int indexOf(Project project, long taskId) throws Fault {
        for (int i = 0; i < project.workPlan.size(); i++) {
            if (project.workPlan.get(i).getTaskId() == taskId) {
                return i;
            }
        }
        throw new Fault("No task " + taskId + " in the work plan of project " + project.id);
    }

    /** Puts copies of the tasks, with new ids, into the work plan at the position. */
    private AddTaskResultType[] addTasks(Project project, TaskType[] tasks, int position) {
        AddTaskResultType[] results = new AddTaskResultType[tasks.length];
        for (int i = 0; i < tasks.length; i++) {
            TaskType task = (TaskType) tasks[i].copy();
            task.setTaskId(nextId++);
            project.workPlan.add(position + i, task);
            results[i] = AddTaskResultType.Factory.newInstance();
            results[i].setTaskSequenceNumber(task.getTaskSequence());
            results[i].setTaskId(task.getTaskId());
        }
        return results;
    }

    private TaskType task(long id) {
        for (Project project : projects.values()) {
            if (project.workPlan != null) {
                for (TaskType task : project.workPlan) {
                    if (task.getTaskId() == id) {
                        return task;
                    }
                }
            }
        }
        return null;
    }

    /** Replaces the task's work unit of the assignment's resource with the assignment. */
    private static void updateWorkUnit(TaskType task, AssignmentType assignment) {
        for (int i = 0; i < task.sizeOfWorkUnitsArray(); i++) {
            if (task.getWorkUnitsArray(i).getResource().getResourceId() == assignment.getResource().getResourceId()) {
                task.setWorkUnitsArray(i, assignment);
                return;
            }
        }
        task.addNewWorkUnits().set(assignment);
    }

    // ---------------------------------------------------------------- DemandService

    private XmlObject demandService(Element payload, Element header, HttpExchange exchange) throws Exception {
        String operation = payload.getLocalName();
        if ("createRequest".equals(operation)) {
            Request request = (Request) CreateRequestDocument.Factory.parse(payload).getCreateRequest().getRequestObj()
                    .copy();
            String id = String.valueOf(nextId++);
            request.setId(id);
            requests.put(id, request);
            Element audit = child(header, "AuditHeader");
            if (audit != null) {
                auditNotes.put(id, AuditHeaderDocument.Factory.parse(audit).getAuditHeader().getAuditNote());
            }
            CreateRequestResponseDocument response = CreateRequestResponseDocument.Factory.newInstance();
            RemoteReference reference = response.addNewCreateRequestResponse().addNewReturn();
            reference.setAddedBy(basicAuthUser(exchange));
            reference.setCreationDate(Calendar.getInstance());
            reference.setName(request.getRequestType() + " " + id);
            reference.setDescription(request.getRequestType());
            reference.setDisplayURL(getURL(DEMAND_SERVICE) + "?requestId=" + id);
            Identifier identifier = reference.addNewIdentifier();
            identifier.setId(id);
            identifier.setServerURL(getURL(DEMAND_SERVICE));
            reference.setStatus("New");
            return response;
        }
        if ("setRequestRemoteReferenceStatus".equals(operation)) {
            SetRequestRemoteReferenceStatusDocument.SetRequestRemoteReferenceStatus call = SetRequestRemoteReferenceStatusDocument.Factory
                    .parse(payload).getSetRequestRemoteReferenceStatus();
            Request request = requests.get(call.getReceiver().getId());
            if (request == null) {
                throw new Fault("No request " + call.getReceiver().getId());
            }
            remoteReference(request, call.getSource()).setStatus(call.getStatus());
            for (SimpleField field : call.getFieldsArray()) {
                // "NULL" is the placeholder the caller sends when it has no fields
                if (!"NULL".equals(field.getToken())) {
                    setField(request, field);
                }
            }
            SetRequestRemoteReferenceStatusResponseDocument response = SetRequestRemoteReferenceStatusResponseDocument.Factory
                    .newInstance();
            response.addNewSetRequestRemoteReferenceStatusResponse().setReturn(1);
            return response;
        }
        throw new Fault("DemandService has no operation " + operation);
    }

    /** @return the request's remote reference to the source request, added when it has none. */
    private static RemoteReference remoteReference(Request request, Identifier source) {
        for (RemoteReference reference : request.getRemoteReferencesArray()) {
            Identifier id = reference.getIdentifier();
            if (id != null && source.getId().equals(id.getId())
                    && String.valueOf(source.getServerURL()).equals(String.valueOf(id.getServerURL()))) {
                return reference;
            }
        }
        RemoteReference reference = request.addNewRemoteReferences();
        reference.setCreationDate(Calendar.getInstance());
        reference.setIdentifier(source);
        return reference;
    }

    private static void setField(Request request, SimpleField field) {
        for (int i = 0; i < request.sizeOfSimpleFieldsArray(); i++) {
            if (field.getToken().equals(request.getSimpleFieldsArray(i).getToken())) {
                request.setSimpleFieldsArray(i, field);
                return;
            }
        }
        request.addNewSimpleFields().set(field);
    }

    /** @return the user named by the call's HTTP Basic authentication, or null. */
    private static String basicAuthUser(HttpExchange exchange) {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Basic ")) {
            return null;
        }
        String credentials = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
        int colon = credentials.indexOf(':');
        return colon < 0 ? credentials : credentials.substring(0, colon);
    }

    /** @return the stored request with the id, for checking what was sent. */
    public synchronized Request getRequest(String id) {
        return requests.get(id);
    }
}
