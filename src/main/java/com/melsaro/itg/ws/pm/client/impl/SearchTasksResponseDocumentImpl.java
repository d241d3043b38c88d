/*
 * Binds a SearchTasksResponse document to its XML store. The outer class manages the response's
 * SearchTasksResponse element, and the nested SearchTasksResponseImpl exposes that element's
 * repeated taskId children as a sequence of long values. The sequence can be read whole or by
 * zero-based position, either as plain longs or as XmlLong objects. It can be changed by bulk
 * replacement, per-position overwrite, insertion, appending or removal. Every accessor holds the
 * document's monitor and checks that the object is still attached before touching the store.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.SearchTasksResponseDocument;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlLong;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one SearchTasksResponse element.
 *
 * This is a complex type.
 */
public class SearchTasksResponseDocumentImpl extends XmlComplexContentImpl implements SearchTasksResponseDocument
{
    
    public SearchTasksResponseDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    private static final QName SEARCHTASKSRESPONSE$0 = 
        new QName("http://melsaro.com/ppm/pm/service/1.0", "SearchTasksResponse");
    
    
    /**
     * Gets the "SearchTasksResponse" element
     */
    public SearchTasksResponseDocument.SearchTasksResponse getSearchTasksResponse()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SearchTasksResponseDocument.SearchTasksResponse target = null;
            // Returns null when the response holds no SearchTasksResponse element yet.
            target = (SearchTasksResponseDocument.SearchTasksResponse)get_store().find_element_user(SEARCHTASKSRESPONSE$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "SearchTasksResponse" element
     */
    public void setSearchTasksResponse(SearchTasksResponseDocument.SearchTasksResponse searchTasksResponse)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SearchTasksResponseDocument.SearchTasksResponse target = null;
            // Reuses the existing element when present, so repeated calls overwrite one element
            // instead of adding more.
            target = (SearchTasksResponseDocument.SearchTasksResponse)get_store().find_element_user(SEARCHTASKSRESPONSE$0, 0);
            if (target == null)
            {
                target = (SearchTasksResponseDocument.SearchTasksResponse)get_store().add_element_user(SEARCHTASKSRESPONSE$0);
            }
            target.set(searchTasksResponse);
        }
    }
    
    /**
     * Appends and returns a new empty "SearchTasksResponse" element
     */
    public SearchTasksResponseDocument.SearchTasksResponse addNewSearchTasksResponse()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SearchTasksResponseDocument.SearchTasksResponse target = null;
            // Appends without checking for an existing element, so a second call leaves two
            // SearchTasksResponse elements and the getter still returns the first.
            target = (SearchTasksResponseDocument.SearchTasksResponse)get_store().add_element_user(SEARCHTASKSRESPONSE$0);
            return target;
        }
    }
    /**
     * An XML SearchTasksResponse element.
     *
     * This is a complex type.
     */
    public static class SearchTasksResponseImpl extends XmlComplexContentImpl implements SearchTasksResponseDocument.SearchTasksResponse
    {
        
        public SearchTasksResponseImpl(SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Qualified name shared by every taskId accessor below; positions and counts refer only to
         * children with exactly this name.
         */
        private static final QName TASKID$0 = 
            new QName("http://melsaro.com/ppm/pm/service/1.0", "taskId");
        
        
        /**
         * Gets array of all "taskId" elements
         */
        public long[] getTaskIdArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                List targetList = new ArrayList();
                // Collects every taskId element in document order; a response with no taskIds
                // gives an empty list and so a zero-length array rather than null.
                get_store().find_all_element_users(TASKID$0, targetList);
                long[] result = new long[targetList.size()];
                for (int i = 0, len = targetList.size() ; i < len ; i++)
                    result[i] = ((SimpleValue)targetList.get(i)).getLongValue();
                return result;
            }
        }
        
        /**
         * Gets ith "taskId" element
         */
        public long getTaskIdArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // The store yields null for a position past the end, which becomes an
                // IndexOutOfBoundsException; with three taskIds, index 2 reads the last one and
                // index 3 throws.
                target = (SimpleValue)get_store().find_element_user(TASKID$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target.getLongValue();
            }
        }
        
        /**
         * Gets (as xml) array of all "taskId" elements
         */
        public XmlLong[] xgetTaskIdArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                List targetList = new ArrayList();
                get_store().find_all_element_users(TASKID$0, targetList);
                XmlLong[] result = new XmlLong[targetList.size()];
                // Unlike getTaskIdArray, this returns the XmlLong element objects themselves
                // rather than their numeric values.
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets (as xml) ith "taskId" element
         */
        public XmlLong xgetTaskIdArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlLong target = null;
                // Same bounds rule as getTaskIdArray(int), but the element object is returned
                // instead of its long value.
                target = (XmlLong)get_store().find_element_user(TASKID$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Returns number of "taskId" element
         */
        public int sizeOfTaskIdArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // The count bounds every positional accessor: valid indexes run from 0 to this
                // value minus one.
                return get_store().count_elements(TASKID$0);
            }
        }
        
        /**
         * Sets array of all "taskId" element
         */
        public void setTaskIdArray(long[] taskIdArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // arraySetterHelper replaces the whole taskId sequence with the array's values, so
                // an empty array leaves no taskId children.
                arraySetterHelper(taskIdArray, TASKID$0);
            }
        }
        
        /**
         * Sets ith "taskId" element
         */
        public void setTaskIdArray(int i, long taskId)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Overwrites only an existing position; unlike insertTaskId it cannot grow the
                // sequence and throws when i is past the end.
                target = (SimpleValue)get_store().find_element_user(TASKID$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                target.setLongValue(taskId);
            }
        }
        
        /**
         * Sets (as xml) array of all "taskId" element
         */
        public void xsetTaskIdArray(XmlLong[] taskIdArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Same whole-sequence replacement as setTaskIdArray, with the values taken from
                // XmlLong objects.
                arraySetterHelper(taskIdArray, TASKID$0);
            }
        }
        
        /**
         * Sets (as xml) ith "taskId" element
         */
        public void xsetTaskIdArray(int i, XmlLong taskId)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlLong target = null;
                target = (XmlLong)get_store().find_element_user(TASKID$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Copies the given XmlLong's value into the element already at position i.
                target.set(taskId);
            }
        }
        
        /**
         * Inserts the value as the ith "taskId" element
         */
        public void insertTaskId(int i, long taskId)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // The new element goes in at position i and later ones shift up: with 10, 20, 30,
                // calling insertTaskId(1, 15) gives 10, 15, 20, 30.
                SimpleValue target = 
                    (SimpleValue)get_store().insert_element_user(TASKID$0, i);
                target.setLongValue(taskId);
            }
        }
        
        /**
         * Appends the value as the last "taskId" element
         */
        public void addTaskId(long taskId)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Always lands after the current last taskId: with 10 and 20, calling
                // addTaskId(30) gives 10, 20, 30.
                target = (SimpleValue)get_store().add_element_user(TASKID$0);
                target.setLongValue(taskId);
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "taskId" element
         */
        public XmlLong insertNewTaskId(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlLong target = null;
                // The inserted element has no value yet; callers fill it through the returned
                // XmlLong.
                target = (XmlLong)get_store().insert_element_user(TASKID$0, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "taskId" element
         */
        public XmlLong addNewTaskId()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlLong target = null;
                // Like addTaskId, but the new element is left empty for the caller to fill.
                target = (XmlLong)get_store().add_element_user(TASKID$0);
                return target;
            }
        }
        
        /**
         * Removes the ith "taskId" element
         */
        public void removeTaskId(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Later taskIds shift down one position: removing index 0 from 10, 20, 30 leaves
                // 20 at index 0 and 30 at index 1.
                get_store().remove_element(TASKID$0, i);
            }
        }
    }
}
