/*
 * Binds the updateActualTime request document: the outer class manages its single updateActualTime
 * element. The nested UpdateActualTimeImpl holds that element's repeated param0 children, each a
 * WorkItemActualTime entry of the request. A caller builds a request by adding the outer element,
 * then appending param0 entries with addNewParam0 or replacing them all at once with
 * setParam0Array. Every method locks the shared monitor and checks attachment before using the
 * store. Indexed methods count only param0 children, zero-based, in document order.
 */
package com.melsaro.itg.ws.tm.client.impl;

import com.melsaro.itg.ws.tm.client.UpdateActualTimeDocument;
import com.melsaro.itg.ws.tm.client.WorkItemActualTime;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one "updateActualTime" element.
 */
public class UpdateActualTimeDocumentImpl extends XmlComplexContentImpl implements UpdateActualTimeDocument
{
    public UpdateActualTimeDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Key for the request's root child in the tm service namespace.
     */
    private static final QName UPDATEACTUALTIME$0 = 
        new QName("http://melsaro.com/ppm/tm/service/1.0", "updateActualTime");
    
    
    /**
     * Gets the "updateActualTime" element
     */
    public UpdateActualTimeDocument.UpdateActualTime getUpdateActualTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            UpdateActualTimeDocument.UpdateActualTime target = null;
            // First updateActualTime child, or null when the document has none yet.
            target = (UpdateActualTimeDocument.UpdateActualTime)get_store().find_element_user(UPDATEACTUALTIME$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "updateActualTime" element
     */
    public void setUpdateActualTime(UpdateActualTimeDocument.UpdateActualTime updateActualTime)
    {
        synchronized (monitor())
        {
            check_orphaned();
            UpdateActualTimeDocument.UpdateActualTime target = null;
            target = (UpdateActualTimeDocument.UpdateActualTime)get_store().find_element_user(UPDATEACTUALTIME$0, 0);
            if (target == null)
            {
                // A missing element is created first, so the setter works on an empty document and
                // overwrites the content otherwise.
                target = (UpdateActualTimeDocument.UpdateActualTime)get_store().add_element_user(UPDATEACTUALTIME$0);
            }
            target.set(updateActualTime);
        }
    }
    
    /**
     * Appends and returns a new empty "updateActualTime" element
     */
    public UpdateActualTimeDocument.UpdateActualTime addNewUpdateActualTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            UpdateActualTimeDocument.UpdateActualTime target = null;
            // Appends without checking for an existing updateActualTime element.
            target = (UpdateActualTimeDocument.UpdateActualTime)get_store().add_element_user(UPDATEACTUALTIME$0);
            return target;
        }
    }
    /**
     * The "updateActualTime" element content.
     *
     * This is a complex type.
     */
    public static class UpdateActualTimeImpl extends XmlComplexContentImpl implements UpdateActualTimeDocument.UpdateActualTime
    {
        public UpdateActualTimeImpl(SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Here param0 repeats, unlike the single, nillable param0 of the getActualTime request, so
         * it is handled as an indexed list.
         */
        private static final QName PARAM0$0 = 
            new QName("http://melsaro.com/ppm/tm/service/1.0", "param0");
        
        
        /**
         * Gets array of all "param0" elements
         */
        public WorkItemActualTime[] getParam0Array()
        {
            synchronized (monitor())
            {
                check_orphaned();
                List targetList = new ArrayList();
                // Gathers all param0 children in order; a request without entries gives a
                // zero-length array, not null.
                get_store().find_all_element_users(PARAM0$0, targetList);
                WorkItemActualTime[] result = new WorkItemActualTime[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "param0" element
         */
        public WorkItemActualTime getParam0Array(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                WorkItemActualTime target = null;
                // Zero-based among param0 children only: with 2 entries, i=1 is the last and i=2
                // finds nothing.
                target = (WorkItemActualTime)get_store().find_element_user(PARAM0$0, i);
                if (target == null)
                {
                    // Out-of-range indexes fail here with IndexOutOfBoundsException rather than
                    // returning null.
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Tests for nil ith "param0" element
         */
        public boolean isNilParam0Array(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                WorkItemActualTime target = null;
                target = (WorkItemActualTime)get_store().find_element_user(PARAM0$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Reached only for an existing entry; true means the entry carries xsi:nil instead
                // of content.
                return target.isNil();
            }
        }
        
        /**
         * Returns number of "param0" element
         */
        public int sizeOfParam0Array()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Reads the count straight from the store, without allocating the array that
                // getParam0Array builds.
                return get_store().count_elements(PARAM0$0);
            }
        }
        
        /**
         * Sets array of all "param0" element
         */
        public void setParam0Array(WorkItemActualTime[] param0Array)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Replaces the whole list, so the number of param0 children afterwards equals the
                // length of the given array.
                arraySetterHelper(param0Array, PARAM0$0);
            }
        }
        
        /**
         * Sets ith "param0" element
         */
        public void setParam0Array(int i, WorkItemActualTime param0)
        {
            synchronized (monitor())
            {
                check_orphaned();
                WorkItemActualTime target = null;
                target = (WorkItemActualTime)get_store().find_element_user(PARAM0$0, i);
                if (target == null)
                {
                    // Never grows the list; to set a new position, use addNewParam0 or
                    // insertNewParam0 first.
                    throw new IndexOutOfBoundsException();
                }
                // XmlObject.set copies the given entry's content into the stored child at i; the
                // passed object is not attached to the document.
                target.set(param0);
            }
        }
        
        /**
         * Nils the ith "param0" element
         */
        public void setNilParam0Array(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                WorkItemActualTime target = null;
                target = (WorkItemActualTime)get_store().find_element_user(PARAM0$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Keeps the entry at its index but marks it nil, so the size and the other
                // entries' positions are unchanged.
                target.setNil();
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "param0" element
         */
        public WorkItemActualTime insertNewParam0(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                WorkItemActualTime target = null;
                // Inserts before the current entry at i and shifts the rest up: with A and B, i=0
                // gives new, A, B.
                target = (WorkItemActualTime)get_store().insert_element_user(PARAM0$0, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "param0" element
         */
        public WorkItemActualTime addNewParam0()
        {
            synchronized (monitor())
            {
                check_orphaned();
                WorkItemActualTime target = null;
                // The new entry takes index equal to the previous size; with 2 entries it becomes
                // index 2.
                target = (WorkItemActualTime)get_store().add_element_user(PARAM0$0);
                return target;
            }
        }
        
        /**
         * Removes the ith "param0" element
         */
        public void removeParam0(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Entries after i move down one place, so indexes taken before the removal no
                // longer match the same entries.
                get_store().remove_element(PARAM0$0, i);
            }
        }
    }
}
