package com.melsaro.itg.ws.pm.client;

/**
 * Callback handler for the asynchronous ProjectService calls.
 */

public abstract class ProjectServiceCallbackHandler {

    /**
     * Set once by the constructor and never changed by this class; subclasses may read it directly
     * or through getClientData.
     */
    protected Object clientData;

    /**
     * User can pass in any object that needs to be accessed once the NonBlocking
     * Web service call is finished and appropriate method of this CallBack is called.
     * @param clientData Object mechanism by which the user can pass in user data
     * that will be avilable at the time this callback is called.
     */
    public ProjectServiceCallbackHandler(Object clientData) {
        // Stored as given, including null; no copy is made, so later changes to the passed object
        // are visible here.
        this.clientData = clientData;
    }

    /**
     * Please use this constructor if you don't want to set any clientData
     */
    public ProjectServiceCallbackHandler() {
        // Leaves getClientData returning null for handlers that need no extra context.
        this.clientData = null;
    }

    /**
     * Get the client data
     */

    public Object getClientData() {
        // Returns the same reference passed to the constructor, or null when the no-argument
        // constructor was used.
        return clientData;
    }

    /**
     * auto generated Axis2 call back method for readTasks method
     * override this method for handling normal response from readTasks operation
     */
    public void receiveResultreadTasks(
        ReadTasksResponseDocument result) {
    }

    /**
     * auto generated Axis2 Error handler
     * override this method for handling error response from readTasks operation
     */
    public void receiveErrorreadTasks(java.lang.Exception e) {
    }

    /**
     * auto generated Axis2 call back method for updateTaskActuals method
     * override this method for handling normal response from updateTaskActuals operation
     */
    public void receiveResultupdateTaskActuals(
        UpdateTaskActualsResponseDocument result) {
    }

    /**
     * auto generated Axis2 Error handler
     * override this method for handling error response from updateTaskActuals operation
     */
    public void receiveErrorupdateTaskActuals(java.lang.Exception e) {
    }

    /**
     * auto generated Axis2 call back method for searchTasks method
     * override this method for handling normal response from searchTasks operation
     */
    public void receiveResultsearchTasks(
        SearchTasksResponseDocument result) {
    }

    /**
     * auto generated Axis2 Error handler
     * override this method for handling error response from searchTasks operation
     */
    public void receiveErrorsearchTasks(java.lang.Exception e) {
    }

    /**
     * auto generated Axis2 call back method for createBlankWorkPlan method
     * override this method for handling normal response from createBlankWorkPlan operation
     */
    public void receiveResultcreateBlankWorkPlan(
        CreateBlankWorkPlanResponseDocument result) {
    }

    /**
     * auto generated Axis2 Error handler
     * override this method for handling error response from createBlankWorkPlan operation
     */
    public void receiveErrorcreateBlankWorkPlan(java.lang.Exception e) {
    }

    /**
     * auto generated Axis2 call back method for executeWorkflowTransition method
     * override this method for handling normal response from executeWorkflowTransition operation
     */
    public void receiveResultexecuteWorkflowTransition(
        ExecuteWorkflowTransitionResponseDocument result) {
    }

    /**
     * auto generated Axis2 Error handler
     * override this method for handling error response from executeWorkflowTransition operation
     */
    public void receiveErrorexecuteWorkflowTransition(java.lang.Exception e) {
    }

    /**
     * auto generated Axis2 call back method for createWorkPlanFromTemplate method
     * override this method for handling normal response from createWorkPlanFromTemplate operation
     */
    public void receiveResultcreateWorkPlanFromTemplate(
        CreateWorkPlanFromTemplateResponseDocument result) {
    }

    /**
     * auto generated Axis2 Error handler
     * override this method for handling error response from createWorkPlanFromTemplate operation
     */
    public void receiveErrorcreateWorkPlanFromTemplate(
        java.lang.Exception e) {
    }

    /**
     * auto generated Axis2 call back method for addTasksToExistingWorkPlan method
     * override this method for handling normal response from addTasksToExistingWorkPlan operation
     */
    public void receiveResultaddTasksToExistingWorkPlan(
        AddTasksToExistingWorkPlanResponseDocument result) {
    }

    /**
     * auto generated Axis2 Error handler
     * override this method for handling error response from addTasksToExistingWorkPlan operation
     */
    public void receiveErroraddTasksToExistingWorkPlan(
        java.lang.Exception e) {
    }

    /**
     * auto generated Axis2 call back method for createProject method
     * override this method for handling normal response from createProject operation
     */
    public void receiveResultcreateProject(
        CreateProjectResponseDocument result) {
    }

    /**
     * auto generated Axis2 Error handler
     * override this method for handling error response from createProject operation
     */
    public void receiveErrorcreateProject(java.lang.Exception e) {
    }

    /**
     * auto generated Axis2 call back method for updateProject method
     * override this method for handling normal response from updateProject operation
     */
    public void receiveResultupdateProject(
        UpdateProjectResponseDocument result) {
    }

    /**
     * auto generated Axis2 Error handler
     * override this method for handling error response from updateProject operation
     */
    public void receiveErrorupdateProject(java.lang.Exception e) {
    }

    /**
     * auto generated Axis2 call back method for importWorkPlanTasks method
     * override this method for handling normal response from importWorkPlanTasks operation
     */
    public void receiveResultimportWorkPlanTasks(
        ImportWorkPlanTasksResponseDocument result) {
    }

    /**
     * auto generated Axis2 Error handler
     * override this method for handling error response from importWorkPlanTasks operation
     */
    public void receiveErrorimportWorkPlanTasks(java.lang.Exception e) {
    }
}
