/*
 * Wraps an XML document whose single root element, updateResourcePoolsResponse in the rm service
 * namespace, may hold any XML content. Each accessor holds the object's monitor for its whole body
 * and calls check_orphaned first. It then finds, replaces or appends that element in the XmlBeans
 * store by its qualified name.
 */
package com.melsaro.itg.ws.rm.client.impl;

import com.melsaro.itg.ws.rm.client.UpdateResourcePoolsResponseDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one "updateResourcePoolsResponse" element.
 */
public class UpdateResourcePoolsResponseDocumentImpl extends XmlComplexContentImpl implements UpdateResourcePoolsResponseDocument
{
    public UpdateResourcePoolsResponseDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Every store lookup in this class uses this qualified name, so an element only matches when
     * both the namespace and the local part are equal.
     */
    private static final QName UPDATERESOURCEPOOLSRESPONSE$0 = 
        new QName("http://melsaro.com/ppm/rm/service/1.0", "updateResourcePoolsResponse");
    
    
    /**
     * Gets the "updateResourcePoolsResponse" element
     */
    public XmlObject getUpdateResourcePoolsResponse()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlObject target = null;
            // Index 0 takes the first matching child; when the document has no such element yet,
            // the caller gets null.
            target = (XmlObject)get_store().find_element_user(UPDATERESOURCEPOOLSRESPONSE$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "updateResourcePoolsResponse" element
     */
    public void setUpdateResourcePoolsResponse(XmlObject updateResourcePoolsResponse)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlObject target = null;
            target = (XmlObject)get_store().find_element_user(UPDATERESOURCEPOOLSRESPONSE$0, 0);
            if (target == null)
            {
                // Creating the element when it is missing lets the setter work on an empty
                // document, and later calls reuse that element instead of adding a second one.
                target = (XmlObject)get_store().add_element_user(UPDATERESOURCEPOOLSRESPONSE$0);
            }
            target.set(updateResourcePoolsResponse);
        }
    }
    
    /**
     * Appends and returns a new empty "updateResourcePoolsResponse" element
     */
    public XmlObject addNewUpdateResourcePoolsResponse()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlObject target = null;
            // Appends unconditionally, without looking for an existing element as the setter does.
            target = (XmlObject)get_store().add_element_user(UPDATERESOURCEPOOLSRESPONSE$0);
            return target;
        }
    }
}
