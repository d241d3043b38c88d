/*
 * Holds a createResourcePoolsResponse document in an XMLBeans store and exposes its content
 * through typed accessors. The outer class reads, replaces or appends the single response root
 * element. The nested CreateResourcePoolsResponseImpl lists, counts, inserts, replaces, nils and
 * removes the resourcePoolRef children of that root, each addressed by its zero-based position.
 * Each method holds the shared monitor() lock and calls check_orphaned() before it touches the
 * store, so concurrent callers on the same document tree see each change whole. To read a reply,
 * call getCreateResourcePoolsResponse and then getResourcePoolRefArray on the result, checking the
 * first call for null.
 */
package com.melsaro.itg.ws.rm.client.impl;

/**
 * An XML document.
 * This is a document type.
 *
 * This is a complex type.
 */
public class CreateResourcePoolsResponseDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.melsaro.itg.ws.rm.client.CreateResourcePoolsResponseDocument
{
    
    /**
     * The schema type given here fixes which XML type the base class treats this store as.
     */
    public CreateResourcePoolsResponseDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Keys every root-element lookup below; a mismatch in the namespace or local name makes the
     * getter return null even for a well-formed reply.
     */
    private static final javax.xml.namespace.QName CREATERESOURCEPOOLSRESPONSE$0 = 
        new javax.xml.namespace.QName("http://melsaro.com/ppm/rm/service/1.0", "createResourcePoolsResponse");
    
    
    /**
     * Gets the "createResourcePoolsResponse" element
     */
    public com.melsaro.itg.ws.rm.client.CreateResourcePoolsResponseDocument.CreateResourcePoolsResponse getCreateResourcePoolsResponse()
    {
        // Synchronizing on monitor() shares one lock with all objects over the same document, and
        // check_orphaned() rejects use once this object is no longer attached.
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.rm.client.CreateResourcePoolsResponseDocument.CreateResourcePoolsResponse target = null;
            // Position 0 means the first matching root element; with none present, the store
            // returns null, and the null check passes that through to the caller unchanged.
            target = (com.melsaro.itg.ws.rm.client.CreateResourcePoolsResponseDocument.CreateResourcePoolsResponse)get_store().find_element_user(CREATERESOURCEPOOLSRESPONSE$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "createResourcePoolsResponse" element
     */
    public void setCreateResourcePoolsResponse(com.melsaro.itg.ws.rm.client.CreateResourcePoolsResponseDocument.CreateResourcePoolsResponse createResourcePoolsResponse)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.rm.client.CreateResourcePoolsResponseDocument.CreateResourcePoolsResponse target = null;
            target = (com.melsaro.itg.ws.rm.client.CreateResourcePoolsResponseDocument.CreateResourcePoolsResponse)get_store().find_element_user(CREATERESOURCEPOOLSRESPONSE$0, 0);
            // Falls back to appending only when no root element exists yet, so this setter never
            // leaves two root elements behind.
            if (target == null)
            {
                target = (com.melsaro.itg.ws.rm.client.CreateResourcePoolsResponseDocument.CreateResourcePoolsResponse)get_store().add_element_user(CREATERESOURCEPOOLSRESPONSE$0);
            }
            // Copies the argument's contents into the found or new element through XmlObject.set.
            target.set(createResourcePoolsResponse);
        }
    }
    
    /**
     * Appends and returns a new empty "createResourcePoolsResponse" element
     */
    public com.melsaro.itg.ws.rm.client.CreateResourcePoolsResponseDocument.CreateResourcePoolsResponse addNewCreateResourcePoolsResponse()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.rm.client.CreateResourcePoolsResponseDocument.CreateResourcePoolsResponse target = null;
            // Always appends, whatever is already present, and hands back the fresh empty element.
            target = (com.melsaro.itg.ws.rm.client.CreateResourcePoolsResponseDocument.CreateResourcePoolsResponse)get_store().add_element_user(CREATERESOURCEPOOLSRESPONSE$0);
            return target;
        }
    }
    /**
     * An XML createResourcePoolsResponse(@http://melsaro.com/ppm/rm/service/1.0).
     *
     * This is a complex type.
     */
    public static class CreateResourcePoolsResponseImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.melsaro.itg.ws.rm.client.CreateResourcePoolsResponseDocument.CreateResourcePoolsResponse
    {
        
        public CreateResourcePoolsResponseImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Name of the repeated child element that holds each returned pool reference.
         */
        private static final javax.xml.namespace.QName RESOURCEPOOLREF$0 = 
            new javax.xml.namespace.QName("http://melsaro.com/ppm/rm/service/1.0", "resourcePoolRef");
        
        
        /**
         * Gets array of all "resourcePoolRef" elements
         */
        public com.melsaro.itg.ws.rm.client.ResourcePoolReference[] getResourcePoolRefArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Empty responses produce an empty array; the array length always equals the
                // number of matches found in the store.
                java.util.List targetList = new java.util.ArrayList();
                get_store().find_all_element_users(RESOURCEPOOLREF$0, targetList);
                com.melsaro.itg.ws.rm.client.ResourcePoolReference[] result = new com.melsaro.itg.ws.rm.client.ResourcePoolReference[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "resourcePoolRef" element
         */
        public com.melsaro.itg.ws.rm.client.ResourcePoolReference getResourcePoolRefArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.melsaro.itg.ws.rm.client.ResourcePoolReference target = null;
                // A null from the store means there is no child at i, turned into
                // IndexOutOfBoundsException; with one reference, only index 0 succeeds.
                target = (com.melsaro.itg.ws.rm.client.ResourcePoolReference)get_store().find_element_user(RESOURCEPOOLREF$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Tests for nil ith "resourcePoolRef" element
         */
        public boolean isNilResourcePoolRefArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.melsaro.itg.ws.rm.client.ResourcePoolReference target = null;
                target = (com.melsaro.itg.ws.rm.client.ResourcePoolReference)get_store().find_element_user(RESOURCEPOOLREF$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Reports the nil marker on an existing element; use sizeOfResourcePoolRefArray to
                // tell a missing element from a nil one.
                return target.isNil();
            }
        }
        
        /**
         * Returns number of "resourcePoolRef" element
         */
        public int sizeOfResourcePoolRefArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Counts only resourcePoolRef children, matched by this QName.
                return get_store().count_elements(RESOURCEPOOLREF$0);
            }
        }
        
        /**
         * Sets array of all "resourcePoolRef" element
         */
        public void setResourcePoolRefArray(com.melsaro.itg.ws.rm.client.ResourcePoolReference[] resourcePoolRefArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Whole-list replacement: after the call the store holds exactly one
                // resourcePoolRef per array entry, in array order.
                arraySetterHelper(resourcePoolRefArray, RESOURCEPOOLREF$0);
            }
        }
        
        /**
         * Sets ith "resourcePoolRef" element
         */
        public void setResourcePoolRefArray(int i, com.melsaro.itg.ws.rm.client.ResourcePoolReference resourcePoolRef)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.melsaro.itg.ws.rm.client.ResourcePoolReference target = null;
                target = (com.melsaro.itg.ws.rm.client.ResourcePoolReference)get_store().find_element_user(RESOURCEPOOLREF$0, i);
                // Replacement by index needs the slot to exist already; to extend the list, use
                // addNewResourcePoolRef or insertNewResourcePoolRef.
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                target.set(resourcePoolRef);
            }
        }
        
        /**
         * Nils the ith "resourcePoolRef" element
         */
        public void setNilResourcePoolRefArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.melsaro.itg.ws.rm.client.ResourcePoolReference target = null;
                target = (com.melsaro.itg.ws.rm.client.ResourcePoolReference)get_store().find_element_user(RESOURCEPOOLREF$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Nilling keeps the element in place, so positions and the count stay the same.
                target.setNil();
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "resourcePoolRef" element
         */
        public com.melsaro.itg.ws.rm.client.ResourcePoolReference insertNewResourcePoolRef(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.melsaro.itg.ws.rm.client.ResourcePoolReference target = null;
                // Existing elements at i and above move up one; for example, inserting at 0 into
                // two references makes the old first one index 1.
                target = (com.melsaro.itg.ws.rm.client.ResourcePoolReference)get_store().insert_element_user(RESOURCEPOOLREF$0, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "resourcePoolRef" element
         */
        public com.melsaro.itg.ws.rm.client.ResourcePoolReference addNewResourcePoolRef()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.melsaro.itg.ws.rm.client.ResourcePoolReference target = null;
                // Appends after the last reference, so the new element's index is the old size.
                target = (com.melsaro.itg.ws.rm.client.ResourcePoolReference)get_store().add_element_user(RESOURCEPOOLREF$0);
                return target;
            }
        }
        
        /**
         * Removes the ith "resourcePoolRef" element
         */
        public void removeResourcePoolRef(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removing shifts every following reference down one position.
                get_store().remove_element(RESOURCEPOOLREF$0, i);
            }
        }
    }
}
