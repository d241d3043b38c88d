/*
 * Starts one RemoteServiceServer and one ProjectServiceStub for the whole class, so both tests
 * talk to the same server and the projects they create stay on it. The first test builds a project
 * step by step, each call using an id returned by an earlier one, and reads the tasks back
 * asynchronously. The second test checks that a server fault reaches the error callback. Results
 * from the callback thread are handed over through a CompletableFuture.
 */
package com.melsaro.itg.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.apache.axis2.AxisFault;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.melsaro.itg.ws.core.handlers.security.OutboundSecurityContext;
import com.melsaro.itg.ws.pm.client.AddTaskResultType;
import com.melsaro.itg.ws.pm.client.AddTasksToExistingWorkPlanDocument;
import com.melsaro.itg.ws.pm.client.CreateBlankWorkPlanDocument;
import com.melsaro.itg.ws.pm.client.CreateBlankWorkPlanResponseDocument;
import com.melsaro.itg.ws.pm.client.CreateProjectDocument;
import com.melsaro.itg.ws.pm.client.ImportWorkPlanTasksDocument;
import com.melsaro.itg.ws.pm.client.ProjectServiceCallbackHandler;
import com.melsaro.itg.ws.pm.client.ProjectServiceStub;
import com.melsaro.itg.ws.pm.client.ReadTasksDocument;
import com.melsaro.itg.ws.pm.client.ReadTasksResponseDocument;
import com.melsaro.itg.ws.pm.client.SearchTasksDocument;
import com.melsaro.itg.ws.pm.client.TaskType;
import com.melsaro.itg.ws.pm.client.WorkPlanInputType;

import standin.ws.RemoteServiceServer;

/**
 * The project web service called through ProjectServiceStub, synchronously and asynchronously
 * (the per-operation callback classes), against the remote-server stand-in.
 */
public class ProjectServiceStubTest {

    private static RemoteServiceServer server;

    private static ProjectServiceStub stub;

    @BeforeClass
    public static void start() throws Exception {
        server = RemoteServiceServer.start(0);
        stub = new ProjectServiceStub(OutboundSecurityContext.getConfigurationContext(null, null),
                server.getURL(RemoteServiceServer.PROJECT_SERVICE));
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /**
     * Fills a task element the caller has already added to its request document, with outline
     * level 1 and a scheduled effort of 8, and returns it.
     */
    private static TaskType task(TaskType task, String name, long sequence) {
        task.setTaskName(name);
        task.setTaskSequence(sequence);
        task.setOutlineLevel(1);
        task.addNewSchedulingBean().setScheduledEffort(8);
        return task;
    }

    @Test
    public void createProjectBuildItsWorkPlanAndReadItsTasks() throws Exception {
        CreateProjectDocument create = CreateProjectDocument.Factory.newInstance();
        create.addNewCreateProject().addNewProjectBean().setProjectName("Website");
        // The project id returned here is used by every later call except the import.
        long projectId = stub.createProject(create).getCreateProjectResponse().getReturn().getProjectId();

        CreateBlankWorkPlanDocument blank = CreateBlankWorkPlanDocument.Factory.newInstance();
        blank.addNewCreateBlankWorkPlan().addNewProjectInput().setProjectId(projectId);
        stub.createBlankWorkPlan(blank);

        ImportWorkPlanTasksDocument imported = ImportWorkPlanTasksDocument.Factory.newInstance();
        ImportWorkPlanTasksDocument.ImportWorkPlanTasks importCall = imported.addNewImportWorkPlanTasks();
        // The import finds the work plan by project name, while the other calls use the id.
        importCall.addNewWorkPlanInput().setProjectName("Website");
        task(importCall.addNewTasks(), "Design", 1);
        task(importCall.addNewTasks(), "Test", 2);
        // The anchors below take first[0] as Design and first[1] as Test.
        AddTaskResultType[] first = stub.importWorkPlanTasks(imported).getImportWorkPlanTasksResponse()
                .getReturnArray();

        AddTasksToExistingWorkPlanDocument added = AddTasksToExistingWorkPlanDocument.Factory.newInstance();
        AddTasksToExistingWorkPlanDocument.AddTasksToExistingWorkPlan addCall = added
                .addNewAddTasksToExistingWorkPlan();
        addCall.addNewWorkPlanInput().setProjectId(projectId);
        task(addCall.addNewTasks(), "Build", 3);
        // Build, with sequence 3, is placed between Design and Test by its anchors, so the search
        // returns it second, at index 1, not last.
        addCall.addNewAnchors().addNewTopAnchor().setTaskId(first[0].getTaskId());
        addCall.getAnchors().addNewBottomAnchor().setTaskId(first[1].getTaskId());
        long buildId = stub.addTasksToExistingWorkPlan(added).getAddTasksToExistingWorkPlanResponse()
                .getReturnArray(0).getTaskId();

        SearchTasksDocument search = SearchTasksDocument.Factory.newInstance();
        search.addNewSearchTasks().addNewSearchPreferences().setProjectId(projectId);
        long[] ids = stub.searchTasks(search).getSearchTasksResponse().getTaskIdArray();
        assertEquals(3, ids.length);
        assertEquals(buildId, ids[1]);

        ReadTasksDocument read = ReadTasksDocument.Factory.newInstance();
        read.addNewReadTasks().setTaskIdArray(ids);
        final CompletableFuture<ReadTasksResponseDocument> result = new CompletableFuture<ReadTasksResponseDocument>();
        // The callback runs on another thread; it completes the future with the response or the
        // error, and the get below waits for either.
        stub.startreadTasks(read, new ProjectServiceCallbackHandler() {
            public void receiveResultreadTasks(ReadTasksResponseDocument response) {
                result.complete(response);
            }

            public void receiveErrorreadTasks(Exception e) {
                result.completeExceptionally(e);
            }
        });
        // The 30-second timeout makes a callback that never fires fail the test instead of hanging
        // it.
        TaskType[] tasks = result.get(30, TimeUnit.SECONDS).getReadTasksResponse().getReturnArray();
        assertEquals("Design", tasks[0].getTaskName());
        assertEquals("Build", tasks[1].getTaskName());
        assertEquals("Test", tasks[2].getTaskName());
    }

    @Test
    public void faultOfTheServerReachesTheErrorMethod() throws Exception {
        // Asks for a blank work plan of a project name the server does not know, which the server
        // answers with a fault.
        CreateBlankWorkPlanDocument blank = CreateBlankWorkPlanDocument.Factory.newInstance();
        WorkPlanInputType input = blank.addNewCreateBlankWorkPlan().addNewProjectInput();
        input.setProjectName("No such project");
        final CompletableFuture<Exception> error = new CompletableFuture<Exception>();
        stub.startcreateBlankWorkPlan(blank, new ProjectServiceCallbackHandler() {
            public void receiveResultcreateBlankWorkPlan(CreateBlankWorkPlanResponseDocument response) {
                // A success completes the future with null, so the instanceof check fails and its
                // message shows "null".
                error.complete(null);
            }

            public void receiveErrorcreateBlankWorkPlan(Exception e) {
                error.complete(e);
            }
        });
        Exception e = error.get(30, TimeUnit.SECONDS);
        assertTrue(String.valueOf(e), e instanceof AxisFault);
        assertEquals("No project No such project", e.getMessage());
    }
}
