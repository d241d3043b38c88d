/*
 * Backs the URLReference complex type, extending ReferenceImpl with a single refURL string child.
 * getRefURL and setRefURL work on plain Java strings through the SimpleValue view, while
 * xgetRefURL and xsetRefURL expose the same child as an XmlString. Each method works on the first
 * refURL element in the XMLBeans store while holding the object's monitor.
 */
package com.melsaro.itg.ws.dm.client.impl;

import com.melsaro.itg.ws.dm.client.URLReference;

/**
 * An XML URLReference(@http://melsaro.com/ppm/dm/1.0).
 *
 * This is a complex type.
 */
public class URLReferenceImpl extends com.melsaro.itg.ws.dm.client.impl.ReferenceImpl implements URLReference
{

    public URLReferenceImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }

    private static final javax.xml.namespace.QName REFURL$0 = 
            new javax.xml.namespace.QName("http://melsaro.com/ppm/dm/1.0", "refURL");

    /**
     * Gets the "refURL" element
     */
    public String getRefURL()
    {
        synchronized (monitor())
        {
            check_orphaned();

            org.apache.xmlbeans.SimpleValue target = null;

            // When no refURL child exists the result is null, not an empty string.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(REFURL$0, 0);
            if (target == null)
            {
                return null;
            }

            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "refURL" element
     */
    public org.apache.xmlbeans.XmlString xgetRefURL()
    {
        synchronized (monitor())
        {
            check_orphaned();

            org.apache.xmlbeans.XmlString target = null;

            // With no refURL child the store lookup's null is returned directly, which matches
            // getRefURL.
            target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(REFURL$0, 0);

            return target;
        }
    }

    /**
     * Sets the "refURL" element
     */
    public void setRefURL(String refURL)
    {
        synchronized (monitor())
        {
            check_orphaned();

            org.apache.xmlbeans.SimpleValue target = null;

            // Creates the child on the first write and overwrites its text on later writes, so
            // repeated calls update one element.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(REFURL$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(REFURL$0);
            }

            target.setStringValue(refURL);
        }
    }

    /**
     * Sets (as xml) the "refURL" element
     */
    public void xsetRefURL(org.apache.xmlbeans.XmlString refURL)
    {
        synchronized (monitor())
        {
            check_orphaned();

            org.apache.xmlbeans.XmlString target = null;

            target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(REFURL$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(REFURL$0);
            }

            // The passed XmlString's value is copied into the stored child; the argument itself is
            // not attached to the tree.
            target.set(refURL);
        }
    }
}
