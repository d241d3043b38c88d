/*
 * Wraps a document whose root child is a RequestRemoteReference element and gives get, set and
 * add-new access to it, using the same XmlBeans lock and orphan check as the other bindings.
 */
package com.melsaro.itg.ws.dm.client.impl;

import com.melsaro.itg.ws.dm.client.RequestRemoteReference;

/**
 * A document containing one RequestRemoteReference(@http://melsaro.com/ppm/dm/1.0) element.
 */
public class RequestRemoteReferenceDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.melsaro.itg.ws.dm.client.RequestRemoteReferenceDocument
{
	
	public RequestRemoteReferenceDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The local name starts with a capital R and is matched case-sensitively.
     */
    private static final javax.xml.namespace.QName REQUESTREMOTEREFERENCE$0 = 
        new javax.xml.namespace.QName("http://melsaro.com/ppm/dm/1.0", "RequestRemoteReference");
	
    public RequestRemoteReference getRequestRemoteReference()
    {
        synchronized (monitor())
        {
            check_orphaned();
            RequestRemoteReference target = null;
            // Takes the first matching child. Null means the document has none yet.
            target = (RequestRemoteReference)get_store().find_element_user(REQUESTREMOTEREFERENCE$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

	public void setRequestRemoteReference(RequestRemoteReference requestRemoteReference)
    {
        synchronized (monitor())
        {
            check_orphaned();
            RequestRemoteReference target = null;
            // Find-or-create: reuses the first element, or appends one, and then writes the
            // argument's value into it.
            target = (RequestRemoteReference)get_store().find_element_user(REQUESTREMOTEREFERENCE$0, 0);
            if (target == null)
            {
                target = (RequestRemoteReference)get_store().add_element_user(REQUESTREMOTEREFERENCE$0);
            }
            target.set(requestRemoteReference);
        }
    }
    
	public RequestRemoteReference addNewRequestRemoteReference()
    {
        synchronized (monitor())
        {
            check_orphaned();
            RequestRemoteReference target = null;
            // Always appends, even when an element already exists, and getRequestRemoteReference
            // still returns the first one.
            target = (RequestRemoteReference)get_store().add_element_user(REQUESTREMOTEREFERENCE$0);
            return target;
        }
    }

}
