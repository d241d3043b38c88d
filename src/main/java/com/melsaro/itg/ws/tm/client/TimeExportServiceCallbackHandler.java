package com.melsaro.itg.ws.tm.client;

/**
 *  TimeExportServiceCallbackHandler Callback class, Users can extend this class
 *  and implement their own receiveResult and receiveError methods.
 */
public abstract class TimeExportServiceCallbackHandler {

    /**
     * Stays null when the no-argument constructor is used, so subclasses must allow for a null
     * value.
     */
    protected Object clientData;

    /**
     * User can pass in any object that needs to be accessed once the NonBlocking
     * Web service call is finished and appropriate method of this CallBack is called.
     *
     * @param clientData Object mechanism by which the user can pass in user data
     * that will be avilable at the time this callback is called.
     */
    public TimeExportServiceCallbackHandler(Object clientData) {
        // Kept as given, so a caller that changes the object later will see that change in the
        // callback.
        this.clientData = clientData;
    }

    /**
     * Please use this constructor if you don't want to set any clientData
     */
    public TimeExportServiceCallbackHandler() {
        this.clientData = null;
    }

    /**
     * Get the client data
     */
    public Object getClientData() {
        // Returns null when the handler was built without client data.
        return clientData;
    }

    /**
     * Call back method for updateActualTime;
     * override this method for handling normal response from updateActualTime
     * operation
     */
    public void receiveResultupdateActualTime(
            com.melsaro.itg.ws.tm.client.UpdateActualTimeResponseDocument result) {
    }

    /**
     * Error handler;
     * override this method for handling error response from
     * updateActualTime operation
     */
    public void receiveErrorupdateActualTime(java.lang.Exception e) {
    }
}
