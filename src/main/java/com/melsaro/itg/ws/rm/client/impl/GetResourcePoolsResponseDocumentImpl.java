/*
 * Wraps an XML document whose root is one getResourcePoolsResponse element, and, in the nested
 * class, that element's repeated resourcePool children. Every accessor locks the store's monitor
 * and checks the object is still attached, then finds, adds, inserts or removes children by
 * qualified name and position. The outer class reads and writes its root child at index 0. The
 * nested class offers whole-array and per-index access, where index-based reads and writes need
 * the index to exist.
 */
package com.melsaro.itg.ws.rm.client.impl;

import com.melsaro.itg.ws.rm.client.GetResourcePoolsResponseDocument;
import com.melsaro.itg.ws.rm.client.ResourcePool;

/**
 * A document containing one getResourcePoolsResponse element.
 *
 * This is a complex type.
 */
public class GetResourcePoolsResponseDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.melsaro.itg.ws.rm.client.GetResourcePoolsResponseDocument
{
    
    /**
     * The store calls this with the document's schema type; the casts below depend on children
     * being created with the matching interface types.
     */
    public GetResourcePoolsResponseDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Qualified name for the root element; all three outer accessors look it up or create it by
     * this name.
     */
    private static final javax.xml.namespace.QName GETRESOURCEPOOLSRESPONSE$0 = 
        new javax.xml.namespace.QName("http://melsaro.com/ppm/rm/service/1.0", "getResourcePoolsResponse");
    
    
    /**
     * Gets the "getResourcePoolsResponse" element
     */
    @Override
    public com.melsaro.itg.ws.rm.client.GetResourcePoolsResponseDocument.GetResourcePoolsResponse getGetResourcePoolsResponse()
    {
        synchronized (monitor())
        {
            // Throws if this object has been detached from its store, rather than working on a
            // stale reference.
            check_orphaned();
            GetResourcePoolsResponseDocument.GetResourcePoolsResponse target = null;
            target = (GetResourcePoolsResponseDocument.GetResourcePoolsResponse)get_store().find_element_user(GETRESOURCEPOOLSRESPONSE$0, 0);
            if (target == null)
            {
                // A document without the root element yields null; callers must set or addNew it
                // before navigating into it.
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "getResourcePoolsResponse" element
     */
    @Override
    public void setGetResourcePoolsResponse(com.melsaro.itg.ws.rm.client.GetResourcePoolsResponseDocument.GetResourcePoolsResponse getResourcePoolsResponse)
    {
        synchronized (monitor())
        {
            check_orphaned();
            GetResourcePoolsResponseDocument.GetResourcePoolsResponse target = null;
            // Reuses the first existing root child, so repeated setter calls overwrite it instead
            // of adding more.
            target = (GetResourcePoolsResponseDocument.GetResourcePoolsResponse)get_store().find_element_user(GETRESOURCEPOOLSRESPONSE$0, 0);
            if (target == null)
            {
                target = (GetResourcePoolsResponseDocument.GetResourcePoolsResponse)get_store().add_element_user(GETRESOURCEPOOLSRESPONSE$0);
            }
            // Replaces the stored element's content with that of the argument.
            target.set(getResourcePoolsResponse);
        }
    }
    
    /**
     * Appends and returns a new empty "getResourcePoolsResponse" element
     */
    @Override
    public com.melsaro.itg.ws.rm.client.GetResourcePoolsResponseDocument.GetResourcePoolsResponse addNewGetResourcePoolsResponse()
    {
        synchronized (monitor())
        {
            check_orphaned();
            GetResourcePoolsResponseDocument.GetResourcePoolsResponse target = null;
            // Appends even when a root child exists; the getter and setter still act on index 0.
            target = (GetResourcePoolsResponseDocument.GetResourcePoolsResponse)get_store().add_element_user(GETRESOURCEPOOLSRESPONSE$0);
            return target;
        }
    }
    /**
     * An XML getResourcePoolsResponse element.
     *
     * This is a complex type.
     */
    public static class GetResourcePoolsResponseImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements GetResourcePoolsResponseDocument.GetResourcePoolsResponse
    {
        
        /**
         * The store calls this with the getResourcePoolsResponse schema type when the element is
         * added or parsed.
         */
        public GetResourcePoolsResponseImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Name of the repeated pool child; every list method in this class selects children by it.
         */
        private static final javax.xml.namespace.QName RESOURCEPOOL$0 = 
            new javax.xml.namespace.QName("http://melsaro.com/ppm/rm/service/1.0", "resourcePool");
        
        
        /**
         * Gets array of all "resourcePool" elements
         */
        @Override
        public ResourcePool[] getResourcePoolArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                java.util.List targetList = new java.util.ArrayList();
                // Collects every matching child in document order; zero children give an empty
                // array below, not null.
                get_store().find_all_element_users(RESOURCEPOOL$0, targetList);
                ResourcePool[] result = new ResourcePool[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "resourcePool" element
         */
        @Override
        public ResourcePool getResourcePoolArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ResourcePool target = null;
                // A null result means no child at index i, e.g. i = 1 with one pool present, and
                // becomes the IndexOutOfBoundsException below.
                target = (ResourcePool)get_store().find_element_user(RESOURCEPOOL$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Tests for nil ith "resourcePool" element
         */
        @Override
        public boolean isNilResourcePoolArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ResourcePool target = null;
                target = (ResourcePool)get_store().find_element_user(RESOURCEPOOL$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // True only for an existing element marked nil; a missing index throws instead.
                return target.isNil();
            }
        }
        
        /**
         * Returns number of "resourcePool" element
         */
        @Override
        public int sizeOfResourcePoolArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Counts matching children in the store without building an array.
                return get_store().count_elements(RESOURCEPOOL$0);
            }
        }
        
        /**
         * Sets array of all "resourcePool" element
         */
        @Override
        public void setResourcePoolArray(ResourcePool[] resourcePoolArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Replaces all resourcePool children with the array's contents, leaving exactly
                // one element per array entry.
                arraySetterHelper(resourcePoolArray, RESOURCEPOOL$0);
            }
        }
        
        /**
         * Sets ith "resourcePool" element
         */
        @Override
        public void setResourcePoolArray(int i, ResourcePool resourcePool)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ResourcePool target = null;
                target = (ResourcePool)get_store().find_element_user(RESOURCEPOOL$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Overwrites the content of the existing i-th element; it never grows the list.
                target.set(resourcePool);
            }
        }
        
        /**
         * Nils the ith "resourcePool" element
         */
        @Override
        public void setNilResourcePoolArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ResourcePool target = null;
                target = (ResourcePool)get_store().find_element_user(RESOURCEPOOL$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // The element stays in the list and still counts toward sizeOfResourcePoolArray
                // after being marked nil.
                target.setNil();
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "resourcePool" element
         */
        @Override
        public ResourcePool insertNewResourcePool(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ResourcePool target = null;
                // Inserts an empty element before the current i-th one; inserting at 1 into [a, b]
                // gives [a, new, b].
                target = (ResourcePool)get_store().insert_element_user(RESOURCEPOOL$0, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "resourcePool" element
         */
        @Override
        public ResourcePool addNewResourcePool()
        {
            synchronized (monitor())
            {
                check_orphaned();
                ResourcePool target = null;
                // The new element lands at index sizeOfResourcePoolArray() - 1 and is returned
                // empty for the caller to fill.
                target = (ResourcePool)get_store().add_element_user(RESOURCEPOOL$0);
                return target;
            }
        }
        
        /**
         * Removes the ith "resourcePool" element
         */
        @Override
        public void removeResourcePool(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Later pools shift down one index, so indices held past i move by one.
                get_store().remove_element(RESOURCEPOOL$0, i);
            }
        }
    }
}
