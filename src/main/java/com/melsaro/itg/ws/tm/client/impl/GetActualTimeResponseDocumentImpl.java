/*
 * Binds the getActualTime response document: the outer class manages its single
 * getActualTimeResponse element. The nested GetActualTimeResponseImpl exposes that element's
 * repeated "return" children, each a WorkItemActualTime, as a zero-based list in document order.
 * Readers typically fetch the outer element and then use getReturnArray, or sizeOfReturnArray with
 * the indexed getter. Builders add the outer element and then append, insert or replace return
 * entries. Each method locks the shared monitor and checks attachment, but the lock is released
 * between calls, so a size or index read in one call can be stale by the next.
 */
package com.melsaro.itg.ws.tm.client.impl;

import com.melsaro.itg.ws.tm.client.GetActualTimeResponseDocument;
import com.melsaro.itg.ws.tm.client.WorkItemActualTime;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one "getActualTimeResponse" element.
 */
public class GetActualTimeResponseDocumentImpl extends XmlComplexContentImpl implements GetActualTimeResponseDocument
{
    public GetActualTimeResponseDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Key for the response's root child; it shares the tm service namespace with the request
     * elements.
     */
    private static final QName GETACTUALTIMERESPONSE$0 = 
        new QName("http://melsaro.com/ppm/tm/service/1.0", "getActualTimeResponse");
    
    
    /**
     * Gets the "getActualTimeResponse" element
     */
    public GetActualTimeResponseDocument.GetActualTimeResponse getGetActualTimeResponse()
    {
        synchronized (monitor())
        {
            check_orphaned();
            GetActualTimeResponseDocument.GetActualTimeResponse target = null;
            // Returns the first getActualTimeResponse child, or null when the document is still
            // empty.
            target = (GetActualTimeResponseDocument.GetActualTimeResponse)get_store().find_element_user(GETACTUALTIMERESPONSE$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "getActualTimeResponse" element
     */
    public void setGetActualTimeResponse(GetActualTimeResponseDocument.GetActualTimeResponse getActualTimeResponse)
    {
        synchronized (monitor())
        {
            check_orphaned();
            GetActualTimeResponseDocument.GetActualTimeResponse target = null;
            target = (GetActualTimeResponseDocument.GetActualTimeResponse)get_store().find_element_user(GETACTUALTIMERESPONSE$0, 0);
            if (target == null)
            {
                // Created on demand, so the setter also works on a fresh document and overwrites
                // the content of an existing element.
                target = (GetActualTimeResponseDocument.GetActualTimeResponse)get_store().add_element_user(GETACTUALTIMERESPONSE$0);
            }
            target.set(getActualTimeResponse);
        }
    }
    
    /**
     * Appends and returns a new empty "getActualTimeResponse" element
     */
    public GetActualTimeResponseDocument.GetActualTimeResponse addNewGetActualTimeResponse()
    {
        synchronized (monitor())
        {
            check_orphaned();
            GetActualTimeResponseDocument.GetActualTimeResponse target = null;
            // Appends unconditionally, without checking for an existing element as the setter
            // does.
            target = (GetActualTimeResponseDocument.GetActualTimeResponse)get_store().add_element_user(GETACTUALTIMERESPONSE$0);
            return target;
        }
    }
    /**
     * The "getActualTimeResponse" element content.
     *
     * This is a complex type.
     */
    public static class GetActualTimeResponseImpl extends XmlComplexContentImpl implements GetActualTimeResponseDocument.GetActualTimeResponse
    {
        public GetActualTimeResponseImpl(SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Name of each repeated result entry; the order of these children in the store is the
         * index used by every indexed method below.
         */
        private static final QName RETURN$0 = 
            new QName("http://melsaro.com/ppm/tm/service/1.0", "return");
        
        
        /**
         * Gets array of all "return" elements
         */
        public WorkItemActualTime[] getReturnArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                List targetList = new ArrayList();
                // Collects every return child in document order; with none, the result is a
                // zero-length array, not null.
                get_store().find_all_element_users(RETURN$0, targetList);
                WorkItemActualTime[] result = new WorkItemActualTime[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "return" element
         */
        public WorkItemActualTime getReturnArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                WorkItemActualTime target = null;
                // The index counts only return children, from zero: with 3 entries, i=2 gives the
                // last and i=3 finds nothing.
                target = (WorkItemActualTime)get_store().find_element_user(RETURN$0, i);
                if (target == null)
                {
                    // A missing entry becomes IndexOutOfBoundsException here, whereas the outer
                    // getter answers null for its absent element.
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Tests for nil ith "return" element
         */
        public boolean isNilReturnArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                WorkItemActualTime target = null;
                target = (WorkItemActualTime)get_store().find_element_user(RETURN$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Only reached for an existing entry, so, unlike isNilParam0 in the request, an
                // out-of-range index throws instead of answering false.
                return target.isNil();
            }
        }
        
        /**
         * Returns number of "return" element
         */
        public int sizeOfReturnArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Counts matching children in the store directly, without building the array that
                // getReturnArray allocates.
                return get_store().count_elements(RETURN$0);
            }
        }
        
        /**
         * Sets array of all "return" element
         */
        public void setReturnArray(WorkItemActualTime[] xreturnArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // arraySetterHelper makes the return children match the given array, adding or
                // removing entries so that the count equals the array's length.
                arraySetterHelper(xreturnArray, RETURN$0);
            }
        }
        
        /**
         * Sets ith "return" element
         */
        public void setReturnArray(int i, WorkItemActualTime xreturn)
        {
            synchronized (monitor())
            {
                check_orphaned();
                WorkItemActualTime target = null;
                target = (WorkItemActualTime)get_store().find_element_user(RETURN$0, i);
                if (target == null)
                {
                    // Setting by index never appends; to grow the list, call addNewReturn or
                    // insertNewReturn first, then set or fill the new entry.
                    throw new IndexOutOfBoundsException();
                }
                target.set(xreturn);
            }
        }
        
        /**
         * Nils the ith "return" element
         */
        public void setNilReturnArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                WorkItemActualTime target = null;
                target = (WorkItemActualTime)get_store().find_element_user(RETURN$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // The entry keeps its position and is marked with xsi:nil; the other entries'
                // indexes do not change.
                target.setNil();
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "return" element
         */
        public WorkItemActualTime insertNewReturn(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                WorkItemActualTime target = null;
                // Inserts before the entry now at i and shifts later ones up: with entries A and
                // B, i=1 gives A, new, B.
                target = (WorkItemActualTime)get_store().insert_element_user(RETURN$0, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "return" element
         */
        public WorkItemActualTime addNewReturn()
        {
            synchronized (monitor())
            {
                check_orphaned();
                WorkItemActualTime target = null;
                // The new entry's index equals the count before the call; for example, with 2
                // entries it becomes index 2 and the size becomes 3.
                target = (WorkItemActualTime)get_store().add_element_user(RETURN$0);
                return target;
            }
        }
        
        /**
         * Removes the ith "return" element
         */
        public void removeReturn(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Later entries shift down by one, so indexes obtained before the removal may now
                // point to different entries.
                get_store().remove_element(RETURN$0, i);
            }
        }
    }
}
