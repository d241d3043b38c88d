/*
 * Wraps a single noteText string child that is read and written through the XMLBeans store under
 * its monitor, offering a plain String view and an XmlString view. There is no presence test or
 * unset, so absence shows only as null from either getter.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.TaskNoteInfo;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * This is a complex type.
 */
public class TaskNoteInfoImpl extends XmlComplexContentImpl implements TaskNoteInfo
{
    public TaskNoteInfoImpl(SchemaType sType)
    {
        super(sType);
    }
    
    private static final QName NOTETEXT$0 = 
        new QName("http://melsaro.com/ppm/pm/1.0", "noteText");
    
    
    /**
     * Gets the "noteText" element
     */
    public String getNoteText()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(NOTETEXT$0, 0);
            // Null means there is no noteText child at all, not that a stored note has some
            // particular text.
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "noteText" element
     */
    public XmlString xgetNoteText()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Returns the live XmlString, or null when the child is absent.
            target = (XmlString)get_store().find_element_user(NOTETEXT$0, 0);
            return target;
        }
    }
    
    /**
     * Sets the "noteText" element
     */
    public void setNoteText(String noteText)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Find-or-add: the first call appends the noteText child, and later calls overwrite
            // its text, so only one child is ever created here.
            target = (SimpleValue)get_store().find_element_user(NOTETEXT$0, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(NOTETEXT$0);
            }
            target.setStringValue(noteText);
        }
    }
    
    /**
     * Sets (as xml) the "noteText" element
     */
    public void xsetNoteText(XmlString noteText)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(NOTETEXT$0, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(NOTETEXT$0);
            }
            // Copies the given XmlString's value into the stored element.
            target.set(noteText);
        }
    }
}
