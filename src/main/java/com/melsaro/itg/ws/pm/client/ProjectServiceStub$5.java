package com.melsaro.itg.ws.pm.client;

/**
 * Connects the executeWorkflowTransition asynchronous reply to the handler; the stub is held for
 * response conversion.
 */
class ProjectServiceStub$5 extends org.apache.axis2.client.async.Callback {

    private final ProjectServiceCallbackHandler callback;

    private final ProjectServiceStub stub;

    ProjectServiceStub$5(ProjectServiceStub stub, ProjectServiceCallbackHandler callback) {
        this.stub = stub;
        this.callback = callback;
    }

    public void onComplete(org.apache.axis2.client.async.AsyncResult result) {
        // Only the first element of the body is used; envelope namespaces let prefixed names in
        // the payload resolve.
        java.lang.Object object = stub
            .fromOM(
                result.getResponseEnvelope().getBody().getFirstElement(),
                ExecuteWorkflowTransitionResponseDocument.class, stub
                    .getEnvelopeNamespaces(result.getResponseEnvelope()));
        // Cast matches the class given to fromOM; a conversion exception escapes onComplete and is
        // not sent to the error callback.
        callback
            .receiveResultexecuteWorkflowTransition((com.melsaro.itg.ws.pm.client.ExecuteWorkflowTransitionResponseDocument) object);

    }

    /**
     * A failed call goes only to the executeWorkflowTransition error method of the handler.
     */
    public void onError(java.lang.Exception e) {
        callback.receiveErrorexecuteWorkflowTransition(e);
    }
}
