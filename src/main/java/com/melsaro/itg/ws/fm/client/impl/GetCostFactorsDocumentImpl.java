/*
 * Binds the getCostFactors request document in the service namespace to the Apache XmlBeans store
 * model. The outer class reads, sets or appends the getCostFactors root element. The nested class
 * has only a constructor and no child accessors, so this code gives no typed access to anything
 * inside the element. Every root accessor locks monitor() and calls check_orphaned() before it
 * uses get_store().
 */
package com.melsaro.itg.ws.fm.client.impl;

import com.melsaro.itg.ws.fm.client.GetCostFactorsDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class GetCostFactorsDocumentImpl extends XmlComplexContentImpl implements GetCostFactorsDocument
{
    
    public GetCostFactorsDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The root is looked up only under this exact namespace and local name; any mismatch leaves
     * the getter returning null.
     */
    private static final QName GETCOSTFACTORS$0 = new QName("http://melsaro.com/ppm/fm/service/1.0", "getCostFactors");
    
    /**
     * Gets the "getCostFactors" element
     */
    public GetCostFactorsDocument.GetCostFactors getGetCostFactors()
    {
        // Shares the store-wide monitor, so all accessors on one document are serialized.
        synchronized (monitor())
        {
            check_orphaned();
            GetCostFactorsDocument.GetCostFactors target = null;
            // Index 0 means the first getCostFactors child; when the document has none, null is
            // returned.
            target = (GetCostFactorsDocument.GetCostFactors)get_store().find_element_user(GETCOSTFACTORS$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "getCostFactors" element
     */
    public void setGetCostFactors(GetCostFactorsDocument.GetCostFactors getCostFactors)
    {
        synchronized (monitor())
        {
            check_orphaned();
            GetCostFactorsDocument.GetCostFactors target = null;
            // Finds an existing root first so that setting twice overwrites rather than adds a
            // second element.
            target = (GetCostFactorsDocument.GetCostFactors)get_store().find_element_user(GETCOSTFACTORS$0, 0);
            if (target == null)
            {
                target = (GetCostFactorsDocument.GetCostFactors)get_store().add_element_user(GETCOSTFACTORS$0);
            }
            // Copies the argument's content into the stored element; the argument object itself is
            // not attached.
            target.set(getCostFactors);
        }
    }
    
    /**
     * Appends and returns a new empty "getCostFactors" element
     */
    public GetCostFactorsDocument.GetCostFactors addNewGetCostFactors()
    {
        synchronized (monitor())
        {
            check_orphaned();
            GetCostFactorsDocument.GetCostFactors target = null;
            // Appends unconditionally, so a request is normally built with one call here on an
            // empty document.
            target = (GetCostFactorsDocument.GetCostFactors)get_store().add_element_user(GETCOSTFACTORS$0);
            return target;
        }
    }
    /**
     * An XML getCostFactors element.
     *
     * This is a complex type.
     */
    public static class GetCostFactorsImpl extends XmlComplexContentImpl implements GetCostFactorsDocument.GetCostFactors
    {
        public GetCostFactorsImpl(SchemaType sType)
        {
            // Only ties the instance to its schema type; with no accessors declared, whatever this
            // element holds is reached through the base XmlObject API.
            super(sType);
        }
    }
}
