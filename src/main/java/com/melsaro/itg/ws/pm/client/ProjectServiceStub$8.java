package com.melsaro.itg.ws.pm.client;

/**
 * Routes the createProject asynchronous reply to the handler; a new instance is created for each
 * call.
 */
class ProjectServiceStub$8 extends org.apache.axis2.client.async.Callback {

    private final ProjectServiceCallbackHandler callback;

    private final ProjectServiceStub stub;

    ProjectServiceStub$8(ProjectServiceStub stub, ProjectServiceCallbackHandler callback) {
        this.stub = stub;
        this.callback = callback;
    }

    public void onComplete(org.apache.axis2.client.async.AsyncResult result) {
        // The first body element is converted using envelope namespaces so prefixed names in the
        // payload resolve.
        java.lang.Object object = stub
            .fromOM(
                result.getResponseEnvelope().getBody().getFirstElement(),
                CreateProjectResponseDocument.class, stub
                    .getEnvelopeNamespaces(result.getResponseEnvelope()));
        // Cast holds because fromOM was given this class; a conversion failure throws here rather
        // than calling onError.
        callback.receiveResultcreateProject((com.melsaro.itg.ws.pm.client.CreateProjectResponseDocument) object);

    }

    /**
     * A failed createProject call is delivered only to the error method.
     */
    public void onError(java.lang.Exception e) {
        callback.receiveErrorcreateProject(e);
    }
}
