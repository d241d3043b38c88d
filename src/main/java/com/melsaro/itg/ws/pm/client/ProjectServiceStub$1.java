package com.melsaro.itg.ws.pm.client;

/**
 * Adapts the Axis2 async callback for readTasks onto the handler's readTasks pair; each instance
 * serves exactly one call.
 */
class ProjectServiceStub$1 extends org.apache.axis2.client.async.Callback {

    private final ProjectServiceCallbackHandler callback;

    private final ProjectServiceStub stub;

    ProjectServiceStub$1(ProjectServiceStub stub, ProjectServiceCallbackHandler callback) {
        this.stub = stub;
        this.callback = callback;
    }

    public void onComplete(org.apache.axis2.client.async.AsyncResult result) {
        // The body's first element is the response payload; it is converted with the envelope
        // namespaces so prefixed names resolve.
        java.lang.Object object = stub
            .fromOM(
                result.getResponseEnvelope().getBody().getFirstElement(),
                ReadTasksResponseDocument.class, stub
                    .getEnvelopeNamespaces(result.getResponseEnvelope()));
        // The cast holds because fromOM was asked for exactly this class; any conversion failure
        // throws here instead of reaching onError.
        callback.receiveResultreadTasks((com.melsaro.itg.ws.pm.client.ReadTasksResponseDocument) object);

    }

    /**
     * Transport and fault errors go only to the error method; the result method is not called for
     * this call.
     */
    public void onError(java.lang.Exception e) {
        callback.receiveErrorreadTasks(e);
    }
}
