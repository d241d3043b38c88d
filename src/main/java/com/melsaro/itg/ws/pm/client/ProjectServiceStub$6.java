package com.melsaro.itg.ws.pm.client;

/**
 * Carries the createWorkPlanFromTemplate asynchronous reply to the handler; the stub is retained
 * to convert the response.
 */
class ProjectServiceStub$6 extends org.apache.axis2.client.async.Callback {

    private final ProjectServiceCallbackHandler callback;

    private final ProjectServiceStub stub;

    ProjectServiceStub$6(ProjectServiceStub stub, ProjectServiceCallbackHandler callback) {
        this.stub = stub;
        this.callback = callback;
    }

    public void onComplete(org.apache.axis2.client.async.AsyncResult result) {
        // The body's first element is parsed into the response document with the envelope
        // namespaces so prefixed names resolve.
        java.lang.Object object = stub
            .fromOM(
                result.getResponseEnvelope().getBody().getFirstElement(),
                CreateWorkPlanFromTemplateResponseDocument.class, stub
                    .getEnvelopeNamespaces(result.getResponseEnvelope()));
        // Cast holds because fromOM was given this class; exceptions during conversion propagate
        // rather than invoking the error method.
        callback
            .receiveResultcreateWorkPlanFromTemplate((com.melsaro.itg.ws.pm.client.CreateWorkPlanFromTemplateResponseDocument) object);

    }

    /**
     * Errors for this call reach only the createWorkPlanFromTemplate error method.
     */
    public void onError(java.lang.Exception e) {
        callback.receiveErrorcreateWorkPlanFromTemplate(e);
    }
}
