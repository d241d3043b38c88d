/*
 * Binds a reference element in the dm/1.0 namespace to typed Java accessors for four optional
 * child elements: addedBy, description and name as strings, and creationDate as a date-time. Each
 * child gets the same set of operations: a Java-typed get, an XML-typed xget, an isSet presence
 * test, set and xset that update the first matching child or create it, and unset that removes the
 * first match. Every accessor takes the store's monitor and checks that the object is still
 * attached before touching the store, so access from threads sharing that store is serialized. An
 * absent child is reported as null, never as a default value.
 */
package com.melsaro.itg.ws.dm.client.impl;

import com.melsaro.itg.ws.dm.client.Reference;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML Reference(@http://melsaro.com/ppm/dm/1.0).
 */
public class ReferenceImpl extends XmlComplexContentImpl implements Reference
{
    
    /**
     * The XMLBeans runtime supplies sType when it creates an instance for a matching element; the
     * superclass keeps it as this object's schema type, and the accessors below read and write
     * that element's children.
     */
    public ReferenceImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Child-element names used by every accessor below. Lookups compare the full qualified name,
     * so a wrong namespace or local part makes the getters return null and the setters append an
     * element the schema does not expect.
     */
    private static final QName ADDED_BY_QNAME = new QName("http://melsaro.com/ppm/dm/1.0", "addedBy");
    private static final QName CREATION_DATE_QNAME = new QName("http://melsaro.com/ppm/dm/1.0", "creationDate");
    private static final QName DESCRIPTION_QNAME = new QName("http://melsaro.com/ppm/dm/1.0", "description");
    private static final QName NAME_QNAME = new QName("http://melsaro.com/ppm/dm/1.0", "name");
    
    /**
     * Gets the "addedBy" element
     */
    public String getAddedBy()
    {
        // Holding the monitor keeps the lookup and the read together, so another thread using the
        // same document cannot remove the element between them.
        synchronized (monitor())
        {
            // Throws if this object has been detached from its document, rather than reading from
            // a store that no longer holds it.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Index 0 means only the first addedBy child is used; the get, set and unset accessors
            // ignore any later duplicates.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ADDED_BY_QNAME, 0);
            if (target == null)
            {
                // Returning null for a missing element lets callers tell an absent addedBy from
                // one that is present with an empty string.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "addedBy" element
     */
    public org.apache.xmlbeans.XmlString xgetAddedBy()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // The result is the stored XML value itself, so calling set on it changes this
            // document; it is null when no addedBy child exists.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(ADDED_BY_QNAME, 0);
            return target;
        }
    }
    
    /**
     * True if has "addedBy" element
     */
    public boolean isSetAddedBy()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts every addedBy child, so the result is true for one or more; for example, two
            // duplicates also give true.
            return get_store().count_elements(ADDED_BY_QNAME) != 0;
        }
    }
    
    /**
     * Sets the "addedBy" element
     */
    public void setAddedBy(String addedBy)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ADDED_BY_QNAME, 0);
            // Find-or-create: an existing first element is overwritten in place, so repeated calls
            // never add a second addedBy, and a new one is appended only when none exists.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(ADDED_BY_QNAME);
            }
            target.setStringValue(addedBy);
        }
    }
    
    /**
     * Sets (as xml) the "addedBy" element
     */
    public void xsetAddedBy(org.apache.xmlbeans.XmlString addedBy)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(ADDED_BY_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(ADDED_BY_QNAME);
            }
            target.set(addedBy);
        }
    }
    
    /**
     * Unsets the "addedBy" element
     */
    public void unsetAddedBy()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first addedBy element; if a second one existed, it becomes index 0,
            // and the getters return it afterwards.
            get_store().remove_element(ADDED_BY_QNAME, 0);
        }
    }
    
    /**
     * Gets the "creationDate" element
     */
    public java.util.Calendar getCreationDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(CREATION_DATE_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            // getCalendarValue turns the stored xs:dateTime text into a Calendar; use
            // xgetCreationDate when the lexical form itself is needed.
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "creationDate" element
     */
    public org.apache.xmlbeans.XmlDateTime xgetCreationDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_element_user(CREATION_DATE_QNAME, 0);
            // Null when no creationDate child exists, because this getter never creates one.
            return target;
        }
    }
    
    /**
     * True if has "creationDate" element
     */
    public boolean isSetCreationDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(CREATION_DATE_QNAME) != 0;
        }
    }
    
    /**
     * Sets the "creationDate" element
     */
    public void setCreationDate(java.util.Calendar creationDate)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(CREATION_DATE_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(CREATION_DATE_QNAME);
            }
            // The first existing creationDate is reused, so the element keeps its place among its
            // siblings and only its text changes to the Calendar's dateTime form.
            target.setCalendarValue(creationDate);
        }
    }
    
    /**
     * Sets (as xml) the "creationDate" element
     */
    public void xsetCreationDate(org.apache.xmlbeans.XmlDateTime creationDate)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_element_user(CREATION_DATE_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_element_user(CREATION_DATE_QNAME);
            }
            // Uses the same find-or-create order as setCreationDate, but copies the XML value's
            // content instead of converting from a Calendar.
            target.set(creationDate);
        }
    }
    
    /**
     * Unsets the "creationDate" element
     */
    public void unsetCreationDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After this call, isSetCreationDate is false unless a duplicate creationDate
            // remained.
            get_store().remove_element(CREATION_DATE_QNAME, 0);
        }
    }
    
    /**
     * Gets the "description" element
     */
    public String getDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Same lookup as the other string getters: it reads the first description child, or
            // gives null when there is none.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(DESCRIPTION_QNAME, 0);
            if (target == null)
            {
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
            // Null when absent; otherwise edits made through the returned XmlString go directly
            // into the description element.
            return target;
        }
    }
    
    /**
     * True if has "description" element
     */
    public boolean isSetDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(DESCRIPTION_QNAME) != 0;
        }
    }
    
    /**
     * Sets the "description" element
     */
    public void setDescription(String description)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(DESCRIPTION_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(DESCRIPTION_QNAME);
            }
            // Creates the description element on first use, so a reference without one gains it
            // here.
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
            target.set(description);
        }
    }
    
    /**
     * Unsets the "description" element
     */
    public void unsetDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(DESCRIPTION_QNAME, 0);
        }
    }
    
    /**
     * Gets the "name" element
     */
    public String getName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reads the first name child; an absent name gives null rather than an empty string.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(NAME_QNAME, 0);
            if (target == null)
            {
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
     * True if has "name" element
     */
    public boolean isSetName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True as soon as at least one name child exists, whatever its text.
            return get_store().count_elements(NAME_QNAME) != 0;
        }
    }
    
    /**
     * Sets the "name" element
     */
    public void setName(String name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(NAME_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(NAME_QNAME);
            }
            // Overwrites the first name in place, or appends one when none exists, so one call is
            // enough to set the name on a fresh reference.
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
            target.set(name);
        }
    }
    
    /**
     * Unsets the "name" element
     */
    public void unsetName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first name element only; later name siblings, if any, stay in the
            // document.
            get_store().remove_element(NAME_QNAME, 0);
        }
    }
}
