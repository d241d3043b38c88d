/*
 * Wraps a document whose single root element is the reply to an update-cost-rules request, held as
 * an untyped XmlObject; every accessor synchronizes on monitor() and checks the wrapper is still
 * attached before touching the store.
 */
package com.melsaro.itg.ws.fm.client.impl;

import com.melsaro.itg.ws.fm.client.UpdateCostRulesResponseDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one updateCostRulesResponse(@http://melsaro.com/ppm/fm/service/1.0) element.
 *
 * This is a complex type.
 */
public class UpdateCostRulesResponseDocumentImpl extends XmlComplexContentImpl implements UpdateCostRulesResponseDocument
{
    public UpdateCostRulesResponseDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    private static final QName UPDATECOSTRULESRESPONSE$0 = 
        new QName("http://melsaro.com/ppm/fm/service/1.0", "updateCostRulesResponse");
    
    
    /**
     * Gets the "updateCostRulesResponse" element
     */
    public XmlObject getUpdateCostRulesResponse()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlObject target = null;
            // Reads the first child with this name and yields null if the reply has no such
            // element.
            target = (XmlObject)get_store().find_element_user(UPDATECOSTRULESRESPONSE$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "updateCostRulesResponse" element
     */
    public void setUpdateCostRulesResponse(XmlObject updateCostRulesResponse)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlObject target = null;
            // Find and append run under one lock, so the first existing element is reused and a
            // second one is never created here.
            target = (XmlObject)get_store().find_element_user(UPDATECOSTRULESRESPONSE$0, 0);
            if (target == null)
            {
                target = (XmlObject)get_store().add_element_user(UPDATECOSTRULESRESPONSE$0);
            }
            // The argument's content is copied into the stored element; the argument itself is not
            // attached.
            target.set(updateCostRulesResponse);
        }
    }
    
    /**
     * Appends and returns a new empty "updateCostRulesResponse" element
     */
    public XmlObject addNewUpdateCostRulesResponse()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlObject target = null;
            // Appends without checking for an existing element, so two calls leave two root
            // elements and the getter still sees the first.
            target = (XmlObject)get_store().add_element_user(UPDATECOSTRULESRESPONSE$0);
            return target;
        }
    }
}
