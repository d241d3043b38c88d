/*
 * Wraps a single top-level ResourcePool element so that it can be read, replaced or created. Each
 * accessor locks the monitor and calls check_orphaned, then works on the first child matching the
 * one qualified name.
 */
package com.melsaro.itg.ws.rm.client.impl;

import com.melsaro.itg.ws.rm.client.ResourcePool;
import com.melsaro.itg.ws.rm.client.ResourcePoolDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one ResourcePool element.
 *
 * This is a complex type.
 */
public class ResourcePoolDocumentImpl extends XmlComplexContentImpl implements ResourcePoolDocument
{
    
    public ResourcePoolDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Matching uses namespace and local part together, so both must equal the element name in the
     * document.
     */
    private static final QName RESOURCEPOOL$0 = 
        new QName("http://melsaro.com/ppm/rm/1.0", "ResourcePool");
    
    
    /**
     * Gets the "ResourcePool" element
     */
    public ResourcePool getResourcePool()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ResourcePool target = null;
            // Returns the first child or null, and never creates one on read.
            target = (ResourcePool)get_store().find_element_user(RESOURCEPOOL$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "ResourcePool" element
     */
    public void setResourcePool(ResourcePool resourcePool)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ResourcePool target = null;
            // Appends only when absent, so repeated sets overwrite one element.
            target = (ResourcePool)get_store().find_element_user(RESOURCEPOOL$0, 0);
            if (target == null)
            {
                target = (ResourcePool)get_store().add_element_user(RESOURCEPOOL$0);
            }
            // Copies the argument's content into the stored element.
            target.set(resourcePool);
        }
    }
    
    /**
     * Appends and returns a new empty "ResourcePool" element
     */
    public ResourcePool addNewResourcePool()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ResourcePool target = null;
            // Always appends, so a second call adds another same-named child, and the getter still
            // returns the first.
            target = (ResourcePool)get_store().add_element_user(RESOURCEPOOL$0);
            return target;
        }
    }
}
