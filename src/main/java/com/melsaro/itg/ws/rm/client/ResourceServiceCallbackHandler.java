package com.melsaro.itg.ws.rm.client;

/**
 *  ResourceServiceCallbackHandler Callback class, Users can extend this class and implement
 *  their own receiveResult and receiveError methods.
 */
public abstract class ResourceServiceCallbackHandler{
    /**
     * Set once by a constructor and handed back unchanged by getClientData; the handler never
     * reads it itself, so any object or null is acceptable.
     */
    protected Object clientData;

    /**
      * User can pass in any object that needs to be accessed once the NonBlocking
      * Web service call is finished and appropriate method of this CallBack is called.
      * @param clientData Object mechanism by which the user can pass in user data
      * that will be available at the time this callback is called.
      */
    public ResourceServiceCallbackHandler(Object clientData){
        // The same object is returned on every later callback, so changes the caller makes to it
        // after construction are visible when the result arrives.
        this.clientData = clientData;
    }

    /**
     * Please use this constructor if you don't want to set any clientData
     */
    public ResourceServiceCallbackHandler(){
        // With this constructor getClientData always returns null, so overrides must not assume
        // client data is present.
        this.clientData = null;
    }

    /**
     * Get the client data
     */

     public Object getClientData() {
        // Returns exactly the reference given at construction, or null when the no-argument
        // constructor was used.
        return clientData;
     }

        
           /**
            * Call back method for getResourceParticipation method
            * override this method for handling normal response from getResourceParticipation operation
            */
           public void receiveResultgetResourceParticipation(
                    GetResourceParticipationResponseDocument result
                        ) {
           }

          /**
           * Error handler
           * override this method for handling error response from getResourceParticipation operation
           */
            public void receiveErrorgetResourceParticipation(java.lang.Exception e) {
            }
                
           /**
            * Call back method for setResourceParticipation method
            * override this method for handling normal response from setResourceParticipation operation
            */
           public void receiveResultsetResourceParticipation(
                    SetResourceParticipationResponseDocument result
                        ) {
           }

          /**
           * Error handler
           * override this method for handling error response from setResourceParticipation operation
           */
            public void receiveErrorsetResourceParticipation(java.lang.Exception e) {
            }
                
           /**
            * Call back method for updateResourcePools method
            * override this method for handling normal response from updateResourcePools operation
            */
           public void receiveResultupdateResourcePools(
                    UpdateResourcePoolsResponseDocument result
                        ) {
           }

          /**
           * Error handler
           * override this method for handling error response from updateResourcePools operation
           */
            public void receiveErrorupdateResourcePools(java.lang.Exception e) {
            }
                
           /**
            * Call back method for searchResourcePools method
            * override this method for handling normal response from searchResourcePools operation
            */
           public void receiveResultsearchResourcePools(
                    SearchResourcePoolsResponseDocument result
                        ) {
           }

          /**
           * Error handler
           * override this method for handling error response from searchResourcePools operation
           */
            public void receiveErrorsearchResourcePools(java.lang.Exception e) {
            }
                
           /**
            * Call back method for getResourcePools method
            * override this method for handling normal response from getResourcePools operation
            */
           public void receiveResultgetResourcePools(
                    GetResourcePoolsResponseDocument result
                        ) {
           }

          /**
           * Error handler
           * override this method for handling error response from getResourcePools operation
           */
            public void receiveErrorgetResourcePools(java.lang.Exception e) {
            }
                
           /**
            * Call back method for createResourcePools method
            * override this method for handling normal response from createResourcePools operation
            */
           public void receiveResultcreateResourcePools(
                    CreateResourcePoolsResponseDocument result
                        ) {
           }

          /**
           * Error handler
           * override this method for handling error response from createResourcePools operation
           */
            public void receiveErrorcreateResourcePools(java.lang.Exception e) {
            }
                


}
