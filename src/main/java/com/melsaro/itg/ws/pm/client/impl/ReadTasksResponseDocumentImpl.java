/*
 * Models a response document whose ReadTasksResponse root holds an ordered list of return
 * elements, each a TaskType. The outer class only gets, replaces or appends the root element,
 * while the nested ReadTasksResponseImpl reads, counts, replaces, inserts, appends, removes and
 * nils the return entries by position. Entries can be nil, so isNilReturnArray and
 * setNilReturnArray let a caller detect or mark an entry that is present but has no content. Every
 * method locks the monitor and runs check_orphaned first.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.ReadTasksResponseDocument;
import com.melsaro.itg.ws.pm.client.TaskType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document type.
 * Localname: ReadTasksResponse
 * Namespace: http://melsaro.com/ppm/pm/service/1.0
 * Java type: com.melsaro.itg.ws.pm.client.ReadTasksResponseDocument
 */
public class ReadTasksResponseDocumentImpl extends XmlComplexContentImpl implements ReadTasksResponseDocument
{
    
    public ReadTasksResponseDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Qualified name of the root element that every outer accessor looks up at index 0.
     */
    private static final QName READTASKSRESPONSE = new QName("http://melsaro.com/ppm/pm/service/1.0", "ReadTasksResponse");
    
    /**
     * Gets the "ReadTasksResponse" element
     */
    public ReadTasksResponseDocument.ReadTasksResponse getReadTasksResponse()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ReadTasksResponseDocument.ReadTasksResponse target = null;
            // null when the document has no child of this name.
            target = (ReadTasksResponseDocument.ReadTasksResponse)get_store().find_element_user(READTASKSRESPONSE, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "ReadTasksResponse" element
     */
    public void setReadTasksResponse(ReadTasksResponseDocument.ReadTasksResponse readTasksResponse)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ReadTasksResponseDocument.ReadTasksResponse target = null;
            // Find-or-append makes the setter fill the existing root rather than add a sibling.
            target = (ReadTasksResponseDocument.ReadTasksResponse)get_store().find_element_user(READTASKSRESPONSE, 0);
            if (target == null)
            {
                target = (ReadTasksResponseDocument.ReadTasksResponse)get_store().add_element_user(READTASKSRESPONSE);
            }
            target.set(readTasksResponse);
        }
    }
    
    /**
     * Appends and returns a new empty "ReadTasksResponse" element
     */
    public ReadTasksResponseDocument.ReadTasksResponse addNewReadTasksResponse()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ReadTasksResponseDocument.ReadTasksResponse target = null;
            // Appends even when a root element already exists.
            target = (ReadTasksResponseDocument.ReadTasksResponse)get_store().add_element_user(READTASKSRESPONSE);
            return target;
        }
    }
    /**
     * An XML ReadTasksResponse(@http://melsaro.com/ppm/pm/service/1.0).
     *
     * This is a complex type.
     */
    public static class ReadTasksResponseImpl extends XmlComplexContentImpl implements ReadTasksResponseDocument.ReadTasksResponse
    {
        
        /**
         * Keeps no fields of its own; the return entries live in the store as children named by
         * RETURN, in document order.
         */
        public ReadTasksResponseImpl(SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Key matched by every entry method; children with other names are not counted or indexed.
         */
        private static final QName RETURN = new QName("http://melsaro.com/ppm/pm/service/1.0", "return");
        
        /**
         * Gets array of all "return" elements
         */
        public TaskType[] getReturnArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                List targetList = new ArrayList();
                // Gathers all return entries in order; the array built from them has exactly that
                // many slots, and zero when there are none.
                get_store().find_all_element_users(RETURN, targetList);
                TaskType[] result = new TaskType[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "return" element
         */
        public TaskType getReturnArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                TaskType target = null;
                // The index counts return children only; an index at or past sizeOfReturnArray
                // finds nothing and throws, so with two entries i = 2 throws.
                target = (TaskType)get_store().find_element_user(RETURN, i);
                if (target == null)
                {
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
                TaskType target = null;
                target = (TaskType)get_store().find_element_user(RETURN, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // An entry can exist yet be nil, so it is counted by sizeOfReturnArray while
                // carrying no task data.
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
                return get_store().count_elements(RETURN);
            }
        }
        
        /**
         * Sets array of all "return" element
         */
        public void setReturnArray(TaskType[] returnArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Replaces the whole list so its length and contents follow the array; passing two
                // tasks to an object with five entries leaves two.
                arraySetterHelper(returnArray, RETURN);
            }
        }
        
        /**
         * Sets ith "return" element
         */
        public void setReturnArray(int i, TaskType return1)
        {
            synchronized (monitor())
            {
                check_orphaned();
                TaskType target = null;
                target = (TaskType)get_store().find_element_user(RETURN, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Copies the argument into the existing entry; positions past the end throw
                // instead of appending.
                target.set(return1);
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
                TaskType target = null;
                target = (TaskType)get_store().find_element_user(RETURN, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Marks the entry nil in place; it stays in the list at the same position.
                target.setNil();
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "return" element
         */
        public TaskType insertNewReturn(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                TaskType target = null;
                // For example insertNewReturn(0) on entries A, B puts a new empty entry before A
                // and B.
                target = (TaskType)get_store().insert_element_user(RETURN, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "return" element
         */
        public TaskType addNewReturn()
        {
            synchronized (monitor())
            {
                check_orphaned();
                TaskType target = null;
                target = (TaskType)get_store().add_element_user(RETURN);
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
                // Later entries shift down by one index.
                get_store().remove_element(RETURN, i);
            }
        }
    }
}
