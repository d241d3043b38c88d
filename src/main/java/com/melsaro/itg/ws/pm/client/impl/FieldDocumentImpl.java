/*
 * Wraps a document whose single root element is a field, giving get, set-by-copy and append-new
 * access to it. Each accessor locks on monitor() and calls check_orphaned before using the store,
 * and get and set work on the first field element only.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.Field;
import com.melsaro.itg.ws.pm.client.FieldDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one field element.
 *
 * This is a complex type.
 */
public class FieldDocumentImpl extends XmlComplexContentImpl implements FieldDocument
{
    public FieldDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    private static final QName FIELD$0 = 
        new QName("http://melsaro.com/ppm/pm/1.0", "field");
    
    
    /**
     * Gets the "field" element
     */
    public Field getField()
    {
        synchronized (monitor()) {
            check_orphaned();
            Field target = null;
            // Returns the live first field element, or null when the document has none.
            target = (Field)get_store().find_element_user(FIELD$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "field" element
     */
    public void setField(Field field)
    {
        synchronized (monitor()) {
            check_orphaned();
            Field target = null;
            target = (Field)get_store().find_element_user(FIELD$0, 0);
            if (target == null)
            {
                // The root is appended only when missing, then the given field's contents are
                // copied into it.
                target = (Field)get_store().add_element_user(FIELD$0);
            }
            target.set(field);
        }
    }
    
    /**
     * Appends and returns a new empty "field" element
     */
    public Field addNewField()
    {
        synchronized (monitor()) {
            check_orphaned();
            Field target = null;
            // Appends unconditionally, so an existing field stays and this new empty one becomes
            // the second, which get and set do not reach.
            target = (Field)get_store().add_element_user(FIELD$0);
            return target;
        }
    }
}
