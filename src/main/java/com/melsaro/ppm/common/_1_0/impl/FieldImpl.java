/*
 * Backs an XML complex type that has a single string child named token, reading and writing it
 * through the XMLBeans store that the base class owns. Every accessor first locks the store's
 * shared monitor and then calls check_orphaned(). Calls from several threads on one document
 * therefore run one at a time, and a detached object fails before it touches the store. The plain
 * pair converts to and from String, the x-prefixed pair exposes the XmlString itself, and all four
 * act only on the token child at index 0.
 */
package com.melsaro.ppm.common._1_0.impl;

import com.melsaro.ppm.common._1_0.Field;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML Field.
 *
 * This is a complex type.
 */
public class FieldImpl extends XmlComplexContentImpl implements Field
{
    
    public FieldImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * A child is found only when both namespace URI and local name match, so editing either part
     * stops existing documents from being read through these accessors.
     */
    private static final QName TOKEN$0 = 
        new QName("http://melsaro.com/ppm/common/1.0", "token");
    
    
    /**
     * Gets the "token" element
     */
    public String getToken()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(TOKEN$0, 0);
            // find_element_user returns null when no token child exists, and that null is passed
            // on, so an absent token reads as null while an empty one reads as an empty string.
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "token" element
     */
    public XmlString xgetToken()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Hands back the live XML value or null and never creates the element, so callers must
            // check for null before using the result.
            target = (XmlString)get_store().find_element_user(TOKEN$0, 0);
            return target;
        }
    }
    
    /**
     * Sets the "token" element
     */
    public void setToken(String token)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(TOKEN$0, 0);
            // Creating the child only when it is absent means repeated setToken calls overwrite
            // index 0 and never append a second token.
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(TOKEN$0);
            }
            target.setStringValue(token);
        }
    }
    
    /**
     * Sets (as xml) the "token" element
     */
    public void xsetToken(XmlString token)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(TOKEN$0, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(TOKEN$0);
            }
            target.set(token);
        }
    }
}
