/*
 * Wraps a getResourceParticipation request document held in an XMLBeans store. The outer class
 * finds, replaces or appends the root request element. Its nested GetResourceParticipationImpl
 * keeps the list of resource children, each a ResourceReference, ordered as they appear in the XML
 * and addressed by a zero-based index. All methods lock monitor() and call check_orphaned() before
 * they use get_store(). To build a query, call addNewGetResourceParticipation on the document,
 * then addNewResource for each resource to include.
 */
package com.melsaro.itg.ws.rm.client.impl;

/**
 * An XML document.
 * This is a document type.
 *
 * This is a complex type.
 */
public class GetResourceParticipationDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.melsaro.itg.ws.rm.client.GetResourceParticipationDocument
{
    
    /**
     * Hands the schema type to the XMLBeans base class, which uses it to interpret this store's
     * contents.
     */
    public GetResourceParticipationDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Every lookup of the root request element matches on this namespace and local name.
     */
    private static final javax.xml.namespace.QName GETRESOURCEPARTICIPATION$0 = 
        new javax.xml.namespace.QName("http://melsaro.com/ppm/rm/service/1.0", "getResourceParticipation");
    
    
    /**
     * Gets the "getResourceParticipation" element
     */
    public com.melsaro.itg.ws.rm.client.GetResourceParticipationDocument.GetResourceParticipation getGetResourceParticipation()
    {
        // Holding the document-wide monitor() lock keeps this read consistent with writers on the
        // same tree, and check_orphaned() fails fast on a detached object.
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.rm.client.GetResourceParticipationDocument.GetResourceParticipation target = null;
            // Looks only at the first matching element; an absent one gives null, which is
            // returned rather than turned into an exception.
            target = (com.melsaro.itg.ws.rm.client.GetResourceParticipationDocument.GetResourceParticipation)get_store().find_element_user(GETRESOURCEPARTICIPATION$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "getResourceParticipation" element
     */
    public void setGetResourceParticipation(com.melsaro.itg.ws.rm.client.GetResourceParticipationDocument.GetResourceParticipation getResourceParticipation)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.rm.client.GetResourceParticipationDocument.GetResourceParticipation target = null;
            target = (com.melsaro.itg.ws.rm.client.GetResourceParticipationDocument.GetResourceParticipation)get_store().find_element_user(GETRESOURCEPARTICIPATION$0, 0);
            // Adds a root element only if the lookup found none, so setting twice keeps a single
            // element.
            if (target == null)
            {
                target = (com.melsaro.itg.ws.rm.client.GetResourceParticipationDocument.GetResourceParticipation)get_store().add_element_user(GETRESOURCEPARTICIPATION$0);
            }
            // The existing or new element takes on the contents of the argument via XmlObject.set.
            target.set(getResourceParticipation);
        }
    }
    
    /**
     * Appends and returns a new empty "getResourceParticipation" element
     */
    public com.melsaro.itg.ws.rm.client.GetResourceParticipationDocument.GetResourceParticipation addNewGetResourceParticipation()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.rm.client.GetResourceParticipationDocument.GetResourceParticipation target = null;
            // Adds a new root element every time it is called; the returned object is attached to
            // the document, so the caller edits it in place.
            target = (com.melsaro.itg.ws.rm.client.GetResourceParticipationDocument.GetResourceParticipation)get_store().add_element_user(GETRESOURCEPARTICIPATION$0);
            return target;
        }
    }
    /**
     * An XML getResourceParticipation(@http://melsaro.com/ppm/rm/service/1.0).
     *
     * This is a complex type.
     */
    public static class GetResourceParticipationImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.melsaro.itg.ws.rm.client.GetResourceParticipationDocument.GetResourceParticipation
    {
        
        public GetResourceParticipationImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Key for the repeated resource child elements listed in the request.
         */
        private static final javax.xml.namespace.QName RESOURCE$0 = 
            new javax.xml.namespace.QName("http://melsaro.com/ppm/rm/service/1.0", "resource");
        
        
        /**
         * Gets array of all "resource" elements
         */
        public com.melsaro.itg.ws.rm.client.ResourceReference[] getResourceArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Lists all resource children in document order; the array is sized from the list,
                // so no children means a zero-length result.
                java.util.List targetList = new java.util.ArrayList();
                get_store().find_all_element_users(RESOURCE$0, targetList);
                com.melsaro.itg.ws.rm.client.ResourceReference[] result = new com.melsaro.itg.ws.rm.client.ResourceReference[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "resource" element
         */
        public com.melsaro.itg.ws.rm.client.ResourceReference getResourceArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.melsaro.itg.ws.rm.client.ResourceReference target = null;
                target = (com.melsaro.itg.ws.rm.client.ResourceReference)get_store().find_element_user(RESOURCE$0, i);
                // No element at position i comes back as null and raises
                // IndexOutOfBoundsException; with three resources, valid indexes are 0 to 2.
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Tests for nil ith "resource" element
         */
        public boolean isNilResourceArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.melsaro.itg.ws.rm.client.ResourceReference target = null;
                target = (com.melsaro.itg.ws.rm.client.ResourceReference)get_store().find_element_user(RESOURCE$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Applies only to an existing entry, and returns whether it is marked xsi:nil.
                return target.isNil();
            }
        }
        
        /**
         * Returns number of "resource" element
         */
        public int sizeOfResourceArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // The returned count is the exclusive upper bound for the index-based accessors.
                return get_store().count_elements(RESOURCE$0);
            }
        }
        
        /**
         * Sets array of all "resource" element
         */
        public void setResourceArray(com.melsaro.itg.ws.rm.client.ResourceReference[] resourceArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Makes the stored resource children match the array exactly, in its order and
                // number, adding or dropping elements as needed.
                arraySetterHelper(resourceArray, RESOURCE$0);
            }
        }
        
        /**
         * Sets ith "resource" element
         */
        public void setResourceArray(int i, com.melsaro.itg.ws.rm.client.ResourceReference resource)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.melsaro.itg.ws.rm.client.ResourceReference target = null;
                target = (com.melsaro.itg.ws.rm.client.ResourceReference)get_store().find_element_user(RESOURCE$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Cannot grow the list; the index must already hold an element.
                target.set(resource);
            }
        }
        
        /**
         * Nils the ith "resource" element
         */
        public void setNilResourceArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.melsaro.itg.ws.rm.client.ResourceReference target = null;
                target = (com.melsaro.itg.ws.rm.client.ResourceReference)get_store().find_element_user(RESOURCE$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Marks the entry nil but keeps its position, so the count and later indexes do
                // not change.
                target.setNil();
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "resource" element
         */
        public com.melsaro.itg.ws.rm.client.ResourceReference insertNewResource(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.melsaro.itg.ws.rm.client.ResourceReference target = null;
                // Places the new element at i and shifts the rest up; with two resources, i=2
                // behaves like an append.
                target = (com.melsaro.itg.ws.rm.client.ResourceReference)get_store().insert_element_user(RESOURCE$0, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "resource" element
         */
        public com.melsaro.itg.ws.rm.client.ResourceReference addNewResource()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.melsaro.itg.ws.rm.client.ResourceReference target = null;
                // Appends at the end; the new element takes the index equal to the count from
                // before the call.
                target = (com.melsaro.itg.ws.rm.client.ResourceReference)get_store().add_element_user(RESOURCE$0);
                return target;
            }
        }
        
        /**
         * Removes the ith "resource" element
         */
        public void removeResource(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Each element after i moves down one index once this one is removed.
                get_store().remove_element(RESOURCE$0, i);
            }
        }
    }
}
