/*
 * Models a search filter over resource pools as an XMLBeans-backed complex type with two string
 * criteria, "name" and "description", and four reference criteria: a parent pool, a managing
 * resource, a region and an org unit. Each accessor locks the object's monitor, checks that the
 * object is still attached to its document, and works on the first child element whose qualified
 * name matches the field's constant. String getters return null for an absent element, and
 * reference getters return the stored child object or null. Setters reuse an existing child or
 * append one, addNew methods always append, and nil setters create the child if needed before
 * nilling it.
 */
package com.melsaro.itg.ws.rm.client.impl;

/**
 * An XML ResourcePoolSearchFilter.
 *
 * This is a complex type.
 */
public class ResourcePoolSearchFilterImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.melsaro.itg.ws.rm.client.ResourcePoolSearchFilter
{
    /**
     * Passes the schema type to the XMLBeans base class, which uses it to type this filter's
     * content.
     */
    public ResourcePoolSearchFilterImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * All six names share one namespace; a child matches only when both namespace and local name
     * agree, otherwise every accessor treats it as absent.
     */
    private static final javax.xml.namespace.QName NAME_QNAME = new javax.xml.namespace.QName("http://melsaro.com/ppm/rm/1.0", "name");
    private static final javax.xml.namespace.QName DESCRIPTION_QNAME = new javax.xml.namespace.QName("http://melsaro.com/ppm/rm/1.0", "description");
    private static final javax.xml.namespace.QName PARENT_QNAME = new javax.xml.namespace.QName("http://melsaro.com/ppm/rm/1.0", "parent");
    private static final javax.xml.namespace.QName MANAGER_QNAME = new javax.xml.namespace.QName("http://melsaro.com/ppm/rm/1.0", "manager");
    private static final javax.xml.namespace.QName REGION_QNAME = new javax.xml.namespace.QName("http://melsaro.com/ppm/rm/1.0", "region");
    /**
     * Local name is case-sensitive in the match, so a child spelled "orgunit" would not be found
     * by the org unit accessors.
     */
    private static final javax.xml.namespace.QName ORGUNIT_QNAME = new javax.xml.namespace.QName("http://melsaro.com/ppm/rm/1.0", "orgUnit");
    
    
    /**
     * Gets the "name" element
     */
    public java.lang.String getName()
    {
        // Every accessor in this class locks the same monitor, so a read never sees a
        // half-finished find-then-add from a setter.
        synchronized (monitor())
        {
            // Throws once this filter has been detached from its document, before any store
            // access.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(NAME_QNAME, 0);
            if (target == null)
            {
                // A null result means there is no "name" child, which leaves that criterion unset
                // in the filter.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "name" element
     */
    public org.apache.xmlbeans.XmlString xgetName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(NAME_QNAME, 0);
            // Returns the store's own element object, or null if absent, so changes made through
            // it change this filter.
            return target;
        }
    }
    
    /**
     * True if has nil "name" element. See {@link #setNilName()}
     */
    public boolean isNilName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(NAME_QNAME, 0);
            // Absent and present-but-not-nil both give false; check xgetName for null to see
            // whether the element exists.
            if (target == null) return false;
            return target.isNil();
        }
    }
    
    /**
     * Sets the "name" element
     */
    public void setName(java.lang.String name)
    {
        // The lock keeps the lookup and the possible append together, so concurrent setters cannot
        // leave two "name" children.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(NAME_QNAME, 0);
            if (target == null)
            {
                // Only the first call appends; afterwards the lookup above finds this element and
                // it is overwritten in place.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(NAME_QNAME);
            }
            // E.g. setName("Pool A") on an empty filter appends a name element with that text, and
            // a second setName("Pool B") replaces the text in the same element.
            target.setStringValue(name);
        }
    }
    
    /**
     * Sets (as xml) the "name" element
     */
    public void xsetName(org.apache.xmlbeans.XmlString name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(NAME_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(NAME_QNAME);
            }
            // Writes the argument's content into the element held by this filter rather than
            // storing the argument object.
            target.set(name);
        }
    }
    
    /**
     * Nils the "name" element. See {@link #isNilName()}
     */
    public void setNilName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(NAME_QNAME, 0);
            if (target == null)
            {
                // An absent element is created first, so after this call xgetName is non-null and
                // isNilName is true.
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(NAME_QNAME);
            }
            target.setNil();
        }
    }
    
    /**
     * Gets the "description" element
     */
    public java.lang.String getDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(DESCRIPTION_QNAME, 0);
            if (target == null)
            {
                // An absent description reads as null, the same convention as getName.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "description" element
     */
    public org.apache.xmlbeans.XmlString xgetDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(DESCRIPTION_QNAME, 0);
            // Null when no "description" child exists; otherwise the element the store holds for
            // it.
            return target;
        }
    }
    
    /**
     * True if has nil "description" element. See {@link #setNilDescription()}
     */
    public boolean isNilDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(DESCRIPTION_QNAME, 0);
            if (target == null) return false;
            // Only a present element can be nil, so an absent description gives false.
            return target.isNil();
        }
    }
    
    /**
     * Sets the "description" element
     */
    public void setDescription(java.lang.String description)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(DESCRIPTION_QNAME, 0);
            if (target == null)
            {
                // First call appends the element; later calls hit the lookup above and rewrite it,
                // keeping one "description" child.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(DESCRIPTION_QNAME);
            }
            target.setStringValue(description);
        }
    }
    
    /**
     * Sets (as xml) the "description" element
     */
    public void xsetDescription(org.apache.xmlbeans.XmlString description)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(DESCRIPTION_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(DESCRIPTION_QNAME);
            }
            // The argument's content is written into the stored element; the argument object
            // itself is not kept.
            target.set(description);
        }
    }
    
    /**
     * Nils the "description" element. See {@link #isNilDescription()}
     */
    public void setNilDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(DESCRIPTION_QNAME, 0);
            if (target == null)
            {
                // Created here when missing, so nilling always leaves a "description" element in
                // the XML.
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(DESCRIPTION_QNAME);
            }
            target.setNil();
        }
    }
    
    /**
     * Gets the "parent" element
     */
    public com.melsaro.itg.ws.rm.client.ResourcePoolReference getParent()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.rm.client.ResourcePoolReference target = null;
            // Returns the stored child object itself, so edits made through it change this
            // filter's parent criterion directly.
            target = (com.melsaro.itg.ws.rm.client.ResourcePoolReference)get_store().find_element_user(PARENT_QNAME, 0);
            if (target == null)
            {
                // Null when there is no "parent" child, as is the case before any setParent,
                // addNewParent or setNilParent call.
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has nil "parent" element. See {@link #setNilParent()}
     */
    public boolean isNilParent()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.rm.client.ResourcePoolReference target = null;
            target = (com.melsaro.itg.ws.rm.client.ResourcePoolReference)get_store().find_element_user(PARENT_QNAME, 0);
            if (target == null) return false;
            // Tests the child element itself; a parent element that holds content is not nil.
            return target.isNil();
        }
    }
    
    /**
     * Sets the "parent" element
     */
    public void setParent(com.melsaro.itg.ws.rm.client.ResourcePoolReference parent)
    {
        // Lookup and possible append run under one lock so concurrent calls cannot create two
        // "parent" children.
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.rm.client.ResourcePoolReference target = null;
            target = (com.melsaro.itg.ws.rm.client.ResourcePoolReference)get_store().find_element_user(PARENT_QNAME, 0);
            if (target == null)
            {
                // An empty parent element is appended only when none exists; the argument's
                // content is then written into it below.
                target = (com.melsaro.itg.ws.rm.client.ResourcePoolReference)get_store().add_element_user(PARENT_QNAME);
            }
            // Replaces the whole content of the stored parent element with that of the argument.
            target.set(parent);
        }
    }
    
    /**
     * Appends and returns a new empty "parent" element
     */
    public com.melsaro.itg.ws.rm.client.ResourcePoolReference addNewParent()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.rm.client.ResourcePoolReference target = null;
            // Appends without looking for an existing parent; if one is already present there will
            // be two, and getParent, setParent and isNilParent keep working on the first.
            target = (com.melsaro.itg.ws.rm.client.ResourcePoolReference)get_store().add_element_user(PARENT_QNAME);
            // The new empty child is returned so the caller fills it in place instead of building
            // a separate object for setParent.
            return target;
        }
    }
    
    /**
     * Nils the "parent" element. See {@link #isNilParent()}
     */
    public void setNilParent()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.rm.client.ResourcePoolReference target = null;
            target = (com.melsaro.itg.ws.rm.client.ResourcePoolReference)get_store().find_element_user(PARENT_QNAME, 0);
            if (target == null)
            {
                // Creating the element before nilling means getParent afterwards returns a nil
                // element rather than null.
                target = (com.melsaro.itg.ws.rm.client.ResourcePoolReference)get_store().add_element_user(PARENT_QNAME);
            }
            target.setNil();
        }
    }
    
    /**
     * Gets the "manager" element
     */
    public com.melsaro.itg.ws.rm.client.ResourceReference getManager()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.rm.client.ResourceReference target = null;
            // Same lookup as getParent, applied to the first "manager" child.
            target = (com.melsaro.itg.ws.rm.client.ResourceReference)get_store().find_element_user(MANAGER_QNAME, 0);
            if (target == null)
            {
                // No manager criterion set yields null here.
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has nil "manager" element. See {@link #setNilManager()}
     */
    public boolean isNilManager()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.rm.client.ResourceReference target = null;
            target = (com.melsaro.itg.ws.rm.client.ResourceReference)get_store().find_element_user(MANAGER_QNAME, 0);
            if (target == null) return false;
            // False both when the manager is absent and when it is present with content.
            return target.isNil();
        }
    }
    
    /**
     * Sets the "manager" element
     */
    public void setManager(com.melsaro.itg.ws.rm.client.ResourceReference manager)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.rm.client.ResourceReference target = null;
            target = (com.melsaro.itg.ws.rm.client.ResourceReference)get_store().find_element_user(MANAGER_QNAME, 0);
            if (target == null)
            {
                // Appended only on the first set; later sets overwrite the existing manager
                // element.
                target = (com.melsaro.itg.ws.rm.client.ResourceReference)get_store().add_element_user(MANAGER_QNAME);
            }
            // The argument's content is written into the stored manager element.
            target.set(manager);
        }
    }
    
    /**
     * Appends and returns a new empty "manager" element
     */
    public com.melsaro.itg.ws.rm.client.ResourceReference addNewManager()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.rm.client.ResourceReference target = null;
            // Always appends, so calling this when a manager exists yields a second one that the
            // other manager accessors never reach.
            target = (com.melsaro.itg.ws.rm.client.ResourceReference)get_store().add_element_user(MANAGER_QNAME);
            return target;
        }
    }
    
    /**
     * Nils the "manager" element. See {@link #isNilManager()}
     */
    public void setNilManager()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.rm.client.ResourceReference target = null;
            target = (com.melsaro.itg.ws.rm.client.ResourceReference)get_store().find_element_user(MANAGER_QNAME, 0);
            if (target == null)
            {
                // Nilling an absent manager creates it, so getManager afterwards returns a nil
                // element rather than null.
                target = (com.melsaro.itg.ws.rm.client.ResourceReference)get_store().add_element_user(MANAGER_QNAME);
            }
            target.setNil();
        }
    }
    
    /**
     * Gets the "region" element
     */
    public com.melsaro.itg.ws.rm.client.RegionReference getRegion()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.rm.client.RegionReference target = null;
            // Index 0 selects the first "region" child; any later ones are ignored.
            target = (com.melsaro.itg.ws.rm.client.RegionReference)get_store().find_element_user(REGION_QNAME, 0);
            if (target == null)
            {
                // Null signals that no region criterion is present.
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has nil "region" element. See {@link #setNilRegion()}
     */
    public boolean isNilRegion()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.rm.client.RegionReference target = null;
            target = (com.melsaro.itg.ws.rm.client.RegionReference)get_store().find_element_user(REGION_QNAME, 0);
            if (target == null) return false;
            // Reports the nil flag of the first region element only.
            return target.isNil();
        }
    }
    
    /**
     * Sets the "region" element
     */
    public void setRegion(com.melsaro.itg.ws.rm.client.RegionReference region)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.rm.client.RegionReference target = null;
            target = (com.melsaro.itg.ws.rm.client.RegionReference)get_store().find_element_user(REGION_QNAME, 0);
            if (target == null)
            {
                // Find-or-create keeps a single "region" element across repeated setRegion calls.
                target = (com.melsaro.itg.ws.rm.client.RegionReference)get_store().add_element_user(REGION_QNAME);
            }
            // Overwrites the stored region's content with the argument's.
            target.set(region);
        }
    }
    
    /**
     * Appends and returns a new empty "region" element
     */
    public com.melsaro.itg.ws.rm.client.RegionReference addNewRegion()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.rm.client.RegionReference target = null;
            // Unconditional append; if a region already exists, getRegion still returns the
            // earlier one.
            target = (com.melsaro.itg.ws.rm.client.RegionReference)get_store().add_element_user(REGION_QNAME);
            return target;
        }
    }
    
    /**
     * Nils the "region" element. See {@link #isNilRegion()}
     */
    public void setNilRegion()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.rm.client.RegionReference target = null;
            target = (com.melsaro.itg.ws.rm.client.RegionReference)get_store().find_element_user(REGION_QNAME, 0);
            if (target == null)
            {
                // Created first when missing, so a nil region element always ends up in the XML.
                target = (com.melsaro.itg.ws.rm.client.RegionReference)get_store().add_element_user(REGION_QNAME);
            }
            target.setNil();
        }
    }
    
    /**
     * Gets the "orgUnit" element
     */
    public com.melsaro.itg.ws.rm.client.OrgUnitReference getOrgUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.rm.client.OrgUnitReference target = null;
            // Looks up the first "orgUnit" child by its exact qualified name.
            target = (com.melsaro.itg.ws.rm.client.OrgUnitReference)get_store().find_element_user(ORGUNIT_QNAME, 0);
            if (target == null)
            {
                // Null when no org unit criterion has been set.
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has nil "orgUnit" element. See {@link #setNilOrgUnit()}
     */
    public boolean isNilOrgUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.rm.client.OrgUnitReference target = null;
            target = (com.melsaro.itg.ws.rm.client.OrgUnitReference)get_store().find_element_user(ORGUNIT_QNAME, 0);
            if (target == null) return false;
            // An absent org unit gives false, the same as a present one that is not nil.
            return target.isNil();
        }
    }
    
    /**
     * Sets the "orgUnit" element
     */
    public void setOrgUnit(com.melsaro.itg.ws.rm.client.OrgUnitReference orgUnit)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.rm.client.OrgUnitReference target = null;
            target = (com.melsaro.itg.ws.rm.client.OrgUnitReference)get_store().find_element_user(ORGUNIT_QNAME, 0);
            if (target == null)
            {
                // Appends only if no "orgUnit" child exists yet; later calls reuse it.
                target = (com.melsaro.itg.ws.rm.client.OrgUnitReference)get_store().add_element_user(ORGUNIT_QNAME);
            }
            // Writes the argument's content into the stored org unit element.
            target.set(orgUnit);
        }
    }
    
    /**
     * Appends and returns a new empty "orgUnit" element
     */
    public com.melsaro.itg.ws.rm.client.OrgUnitReference addNewOrgUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.rm.client.OrgUnitReference target = null;
            // Returns a freshly appended empty element even when one already exists; the other org
            // unit accessors still use the first.
            target = (com.melsaro.itg.ws.rm.client.OrgUnitReference)get_store().add_element_user(ORGUNIT_QNAME);
            return target;
        }
    }
    
    /**
     * Nils the "orgUnit" element. See {@link #isNilOrgUnit()}
     */
    public void setNilOrgUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.rm.client.OrgUnitReference target = null;
            target = (com.melsaro.itg.ws.rm.client.OrgUnitReference)get_store().find_element_user(ORGUNIT_QNAME, 0);
            if (target == null)
            {
                // Ensures the element exists so it can be marked nil; isNilOrgUnit then returns
                // true.
                target = (com.melsaro.itg.ws.rm.client.OrgUnitReference)get_store().add_element_user(ORGUNIT_QNAME);
            }
            target.setNil();
        }
    }
}
