/*
 * Wraps the AddTasksToExistingWorkPlanResponse element as a typed document. The outer class holds
 * that root element, and the nested class manages its repeated return children, each an
 * addTaskResultType carrying a taskId and taskSequenceNumber. The return list can be read whole,
 * by position or by count, and can be rebuilt, extended, shortened, or have single entries marked
 * nil. All accessors synchronize on monitor() and call check_orphaned() before using the store.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.AddTaskResultType;
import com.melsaro.itg.ws.pm.client.AddTasksToExistingWorkPlanResponseDocument;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one AddTasksToExistingWorkPlanResponse element.
 * 
 * This is a complex type.
 */
public class AddTasksToExistingWorkPlanResponseDocumentImpl extends XmlComplexContentImpl implements AddTasksToExistingWorkPlanResponseDocument
{
    public AddTasksToExistingWorkPlanResponseDocumentImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * The root name is in the pm/service/1.0 namespace, while the result fields inside each entry
     * use pm/1.0.
     */
    private static final QName ADDTASKSTOEXISTINGWORKPLANRESPONSE = new QName("http://melsaro.com/ppm/pm/service/1.0", "AddTasksToExistingWorkPlanResponse");

    /**
     * An XML AddTasksToExistingWorkPlanResponse element.
     */
    public static class AddTasksToExistingWorkPlanResponseImpl extends XmlComplexContentImpl implements AddTasksToExistingWorkPlanResponseDocument.AddTasksToExistingWorkPlanResponse
    {
        public AddTasksToExistingWorkPlanResponseImpl(SchemaType sType)
        {
            super(sType);
        }

        /**
         * Name of each result element. The Java parameter in setReturnArray(int, ...) is spelled
         * _return because return is a Java keyword.
         */
        private static final QName RETURN = new QName("http://melsaro.com/ppm/pm/service/1.0", "return");

        /**
         * Gets array of all "return" elements
         */
        public AddTaskResultType[] getReturnArray()
        {
            synchronized(monitor())
            {
                check_orphaned();
                List targetList = new ArrayList();
                // Collects every return child in document order. A response with no results yields
                // an empty array.
                get_store().find_all_element_users(RETURN, targetList);
                AddTaskResultType[] result = new AddTaskResultType[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Gets ith "return" element
         */
        public AddTaskResultType getReturnArray(int i)
        {
            synchronized(monitor())
            {
                check_orphaned();
                AddTaskResultType target = null;
                target = (AddTaskResultType)get_store().find_element_user(RETURN, i);
                // Positions past the end come back as null from the store and are reported as
                // IndexOutOfBoundsException.
                if(target == null) throw new IndexOutOfBoundsException();
                return target;
            }
        }

        /**
         * Tests for nil ith "return" element
         */
        public boolean isNilReturnArray(int i)
        {
            synchronized(monitor())
            {
                check_orphaned();
                AddTaskResultType target = null;
                target = (AddTaskResultType)get_store().find_element_user(RETURN, i);
                if(target == null) throw new IndexOutOfBoundsException();
                // An existing entry marked xsi:nil answers true. An index past the end throws
                // instead of answering false.
                return target.isNil();
            }
        }

        /**
         * Returns number of "return" element
         */
        public int sizeOfReturnArray()
        {
            synchronized(monitor())
            {
                check_orphaned();
                // Valid indices for the indexed accessors run from 0 to this count minus 1.
                return get_store().count_elements(RETURN);
            }
        }

        /**
         * Sets array of all "return" element
         */
        public void setReturnArray(AddTaskResultType[] returnArray)
        {
            synchronized(monitor())
            {
                check_orphaned();
                // Replaces every return entry with the array's contents, so the count afterwards
                // equals the array length.
                arraySetterHelper(returnArray, RETURN);
            }
        }

        /**
         * Sets ith "return" element
         */
        public void setReturnArray(int i, AddTaskResultType _return)
        {
            synchronized(monitor())
            {
                check_orphaned();
                AddTaskResultType target = null;
                target = (AddTaskResultType)get_store().find_element_user(RETURN, i);
                if(target == null) throw new IndexOutOfBoundsException();
                // Overwrites the contents of the existing ith entry. It never appends, so the
                // index must already be valid.
                target.set(_return);
            }
        }

        /**
         * Nils the ith "return" element
         */
        public void setNilReturnArray(int i)
        {
            synchronized(monitor())
            {
                check_orphaned();
                AddTaskResultType target = null;
                target = (AddTaskResultType)get_store().find_element_user(RETURN, i);
                if(target == null) throw new IndexOutOfBoundsException();
                // Marks the existing ith entry nil without removing it, so it still counts in
                // sizeOfReturnArray. The index must already be valid.
                target.setNil();
            }
        }

        /**
         * Inserts and returns a new empty value (as xml) as the ith "return" element
         */
        public AddTaskResultType insertNewReturn(int i)
        {
            synchronized(monitor())
            {
                check_orphaned();
                AddTaskResultType target = null;
                // Inserts before the current ith entry and shifts later entries up. For example,
                // inserting at 1 into [A, B] gives [A, new, B].
                target = (AddTaskResultType)get_store().insert_element_user(RETURN, i);
                return target;
            }
        }

        /**
         * Appends and returns a new empty value (as xml) as the last "return" element
         */
        public AddTaskResultType addNewReturn()
        {
            synchronized(monitor())
            {
                check_orphaned();
                AddTaskResultType target = null;
                // The new entry lands at index sizeOfReturnArray() - 1.
                target = (AddTaskResultType)get_store().add_element_user(RETURN);
                return target;
            }
        }

        /**
         * Removes the ith "return" element
         */
        public void removeReturn(int i)
        {
            synchronized(monitor())
            {
                check_orphaned();
                // Entries after index i move down by one position.
                get_store().remove_element(RETURN, i);
            }
        }
    }
    /**
     * Gets the "AddTasksToExistingWorkPlanResponse" element
     */
    public AddTasksToExistingWorkPlanResponseDocument.AddTasksToExistingWorkPlanResponse getAddTasksToExistingWorkPlanResponse()
    {
        synchronized(monitor())
        {
            check_orphaned();
            AddTasksToExistingWorkPlanResponseDocument.AddTasksToExistingWorkPlanResponse target = null;
            // Null until a root element has been added or parsed.
            target = (AddTasksToExistingWorkPlanResponseDocument.AddTasksToExistingWorkPlanResponse)get_store().find_element_user(ADDTASKSTOEXISTINGWORKPLANRESPONSE, 0);
            if(target == null) return null;
            return target;
        }
    }

    /**
     * Sets the "AddTasksToExistingWorkPlanResponse" element
     */
    public void setAddTasksToExistingWorkPlanResponse(AddTasksToExistingWorkPlanResponseDocument.AddTasksToExistingWorkPlanResponse addTasksToExistingWorkPlanResponse)
    {
        synchronized(monitor())
        {
            check_orphaned();
            AddTasksToExistingWorkPlanResponseDocument.AddTasksToExistingWorkPlanResponse target = null;
            target = (AddTasksToExistingWorkPlanResponseDocument.AddTasksToExistingWorkPlanResponse)get_store().find_element_user(ADDTASKSTOEXISTINGWORKPLANRESPONSE, 0);
            // Overwrites an existing root with the argument's contents, adding a root only when
            // none exists.
            if(target == null) target = (AddTasksToExistingWorkPlanResponseDocument.AddTasksToExistingWorkPlanResponse)get_store().add_element_user(ADDTASKSTOEXISTINGWORKPLANRESPONSE);
            target.set(addTasksToExistingWorkPlanResponse);
        }
    }

    /**
     * Appends and returns a new empty "AddTasksToExistingWorkPlanResponse" element
     */
    public AddTasksToExistingWorkPlanResponseDocument.AddTasksToExistingWorkPlanResponse addNewAddTasksToExistingWorkPlanResponse()
    {
        synchronized(monitor())
        {
            check_orphaned();
            AddTasksToExistingWorkPlanResponseDocument.AddTasksToExistingWorkPlanResponse target = null;
            // Appends without checking, so calling it twice gives the document two root elements.
            target = (AddTasksToExistingWorkPlanResponseDocument.AddTasksToExistingWorkPlanResponse)get_store().add_element_user(ADDTASKSTOEXISTINGWORKPLANRESPONSE);
            return target;
        }
    }
}
