/*
 * Wraps a document whose content is a pmReference element. Each method takes the document lock,
 * checks that the holder is still attached, and works on the store through the pmReference name.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.PmReference;
import com.melsaro.itg.ws.pm.client.PmReferenceDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML pmReference.
 *
 * This is a complex type.
 */
public class PmReferenceDocumentImpl extends XmlComplexContentImpl implements PmReferenceDocument {
    public PmReferenceDocumentImpl(SchemaType sType) {
        super(sType);
    }

    private static final QName PM_REFERENCE_QNAME = new QName("http://melsaro.com/ppm/pm/1.0", "pmReference");
    
    /**
     * Returns the first pmReference child, or null while the document has none.
     */
    public PmReference getPmReference() {
        synchronized (monitor())
        {
            check_orphaned();
            PmReference target = null;
            target = (PmReference)get_store().find_element_user(PM_REFERENCE_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

        
    /**
     * Reuses the first child when it is present and appends one otherwise, so repeated calls add
     * no further elements.
     */
    public void setPmReference(PmReference pmReference) {
        synchronized (monitor())
        {
            check_orphaned();
            PmReference target = null;
            target = (PmReference)get_store().find_element_user(PM_REFERENCE_QNAME, 0);
            if (target == null)
            {
                target = (PmReference)get_store().add_element_user(PM_REFERENCE_QNAME);
            }
            target.set(pmReference);
        }
    }

        
    /**
     * Appends a new empty pmReference on each call and returns it for filling; getPmReference
     * still returns the first one.
     */
    public PmReference addNewPmReference() {
        synchronized (monitor())
        {
            check_orphaned();
            PmReference target = null;
            target = (PmReference)get_store().add_element_user(PM_REFERENCE_QNAME);
            return target;
        }
    }

}
