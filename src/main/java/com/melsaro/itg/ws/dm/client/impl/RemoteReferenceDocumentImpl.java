/*
 * Wraps a document whose content is a RemoteReference element in the dm/1.0 namespace, and exposes
 * that element through get, set and addNew accessors over the XMLBeans store. Each accessor locks
 * the store's monitor and checks that the object is still attached before it reads or changes
 * children.
 */
package com.melsaro.itg.ws.dm.client.impl;

import com.melsaro.itg.ws.dm.client.RemoteReference;
import com.melsaro.itg.ws.dm.client.RemoteReferenceDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one RemoteReference(@http://melsaro.com/ppm/dm/1.0) element.
 *
 * This is a complex type.
 */
public class RemoteReferenceDocumentImpl extends XmlComplexContentImpl implements RemoteReferenceDocument
{
    
    public RemoteReferenceDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    private static final QName REMOTE_REFERENCE_QNAME = new QName("http://melsaro.com/ppm/dm/1.0", "RemoteReference");
    
    /**
     * Gets the "RemoteReference" element
     */
    public RemoteReference getRemoteReference()
    {
        synchronized (monitor())
        {
            check_orphaned();
            RemoteReference target = null;
            // Only the first RemoteReference child is read; the result is null while the document
            // has none yet.
            target = (RemoteReference)get_store().find_element_user(REMOTE_REFERENCE_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "RemoteReference" element
     */
    public void setRemoteReference(RemoteReference remoteReference)
    {
        synchronized (monitor())
        {
            check_orphaned();
            RemoteReference target = null;
            target = (RemoteReference)get_store().find_element_user(REMOTE_REFERENCE_QNAME, 0);
            if (target == null)
            {
                target = (RemoteReference)get_store().add_element_user(REMOTE_REFERENCE_QNAME);
            }
            // Reuses the existing RemoteReference element when there is one, so repeated calls do
            // not add more elements and overwrite the first one's content.
            target.set(remoteReference);
        }
    }
    
    /**
     * Appends and returns a new empty "RemoteReference" element
     */
    public RemoteReference addNewRemoteReference()
    {
        synchronized (monitor())
        {
            check_orphaned();
            RemoteReference target = null;
            // Always appends, unlike setRemoteReference: calling it when one already exists leaves
            // two, and getRemoteReference still returns the first.
            target = (RemoteReference)get_store().add_element_user(REMOTE_REFERENCE_QNAME);
            return target;
        }
    }
}
