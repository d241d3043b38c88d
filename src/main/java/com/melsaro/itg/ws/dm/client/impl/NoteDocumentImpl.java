/*
 * Wraps a document whose root is the Note element in the common namespace, offering get, set and
 * append of that root through the XmlBeans store under the monitor() lock and after
 * check_orphaned().
 */
package com.melsaro.itg.ws.dm.client.impl;

import com.melsaro.itg.ws.dm.client.Note;
import com.melsaro.itg.ws.dm.client.NoteDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class NoteDocumentImpl extends XmlComplexContentImpl implements NoteDocument
{
    
    /**
     * XmlBeans passes the schema type when it instantiates this binding.
     */
    public NoteDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The common namespace here differs from the dm and service namespaces used by the other
     * bindings.
     */
    private static final QName NOTE$0 = new QName("http://melsaro.com/ppm/common/1.0", "Note");
    
    /**
     * Gets the "Note" element
     */
    public Note getNote()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Note target = null;
            // Only the first Note child is read; absence yields null.
            target = (Note)get_store().find_element_user(NOTE$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "Note" element
     */
    public void setNote(Note note)
    {
        synchronized (monitor())
        {
            check_orphaned();
            Note target = null;
            target = (Note)get_store().find_element_user(NOTE$0, 0);
            if (target == null)
            {
                // Creates the Note only if missing, so a repeated set keeps one root element.
                target = (Note)get_store().add_element_user(NOTE$0);
            }
            target.set(note);
        }
    }
    
    /**
     * Appends and returns a new empty "Note" element
     */
    public Note addNewNote()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Note target = null;
            // Appends without checking for an existing Note, so two calls leave two roots.
            target = (Note)get_store().add_element_user(NOTE$0);
            return target;
        }
    }
}
