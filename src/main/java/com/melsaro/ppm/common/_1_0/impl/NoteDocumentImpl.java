/*
 * Wraps a document whose root is one Note element and gives typed access to that root through the
 * XMLBeans store. getNote and setNote see only the child at index 0, while addNewNote always
 * appends another Note element. Every method locks the store's shared monitor and rejects detached
 * objects before it reads or writes.
 */
package com.melsaro.ppm.common._1_0.impl;

import com.melsaro.ppm.common._1_0.Note;
import com.melsaro.ppm.common._1_0.NoteDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one Note element.
 *
 * This is a complex type.
 */
public class NoteDocumentImpl extends XmlComplexContentImpl implements NoteDocument
{
    
    public NoteDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    private static final QName NOTE$0 = 
        new QName("http://melsaro.com/ppm/common/1.0", "Note");
    
    
    /**
     * Gets the "Note" element
     */
    public Note getNote()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Note target = null;
            target = (Note)get_store().find_element_user(NOTE$0, 0);
            // An empty document gives null, not a new Note.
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
            // The setter creates the root only when none exists, then copies the given Note's
            // content into it with XmlObject.set; later edits to the argument do not reach this
            // document.
            if (target == null)
            {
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
            // Appends with no check for an existing Note, so a second call yields a second
            // root-level child that getNote never returns.
            target = (Note)get_store().add_element_user(NOTE$0);
            return target;
        }
    }
}
