/*
 * Extends the reference binding with three more child elements: displayURL and status as strings,
 * and identifier as a nested complex value that may be nil. The inherited addedBy, creationDate,
 * description and name accessors and the ones declared here all act on the same store and lock the
 * same monitor, so a RemoteReference can be filled field by field through either set. The string
 * children follow the get, xget, isSet, set, xset and unset pattern; identifier instead has get,
 * set, addNew and nil handling, with no unset.
 */
package com.melsaro.itg.ws.dm.client.impl;

import com.melsaro.itg.ws.dm.client.Identifier;
import com.melsaro.itg.ws.dm.client.RemoteReference;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;

/**
 * An XML RemoteReference(@http://melsaro.com/ppm/dm/1.0).
 *
 * This is a complex type.
 */
public class RemoteReferenceImpl extends ReferenceImpl implements RemoteReference
{
    
    /**
     * Passing sType up keeps this subtype's schema type, so the inherited accessors run against a
     * RemoteReference element and not a plain reference.
     */
    public RemoteReferenceImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * These names are added to the inherited ones; they are declared here because the parent's
     * QName constants are private.
     */
    private static final QName DISPLAY_URL_QNAME = new QName("http://melsaro.com/ppm/dm/1.0", "displayURL");
    private static final QName IDENTIFIER_QNAME = new QName("http://melsaro.com/ppm/dm/1.0", "identifier");
    private static final QName STATUS_QNAME = new QName("http://melsaro.com/ppm/dm/1.0", "status");
    
    /**
     * Gets the "displayURL" element
     */
    public String getDisplayURL()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reads the first displayURL child only, and gives null when it is absent.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(DISPLAY_URL_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "displayURL" element
     */
    public org.apache.xmlbeans.XmlString xgetDisplayURL()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(DISPLAY_URL_QNAME, 0);
            // Null when absent; a non-null result is the stored value, so setting it edits the
            // document.
            return target;
        }
    }
    
    /**
     * True if has "displayURL" element
     */
    public boolean isSetDisplayURL()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts all displayURL children, so one or more gives true.
            return get_store().count_elements(DISPLAY_URL_QNAME) != 0;
        }
    }
    
    /**
     * Sets the "displayURL" element
     */
    public void setDisplayURL(String displayURL)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(DISPLAY_URL_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(DISPLAY_URL_QNAME);
            }
            // Overwrites the first displayURL, or appends one if none exists.
            target.setStringValue(displayURL);
        }
    }
    
    /**
     * Sets (as xml) the "displayURL" element
     */
    public void xsetDisplayURL(org.apache.xmlbeans.XmlString displayURL)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(DISPLAY_URL_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(DISPLAY_URL_QNAME);
            }
            target.set(displayURL);
        }
    }
    
    /**
     * Unsets the "displayURL" element
     */
    public void unsetDisplayURL()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first displayURL; a later duplicate would then be returned by
            // getDisplayURL.
            get_store().remove_element(DISPLAY_URL_QNAME, 0);
        }
    }
    
    /**
     * Gets the "identifier" element
     */
    public Identifier getIdentifier()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Identifier target = null;
            // The returned Identifier is the element inside this document, so changes made through
            // it are written straight into this RemoteReference.
            target = (Identifier)get_store().find_element_user(IDENTIFIER_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if the "identifier" element is nil
     */
    public boolean isNilIdentifier()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Identifier target = null;
            target = (Identifier)get_store().find_element_user(IDENTIFIER_QNAME, 0);
            if (target == null)
            {
                // An absent identifier counts as not nil, so false means either missing or present
                // with content; call getIdentifier to tell the two apart.
                return false;
            }
            return target.isNil();
        }
    }
    
    /**
     * Sets the "identifier" element
     */
    public void setIdentifier(Identifier identifier)
    {
        synchronized (monitor())
        {
            check_orphaned();
            Identifier target = null;
            target = (Identifier)get_store().find_element_user(IDENTIFIER_QNAME, 0);
            if (target == null)
            {
                target = (Identifier)get_store().add_element_user(IDENTIFIER_QNAME);
            }
            // Copies the argument's content over the first identifier, creating it first if
            // needed, so once one exists, repeated calls leave the number of identifier children
            // unchanged.
            target.set(identifier);
        }
    }
    
    /**
     * Appends and returns a new empty "identifier" element
     */
    public Identifier addNewIdentifier()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Identifier target = null;
            // Always appends: a second call gives a second identifier, while getIdentifier and
            // isNilIdentifier keep looking at the first.
            target = (Identifier)get_store().add_element_user(IDENTIFIER_QNAME);
            return target;
        }
    }
    
    /**
     * Sets nil on the "identifier" element
     */
    public void setNilIdentifier()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Identifier target = null;
            target = (Identifier)get_store().find_element_user(IDENTIFIER_QNAME, 0);
            if (target == null)
            {
                // Creates the identifier if it is absent, so the nil marker has an element to go
                // on.
                target = (Identifier)get_store().add_element_user(IDENTIFIER_QNAME);
            }
            // Marks the element nil, after which isNilIdentifier returns true for it.
            target.setNil();
        }
    }
    
    /**
     * Gets the "status" element
     */
    public String getStatus()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(STATUS_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            // Gives the first status child's text, or null when no status element exists.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "status" element
     */
    public org.apache.xmlbeans.XmlString xgetStatus()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(STATUS_QNAME, 0);
            return target;
        }
    }
    
    /**
     * True if has "status" element
     */
    public boolean isSetStatus()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True for one or more status children, whatever their text.
            return get_store().count_elements(STATUS_QNAME) != 0;
        }
    }
    
    /**
     * Sets the "status" element
     */
    public void setStatus(String status)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(STATUS_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(STATUS_QNAME);
            }
            // Find-or-create, as with the other string setters, so at most one status is added by
            // this call.
            target.setStringValue(status);
        }
    }
    
    /**
     * Sets (as xml) the "status" element
     */
    public void xsetStatus(org.apache.xmlbeans.XmlString status)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(STATUS_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(STATUS_QNAME);
            }
            target.set(status);
        }
    }
    
    /**
     * Unsets the "status" element
     */
    public void unsetStatus()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first status only; isSetStatus can stay true if a duplicate was present.
            get_store().remove_element(STATUS_QNAME, 0);
        }
    }
}
