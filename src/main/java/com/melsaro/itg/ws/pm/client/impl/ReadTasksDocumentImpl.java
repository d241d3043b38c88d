/*
 * Models a request document whose ReadTasks root carries a repeating list of long task ids, and
 * lets callers read, replace, insert, append and remove those ids by position. The outer document
 * class only fetches, replaces or appends the ReadTasks element; the nested ReadTasksImpl manages
 * the taskId children in document order. Each method locks the object's monitor and calls
 * check_orphaned before using the store. Indexed getters and setters that find no element at the
 * given position throw IndexOutOfBoundsException rather than returning a default.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.ReadTasksDocument;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlLong;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document type.
 * Localname: ReadTasks
 * Namespace: http://melsaro.com/ppm/pm/service/1.0
 * Java type: com.melsaro.itg.ws.pm.client.ReadTasksDocument
 */
public class ReadTasksDocumentImpl extends XmlComplexContentImpl implements ReadTasksDocument
{
    
    public ReadTasksDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Key for the root element; the nested type's TASKID uses the same namespace.
     */
    private static final QName READTASKS = new QName("http://melsaro.com/ppm/pm/service/1.0", "ReadTasks");
    
    /**
     * Gets the "ReadTasks" element
     */
    public ReadTasksDocument.ReadTasks getReadTasks()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ReadTasksDocument.ReadTasks target = null;
            // Only the first ReadTasks element is read; null means the document has none.
            target = (ReadTasksDocument.ReadTasks)get_store().find_element_user(READTASKS, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "ReadTasks" element
     */
    public void setReadTasks(ReadTasksDocument.ReadTasks readTasks)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ReadTasksDocument.ReadTasks target = null;
            // Writes into the first existing element or appends one, so calling the setter twice
            // still leaves a single ReadTasks element.
            target = (ReadTasksDocument.ReadTasks)get_store().find_element_user(READTASKS, 0);
            if (target == null)
            {
                target = (ReadTasksDocument.ReadTasks)get_store().add_element_user(READTASKS);
            }
            target.set(readTasks);
        }
    }
    
    /**
     * Appends and returns a new empty "ReadTasks" element
     */
    public ReadTasksDocument.ReadTasks addNewReadTasks()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ReadTasksDocument.ReadTasks target = null;
            // Always appends, even when a ReadTasks element is already present.
            target = (ReadTasksDocument.ReadTasks)get_store().add_element_user(READTASKS);
            return target;
        }
    }
    /**
     * An XML ReadTasks(@http://melsaro.com/ppm/pm/service/1.0).
     *
     * This is a complex type.
     */
    public static class ReadTasksImpl extends XmlComplexContentImpl implements ReadTasksDocument.ReadTasks
    {
        
        /**
         * Represents the ReadTasks element body; it keeps no fields of its own, and its state
         * lives in the store as an ordered run of taskId children.
         */
        public ReadTasksImpl(SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Key for every task id child; the array methods count and index only children matching
         * this name.
         */
        private static final QName TASKID = new QName("http://melsaro.com/ppm/pm/service/1.0", "taskId");
        
        /**
         * Gets array of all "taskId" elements
         */
        public long[] getTaskIdArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                List targetList = new ArrayList();
                // Collects every taskId child in document order into targetList.
                get_store().find_all_element_users(TASKID, targetList);
                // Each element's text becomes a long in a primitive array; for example children 5,
                // 7, 9 give {5, 7, 9}, and no children give an empty array rather than null.
                long[] result = new long[targetList.size()];
                int len = targetList.size();
                for (int i = 0; i < len; i++)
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
                // i is the position among taskId children only; with three children, i = 3 finds
                // nothing and throws below.
                target = (SimpleValue)get_store().find_element_user(TASKID, i);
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
                get_store().find_all_element_users(TASKID, targetList);
                XmlLong[] result = new XmlLong[targetList.size()];
                // Fills the preallocated array of the exact size, so an empty list gives a
                // zero-length array.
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
                target = (XmlLong)get_store().find_element_user(TASKID, i);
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
                // Valid positions for the indexed getters and setters run from 0 to this count
                // minus one.
                return get_store().count_elements(TASKID);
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
                // arraySetterHelper makes the taskId children match the given array, so the old
                // list is replaced rather than extended; for example setting {1} on 5, 7, 9 leaves
                // one child holding 1.
                arraySetterHelper(taskIdArray, TASKID);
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
                // Unlike insertTaskId, this overwrites only an existing position and never grows
                // the list.
                target = (SimpleValue)get_store().find_element_user(TASKID, i);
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
                arraySetterHelper(taskIdArray, TASKID);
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
                target = (XmlLong)get_store().find_element_user(TASKID, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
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
                SimpleValue target = 
                    (SimpleValue)get_store().insert_element_user(TASKID, i);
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
                // Appends after the last existing taskId child.
                target = (SimpleValue)get_store().add_element_user(TASKID);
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
                // The new element is returned empty for the caller to fill in; it is already part
                // of the list and counted by sizeOfTaskIdArray.
                target = (XmlLong)get_store().insert_element_user(TASKID, i);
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
                target = (XmlLong)get_store().add_element_user(TASKID);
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
                // Later children move down by one, so removing index 0 of 5, 7, 9 leaves 7 and 9
                // at indexes 0 and 1.
                get_store().remove_element(TASKID, i);
            }
        }
    }
}
