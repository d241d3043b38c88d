/*
 * Wraps a document with one "notificationSetupBean" element of the NotificationSetupInfo type.
 * Each method takes the monitor and checks attachment first. The getter returns the first such
 * child or null. The setter copies the given value into that child, creating it if missing, and
 * addNewNotificationSetupBean appends a fresh empty child and returns it so it can be filled in
 * place.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.NotificationSetupBeanDocument;
import com.melsaro.itg.ws.pm.client.NotificationSetupInfo;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class NotificationSetupBeanDocumentImpl extends XmlComplexContentImpl implements NotificationSetupBeanDocument
{
    public NotificationSetupBeanDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    private static final QName NOTIFICATIONSETUPBEAN$0 = 
        new QName("http://melsaro.com/ppm/pm/1.0", "notificationSetupBean");
    
    
    /**
    * Gets the "notificationSetupBean" element
    */
    public NotificationSetupInfo getNotificationSetupBean()
    {
        synchronized (monitor())
        {
            check_orphaned();
            NotificationSetupInfo target = null;
            // Returns the document's own node, so changes made through it are stored directly.
            target = (NotificationSetupInfo)get_store().find_element_user(NOTIFICATIONSETUPBEAN$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
    * Sets the "notificationSetupBean" element
    */
    public void setNotificationSetupBean(NotificationSetupInfo notificationSetupBean)
    {
        synchronized (monitor())
        {
            check_orphaned();
            NotificationSetupInfo target = null;
            target = (NotificationSetupInfo)get_store().find_element_user(NOTIFICATIONSETUPBEAN$0, 0);
            if (target == null)
            {
                target = (NotificationSetupInfo)get_store().add_element_user(NOTIFICATIONSETUPBEAN$0);
            }
            // Copies the argument's content rather than attaching the argument object, so later
            // edits to the argument do not reach this document.
            target.set(notificationSetupBean);
        }
    }
    
    /**
    * Appends and returns a new empty "notificationSetupBean" element
    */
    public NotificationSetupInfo addNewNotificationSetupBean()
    {
        synchronized (monitor())
        {
            check_orphaned();
            NotificationSetupInfo target = null;
            // Appends without checking for an existing element; the getter and setter keep using
            // index 0.
            target = (NotificationSetupInfo)get_store().add_element_user(NOTIFICATIONSETUPBEAN$0);
            return target;
        }
    }
}
