/*
 * Binds an optional "token" child element in the pm 1.0 namespace to Java accessors that read and
 * write the XMLBeans store behind this value. Every accessor first takes the instance monitor and
 * checks that the value is still attached to its store. It then looks up the first "token" child.
 * Getters return null when that child is absent, and setters create it before writing. The plain
 * pair converts to and from String, while the x-prefixed pair works on the typed XmlString node.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.Field;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class FieldImpl extends XmlComplexContentImpl implements Field
{
    
    public FieldImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Qualified name every accessor looks up; each lookup uses index 0, so only the first "token"
     * child is read or written.
     */
    private static final QName TOKEN$0 = 
        new QName("http://melsaro.com/ppm/pm/1.0", "token");
    
    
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
            // Returns the store's own child node rather than its text, so edits made through it
            // change this document directly; null when absent.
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
            if (target == null)
            {
                // Appended only when the lookup found nothing, so repeated calls rewrite one
                // element instead of adding more.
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
            // set copies the given node's content into the existing child rather than attaching
            // the argument itself.
            target.set(token);
        }
    }
}
