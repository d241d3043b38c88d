/*
 * Binds a document holding a simpleFields element to its XML store. Callers can read that element,
 * replace its contents, or append a fresh empty one to fill in. Each accessor holds the document's
 * monitor and checks that the object is still attached before touching the store.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.SimpleFields;
import com.melsaro.itg.ws.pm.client.SimpleFieldsDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one simpleFields element.
 *
 * This is a complex type.
 */
public class SimpleFieldsDocumentImpl extends XmlComplexContentImpl implements SimpleFieldsDocument
{
    
    public SimpleFieldsDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    private static final QName SIMPLEFIELDS$0 = 
        new QName("http://melsaro.com/ppm/pm/1.0", "simpleFields");
    
    
    /**
     * Gets the "simpleFields" element
     */
    public SimpleFields getSimpleFields()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleFields target = null;
            // Returns null when no simpleFields element exists yet.
            target = (SimpleFields)get_store().find_element_user(SIMPLEFIELDS$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "simpleFields" element
     */
    public void setSimpleFields(SimpleFields simpleFields)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleFields target = null;
            // Reuses the first simpleFields element when present and appends one only when absent,
            // so repeated calls keep a single element whose contents are replaced.
            target = (SimpleFields)get_store().find_element_user(SIMPLEFIELDS$0, 0);
            if (target == null)
            {
                target = (SimpleFields)get_store().add_element_user(SIMPLEFIELDS$0);
            }
            target.set(simpleFields);
        }
    }
    
    /**
     * Appends and returns a new empty "simpleFields" element
     */
    public SimpleFields addNewSimpleFields()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleFields target = null;
            // Appends without checking for an existing element; on a document that already has
            // simpleFields this creates a second one, while getSimpleFields still returns the
            // first.
            target = (SimpleFields)get_store().add_element_user(SIMPLEFIELDS$0);
            return target;
        }
    }
}
