/*
 * Wraps a document whose root is the anchor element in the pm/1.0 namespace, typed as AnchorType.
 * getAnchor reads the first anchor or returns null, setAnchor creates the element if missing and
 * then overwrites its contents, and addNewAnchor appends a new one. Each call locks monitor() and
 * checks first that the node is still attached.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.AnchorDocument;
import com.melsaro.itg.ws.pm.client.AnchorType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one anchor element.
 * 
 * This is a complex type.
 */
public class AnchorDocumentImpl extends XmlComplexContentImpl implements AnchorDocument
{
    public AnchorDocumentImpl(SchemaType sType)
    {
        super(sType);
    }

    private static final QName ANCHOR = new QName("http://melsaro.com/ppm/pm/1.0", "anchor");

    /**
     * Gets the "anchor" element
     */
    public AnchorType getAnchor()
    {
        synchronized(monitor())
        {
            check_orphaned();
            AnchorType target = null;
            target = (AnchorType)get_store().find_element_user(ANCHOR, 0);
            if(target == null) return null;
            return target;
        }
    }

    /**
     * Sets the "anchor" element
     */
    public void setAnchor(AnchorType anchor)
    {
        synchronized(monitor())
        {
            check_orphaned();
            AnchorType target = null;
            target = (AnchorType)get_store().find_element_user(ANCHOR, 0);
            // Keeps one anchor by reusing an existing element before falling back to appending
            // one.
            if(target == null) target = (AnchorType)get_store().add_element_user(ANCHOR);
            target.set(anchor);
        }
    }

    /**
     * Appends and returns a new empty "anchor" element
     */
    public AnchorType addNewAnchor()
    {
        synchronized(monitor())
        {
            check_orphaned();
            AnchorType target = null;
            // Appends even when an anchor exists, after which getAnchor still returns the first
            // one.
            target = (AnchorType)get_store().add_element_user(ANCHOR);
            return target;
        }
    }
}
