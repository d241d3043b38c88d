/*
 * Wraps a single URLReference element of the dm namespace as an XMLBeans document node with get,
 * set and append access. Each accessor locks the monitor and calls check_orphaned before reaching
 * the store.
 */
package com.melsaro.itg.ws.dm.client.impl;

import com.melsaro.itg.ws.dm.client.URLReference;
import com.melsaro.itg.ws.dm.client.URLReferenceDocument;

/**
 * An XML document type.
 * Localname: URLReference
 * Namespace: http://melsaro.com/ppm/dm/1.0
 * Java type: com.melsaro.itg.ws.dm.client.URLReferenceDocument
 */
public class URLReferenceDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements URLReferenceDocument
{

    public URLReferenceDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }

    /**
     * Store key for the one URLReference child this document reads and writes.
     */
    private static final javax.xml.namespace.QName URLREFERENCE$0 = 
            new javax.xml.namespace.QName("http://melsaro.com/ppm/dm/1.0", "URLReference");

    /**
     * Gets the "URLReference" element
     */
    public URLReference getURLReference()
    {
        synchronized (monitor())
        {
            check_orphaned();

            URLReference target = null;

            // Looks at the first matching child only; null is returned when none exists.
            target = (URLReference) get_store().find_element_user(URLREFERENCE$0, 0);
            if (target == null)
            {
                return null;
            }

            return target;
        }
    }

    /**
     * Sets the "URLReference" element
     */
    public void setURLReference(URLReference urlReference)
    {
        synchronized (monitor())
        {
            check_orphaned();

            URLReference target = null;

            // Adds the element only on first use, so later calls overwrite the same child's
            // content.
            target = (URLReference) get_store().find_element_user(URLREFERENCE$0, 0);
            if (target == null)
            {
                target = (URLReference) get_store().add_element_user(URLREFERENCE$0);
            }

            target.set(urlReference);
        }
    }

    /**
     * Appends and returns a new empty "URLReference" element
     */
    public URLReference addNewURLReference()
    {
        synchronized (monitor())
        {
            check_orphaned();

            URLReference target = null;

            // Always appends, even when a URLReference child is already present.
            target = (URLReference) get_store().add_element_user(URLREFERENCE$0);
            return target;
        }
    }
}
