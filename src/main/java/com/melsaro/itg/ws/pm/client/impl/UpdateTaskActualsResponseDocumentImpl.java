/*
 * Binds an XML document whose root is one UpdateTaskActualsResponse element. The outer class
 * provides get, set and append accessors for that root. Each accessor takes the base-class monitor
 * and checks that the object is still attached before reaching the store. The get and set methods
 * share index 0, while the append method adds another root every time. The nested element class
 * declares only a constructor, so no typed child access is offered for the response body.
 */
package com.melsaro.itg.ws.pm.client.impl;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document holding one UpdateTaskActualsResponse element.
 *
 * This is a complex type.
 */
public class UpdateTaskActualsResponseDocumentImpl extends XmlComplexContentImpl implements com.melsaro.itg.ws.pm.client.UpdateTaskActualsResponseDocument
{
    
    /**
     * Passes the response document's schema type to the base class, which provides the store and
     * monitor used below.
     */
    public UpdateTaskActualsResponseDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Qualified name of the response root, in the same service namespace as the other update
     * documents.
     */
    private static final javax.xml.namespace.QName UPDATETASKACTUALSRESPONSE$0 = 
        new javax.xml.namespace.QName("http://melsaro.com/ppm/pm/service/1.0", "UpdateTaskActualsResponse");
    
    
    /**
     * Gets the "UpdateTaskActualsResponse" element
     */
    public com.melsaro.itg.ws.pm.client.UpdateTaskActualsResponseDocument.UpdateTaskActualsResponse getUpdateTaskActualsResponse()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.pm.client.UpdateTaskActualsResponseDocument.UpdateTaskActualsResponse target = null;
            // Returns the first root only, or null when the document has none.
            target = (com.melsaro.itg.ws.pm.client.UpdateTaskActualsResponseDocument.UpdateTaskActualsResponse)get_store().find_element_user(UPDATETASKACTUALSRESPONSE$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "UpdateTaskActualsResponse" element
     */
    public void setUpdateTaskActualsResponse(com.melsaro.itg.ws.pm.client.UpdateTaskActualsResponseDocument.UpdateTaskActualsResponse updateTaskActualsResponse)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.pm.client.UpdateTaskActualsResponseDocument.UpdateTaskActualsResponse target = null;
            // Find-or-create: the root at index 0 is reused if present, so the document keeps one
            // root across repeated sets.
            target = (com.melsaro.itg.ws.pm.client.UpdateTaskActualsResponseDocument.UpdateTaskActualsResponse)get_store().find_element_user(UPDATETASKACTUALSRESPONSE$0, 0);
            if (target == null)
            {
                target = (com.melsaro.itg.ws.pm.client.UpdateTaskActualsResponseDocument.UpdateTaskActualsResponse)get_store().add_element_user(UPDATETASKACTUALSRESPONSE$0);
            }
            // Sets the stored root's content from the argument instead of putting the argument
            // object into the tree.
            target.set(updateTaskActualsResponse);
        }
    }
    
    /**
     * Appends and returns a new empty "UpdateTaskActualsResponse" element
     */
    public com.melsaro.itg.ws.pm.client.UpdateTaskActualsResponseDocument.UpdateTaskActualsResponse addNewUpdateTaskActualsResponse()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.pm.client.UpdateTaskActualsResponseDocument.UpdateTaskActualsResponse target = null;
            // Adds a root even when one exists; following this with the getter still yields the
            // first root, not this new one.
            target = (com.melsaro.itg.ws.pm.client.UpdateTaskActualsResponseDocument.UpdateTaskActualsResponse)get_store().add_element_user(UPDATETASKACTUALSRESPONSE$0);
            return target;
        }
    }
    /**
     * An XML UpdateTaskActualsResponse element.
     *
     * This is a complex type.
     */
    public static class UpdateTaskActualsResponseImpl extends XmlComplexContentImpl implements com.melsaro.itg.ws.pm.client.UpdateTaskActualsResponseDocument.UpdateTaskActualsResponse
    {
        
        /**
         * The only member here: the response element type has no child accessors.
         */
        public UpdateTaskActualsResponseImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
    }
}
