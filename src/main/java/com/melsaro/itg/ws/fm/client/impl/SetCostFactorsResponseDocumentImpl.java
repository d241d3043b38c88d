/*
 * Wraps a document whose single root element is the reply to a set-cost-factors request, exposed
 * as a plain XmlObject with no typed accessors for its content; each accessor locks monitor() and
 * checks the wrapper is still attached before using the store.
 */
package com.melsaro.itg.ws.fm.client.impl;

import com.melsaro.itg.ws.fm.client.SetCostFactorsResponseDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one setCostFactorsResponse(@http://melsaro.com/ppm/fm/service/1.0) element.
 *
 * This is a complex type.
 */
public class SetCostFactorsResponseDocumentImpl extends XmlComplexContentImpl implements SetCostFactorsResponseDocument
{
    public SetCostFactorsResponseDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    private static final QName SETCOSTFACTORSRESPONSE$0 = 
        new QName("http://melsaro.com/ppm/fm/service/1.0", "setCostFactorsResponse");
    
    
    /**
     * Gets the "setCostFactorsResponse" element
     */
    public XmlObject getSetCostFactorsResponse()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlObject target = null;
            // Looks only at the first child with this name and returns null when there is none.
            target = (XmlObject)get_store().find_element_user(SETCOSTFACTORSRESPONSE$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "setCostFactorsResponse" element
     */
    public void setSetCostFactorsResponse(XmlObject setCostFactorsResponse)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlObject target = null;
            // Reusing the first element and appending only when it is missing keeps a single root
            // element; both steps run under one lock.
            target = (XmlObject)get_store().find_element_user(SETCOSTFACTORSRESPONSE$0, 0);
            if (target == null)
            {
                target = (XmlObject)get_store().add_element_user(SETCOSTFACTORSRESPONSE$0);
            }
            // Copies the argument's content into the stored element rather than attaching the
            // argument.
            target.set(setCostFactorsResponse);
        }
    }
    
    /**
     * Appends and returns a new empty "setCostFactorsResponse" element
     */
    public XmlObject addNewSetCostFactorsResponse()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlObject target = null;
            // Appends unconditionally, so calling this when a root element exists leaves two, and
            // the getter still returns the first.
            target = (XmlObject)get_store().add_element_user(SETCOSTFACTORSRESPONSE$0);
            return target;
        }
    }
}
