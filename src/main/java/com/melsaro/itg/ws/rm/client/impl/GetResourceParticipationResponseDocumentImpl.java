/*
 * Wraps an XML document whose root is one getResourceParticipationResponse element, and, in the
 * nested class, that element's repeated resourceParticipation children. Every accessor takes the
 * store's monitor lock and checks that the object is still attached to its store. It then finds,
 * adds, inserts or removes children by qualified name and position through the XMLBeans store. The
 * outer class reaches its root child at index 0. The nested class addresses children by zero-based
 * index, so index-based reads and writes need that index to exist first, through addNew or
 * insertNew.
 */
package com.melsaro.itg.ws.rm.client.impl;

import com.melsaro.itg.ws.rm.client.GetResourceParticipationResponseDocument;
import com.melsaro.itg.ws.rm.client.ResourceParticipation;

/**
 * A document containing one getResourceParticipationResponse element.
 *
 * This is a complex type.
 */
public class GetResourceParticipationResponseDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.melsaro.itg.ws.rm.client.GetResourceParticipationResponseDocument
{
    
    /**
     * The XMLBeans type system builds this with the schema type of the document; the casts in the
     * accessors below rely on the store creating children of the matching interface types for that
     * schema type.
     */
    public GetResourceParticipationResponseDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Qualified name used for every store lookup of the root element; if it does not match the
     * element's namespace and local name, the lookup finds nothing and the getter returns null.
     */
    private static final javax.xml.namespace.QName GETRESOURCEPARTICIPATIONRESPONSE$0 = 
        new javax.xml.namespace.QName("http://melsaro.com/ppm/rm/service/1.0", "getResourceParticipationResponse");
    
    
    /**
     * Gets the "getResourceParticipationResponse" element
     */
    @Override
    public com.melsaro.itg.ws.rm.client.GetResourceParticipationResponseDocument.GetResourceParticipationResponse getGetResourceParticipationResponse()
    {
        // Holding the store's shared monitor keeps the lookup and the use of its result together,
        // so another thread on the same document cannot change the children in between.
        synchronized (monitor())
        {
            // Throws if this object has been detached from its XML store, such as after its
            // element was removed or replaced, instead of working on stale data.
            check_orphaned();
            GetResourceParticipationResponseDocument.GetResourceParticipationResponse target = null;
            // Only the first matching child, at index 0, is consulted.
            target = (GetResourceParticipationResponseDocument.GetResourceParticipationResponse)get_store().find_element_user(GETRESOURCEPARTICIPATIONRESPONSE$0, 0);
            if (target == null)
            {
                // No root element yet: callers get null and must use the setter or addNew before
                // navigating further.
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "getResourceParticipationResponse" element
     */
    @Override
    public void setGetResourceParticipationResponse(com.melsaro.itg.ws.rm.client.GetResourceParticipationResponseDocument.GetResourceParticipationResponse getResourceParticipationResponse)
    {
        synchronized (monitor())
        {
            check_orphaned();
            GetResourceParticipationResponseDocument.GetResourceParticipationResponse target = null;
            // The setter reuses an existing first child and appends one only when none exists, so
            // repeated calls overwrite the element rather than add more of it.
            target = (GetResourceParticipationResponseDocument.GetResourceParticipationResponse)get_store().find_element_user(GETRESOURCEPARTICIPATIONRESPONSE$0, 0);
            if (target == null)
            {
                target = (GetResourceParticipationResponseDocument.GetResourceParticipationResponse)get_store().add_element_user(GETRESOURCEPARTICIPATIONRESPONSE$0);
            }
            // set replaces the stored element's content with the content of the argument.
            target.set(getResourceParticipationResponse);
        }
    }
    
    /**
     * Appends and returns a new empty "getResourceParticipationResponse" element
     */
    @Override
    public com.melsaro.itg.ws.rm.client.GetResourceParticipationResponseDocument.GetResourceParticipationResponse addNewGetResourceParticipationResponse()
    {
        synchronized (monitor())
        {
            check_orphaned();
            GetResourceParticipationResponseDocument.GetResourceParticipationResponse target = null;
            // Appends even when a root child already exists; the getter and setter above keep
            // working on the first one at index 0.
            target = (GetResourceParticipationResponseDocument.GetResourceParticipationResponse)get_store().add_element_user(GETRESOURCEPARTICIPATIONRESPONSE$0);
            return target;
        }
    }
    /**
     * An XML getResourceParticipationResponse element.
     *
     * This is a complex type.
     */
    public static class GetResourceParticipationResponseImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements GetResourceParticipationResponse
    {
        
        /**
         * The store calls this with the element's schema type when a
         * getResourceParticipationResponse child is added or parsed.
         */
        public GetResourceParticipationResponseImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Name of the repeated child; every list method in this class filters the store's children
         * by it, so children with other names are never counted or returned.
         */
        private static final javax.xml.namespace.QName RESOURCEPARTICIPATION$0 = 
            new javax.xml.namespace.QName("http://melsaro.com/ppm/rm/service/1.0", "resourceParticipation");
        
        
        /**
         * Gets array of all "resourceParticipation" elements
         */
        @Override
        public ResourceParticipation[] getResourceParticipationArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                java.util.List targetList = new java.util.ArrayList();
                // Collects every matching child into the list in document order.
                get_store().find_all_element_users(RESOURCEPARTICIPATION$0, targetList);
                // Sizing the array to the list lets toArray fill it in place; with zero children
                // the result is an empty array, not null.
                ResourceParticipation[] result = new ResourceParticipation[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "resourceParticipation" element
         */
        @Override
        public ResourceParticipation getResourceParticipationArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ResourceParticipation target = null;
                // The store returns null when no child sits at index i, e.g. i = 2 when only two
                // exist, and that null becomes the IndexOutOfBoundsException below.
                target = (ResourceParticipation)get_store().find_element_user(RESOURCEPARTICIPATION$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Tests for nil ith "resourceParticipation" element
         */
        @Override
        public boolean isNilResourceParticipationArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ResourceParticipation target = null;
                target = (ResourceParticipation)get_store().find_element_user(RESOURCEPARTICIPATION$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Reports the element's xsi:nil state; a missing element is not "nil" but an index
                // error above.
                return target.isNil();
            }
        }
        
        /**
         * Returns number of "resourceParticipation" element
         */
        @Override
        public int sizeOfResourceParticipationArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Counts matching children in the store directly without building an array.
                return get_store().count_elements(RESOURCEPARTICIPATION$0);
            }
        }
        
        /**
         * Sets array of all "resourceParticipation" element
         */
        @Override
        public void setResourceParticipationArray(ResourceParticipation[] resourceParticipationArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Replaces the whole run of resourceParticipation children with the array's
                // contents, adding or removing elements so the count ends up equal to the array
                // length.
                arraySetterHelper(resourceParticipationArray, RESOURCEPARTICIPATION$0);
            }
        }
        
        /**
         * Sets ith "resourceParticipation" element
         */
        @Override
        public void setResourceParticipationArray(int i, ResourceParticipation resourceParticipation)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ResourceParticipation target = null;
                target = (ResourceParticipation)get_store().find_element_user(RESOURCEPARTICIPATION$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Overwrites the content of the existing i-th element in place; it never grows the
                // list.
                target.set(resourceParticipation);
            }
        }
        
        /**
         * Nils the ith "resourceParticipation" element
         */
        @Override
        public void setNilResourceParticipationArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ResourceParticipation target = null;
                target = (ResourceParticipation)get_store().find_element_user(RESOURCEPARTICIPATION$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // The element stays in place and still counts toward
                // sizeOfResourceParticipationArray after being marked nil.
                target.setNil();
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "resourceParticipation" element
         */
        @Override
        public ResourceParticipation insertNewResourceParticipation(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ResourceParticipation target = null;
                // The new empty element goes before the current i-th one and later elements shift
                // up by one; inserting at 0 into [a, b] gives [new, a, b].
                target = (ResourceParticipation)get_store().insert_element_user(RESOURCEPARTICIPATION$0, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "resourceParticipation" element
         */
        @Override
        public ResourceParticipation addNewResourceParticipation()
        {
            synchronized (monitor())
            {
                check_orphaned();
                ResourceParticipation target = null;
                // The new element lands at index sizeOfResourceParticipationArray() - 1 and is
                // returned empty for the caller to fill.
                target = (ResourceParticipation)get_store().add_element_user(RESOURCEPARTICIPATION$0);
                return target;
            }
        }
        
        /**
         * Removes the ith "resourceParticipation" element
         */
        @Override
        public void removeResourceParticipation(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Later children shift down by one, so an index a caller held for any element past
                // i now points one element further along.
                get_store().remove_element(RESOURCEPARTICIPATION$0, i);
            }
        }
    }
}
