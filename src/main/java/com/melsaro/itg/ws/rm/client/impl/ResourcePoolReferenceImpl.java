/*
 * Binds an XML complex type holding an "id" long and a "name" string, both in one namespace, to
 * typed getters and setters over an XMLBeans store. Every accessor takes the object's monitor,
 * checks that the object is still attached to its document, then looks up the first child element
 * with the field's qualified name. Readers return a default when that child is absent. Setters
 * create the child on first use and overwrite it afterwards, and nil setters create it if needed
 * before marking it nil.
 */
package com.melsaro.itg.ws.rm.client.impl;

/**
 * An XML ResourcePoolReference.
 *
 * This is a complex type.
 */
public class ResourcePoolReferenceImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.melsaro.itg.ws.rm.client.ResourcePoolReference
{
    /**
     * Hands the schema type to the XMLBeans base class, which ties this object's content to that
     * type.
     */
    public ResourcePoolReferenceImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Lookups match both namespace and local name, so an "id" child in another namespace is
     * treated as absent by these accessors.
     */
    private static final javax.xml.namespace.QName ID_QNAME = new javax.xml.namespace.QName("http://melsaro.com/ppm/rm/1.0", "id");
    private static final javax.xml.namespace.QName NAME_QNAME = new javax.xml.namespace.QName("http://melsaro.com/ppm/rm/1.0", "name");
    
    
    /**
     * Gets the "id" element
     */
    public long getId()
    {
        // Holding the monitor means the read sees either none or all of an update made by any
        // setter that locks the same monitor.
        synchronized (monitor())
        {
            // Throws if this object has been detached from its document, before the store is
            // touched.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Index 0 picks the first matching child; any later duplicates are ignored by every
            // accessor here.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ID_QNAME, 0);
            if (target == null)
            {
                // A missing element reads as 0, the same as an explicit 0, so use xgetId, which
                // returns null in this case, to tell the two apart.
                return 0L;
            }
            return target.getLongValue();
        }
    }
    
    /**
     * Gets (as xml) the "id" element
     */
    public org.apache.xmlbeans.XmlLong xgetId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_element_user(ID_QNAME, 0);
            // Returns the element object held by the store, or null when absent; edits made
            // through it change this object's content.
            return target;
        }
    }
    
    /**
     * True if has nil "id" element. See {@link #setNilId()}
     */
    public boolean isNilId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_element_user(ID_QNAME, 0);
            // An absent element counts as not nil, so false here does not mean the element exists.
            if (target == null) return false;
            return target.isNil();
        }
    }
    
    /**
     * Sets the "id" element
     */
    public void setId(long id)
    {
        // The lock makes the find-then-add below one step, so two concurrent setters cannot both
        // find nothing and each append an "id" element.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ID_QNAME, 0);
            if (target == null)
            {
                // Created only on the first set; later calls reach the branch above with a
                // non-null target and overwrite the same element.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(ID_QNAME);
            }
            // E.g. setId(42) on an empty object appends an id element holding 42, and a following
            // setId(7) rewrites that same element to 7.
            target.setLongValue(id);
        }
    }
    
    /**
     * Sets (as xml) the "id" element
     */
    public void xsetId(org.apache.xmlbeans.XmlLong id)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_element_user(ID_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlLong)get_store().add_element_user(ID_QNAME);
            }
            // Writes the argument's content into the stored element instead of storing the
            // argument object itself.
            target.set(id);
        }
    }
    
    /**
     * Nils the "id" element. See {@link #isNilId()}
     */
    public void setNilId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_element_user(ID_QNAME, 0);
            if (target == null)
            {
                // Nilling an absent element creates it first, so afterwards isNilId returns true
                // and xgetId is non-null.
                target = (org.apache.xmlbeans.XmlLong)get_store().add_element_user(ID_QNAME);
            }
            // Marks the element nil with xsi:nil rather than removing it, so it stays in the XML
            // output.
            target.setNil();
        }
    }
    
    /**
     * Gets the "name" element
     */
    public java.lang.String getName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(NAME_QNAME, 0);
            if (target == null)
            {
                // Unlike getId, an absent name reads as null, so no separate check is needed to
                // detect a missing name.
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
            if (target == null) return false;
            return target.isNil();
        }
    }
    
    /**
     * Sets the "name" element
     */
    public void setName(java.lang.String name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(NAME_QNAME, 0);
            if (target == null)
            {
                // Same find-or-create pattern as setId, so repeated calls keep a single "name"
                // element.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(NAME_QNAME);
            }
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
                // Appended only when no "name" child exists yet; otherwise the existing first one
                // receives the new content.
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(NAME_QNAME);
            }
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
                // Creating the element before nilling it means isNilName reports true even when no
                // name had been set before.
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(NAME_QNAME);
            }
            target.setNil();
        }
    }
}
