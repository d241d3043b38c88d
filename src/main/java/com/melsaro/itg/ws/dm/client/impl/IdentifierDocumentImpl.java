/*
 * Wraps a document whose root is the Identifier element in the dm namespace, letting callers read,
 * replace or append that root through the XmlBeans store while holding the monitor() lock and
 * after check_orphaned().
 */
package com.melsaro.itg.ws.dm.client.impl;

import com.melsaro.itg.ws.dm.client.Identifier;
import com.melsaro.itg.ws.dm.client.IdentifierDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class IdentifierDocumentImpl extends XmlComplexContentImpl implements IdentifierDocument
{
    
    /**
     * Called by XmlBeans with the schema type for this document.
     */
    public IdentifierDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Uses the dm namespace, which differs from the service namespace of the request and response
     * documents.
     */
    private static final QName IDENTIFIER$0 = new QName("http://melsaro.com/ppm/dm/1.0", "Identifier");
    
    /**
     * Gets the "Identifier" element
     */
    public Identifier getIdentifier()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Identifier target = null;
            // Takes the first Identifier child and returns null when there is none.
            target = (Identifier)get_store().find_element_user(IDENTIFIER$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "Identifier" element
     */
    public void setIdentifier(Identifier identifier)
    {
        synchronized (monitor())
        {
            check_orphaned();
            Identifier target = null;
            target = (Identifier)get_store().find_element_user(IDENTIFIER$0, 0);
            if (target == null)
            {
                // Creates the root only when missing, so setting twice keeps one Identifier
                // element.
                target = (Identifier)get_store().add_element_user(IDENTIFIER$0);
            }
            target.set(identifier);
        }
    }
    
    /**
     * Appends and returns a new empty "Identifier" element
     */
    public Identifier addNewIdentifier()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Identifier target = null;
            // Always appends a new empty Identifier without checking for an existing one.
            target = (Identifier)get_store().add_element_user(IDENTIFIER$0);
            return target;
        }
    }
}
