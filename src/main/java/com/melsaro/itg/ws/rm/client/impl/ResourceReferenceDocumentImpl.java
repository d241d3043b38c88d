/*
 * Wraps a single top-level "ResourceReference" element as an XMLBeans document object. The getter
 * returns the first such element or null, the setter creates it if absent and writes the given
 * content into it, and the add method always appends a fresh empty one for in-place filling. Each
 * method locks the object's monitor and checks that the object is still attached before touching
 * the store.
 */
package com.melsaro.itg.ws.rm.client.impl;

/**
 * A document containing one ResourceReference element.
 *
 * This is a complex type.
 */
public class ResourceReferenceDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.melsaro.itg.ws.rm.client.ResourceReferenceDocument
{
    /**
     * Passes the schema type to the XMLBeans base class, which types this document's content with
     * it.
     */
    public ResourceReferenceDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    /**
     * The local name starts with a capital R, unlike the lower-case child names of the other
     * types, and both it and the namespace must match.
     */
    private static final javax.xml.namespace.QName RESOURCEREFERENCE_QNAME = new javax.xml.namespace.QName("http://melsaro.com/ppm/rm/1.0", "ResourceReference");

    /**
     * Gets the "ResourceReference" element
     */
    public com.melsaro.itg.ws.rm.client.ResourceReference getResourceReference()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.rm.client.ResourceReference target = null;
            // Returns the stored root object itself, so edits through it change this document, or
            // null when it is absent.
            target = (com.melsaro.itg.ws.rm.client.ResourceReference)get_store().find_element_user(RESOURCEREFERENCE_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "ResourceReference" element
     */
    public void setResourceReference(com.melsaro.itg.ws.rm.client.ResourceReference resourceReference)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.rm.client.ResourceReference target = null;
            // Find-or-create under the lock keeps a single root element across repeated set calls.
            target = (com.melsaro.itg.ws.rm.client.ResourceReference)get_store().find_element_user(RESOURCEREFERENCE_QNAME, 0);
            if (target == null)
            {
                target = (com.melsaro.itg.ws.rm.client.ResourceReference)get_store().add_element_user(RESOURCEREFERENCE_QNAME);
            }
            target.set(resourceReference);
        }
    }

    /**
     * Appends and returns a new empty "ResourceReference" element
     */
    public com.melsaro.itg.ws.rm.client.ResourceReference addNewResourceReference()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.rm.client.ResourceReference target = null;
            // Appends even if a ResourceReference already exists; getResourceReference keeps
            // returning the first.
            target = (com.melsaro.itg.ws.rm.client.ResourceReference)get_store().add_element_user(RESOURCEREFERENCE_QNAME);
            return target;
        }
    }
}
