package com.melsaro.itg.ws.pm.client;

/**
 * Sends the updateProject asynchronous reply to the handler; the stub is kept to convert the
 * response.
 */
class ProjectServiceStub$9 extends org.apache.axis2.client.async.Callback {

    private final ProjectServiceCallbackHandler callback;

    private final ProjectServiceStub stub;

    ProjectServiceStub$9(ProjectServiceStub stub, ProjectServiceCallbackHandler callback) {
        this.stub = stub;
        this.callback = callback;
    }

    public void onComplete(org.apache.axis2.client.async.AsyncResult result) {
        // Converts only the first body element, resolving prefixed names with the namespaces
        // declared on the envelope.
        java.lang.Object object = stub
            .fromOM(
                result.getResponseEnvelope().getBody().getFirstElement(),
                UpdateProjectResponseDocument.class, stub
                    .getEnvelopeNamespaces(result.getResponseEnvelope()));
        // Cast matches the class requested from fromOM; conversion exceptions propagate out of
        // onComplete instead of reaching onError.
        callback.receiveResultupdateProject((com.melsaro.itg.ws.pm.client.UpdateProjectResponseDocument) object);

    }

    /**
     * Errors for updateProject are delivered only to its error method.
     */
    public void onError(java.lang.Exception e) {
        callback.receiveErrorupdateProject(e);
    }
}
