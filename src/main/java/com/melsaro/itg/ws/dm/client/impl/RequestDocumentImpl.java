/*
 * Wraps a document whose content is a Request element in the dm/1.0 namespace, giving get, set and
 * addNew access to it through the XMLBeans store. Each accessor locks the store's monitor and
 * checks that the object is still attached before it works on the children.
 */
package com.melsaro.itg.ws.dm.client.impl;

import com.melsaro.itg.ws.dm.client.Request;
import com.melsaro.itg.ws.dm.client.RequestDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one Request(@http://melsaro.com/ppm/dm/1.0) element.
 *
 * This is a complex type.
 */
public class RequestDocumentImpl extends XmlComplexContentImpl implements RequestDocument
{
    
    public RequestDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    private static final QName REQUEST_QNAME = new QName("http://melsaro.com/ppm/dm/1.0", "Request");
    
    /**
     * Gets the "Request" element
     */
    public Request getRequest()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Request target = null;
            // Looks only at the first Request child and returns null when none exists yet.
            target = (Request)get_store().find_element_user(REQUEST_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "Request" element
     */
    public void setRequest(Request request)
    {
        synchronized (monitor())
        {
            check_orphaned();
            Request target = null;
            target = (Request)get_store().find_element_user(REQUEST_QNAME, 0);
            if (target == null)
            {
                target = (Request)get_store().add_element_user(REQUEST_QNAME);
            }
            // Reuses the existing Request if there is one, so repeated calls overwrite it and
            // never add a second element.
            target.set(request);
        }
    }
    
    /**
     * Appends and returns a new empty "Request" element
     */
    public Request addNewRequest()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Request target = null;
            // Always appends a new empty Request; calling it when one exists leaves two, and
            // getRequest still returns the first.
            target = (Request)get_store().add_element_user(REQUEST_QNAME);
            return target;
        }
    }
}
