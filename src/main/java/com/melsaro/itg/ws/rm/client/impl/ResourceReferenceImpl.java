/*
 * Binds an XML complex type made of an "id" long and a "name" string to typed accessors backed by
 * an XMLBeans store. Each accessor locks the object's monitor, fails if the object has been
 * detached from its document, and acts on the first child with the field's qualified name. An
 * absent "id" reads as 0 and an absent "name" as null. Setters append the child on first use and
 * rewrite it afterwards, and nil setters create the child if needed before nilling it.
 */
package com.melsaro.itg.ws.rm.client.impl;

/**
 * An XML ResourceReference.
 *
 * This is a complex type.
 */
public class ResourceReferenceImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.melsaro.itg.ws.rm.client.ResourceReference
{
    /**
     * Gives the schema type to the XMLBeans base class, which ties this object's content to it.
     */
    public ResourceReferenceImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Matched by namespace plus local name; a child with the right local name in another namespace
     * counts as absent.
     */
    private static final javax.xml.namespace.QName ID_QNAME = new javax.xml.namespace.QName("http://melsaro.com/ppm/rm/1.0", "id");
    private static final javax.xml.namespace.QName NAME_QNAME = new javax.xml.namespace.QName("http://melsaro.com/ppm/rm/1.0", "name");
    
    
    /**
     * Gets the "id" element
     */
    public long getId()
    {
        // The shared monitor makes this read consistent with setters running on the same document.
        synchronized (monitor())
        {
            // Fails once this object is no longer attached to its document, before any store
            // access.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Only the first "id" child is read; duplicates are never seen by these accessors.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ID_QNAME, 0);
            if (target == null)
            {
                // Absent reads as 0, indistinguishable from a stored 0; xgetId returns null in
                // this case and so tells them apart.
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
            // Hands back the store's element object or null; changes made through it change this
            // reference.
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
            // False for an absent element, so this result alone does not show whether "id" exists.
            if (target == null) return false;
            return target.isNil();
        }
    }
    
    /**
     * Sets the "id" element
     */
    public void setId(long id)
    {
        // Lookup and append run under one lock, so two concurrent setters cannot each add an "id"
        // child.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ID_QNAME, 0);
            if (target == null)
            {
                // Runs only when no "id" child exists; afterwards the lookup finds it and it is
                // overwritten.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(ID_QNAME);
            }
            // E.g. setId(42) on an empty reference appends an id element holding 42, and setId(7)
            // afterwards rewrites that element to 7.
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
            // The argument's content is written into the stored element; the argument object
            // itself is not kept.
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
                // An absent element is created before nilling, so isNilId then returns true and
                // xgetId is non-null.
                target = (org.apache.xmlbeans.XmlLong)get_store().add_element_user(ID_QNAME);
            }
            // Sets xsi:nil on the element instead of removing it, so the element remains in the
            // XML.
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
                // Unlike getId, a missing name is reported as null.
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
            // Reflects only the nil flag of the first "name" element.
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
                // Same find-or-create as setId, so repeated calls leave one "name" element.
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
                // Appended only when absent; otherwise the first existing element takes the
                // argument's content.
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
                // Creating the element first means nilling always leaves a "name" element marked
                // nil in the XML.
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(NAME_QNAME);
            }
            target.setNil();
        }
    }
}
