package com.melsaro.itg.ws.pm.client;

/**
 * Passes the addTasksToExistingWorkPlan asynchronous reply to the handler; the stub is held to
 * convert the response.
 */
class ProjectServiceStub$7 extends org.apache.axis2.client.async.Callback {

    private final ProjectServiceCallbackHandler callback;

    private final ProjectServiceStub stub;

    ProjectServiceStub$7(ProjectServiceStub stub, ProjectServiceCallbackHandler callback) {
        this.stub = stub;
        this.callback = callback;
    }

    public void onComplete(org.apache.axis2.client.async.AsyncResult result) {
        // Uses only the first body element, converting it with the envelope namespaces so prefixed
        // names in it resolve.
        java.lang.Object object = stub
            .fromOM(
                result.getResponseEnvelope().getBody().getFirstElement(),
                AddTasksToExistingWorkPlanResponseDocument.class, stub
                    .getEnvelopeNamespaces(result.getResponseEnvelope()));
        // Cast matches the class requested from fromOM; conversion errors propagate out of
        // onComplete instead of reaching onError.
        callback
            .receiveResultaddTasksToExistingWorkPlan((com.melsaro.itg.ws.pm.client.AddTasksToExistingWorkPlanResponseDocument) object);

    }

    /**
     * Failures reach only the addTasksToExistingWorkPlan error method of the handler.
     */
    public void onError(java.lang.Exception e) {
        callback.receiveErroraddTasksToExistingWorkPlan(e);
    }
}
