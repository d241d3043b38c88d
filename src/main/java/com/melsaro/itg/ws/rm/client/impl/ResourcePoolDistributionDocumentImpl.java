/*
 * Wraps a single top-level ResourcePoolDistribution element so that it can be read, replaced or
 * created. Each accessor locks the object's monitor and calls check_orphaned before it touches the
 * store. It then works on the first child whose qualified name matches the one static field.
 */
package com.melsaro.itg.ws.rm.client.impl;

import com.melsaro.itg.ws.rm.client.ResourcePoolDistribution;
import com.melsaro.itg.ws.rm.client.ResourcePoolDistributionDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one ResourcePoolDistribution element.
 *
 * This is a complex type.
 */
public class ResourcePoolDistributionDocumentImpl extends XmlComplexContentImpl implements ResourcePoolDistributionDocument
{
    
    public ResourcePoolDistributionDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Lookups compare both namespace and local part, so this name must match the element in
     * incoming documents exactly.
     */
    private static final QName RESOURCEPOOLDISTRIBUTION$0 = 
        new QName("http://melsaro.com/ppm/rm/1.0", "ResourcePoolDistribution");
    
    
    /**
     * Gets the "ResourcePoolDistribution" element
     */
    public ResourcePoolDistribution getResourcePoolDistribution()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ResourcePoolDistribution target = null;
            // Returns the first matching child or null, and never creates an element on read.
            target = (ResourcePoolDistribution)get_store().find_element_user(RESOURCEPOOLDISTRIBUTION$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "ResourcePoolDistribution" element
     */
    public void setResourcePoolDistribution(ResourcePoolDistribution resourcePoolDistribution)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ResourcePoolDistribution target = null;
            // Reuses an existing element and appends only when none exists, so repeated sets
            // overwrite one element.
            target = (ResourcePoolDistribution)get_store().find_element_user(RESOURCEPOOLDISTRIBUTION$0, 0);
            if (target == null)
            {
                target = (ResourcePoolDistribution)get_store().add_element_user(RESOURCEPOOLDISTRIBUTION$0);
            }
            // set() copies the given distribution's content into the stored element instead of
            // attaching the argument.
            target.set(resourcePoolDistribution);
        }
    }
    
    /**
     * Appends and returns a new empty "ResourcePoolDistribution" element
     */
    public ResourcePoolDistribution addNewResourcePoolDistribution()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ResourcePoolDistribution target = null;
            // Always appends, so calling this after setResourcePoolDistribution leaves two
            // same-named children, and the getter returns the first of them.
            target = (ResourcePoolDistribution)get_store().add_element_user(RESOURCEPOOLDISTRIBUTION$0);
            return target;
        }
    }
}
