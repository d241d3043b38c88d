package com.melsaro.itg.ws.tm.client;

/**
 *  TimeServiceCallbackHandler Callback class, Users can extend this class
 *  and implement their own receiveResult and receiveError methods.
 */
public abstract class TimeServiceCallbackHandler {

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
    public TimeServiceCallbackHandler(Object clientData) {
        // Kept as given, so a caller that changes the object later will see that change in the
        // callback.
        this.clientData = clientData;
    }

    /**
     * Please use this constructor if you don't want to set any clientData
     */
    public TimeServiceCallbackHandler() {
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
     * Call back method for getActualTime;
     * override this method for handling normal response from getActualTime
     * operation
     */
    public void receiveResultgetActualTime(
            com.melsaro.itg.ws.tm.client.GetActualTimeResponseDocument result) {
    }

    /**
     * Error handler;
     * override this method for handling error response from
     * getActualTime operation
     */
    public void receiveErrorgetActualTime(java.lang.Exception e) {
    }
}
