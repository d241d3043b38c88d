package com.melsaro.itg.ws.pm.client;

/**
 * Forwards the createBlankWorkPlan asynchronous outcome to the handler; the stub is kept for its
 * conversion helpers.
 */
class ProjectServiceStub$4 extends org.apache.axis2.client.async.Callback {

    private final ProjectServiceCallbackHandler callback;

    private final ProjectServiceStub stub;

    ProjectServiceStub$4(ProjectServiceStub stub, ProjectServiceCallbackHandler callback) {
        this.stub = stub;
        this.callback = callback;
    }

    public void onComplete(org.apache.axis2.client.async.AsyncResult result) {
        // Converts the body's first element, using the namespaces declared on the envelope, into
        // the response document type.
        java.lang.Object object = stub
            .fromOM(
                result.getResponseEnvelope().getBody().getFirstElement(),
                CreateBlankWorkPlanResponseDocument.class, stub
                    .getEnvelopeNamespaces(result.getResponseEnvelope()));
        // Cast holds because fromOM was given this class; a conversion exception propagates from
        // onComplete rather than reaching the error method.
        callback
            .receiveResultcreateBlankWorkPlan((com.melsaro.itg.ws.pm.client.CreateBlankWorkPlanResponseDocument) object);

    }

    /**
     * Errors are delivered only to the createBlankWorkPlan error method.
     */
    public void onError(java.lang.Exception e) {
        callback.receiveErrorcreateBlankWorkPlan(e);
    }
}
