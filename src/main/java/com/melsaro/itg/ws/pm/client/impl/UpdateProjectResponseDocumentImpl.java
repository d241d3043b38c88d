/*
 * Binds an XML document whose root is one UpdateProjectResponse element. The outer class has get,
 * set and append accessors for that root. Each accessor runs under the base-class monitor after an
 * orphan check and works on the first root at index 0, except the append method, which always adds
 * another. The nested element class declares only a constructor, so these classes give no typed
 * access to anything inside the response.
 */
package com.melsaro.itg.ws.pm.client.impl;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document holding one UpdateProjectResponse element.
 *
 * This is a complex type.
 */
public class UpdateProjectResponseDocumentImpl extends XmlComplexContentImpl implements com.melsaro.itg.ws.pm.client.UpdateProjectResponseDocument
{
    
    /**
     * Hands the schema type of the response document to the base class that holds the element
     * store.
     */
    public UpdateProjectResponseDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Qualified name shared by all three root accessors; it must match the namespace of the
     * received document, or the lookup finds nothing.
     */
    private static final javax.xml.namespace.QName UPDATEPROJECTRESPONSE$0 = 
        new javax.xml.namespace.QName("http://melsaro.com/ppm/pm/service/1.0", "UpdateProjectResponse");
    
    
    /**
     * Gets the "UpdateProjectResponse" element
     */
    public com.melsaro.itg.ws.pm.client.UpdateProjectResponseDocument.UpdateProjectResponse getUpdateProjectResponse()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.pm.client.UpdateProjectResponseDocument.UpdateProjectResponse target = null;
            // Null means the document has no response root, for example before one has been added
            // or parsed in.
            target = (com.melsaro.itg.ws.pm.client.UpdateProjectResponseDocument.UpdateProjectResponse)get_store().find_element_user(UPDATEPROJECTRESPONSE$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "UpdateProjectResponse" element
     */
    public void setUpdateProjectResponse(com.melsaro.itg.ws.pm.client.UpdateProjectResponseDocument.UpdateProjectResponse updateProjectResponse)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.pm.client.UpdateProjectResponseDocument.UpdateProjectResponse target = null;
            // Find-or-create on index 0, so setting twice replaces the content of one root rather
            // than creating two.
            target = (com.melsaro.itg.ws.pm.client.UpdateProjectResponseDocument.UpdateProjectResponse)get_store().find_element_user(UPDATEPROJECTRESPONSE$0, 0);
            if (target == null)
            {
                target = (com.melsaro.itg.ws.pm.client.UpdateProjectResponseDocument.UpdateProjectResponse)get_store().add_element_user(UPDATEPROJECTRESPONSE$0);
            }
            // Sets the stored root's content from the argument; the stored element stays the one
            // found or created above.
            target.set(updateProjectResponse);
        }
    }
    
    /**
     * Appends and returns a new empty "UpdateProjectResponse" element
     */
    public com.melsaro.itg.ws.pm.client.UpdateProjectResponseDocument.UpdateProjectResponse addNewUpdateProjectResponse()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.pm.client.UpdateProjectResponseDocument.UpdateProjectResponse target = null;
            // Appends a root even if one exists; after two calls the getter still returns only the
            // first.
            target = (com.melsaro.itg.ws.pm.client.UpdateProjectResponseDocument.UpdateProjectResponse)get_store().add_element_user(UPDATEPROJECTRESPONSE$0);
            return target;
        }
    }
    /**
     * An XML UpdateProjectResponse element.
     *
     * This is a complex type.
     */
    public static class UpdateProjectResponseImpl extends XmlComplexContentImpl implements com.melsaro.itg.ws.pm.client.UpdateProjectResponseDocument.UpdateProjectResponse
    {
        
        /**
         * The only member of the response element type; no child element accessors are defined for
         * it.
         */
        public UpdateProjectResponseImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
    }
}
