/*
 * Wraps an XML document whose root is a getResourcePools element holding a repeated list of long
 * resourcePoolId values. The plain accessors convert between a Java long and the element text
 * through SimpleValue. The x-prefixed accessors hand out the XmlLong element objects themselves,
 * so callers can work with nil state or set a value as XML. Every method locks the store's monitor
 * and checks the object is still attached before it touches children. Index-based methods need the
 * index to exist already, while insert and add methods create elements.
 */
package com.melsaro.itg.ws.rm.client.impl;

import com.melsaro.itg.ws.rm.client.GetResourcePoolsDocument;

/**
 * A document containing one getResourcePools element.
 *
 * This is a complex type.
 */
public class GetResourcePoolsDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.melsaro.itg.ws.rm.client.GetResourcePoolsDocument
{
    
    /**
     * The store calls this with the document's schema type; the casts below assume children are
     * created with the matching interface types.
     */
    public GetResourcePoolsDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Qualified name for the single root element; the getter, setter and addNew all look it up or
     * create it by this name.
     */
    private static final javax.xml.namespace.QName GETRESOURCEPOOLS$0 = 
        new javax.xml.namespace.QName("http://melsaro.com/ppm/rm/service/1.0", "getResourcePools");
    
    
    /**
     * Gets the "getResourcePools" element
     */
    @Override
    public com.melsaro.itg.ws.rm.client.GetResourcePoolsDocument.GetResourcePools getGetResourcePools()
    {
        synchronized (monitor())
        {
            // Throws if this object has been detached from its store, which prevents reading or
            // writing through a stale reference.
            check_orphaned();
            GetResourcePoolsDocument.GetResourcePools target = null;
            // Only the first matching child, at index 0, is consulted.
            target = (GetResourcePoolsDocument.GetResourcePools)get_store().find_element_user(GETRESOURCEPOOLS$0, 0);
            if (target == null)
            {
                // A document without the root element yields null; callers must set or addNew it
                // before use.
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "getResourcePools" element
     */
    @Override
    public void setGetResourcePools(com.melsaro.itg.ws.rm.client.GetResourcePoolsDocument.GetResourcePools getResourcePools)
    {
        synchronized (monitor())
        {
            check_orphaned();
            GetResourcePoolsDocument.GetResourcePools target = null;
            // Reuses the first existing element if there is one, so calling the setter twice
            // leaves one element rather than two.
            target = (GetResourcePoolsDocument.GetResourcePools)get_store().find_element_user(GETRESOURCEPOOLS$0, 0);
            if (target == null)
            {
                // Appended only when the document had no root element yet.
                target = (GetResourcePoolsDocument.GetResourcePools)get_store().add_element_user(GETRESOURCEPOOLS$0);
            }
            // Replaces the stored element's content with that of the argument.
            target.set(getResourcePools);
        }
    }
    
    /**
     * Appends and returns a new empty "getResourcePools" element
     */
    @Override
    public com.melsaro.itg.ws.rm.client.GetResourcePoolsDocument.GetResourcePools addNewGetResourcePools()
    {
        synchronized (monitor())
        {
            check_orphaned();
            GetResourcePoolsDocument.GetResourcePools target = null;
            // Appends a new element even if one already exists; the getter and setter keep acting
            // on index 0.
            target = (GetResourcePoolsDocument.GetResourcePools)get_store().add_element_user(GETRESOURCEPOOLS$0);
            return target;
        }
    }
    /**
     * An XML getResourcePools element.
     *
     * This is a complex type.
     */
    public static class GetResourcePoolsImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements GetResourcePoolsDocument.GetResourcePools
    {
        
        /**
         * The store calls this with the getResourcePools schema type when the element is added or
         * parsed.
         */
        public GetResourcePoolsImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Name of the repeated id child; all list methods in this class select children by it.
         */
        private static final javax.xml.namespace.QName RESOURCEPOOLID$0 = 
            new javax.xml.namespace.QName("http://melsaro.com/ppm/rm/service/1.0", "resourcePoolId");
        
        
        /**
         * Gets array of all "resourcePoolId" elements
         */
        @Override
        public long[] getResourcePoolIdArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                java.util.List targetList = new java.util.ArrayList();
                // Gathers the matching elements in document order before converting them.
                get_store().find_all_element_users(RESOURCEPOOLID$0, targetList);
                long[] result = new long[targetList.size()];
                // Each element's text is parsed to a long through SimpleValue; with no children
                // the loop does not run and an empty array is returned.
                for (int i = 0, len = targetList.size() ; i < len ; i++)
                    result[i] = ((org.apache.xmlbeans.SimpleValue)targetList.get(i)).getLongValue();
                return result;
            }
        }
        
        /**
         * Gets ith "resourcePoolId" element
         */
        @Override
        public long getResourcePoolIdArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // A null result means no child at index i, e.g. i = 3 with three ids present, and
                // is turned into IndexOutOfBoundsException below.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(RESOURCEPOOLID$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Converts the element's text to a Java long.
                return target.getLongValue();
            }
        }
        
        /**
         * Gets (as xml) array of all "resourcePoolId" elements
         */
        @Override
        public org.apache.xmlbeans.XmlLong[] xgetResourcePoolIdArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                java.util.List targetList = new java.util.ArrayList();
                // Unlike getResourcePoolIdArray, this returns the stored XmlLong element objects,
                // so no value conversion happens here.
                get_store().find_all_element_users(RESOURCEPOOLID$0, targetList);
                org.apache.xmlbeans.XmlLong[] result = new org.apache.xmlbeans.XmlLong[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets (as xml) ith "resourcePoolId" element
         */
        @Override
        public org.apache.xmlbeans.XmlLong xgetResourcePoolIdArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlLong target = null;
                // Returns the element object at i, not its numeric value, so a caller can inspect
                // or set its nil state or XML content.
                target = (org.apache.xmlbeans.XmlLong)get_store().find_element_user(RESOURCEPOOLID$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Tests for nil ith "resourcePoolId" element
         */
        @Override
        public boolean isNilResourcePoolIdArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlLong target = null;
                target = (org.apache.xmlbeans.XmlLong)get_store().find_element_user(RESOURCEPOOLID$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // True only when the i-th element is marked nil; a missing index throws instead.
                return target.isNil();
            }
        }
        
        /**
         * Returns number of "resourcePoolId" element
         */
        @Override
        public int sizeOfResourcePoolIdArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Counts matching children in the store without building an array.
                return get_store().count_elements(RESOURCEPOOLID$0);
            }
        }
        
        /**
         * Sets array of all "resourcePoolId" element
         */
        @Override
        public void setResourcePoolIdArray(long[] resourcePoolIdArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Replaces every resourcePoolId child with one element per array entry, in order;
                // the element count afterwards equals the array length.
                arraySetterHelper(resourcePoolIdArray, RESOURCEPOOLID$0);
            }
        }
        
        /**
         * Sets ith "resourcePoolId" element
         */
        @Override
        public void setResourcePoolIdArray(int i, long resourcePoolId)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(RESOURCEPOOLID$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Writes the long as the element's text in place; it never adds an element.
                target.setLongValue(resourcePoolId);
            }
        }
        
        /**
         * Sets (as xml) array of all "resourcePoolId" element
         */
        @Override
        public void xsetResourcePoolIdArray(org.apache.xmlbeans.XmlLong[] resourcePoolIdArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Same replacement as the long[] overload, but each entry's XML content is used
                // instead of a Java long.
                arraySetterHelper(resourcePoolIdArray, RESOURCEPOOLID$0);
            }
        }
        
        /**
         * Sets (as xml) ith "resourcePoolId" element
         */
        @Override
        public void xsetResourcePoolIdArray(int i, org.apache.xmlbeans.XmlLong resourcePoolId)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlLong target = null;
                target = (org.apache.xmlbeans.XmlLong)get_store().find_element_user(RESOURCEPOOLID$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Replaces the content of the existing i-th element with that of the given
                // XmlLong.
                target.set(resourcePoolId);
            }
        }
        
        /**
         * Nils the ith "resourcePoolId" element
         */
        @Override
        public void setNilResourcePoolIdArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlLong target = null;
                target = (org.apache.xmlbeans.XmlLong)get_store().find_element_user(RESOURCEPOOLID$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // The element remains in the list and still counts toward
                // sizeOfResourcePoolIdArray after being marked nil.
                target.setNil();
            }
        }
        
        /**
         * Inserts the value as the ith "resourcePoolId" element
         */
        @Override
        public void insertResourcePoolId(int i, long resourcePoolId)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // The inserted element is empty until setLongValue fills it;
                // insertResourcePoolId(1, 42) on [7, 9] gives [7, 42, 9].
                org.apache.xmlbeans.SimpleValue target = 
                    (org.apache.xmlbeans.SimpleValue)get_store().insert_element_user(RESOURCEPOOLID$0, i);
                target.setLongValue(resourcePoolId);
            }
        }
        
        /**
         * Appends the value as the last "resourcePoolId" element
         */
        @Override
        public void addResourcePoolId(long resourcePoolId)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Appends at the end, so the new id ends up at index sizeOfResourcePoolIdArray() -
                // 1.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(RESOURCEPOOLID$0);
                target.setLongValue(resourcePoolId);
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "resourcePoolId" element
         */
        @Override
        public org.apache.xmlbeans.XmlLong insertNewResourcePoolId(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlLong target = null;
                // Inserts an empty XmlLong before the current i-th element and returns it unset;
                // later elements shift up by one.
                target = (org.apache.xmlbeans.XmlLong)get_store().insert_element_user(RESOURCEPOOLID$0, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "resourcePoolId" element
         */
        @Override
        public org.apache.xmlbeans.XmlLong addNewResourcePoolId()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlLong target = null;
                // Returns the appended element empty, for the caller to fill as XML.
                target = (org.apache.xmlbeans.XmlLong)get_store().add_element_user(RESOURCEPOOLID$0);
                return target;
            }
        }
        
        /**
         * Removes the ith "resourcePoolId" element
         */
        @Override
        public void removeResourcePoolId(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the i-th id; every later id moves down one index.
                get_store().remove_element(RESOURCEPOOLID$0, i);
            }
        }
    }
}
