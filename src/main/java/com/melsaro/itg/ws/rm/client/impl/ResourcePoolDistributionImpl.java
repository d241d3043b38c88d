/*
 * Holds one ResourcePoolDistribution element: a resource pool reference plus a float percent, both
 * stored as child elements in one namespace. Every accessor locks the object's monitor and calls
 * check_orphaned, then finds the first child with the field's qualified name. Setters append a
 * child only when it is missing. The percent has a plain pair converting through SimpleValue and
 * an x-prefixed pair working on XmlFloat.
 */
package com.melsaro.itg.ws.rm.client.impl;

import com.melsaro.itg.ws.rm.client.ResourcePoolDistribution;
import com.melsaro.itg.ws.rm.client.ResourcePoolReference;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML ResourcePoolDistribution.
 *
 * This is a complex type.
 */
public class ResourcePoolDistributionImpl extends XmlComplexContentImpl implements ResourcePoolDistribution
{
    
    public ResourcePoolDistributionImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Both names share one namespace; matching uses namespace and local part together.
     */
    private static final QName RESOURCEPOOL$0 = 
        new QName("http://melsaro.com/ppm/rm/1.0", "resourcePool");
    private static final QName PERCENT$2 = 
        new QName("http://melsaro.com/ppm/rm/1.0", "percent");
    
    
    /**
     * Gets the "resourcePool" element
     */
    public ResourcePoolReference getResourcePool()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ResourcePoolReference target = null;
            // Returns null when resourcePool is absent, since a reference has no default value.
            target = (ResourcePoolReference)get_store().find_element_user(RESOURCEPOOL$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "resourcePool" element
     */
    public void setResourcePool(ResourcePoolReference resourcePool)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ResourcePoolReference target = null;
            // Find-or-append keeps a single resourcePool element, which later calls overwrite.
            target = (ResourcePoolReference)get_store().find_element_user(RESOURCEPOOL$0, 0);
            if (target == null)
            {
                target = (ResourcePoolReference)get_store().add_element_user(RESOURCEPOOL$0);
            }
            target.set(resourcePool);
        }
    }
    
    /**
     * Appends and returns a new empty "resourcePool" element
     */
    public ResourcePoolReference addNewResourcePool()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ResourcePoolReference target = null;
            // Appends unconditionally, so using it where a resourcePool already exists adds a
            // second one, and getResourcePool still returns the first.
            target = (ResourcePoolReference)get_store().add_element_user(RESOURCEPOOL$0);
            return target;
        }
    }
    
    /**
     * Gets the "percent" element
     */
    public float getPercent()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(PERCENT$2, 0);
            // An absent percent reads as 0.0f, so a missing element cannot be told apart from a
            // stored 0; use xgetPercent, which returns null when absent.
            if (target == null)
            {
                return 0.0f;
            }
            // getFloatValue reads the text as an xs:float, so stored text such as 12.5 comes back
            // as 12.5f.
            return target.getFloatValue();
        }
    }
    
    /**
     * Gets (as xml) the "percent" element
     */
    public org.apache.xmlbeans.XmlFloat xgetPercent()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlFloat target = null;
            // Returns the live XmlFloat child or null, so edits through it change this document.
            target = (org.apache.xmlbeans.XmlFloat)get_store().find_element_user(PERCENT$2, 0);
            return target;
        }
    }
    
    /**
     * Sets the "percent" element
     */
    public void setPercent(float percent)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // The first call appends the element, and later calls overwrite its value, so
            // setPercent(25f) followed by setPercent(50f) leaves one element reading 50.0.
            target = (SimpleValue)get_store().find_element_user(PERCENT$2, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(PERCENT$2);
            }
            target.setFloatValue(percent);
        }
    }
    
    /**
     * Sets (as xml) the "percent" element
     */
    public void xsetPercent(org.apache.xmlbeans.XmlFloat percent)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlFloat target = null;
            // Same find-or-append rule as setPercent, so both setters write the same element.
            target = (org.apache.xmlbeans.XmlFloat)get_store().find_element_user(PERCENT$2, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlFloat)get_store().add_element_user(PERCENT$2);
            }
            // set() copies the argument's value into the stored child.
            target.set(percent);
        }
    }
}
