/*
 * Binds an XML document whose root is one userData element and exposes it as UserDataInfo through
 * get, set and append accessors. Each accessor runs under the base-class monitor after an orphan
 * check. The get and set methods act on the element at index 0, while the append method always
 * adds another.
 */
package com.melsaro.itg.ws.pm.client.impl;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document holding one userData element.
 *
 * This is a complex type.
 */
public class UserDataDocumentImpl extends XmlComplexContentImpl implements com.melsaro.itg.ws.pm.client.UserDataDocument
{
    
    public UserDataDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * This root uses the pm namespace, not the service namespace of the update documents; a name
     * built in the other namespace would not match it.
     */
    private static final javax.xml.namespace.QName USERDATA$0 = 
        new javax.xml.namespace.QName("http://melsaro.com/ppm/pm/1.0", "userData");
    
    
    /**
     * Gets the "userData" element
     */
    public com.melsaro.itg.ws.pm.client.UserDataInfo getUserData()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.pm.client.UserDataInfo target = null;
            // Null when no userData root exists; only the first root is ever returned.
            target = (com.melsaro.itg.ws.pm.client.UserDataInfo)get_store().find_element_user(USERDATA$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "userData" element
     */
    public void setUserData(com.melsaro.itg.ws.pm.client.UserDataInfo userData)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.pm.client.UserDataInfo target = null;
            // Find-or-create on index 0, so repeated calls keep a single root and overwrite its
            // content.
            target = (com.melsaro.itg.ws.pm.client.UserDataInfo)get_store().find_element_user(USERDATA$0, 0);
            if (target == null)
            {
                target = (com.melsaro.itg.ws.pm.client.UserDataInfo)get_store().add_element_user(USERDATA$0);
            }
            target.set(userData);
        }
    }
    
    /**
     * Appends and returns a new empty "userData" element
     */
    public com.melsaro.itg.ws.pm.client.UserDataInfo addNewUserData()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.pm.client.UserDataInfo target = null;
            // Appends unconditionally; after a prior set, this leaves two roots, and getUserData
            // still returns the first.
            target = (com.melsaro.itg.ws.pm.client.UserDataInfo)get_store().add_element_user(USERDATA$0);
            return target;
        }
    }
}
