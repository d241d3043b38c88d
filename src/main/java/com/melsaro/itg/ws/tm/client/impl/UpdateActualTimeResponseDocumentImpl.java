/*
 * Wraps an XML document holding one updateActualTimeResponse element, and that element's content,
 * which is one integer child named return. Neither class keeps Java fields of its own. Every
 * accessor locks the shared monitor, checks that the object is still attached to its store, then
 * finds or adds child elements by QName in that store. Reads look at index 0. Setters add an
 * element only when none is found, while addNew always adds one.
 */
package com.melsaro.itg.ws.tm.client.impl;

import com.melsaro.itg.ws.tm.client.UpdateActualTimeResponseDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlInt;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one updateActualTimeResponse(@http://melsaro.com/ppm/tm/service/1.0) element.
 *
 * This is a complex type.
 */
public class UpdateActualTimeResponseDocumentImpl extends XmlComplexContentImpl implements UpdateActualTimeResponseDocument
{
    /**
     * The schema type given to the base class fixes how this object's content is typed and
     * ordered. The constructor does nothing else, since all data lives in the store reached
     * through get_store().
     */
    public UpdateActualTimeResponseDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Lookups match on both namespace URI and local name, so this pair must agree exactly with the
     * element name in incoming XML, or every getter here sees null.
     */
    private static final QName UPDATEACTUALTIMERESPONSE_QNAME = new QName("http://melsaro.com/ppm/tm/service/1.0", "updateActualTimeResponse");
    
    /**
     * Gets the "updateActualTimeResponse" element
     */
    public UpdateActualTimeResponseDocument.UpdateActualTimeResponse getUpdateActualTimeResponse()
    {
        // Locking monitor() serializes this read with any other access that goes through the same
        // store, so a concurrent setter cannot swap the element during the lookup.
        synchronized (monitor())
        {
            // Throws if this object has been detached from its document, so it never reads or
            // writes a store it no longer belongs to.
            check_orphaned();
            UpdateActualTimeResponseDocument.UpdateActualTimeResponse target = null;
            target = (UpdateActualTimeResponseDocument.UpdateActualTimeResponse)get_store().find_element_user(UPDATEACTUALTIMERESPONSE_QNAME, 0);
            // Index 0 means only the first matching child is seen. An absent element comes back as
            // null and is not created.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "updateActualTimeResponse" element
     */
    public void setUpdateActualTimeResponse(UpdateActualTimeResponseDocument.UpdateActualTimeResponse updateActualTimeResponse)
    {
        synchronized (monitor())
        {
            check_orphaned();
            UpdateActualTimeResponseDocument.UpdateActualTimeResponse target = null;
            target = (UpdateActualTimeResponseDocument.UpdateActualTimeResponse)get_store().find_element_user(UPDATEACTUALTIMERESPONSE_QNAME, 0);
            // Finding before adding keeps repeated calls to a single element: the first call
            // creates it, and later calls overwrite its content through set.
            if (target == null)
            {
                target = (UpdateActualTimeResponseDocument.UpdateActualTimeResponse)get_store().add_element_user(UPDATEACTUALTIMERESPONSE_QNAME);
            }
            target.set(updateActualTimeResponse);
        }
    }
    
    /**
     * Appends and returns a new empty "updateActualTimeResponse" element
     */
    public UpdateActualTimeResponseDocument.UpdateActualTimeResponse addNewUpdateActualTimeResponse()
    {
        synchronized (monitor())
        {
            check_orphaned();
            UpdateActualTimeResponseDocument.UpdateActualTimeResponse target = null;
            // Unlike the setter, this never searches first. Calling it when the element already
            // exists leaves two of them, and the getter still returns the earlier one at index 0.
            target = (UpdateActualTimeResponseDocument.UpdateActualTimeResponse)get_store().add_element_user(UPDATEACTUALTIMERESPONSE_QNAME);
            return target;
        }
    }
    /**
     * An XML updateActualTimeResponse(@http://melsaro.com/ppm/tm/service/1.0).
     *
     * This is a complex type.
     */
    public static class UpdateActualTimeResponseImpl extends XmlComplexContentImpl implements UpdateActualTimeResponseDocument.UpdateActualTimeResponse
    {
        public UpdateActualTimeResponseImpl(SchemaType sType)
        {
            super(sType);
        }
        
        private static final QName RETURN_QNAME = new QName("http://melsaro.com/ppm/tm/service/1.0", "return");
        
        /**
         * Gets the "return" element
         */
        public int getReturn()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_element_user(RETURN_QNAME, 0);
                // An absent return element yields 0, the same as a stored 0. Callers that must
                // tell the two apart should check xgetReturn for null first.
                if (target == null)
                {
                    return 0;
                }
                return target.getIntValue();
            }
        }
        
        /**
         * Gets (as xml) the "return" element
         */
        public XmlInt xgetReturn()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlInt target = null;
                // Returns the typed XmlInt node itself, or null when the element is missing.
                // Nothing is added on read.
                target = (XmlInt)get_store().find_element_user(RETURN_QNAME, 0);
                return target;
            }
        }
        
        /**
         * True if the "return" element is nil
         */
        public boolean isNilReturn()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlInt target = null;
                target = (XmlInt)get_store().find_element_user(RETURN_QNAME, 0);
                // A missing element counts as not nil, so false here does not prove the element
                // exists.
                if (target == null) return false;
                return target.isNil();
            }
        }
        
        /**
         * Sets the "return" element
         */
        public void setReturn(int returnValue)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_element_user(RETURN_QNAME, 0);
                if (target == null)
                {
                    target = (SimpleValue)get_store().add_element_user(RETURN_QNAME);
                }
                target.setIntValue(returnValue);
            }
        }
        
        /**
         * Sets (as xml) the "return" element
         */
        public void xsetReturn(XmlInt returnValue)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlInt target = null;
                target = (XmlInt)get_store().find_element_user(RETURN_QNAME, 0);
                if (target == null)
                {
                    target = (XmlInt)get_store().add_element_user(RETURN_QNAME);
                }
                target.set(returnValue);
            }
        }
        
        /**
         * Nils the "return" element
         */
        public void setNilReturn()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlInt target = null;
                target = (XmlInt)get_store().find_element_user(RETURN_QNAME, 0);
                if (target == null)
                {
                    target = (XmlInt)get_store().add_element_user(RETURN_QNAME);
                }
                // Creates the element first when it is absent, so after this call isNilReturn is
                // true and xgetReturn is non-null.
                target.setNil();
            }
        }
    }
}
