/*
 * Binds the deleteRequestsResponse document from the dm service namespace to Java through
 * XMLBeans. The outer class reaches the single root element, and the nested
 * DeleteRequestsResponseImpl reads and writes that element's int child named return. Every
 * accessor takes the lock returned by monitor() and calls check_orphaned() before touching the
 * store from get_store(), then finds or appends children by qualified name. Getters never create
 * elements, setters create the first matching child only when none exists, and the addNew method
 * always appends.
 */
package com.melsaro.itg.ws.dm.client.impl;

import com.melsaro.itg.ws.dm.client.DeleteRequestsResponseDocument;

/**
 * An XML deleteRequestsResponse(@http://melsaro.com/ppm/dm/service/1.0).
 *
 * This is a complex type.
 */
public class DeleteRequestsResponseDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.melsaro.itg.ws.dm.client.DeleteRequestsResponseDocument
{
    
    /**
     * Only forwards the schema type; all element data is read from and written to the store the
     * superclass exposes through get_store().
     */
    public DeleteRequestsResponseDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Qualified name used for every lookup and insert of the root element; namespace and local
     * name must both match the XML, or lookups find nothing.
     */
    private static final javax.xml.namespace.QName DELETEREQUESTSRESPONSE$0 = 
        new javax.xml.namespace.QName("http://melsaro.com/ppm/dm/service/1.0", "deleteRequestsResponse");
    
    
    /**
     * Gets the "deleteRequestsResponse" element
     */
    public DeleteRequestsResponseDocument.DeleteRequestsResponse getDeleteRequestsResponse()
    {
        // The shared monitor keeps this lookup from interleaving with writes on the same tree from
        // other threads, and check_orphaned() makes a detached object fail before the store is
        // read.
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.dm.client.DeleteRequestsResponseDocument.DeleteRequestsResponse target = null;
            // Index 0 selects the first child with this name; the result is null when the document
            // has no root element yet.
            target = (com.melsaro.itg.ws.dm.client.DeleteRequestsResponseDocument.DeleteRequestsResponse)get_store().find_element_user(DELETEREQUESTSRESPONSE$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "deleteRequestsResponse" element
     */
    public void setDeleteRequestsResponse(DeleteRequestsResponseDocument.DeleteRequestsResponse deleteRequestsResponse)
    {
        synchronized (monitor())
        {
            check_orphaned();
            DeleteRequestsResponseDocument.DeleteRequestsResponse target = null;
            // Reuses an existing root element and appends one only when none is found, so repeated
            // calls overwrite the first element instead of adding more.
            target = (DeleteRequestsResponseDocument.DeleteRequestsResponse)get_store().find_element_user(DELETEREQUESTSRESPONSE$0, 0);
            if (target == null)
            {
                target = (DeleteRequestsResponseDocument.DeleteRequestsResponse)get_store().add_element_user(DELETEREQUESTSRESPONSE$0);
            }
            // XmlObject.set copies the argument's content into the element held in this tree, so
            // later changes to the argument are not reflected here.
            target.set(deleteRequestsResponse);
        }
    }
    
    /**
     * Appends and returns a new empty "deleteRequestsResponse" element
     */
    public DeleteRequestsResponseDocument.DeleteRequestsResponse addNewDeleteRequestsResponse()
    {
        synchronized (monitor())
        {
            check_orphaned();
            DeleteRequestsResponseDocument.DeleteRequestsResponse target = null;
            // Appends even when a root element already exists; the getter and setter keep working
            // on index 0, so a second call leaves an element they never see.
            target = (DeleteRequestsResponseDocument.DeleteRequestsResponse)get_store().add_element_user(DELETEREQUESTSRESPONSE$0);
            return target;
        }
    }
    /**
     * An XML deleteRequestsResponse(@http://melsaro.com/ppm/dm/service/1.0).
     *
     * This is a complex type.
     */
    public static class DeleteRequestsResponseImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements DeleteRequestsResponseDocument.DeleteRequestsResponse
    {
        
        public DeleteRequestsResponseImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Name of the single int child; it uses the same service namespace as the root element.
         */
        private static final javax.xml.namespace.QName RETURN$0 = 
            new javax.xml.namespace.QName("http://melsaro.com/ppm/dm/service/1.0", "return");
        
        
        /**
         * Gets the "return" element
         */
        public int getReturn()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(RETURN$0, 0);
                // An absent element yields 0, so a missing result and an explicit 0 look the same
                // here; xgetReturn returns null in the first case and can tell them apart.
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
        public org.apache.xmlbeans.XmlInt xgetReturn()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlInt target = null;
                // Returns the typed node itself, or null when absent, with no conversion; changes
                // made through it land in this tree.
                target = (org.apache.xmlbeans.XmlInt)get_store().find_element_user(RETURN$0, 0);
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
                org.apache.xmlbeans.XmlInt target = null;
                target = (org.apache.xmlbeans.XmlInt)get_store().find_element_user(RETURN$0, 0);
                // An absent element counts as not nil; only a present element carrying the nil
                // marker gives true.
                if (target == null) return false;
                return target.isNil();
            }
        }
        
        /**
         * Sets the "return" element
         */
        public void setReturn(int xreturn)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(RETURN$0, 0);
                // Creates the element on first write, so setReturn(3) on an empty response adds a
                // return element holding 3, and a later setReturn(5) replaces that 3 in the same
                // element.
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(RETURN$0);
                }
                target.setIntValue(xreturn);
            }
        }
        
        /**
         * Sets (as xml) the "return" element
         */
        public void xsetReturn(org.apache.xmlbeans.XmlInt xreturn)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlInt target = null;
                target = (org.apache.xmlbeans.XmlInt)get_store().find_element_user(RETURN$0, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlInt)get_store().add_element_user(RETURN$0);
                }
                // Copies the given XmlInt's value into the existing or newly added element rather
                // than attaching the argument itself.
                target.set(xreturn);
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
                org.apache.xmlbeans.XmlInt target = null;
                target = (org.apache.xmlbeans.XmlInt)get_store().find_element_user(RETURN$0, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlInt)get_store().add_element_user(RETURN$0);
                }
                // Adds the element first if needed, so after this call the element is present but
                // nil and isNilReturn returns true.
                target.setNil();
            }
        }
    }
}
