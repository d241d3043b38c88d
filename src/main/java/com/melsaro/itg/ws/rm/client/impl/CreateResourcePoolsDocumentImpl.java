/*
 * Reads and writes a createResourcePools request document held in an Apache XMLBeans value store.
 * The outer class manages the single root element, and the nested CreateResourcePoolsImpl manages
 * that element's repeated resourcePool children by index. Each accessor takes the same steps: it
 * locks monitor(), calls check_orphaned(), and then reads or changes the store through a QName
 * constant. A request is usually built from the top down: call addNewCreateResourcePools or
 * setCreateResourcePools on the document, then addNewResourcePool once for each pool on the
 * returned element.
 */
package com.melsaro.itg.ws.rm.client.impl;

/**
 * An XML document.
 * This is a document type.
 *
 * This is a complex type.
 */
public class CreateResourcePoolsDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.melsaro.itg.ws.rm.client.CreateResourcePoolsDocument
{
    
    /**
     * Passes the schema type this instance represents to the XMLBeans base class, which binds the
     * value store to that type.
     */
    public CreateResourcePoolsDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The namespace and local name must both match the XML exactly, because every store lookup in
     * the outer class is keyed on this QName; if either part changes, existing documents no longer
     * resolve.
     */
    private static final javax.xml.namespace.QName CREATERESOURCEPOOLS$0 = 
        new javax.xml.namespace.QName("http://melsaro.com/ppm/rm/service/1.0", "createResourcePools");
    
    
    /**
     * Gets the "createResourcePools" element
     */
    public com.melsaro.itg.ws.rm.client.CreateResourcePoolsDocument.CreateResourcePools getCreateResourcePools()
    {
        // Locking monitor() serializes access with every other object that shares the same
        // underlying document, and check_orphaned() makes calls fail once this object has been
        // detached from its store.
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.rm.client.CreateResourcePoolsDocument.CreateResourcePools target = null;
            // Index 0 selects the first root element; find_element_user yields null when there is
            // none, so an empty document returns null here instead of throwing.
            target = (com.melsaro.itg.ws.rm.client.CreateResourcePoolsDocument.CreateResourcePools)get_store().find_element_user(CREATERESOURCEPOOLS$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "createResourcePools" element
     */
    public void setCreateResourcePools(com.melsaro.itg.ws.rm.client.CreateResourcePoolsDocument.CreateResourcePools createResourcePools)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.rm.client.CreateResourcePoolsDocument.CreateResourcePools target = null;
            target = (com.melsaro.itg.ws.rm.client.CreateResourcePoolsDocument.CreateResourcePools)get_store().find_element_user(CREATERESOURCEPOOLS$0, 0);
            // Reuses the existing root element and appends one only when it is absent, so repeated
            // calls overwrite the same element instead of adding more.
            if (target == null)
            {
                target = (com.melsaro.itg.ws.rm.client.CreateResourcePoolsDocument.CreateResourcePools)get_store().add_element_user(CREATERESOURCEPOOLS$0);
            }
            // Replaces the stored element's contents with those of the argument through
            // XmlObject.set.
            target.set(createResourcePools);
        }
    }
    
    /**
     * Appends and returns a new empty "createResourcePools" element
     */
    public com.melsaro.itg.ws.rm.client.CreateResourcePoolsDocument.CreateResourcePools addNewCreateResourcePools()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.rm.client.CreateResourcePoolsDocument.CreateResourcePools target = null;
            // Appends without checking whether a root element already exists, and returns the live
            // new element for the caller to fill.
            target = (com.melsaro.itg.ws.rm.client.CreateResourcePoolsDocument.CreateResourcePools)get_store().add_element_user(CREATERESOURCEPOOLS$0);
            return target;
        }
    }
    /**
     * An XML createResourcePools(@http://melsaro.com/ppm/rm/service/1.0).
     *
     * This is a complex type.
     */
    public static class CreateResourcePoolsImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.melsaro.itg.ws.rm.client.CreateResourcePoolsDocument.CreateResourcePools
    {
        
        public CreateResourcePoolsImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Child-element key used by every method of the nested class; it shares the document's
         * namespace.
         */
        private static final javax.xml.namespace.QName RESOURCEPOOL$0 = 
            new javax.xml.namespace.QName("http://melsaro.com/ppm/rm/service/1.0", "resourcePool");
        
        
        /**
         * Gets array of all "resourcePool" elements
         */
        public com.melsaro.itg.ws.rm.client.ResourcePool[] getResourcePoolArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Gathers every matching child in document order, then sizes the array to the
                // list, so a request with no pools yields a zero-length array, not null.
                java.util.List targetList = new java.util.ArrayList();
                get_store().find_all_element_users(RESOURCEPOOL$0, targetList);
                com.melsaro.itg.ws.rm.client.ResourcePool[] result = new com.melsaro.itg.ws.rm.client.ResourcePool[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "resourcePool" element
         */
        public com.melsaro.itg.ws.rm.client.ResourcePool getResourcePoolArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.melsaro.itg.ws.rm.client.ResourcePool target = null;
                target = (com.melsaro.itg.ws.rm.client.ResourcePool)get_store().find_element_user(RESOURCEPOOL$0, i);
                // find_element_user returns null when there is no element at position i; for
                // example, with two pools, index 2 throws here.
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
        public boolean isNilResourcePoolArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.melsaro.itg.ws.rm.client.ResourcePool target = null;
                target = (com.melsaro.itg.ws.rm.client.ResourcePool)get_store().find_element_user(RESOURCEPOOL$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // True only when the element exists and carries xsi:nil; an absent index throws
                // instead of returning false.
                return target.isNil();
            }
        }
        
        /**
         * Returns number of "resourcePool" element
         */
        public int sizeOfResourcePoolArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().count_elements(RESOURCEPOOL$0);
            }
        }
        
        /**
         * Sets array of all "resourcePool" element
         */
        public void setResourcePoolArray(com.melsaro.itg.ws.rm.client.ResourcePool[] resourcePoolArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // arraySetterHelper replaces the whole run of resourcePool children with the array
                // entries, adding or removing elements so the count ends up equal to the array
                // length.
                arraySetterHelper(resourcePoolArray, RESOURCEPOOL$0);
            }
        }
        
        /**
         * Sets ith "resourcePool" element
         */
        public void setResourcePoolArray(int i, com.melsaro.itg.ws.rm.client.ResourcePool resourcePool)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.melsaro.itg.ws.rm.client.ResourcePool target = null;
                target = (com.melsaro.itg.ws.rm.client.ResourcePool)get_store().find_element_user(RESOURCEPOOL$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Overwrites only an existing slot; it cannot append, so index
                // sizeOfResourcePoolArray() throws.
                target.set(resourcePool);
            }
        }
        
        /**
         * Nils the ith "resourcePool" element
         */
        public void setNilResourcePoolArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.melsaro.itg.ws.rm.client.ResourcePool target = null;
                target = (com.melsaro.itg.ws.rm.client.ResourcePool)get_store().find_element_user(RESOURCEPOOL$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // The element stays in the list, only marked nil, so sizeOfResourcePoolArray()
                // does not change.
                target.setNil();
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "resourcePool" element
         */
        public com.melsaro.itg.ws.rm.client.ResourcePool insertNewResourcePool(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.melsaro.itg.ws.rm.client.ResourcePool target = null;
                // Inserts before the current i-th element; with three pools, i=1 puts the new one
                // at index 1 and moves the old index 1 to index 2.
                target = (com.melsaro.itg.ws.rm.client.ResourcePool)get_store().insert_element_user(RESOURCEPOOL$0, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "resourcePool" element
         */
        public com.melsaro.itg.ws.rm.client.ResourcePool addNewResourcePool()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.melsaro.itg.ws.rm.client.ResourcePool target = null;
                // The new element's index equals the count from before the call.
                target = (com.melsaro.itg.ws.rm.client.ResourcePool)get_store().add_element_user(RESOURCEPOOL$0);
                return target;
            }
        }
        
        /**
         * Removes the ith "resourcePool" element
         */
        public void removeResourcePool(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Later elements shift down by one, so indexes held from before the removal point
                // one element further along.
                get_store().remove_element(RESOURCEPOOL$0, i);
            }
        }
    }
}
