package com.melsaro.itg.ws.pm.client;

/**
 * Routes the asynchronous importWorkPlanTasks reply to the handler; the handler and stub are fixed
 * at construction.
 */
class ProjectServiceStub$10 extends org.apache.axis2.client.async.Callback {

    private final ProjectServiceCallbackHandler callback;

    private final ProjectServiceStub stub;

    ProjectServiceStub$10(ProjectServiceStub stub, ProjectServiceCallbackHandler callback) {
        this.stub = stub;
        this.callback = callback;
    }

    public void onComplete(org.apache.axis2.client.async.AsyncResult result) {
        // Conversion uses the namespaces declared on the response envelope so prefixed names in
        // the payload resolve.
        java.lang.Object object = stub
            .fromOM(
                result.getResponseEnvelope().getBody().getFirstElement(),
                ImportWorkPlanTasksResponseDocument.class, stub
                    .getEnvelopeNamespaces(result.getResponseEnvelope()));
        // Safe cast because fromOM was given this type; an exception thrown during conversion is
        // not sent to the error callback.
        callback
            .receiveResultimportWorkPlanTasks((com.melsaro.itg.ws.pm.client.ImportWorkPlanTasksResponseDocument) object);

    }

    /**
     * Only the error method runs for a failed call; no result is delivered.
     */
    public void onError(java.lang.Exception e) {
        callback.receiveErrorimportWorkPlanTasks(e);
    }
}
