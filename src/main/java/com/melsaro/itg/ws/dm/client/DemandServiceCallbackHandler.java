package com.melsaro.itg.ws.dm.client;

/**
 *  DemandServiceCallbackHandler Callback class, Users can extend this class and implement
 *  their own receiveResult and receiveError methods.
 */
public abstract class DemandServiceCallbackHandler{



    /**
     * Whatever the caller passed to the constructor, null when the no-argument constructor was
     * used; this class never reads or changes it.
     */
    protected Object clientData;

    /**
     * User can pass in any object that needs to be accessed once the method
     * invocation returns to the caller.
     */
    public DemandServiceCallbackHandler(Object clientData){
        this.clientData = clientData;
    }

    /**
     * Please use this constructor if you don't want to set any clientData
     */
    public DemandServiceCallbackHandler(){
        this.clientData = null;

    }

    /**
     * Get the client data
     */

    public Object getClientData() {
        // Returns the object given at construction, unchanged, so a subclass's result and error
        // methods can get at caller state.
        return clientData;
    }


    /**
     * Call back method for setRequestRemoteReferenceStatus method
     * override this method for handling normal response.
     */
    public void receiveResultsetRequestRemoteReferenceStatus(

        com.melsaro.itg.ws.dm.client.SetRequestRemoteReferenceStatusResponseDocument result) {

    }

    /**
     * Error handler
     * override this method for handling error response
     */
    public void receiveErrorsetRequestRemoteReferenceStatus(java.lang.Exception e) {

    }

    /**
     * Call back method for addRequestNotes method
     * override this method for handling normal response.
     */
    public void receiveResultaddRequestNotes(

        com.melsaro.itg.ws.dm.client.AddRequestNotesResponseDocument result) {

    }

    /**
     * Error handler
     * override this method for handling error response
     */
    public void receiveErroraddRequestNotes(java.lang.Exception e) {

    }

    /**
     * Call back method for createRequest method
     * override this method for handling normal response.
     */
    public void receiveResultcreateRequest(

        com.melsaro.itg.ws.dm.client.CreateRequestResponseDocument result) {

    }

    /**
     * Error handler
     * override this method for handling error response
     */
    public void receiveErrorcreateRequest(java.lang.Exception e) {

    }

    /**
     * Call back method for deleteRequests method
     * override this method for handling normal response.
     */
    public void receiveResultdeleteRequests(

        com.melsaro.itg.ws.dm.client.DeleteRequestsResponseDocument result) {

    }

    /**
     * Error handler
     * override this method for handling error response
     */
    public void receiveErrordeleteRequests(java.lang.Exception e) {

    }

    /**
     * Call back method for setRequestFields method
     * override this method for handling normal response.
     */
    public void receiveResultsetRequestFields(

        com.melsaro.itg.ws.dm.client.SetRequestFieldsResponseDocument result) {

    }

    /**
     * Error handler
     * override this method for handling error response
     */
    public void receiveErrorsetRequestFields(java.lang.Exception e) {

    }

    /**
     * Call back method for getRequests method
     * override this method for handling normal response.
     */
    public void receiveResultgetRequests(

        com.melsaro.itg.ws.dm.client.GetRequestsResponseDocument result) {

    }

    /**
     * Error handler
     * override this method for handling error response
     */
    public void receiveErrorgetRequests(java.lang.Exception e) {

    }


}
