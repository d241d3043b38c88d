package com.melsaro.itg.ws.pm.client;

/**
 * Bridges the updateTaskActuals asynchronous reply to the matching handler methods, one instance
 * per call.
 */
class ProjectServiceStub$2 extends org.apache.axis2.client.async.Callback {

    private final ProjectServiceCallbackHandler callback;

    private final ProjectServiceStub stub;

    ProjectServiceStub$2(ProjectServiceStub stub, ProjectServiceCallbackHandler callback) {
        this.stub = stub;
        this.callback = callback;
    }

    public void onComplete(org.apache.axis2.client.async.AsyncResult result) {
        // Reads only the first child of the SOAP body as the response document, resolving prefixes
        // from the envelope namespaces.
        java.lang.Object object = stub
            .fromOM(
                result.getResponseEnvelope().getBody().getFirstElement(),
                UpdateTaskActualsResponseDocument.class, stub
                    .getEnvelopeNamespaces(result.getResponseEnvelope()));
        // The cast matches the class passed to fromOM; conversion failures escape onComplete
        // instead of calling the error method.
        callback.receiveResultupdateTaskActuals((com.melsaro.itg.ws.pm.client.UpdateTaskActualsResponseDocument) object);

    }

    /**
     * Failures reach only the updateTaskActuals error method of the handler.
     */
    public void onError(java.lang.Exception e) {
        callback.receiveErrorupdateTaskActuals(e);
    }
}
