/*
 * Extends a shared note type with three string children describing a field change: the field's
 * prompt, its old value and its new value. Anything else a note holds comes from the NoteImpl base
 * class and is reached through its accessors. Each field has a plain getter and setter working on
 * Java strings and an x-variant working on the XmlString node. Every accessor locks on monitor(),
 * calls check_orphaned, then acts on the first child with the matching name.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.FieldChangeNote;
import com.melsaro.ppm.common._1_0.impl.NoteImpl;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;

/**
 * An XML fieldChangeNote.
 *
 * This is a complex type.
 */
public class FieldChangeNoteImpl extends NoteImpl implements FieldChangeNote
{
    public FieldChangeNoteImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Names of the three added children; they use the same namespace as DependencyInfoImpl, not
     * the service namespace.
     */
    private static final QName FIELDPROMPT$0 = 
        new QName("http://melsaro.com/ppm/pm/1.0", "fieldPrompt");
    private static final QName OLDVALUE$2 = 
        new QName("http://melsaro.com/ppm/pm/1.0", "oldValue");
    private static final QName NEWVALUE$4 = 
        new QName("http://melsaro.com/ppm/pm/1.0", "newValue");
    
    
    /**
     * Gets the "fieldPrompt" element
     */
    public String getFieldPrompt()
    {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(FIELDPROMPT$0, 0);
            // No fieldPrompt child gives null; a present but empty child gives an empty string.
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "fieldPrompt" element
     */
    public XmlString xgetFieldPrompt()
    {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // The returned node is live, so setting its value through it changes the note; null
            // when absent.
            target = (XmlString)get_store().find_element_user(FIELDPROMPT$0, 0);
            return target;
        }
    }
    
    /**
     * Sets the "fieldPrompt" element
     */
    public void setFieldPrompt(String fieldPrompt)
    {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(FIELDPROMPT$0, 0);
            // Creates fieldPrompt on the first set and overwrites it afterwards, so one child
            // results however often this runs.
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(FIELDPROMPT$0);
            }
            target.setStringValue(fieldPrompt);
        }
    }
    
    /**
     * Sets (as xml) the "fieldPrompt" element
     */
    public void xsetFieldPrompt(XmlString fieldPrompt)
    {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(FIELDPROMPT$0, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(FIELDPROMPT$0);
            }
            // Copies the XmlString's value into the stored child; the argument node is not
            // attached to this note.
            target.set(fieldPrompt);
        }
    }
    
    /**
     * Gets the "oldValue" element
     */
    public String getOldValue()
    {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(OLDVALUE$2, 0);
            // Null here means the old value was never recorded, which differs from an empty
            // previous value.
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "oldValue" element
     */
    public XmlString xgetOldValue()
    {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(OLDVALUE$2, 0);
            return target;
        }
    }
    
    /**
     * Sets the "oldValue" element
     */
    public void setOldValue(String oldValue)
    {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(OLDVALUE$2, 0);
            // Appends oldValue only when missing, then replaces its text, for example turning an
            // empty note into one whose oldValue reads "Open".
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(OLDVALUE$2);
            }
            target.setStringValue(oldValue);
        }
    }
    
    /**
     * Sets (as xml) the "oldValue" element
     */
    public void xsetOldValue(XmlString oldValue)
    {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(OLDVALUE$2, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(OLDVALUE$2);
            }
            // Value copy into the first oldValue child, created if needed.
            target.set(oldValue);
        }
    }
    
    /**
     * Gets the "newValue" element
     */
    public String getNewValue()
    {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(NEWVALUE$4, 0);
            // Mirrors getOldValue: null when no newValue child exists, otherwise its text.
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "newValue" element
     */
    public XmlString xgetNewValue()
    {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(NEWVALUE$4, 0);
            return target;
        }
    }
    
    /**
     * Sets the "newValue" element
     */
    public void setNewValue(String newValue)
    {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(NEWVALUE$4, 0);
            if (target == null)
            {
                // Appends newValue only when missing, so repeated calls keep a single child
                // holding the latest text.
                target = (SimpleValue)get_store().add_element_user(NEWVALUE$4);
            }
            target.setStringValue(newValue);
        }
    }
    
    /**
     * Sets (as xml) the "newValue" element
     */
    public void xsetNewValue(XmlString newValue)
    {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(NEWVALUE$4, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(NEWVALUE$4);
            }
            // Copies the given node's value into the first newValue child, appending one if the
            // note has none.
            target.set(newValue);
        }
    }
}
