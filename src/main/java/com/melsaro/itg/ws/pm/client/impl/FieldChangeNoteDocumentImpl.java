/*
 * Wraps a document whose single root element is a fieldChangeNote, letting callers read it,
 * overwrite it by copying, or append a fresh empty one. Each accessor locks on monitor() and calls
 * check_orphaned before using the store, and get and set act on the first fieldChangeNote only.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.FieldChangeNote;
import com.melsaro.itg.ws.pm.client.FieldChangeNoteDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one fieldChangeNote element.
 *
 * This is a complex type.
 */
public class FieldChangeNoteDocumentImpl extends XmlComplexContentImpl implements FieldChangeNoteDocument
{
    public FieldChangeNoteDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    private static final QName FIELDCHANGENOTE$0 = 
        new QName("http://melsaro.com/ppm/pm/1.0", "fieldChangeNote");
    
    
    /**
     * Gets the "fieldChangeNote" element
     */
    public FieldChangeNote getFieldChangeNote()
    {
        synchronized (monitor()) {
            check_orphaned();
            FieldChangeNote target = null;
            // Returns the live first fieldChangeNote, or null when the document has none.
            target = (FieldChangeNote)get_store().find_element_user(FIELDCHANGENOTE$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "fieldChangeNote" element
     */
    public void setFieldChangeNote(FieldChangeNote fieldChangeNote)
    {
        synchronized (monitor()) {
            check_orphaned();
            FieldChangeNote target = null;
            target = (FieldChangeNote)get_store().find_element_user(FIELDCHANGENOTE$0, 0);
            if (target == null)
            {
                // Appends the root only if missing, then copies the given note's contents into it
                // instead of attaching the argument.
                target = (FieldChangeNote)get_store().add_element_user(FIELDCHANGENOTE$0);
            }
            target.set(fieldChangeNote);
        }
    }
    
    /**
     * Appends and returns a new empty "fieldChangeNote" element
     */
    public FieldChangeNote addNewFieldChangeNote()
    {
        synchronized (monitor()) {
            check_orphaned();
            FieldChangeNote target = null;
            // Always appends, so calling this on a document that already has a note adds a second
            // one that get and set do not reach.
            target = (FieldChangeNote)get_store().add_element_user(FIELDCHANGENOTE$0);
            return target;
        }
    }
}
