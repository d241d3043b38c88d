package com.melsaro.itg.ws.pm.client;

/**
 * Delivers the asynchronous searchTasks response to the handler; a new instance is made for each
 * call.
 */
class ProjectServiceStub$3 extends org.apache.axis2.client.async.Callback {

    private final ProjectServiceCallbackHandler callback;

    private final ProjectServiceStub stub;

    ProjectServiceStub$3(ProjectServiceStub stub, ProjectServiceCallbackHandler callback) {
        this.stub = stub;
        this.callback = callback;
    }

    public void onComplete(org.apache.axis2.client.async.AsyncResult result) {
        // The first element of the body is the payload; envelope namespaces are supplied so
        // prefixed names in it resolve.
        java.lang.Object object = stub
            .fromOM(
                result.getResponseEnvelope().getBody().getFirstElement(),
                SearchTasksResponseDocument.class, stub
                    .getEnvelopeNamespaces(result.getResponseEnvelope()));
        // Cast matches the requested class; errors thrown while converting are not forwarded to
        // the error method.
        callback.receiveResultsearchTasks((com.melsaro.itg.ws.pm.client.SearchTasksResponseDocument) object);

    }

    /**
     * A failed searchTasks call reaches only this error method, never the result one.
     */
    public void onError(java.lang.Exception e) {
        callback.receiveErrorsearchTasks(e);
    }
}
