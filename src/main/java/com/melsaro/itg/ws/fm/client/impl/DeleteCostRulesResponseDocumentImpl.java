/*
 * Binds the deleteCostRulesResponse document in the service namespace to the Apache XmlBeans store
 * model. Its root element is handled as a plain XmlObject with no typed child accessors. Each
 * accessor locks monitor() and checks for detachment before using get_store().
 */
package com.melsaro.itg.ws.fm.client.impl;

import com.melsaro.itg.ws.fm.client.DeleteCostRulesResponseDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class DeleteCostRulesResponseDocumentImpl extends XmlComplexContentImpl implements DeleteCostRulesResponseDocument
{
    
    public DeleteCostRulesResponseDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The root is found only under this exact namespace and local name.
     */
    private static final QName DELETECOSTRULESRESPONSE$0 = new QName("http://melsaro.com/ppm/fm/service/1.0", "deleteCostRulesResponse");
    
    /**
     * Gets the "deleteCostRulesResponse" element
     */
    public XmlObject getDeleteCostRulesResponse()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlObject target = null;
            // Returns the first root element as an untyped XmlObject, or null when the reply
            // carries none.
            target = (XmlObject)get_store().find_element_user(DELETECOSTRULESRESPONSE$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "deleteCostRulesResponse" element
     */
    public void setDeleteCostRulesResponse(XmlObject deleteCostRulesResponse)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlObject target = null;
            // Reuses the first root element if present and adds one otherwise, so at most one
            // comes from this method.
            target = (XmlObject)get_store().find_element_user(DELETECOSTRULESRESPONSE$0, 0);
            if (target == null)
            {
                target = (XmlObject)get_store().add_element_user(DELETECOSTRULESRESPONSE$0);
            }
            // The argument's content is copied into the stored element.
            target.set(deleteCostRulesResponse);
        }
    }
    
    /**
     * Appends and returns a new empty "deleteCostRulesResponse" element
     */
    public XmlObject addNewDeleteCostRulesResponse()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlObject target = null;
            // Appends without checking, so calling it after a root exists gives two root elements.
            target = (XmlObject)get_store().add_element_user(DELETECOSTRULESRESPONSE$0);
            return target;
        }
    }
}
