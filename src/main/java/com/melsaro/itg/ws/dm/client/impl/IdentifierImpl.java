/*
 * Maps an Identifier to its id and serverURL child elements in the dm namespace. Each field has a
 * String accessor pair that converts through SimpleValue and an x-prefixed pair that works on the
 * typed XmlString node. The serverURL field also has isSet and unset methods, so callers can test
 * for it and drop it, while id has only get and set. Every method locks on monitor() and calls
 * check_orphaned() before reaching the store.
 */
package com.melsaro.itg.ws.dm.client.impl;

import com.melsaro.itg.ws.dm.client.Identifier;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class IdentifierImpl extends XmlComplexContentImpl implements Identifier
{
    
    /**
     * XmlBeans supplies the schema type when it builds this binding.
     */
    public IdentifierImpl(SchemaType sType)
    {
        super(sType);
    }
    
    private static final QName ID$0 = new QName("http://melsaro.com/ppm/dm/1.0", "id");
    /**
     * Field names share the dm namespace with the Identifier element itself.
     */
    private static final QName SERVERURL$2 = new QName("http://melsaro.com/ppm/dm/1.0", "serverURL");
    
    /**
     * Gets the "id" element
     */
    public String getId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // A missing id element gives null, which is distinct from an empty string.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ID$0, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "id" element
     */
    public XmlString xgetId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Returns the typed node itself, or null when the element is absent.
            target = (XmlString)get_store().find_element_user(ID$0, 0);
            return target;
        }
    }
    
    /**
     * Sets the "id" element
     */
    public void setId(String id)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ID$0, 0);
            if (target == null)
            {
                // The id element is created on first set, so later calls overwrite the same node.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(ID$0);
            }
            // The string is written as the element's text content.
            target.setStringValue(id);
        }
    }
    
    /**
     * Sets (as xml) the "id" element
     */
    public void xsetId(XmlString id)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(ID$0, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(ID$0);
            }
            // Replaces the node's content with the given XmlString's.
            target.set(id);
        }
    }
    
    /**
     * Gets the "serverURL" element
     */
    public String getServerURL()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(SERVERURL$2, 0);
            if (target == null)
            {
                return null;
            }
            // Returns null when serverURL is absent, so callers can tell an absent URL apart from
            // an empty one.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "serverURL" element
     */
    public XmlString xgetServerURL()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(SERVERURL$2, 0);
            return target;
        }
    }
    
    /**
     * True if has "serverURL" element
     */
    public boolean isSetServerURL()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence counts the elements, so an empty serverURL element still reports true.
            return get_store().count_elements(SERVERURL$2) != 0;
        }
    }
    
    /**
     * Sets the "serverURL" element
     */
    public void setServerURL(String serverURL)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(SERVERURL$2, 0);
            if (target == null)
            {
                // The element is added lazily, so a fresh Identifier gains serverURL only on its
                // first set.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(SERVERURL$2);
            }
            target.setStringValue(serverURL);
        }
    }
    
    /**
     * Sets (as xml) the "serverURL" element
     */
    public void xsetServerURL(XmlString serverURL)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(SERVERURL$2, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(SERVERURL$2);
            }
            // Works on the typed node, creating it first when absent.
            target.set(serverURL);
        }
    }
    
    /**
     * Unsets the "serverURL" element
     */
    public void unsetServerURL()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first serverURL child; call isSetServerURL() first when it may be
            // absent.
            get_store().remove_element(SERVERURL$2, 0);
        }
    }
}
