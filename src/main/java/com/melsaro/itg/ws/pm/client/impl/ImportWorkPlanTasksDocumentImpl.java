/*
 * Models the import request as an outer document holding one "ImportWorkPlanTasks" element. The
 * nested implementation holds one "workPlanInput" child and a repeating list of "tasks" children.
 * Every accessor on both classes first takes the instance monitor and checks that the value is
 * still attached to its XMLBeans store, so reads and writes on one document do not interleave. A
 * request can be built by calling addNewImportWorkPlanTasks on the document, then
 * addNewWorkPlanInput and addNewTasks on the returned element, and filling each returned child in
 * place.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.ImportWorkPlanTasksDocument;
import com.melsaro.itg.ws.pm.client.TaskType;
import com.melsaro.itg.ws.pm.client.WorkPlanInputType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ImportWorkPlanTasksDocumentImpl extends XmlComplexContentImpl implements ImportWorkPlanTasksDocument
{
    public ImportWorkPlanTasksDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Element name in the service 1.0 namespace; every accessor of the outer document resolves it
     * at index 0 or appends under it.
     */
    private static final QName IMPORTWORKPLANTASKS$0 = 
        new QName("http://melsaro.com/ppm/pm/service/1.0", "ImportWorkPlanTasks");
    
    
    /**
    * Gets the "ImportWorkPlanTasks" element
    */
    public ImportWorkPlanTasksDocument.ImportWorkPlanTasks getImportWorkPlanTasks()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ImportWorkPlanTasksDocument.ImportWorkPlanTasks target = null;
            // First "ImportWorkPlanTasks" child or null; the node returned is the document's own,
            // so changes made to it are kept.
            target = (ImportWorkPlanTasksDocument.ImportWorkPlanTasks)get_store().find_element_user(IMPORTWORKPLANTASKS$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
    * Sets the "ImportWorkPlanTasks" element
    */
    public void setImportWorkPlanTasks(ImportWorkPlanTasksDocument.ImportWorkPlanTasks importWorkPlanTasks)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ImportWorkPlanTasksDocument.ImportWorkPlanTasks target = null;
            target = (ImportWorkPlanTasksDocument.ImportWorkPlanTasks)get_store().find_element_user(IMPORTWORKPLANTASKS$0, 0);
            if (target == null)
            {
                target = (ImportWorkPlanTasksDocument.ImportWorkPlanTasks)get_store().add_element_user(IMPORTWORKPLANTASKS$0);
            }
            // Copies the argument's content into the existing or newly appended child; the
            // argument object itself is not attached to this document.
            target.set(importWorkPlanTasks);
        }
    }
    
    /**
    * Appends and returns a new empty "ImportWorkPlanTasks" element
    */
    public ImportWorkPlanTasksDocument.ImportWorkPlanTasks addNewImportWorkPlanTasks()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ImportWorkPlanTasksDocument.ImportWorkPlanTasks target = null;
            // Appends without checking for an existing element, while the getter and setter keep
            // addressing index 0, the first one.
            target = (ImportWorkPlanTasksDocument.ImportWorkPlanTasks)get_store().add_element_user(IMPORTWORKPLANTASKS$0);
            return target;
        }
    }
    /**
    * An XML ImportWorkPlanTasks(@http://melsaro.com/ppm/pm/service/1.0).
    *
    * This is a complex type.
    */
    public static class ImportWorkPlanTasksImpl extends XmlComplexContentImpl implements ImportWorkPlanTasksDocument.ImportWorkPlanTasks
    {
        
        public ImportWorkPlanTasksImpl(SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Both child names share the service namespace; the single-valued "workPlanInput" is
         * always resolved at index 0, and the repeating "tasks" by caller index.
         */
        private static final QName WORKPLANINPUT$0 = 
            new QName("http://melsaro.com/ppm/pm/service/1.0", "workPlanInput");
        private static final QName TASKS$2 = 
            new QName("http://melsaro.com/ppm/pm/service/1.0", "tasks");
        
        
        /**
        * Gets the "workPlanInput" element
        */
        public WorkPlanInputType getWorkPlanInput()
        {
            synchronized (monitor())
            {
                check_orphaned();
                WorkPlanInputType target = null;
                // Returns the live first "workPlanInput" node, or null when none has been added
                // yet.
                target = (WorkPlanInputType)get_store().find_element_user(WORKPLANINPUT$0, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
        * Sets the "workPlanInput" element
        */
        public void setWorkPlanInput(WorkPlanInputType workPlanInput)
        {
            synchronized (monitor())
            {
                check_orphaned();
                WorkPlanInputType target = null;
                target = (WorkPlanInputType)get_store().find_element_user(WORKPLANINPUT$0, 0);
                if (target == null)
                {
                    target = (WorkPlanInputType)get_store().add_element_user(WORKPLANINPUT$0);
                }
                // Overwrites the content of the first "workPlanInput" child, creating it first if
                // needed, so at most one is written here.
                target.set(workPlanInput);
            }
        }
        
        /**
        * Appends and returns a new empty "workPlanInput" element
        */
        public WorkPlanInputType addNewWorkPlanInput()
        {
            synchronized (monitor())
            {
                check_orphaned();
                WorkPlanInputType target = null;
                // Appends unconditionally; the other "workPlanInput" accessors see only the first
                // such child.
                target = (WorkPlanInputType)get_store().add_element_user(WORKPLANINPUT$0);
                return target;
            }
        }
        
        /**
        * Gets array of all "tasks" elements
        */
        public TaskType[] getTasksArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // The store fills this raw list with every "tasks" child in document order; with
                // no tasks the result is a zero-length array, never null.
                List targetList = new ArrayList();
                get_store().find_all_element_users(TASKS$2, targetList);
                TaskType[] result = new TaskType[targetList.size()];
                // The array is a snapshot of the list: adding or removing children later does not
                // change it, though each entry is still the live node.
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
        * Gets ith "tasks" element
        */
        public TaskType getTasksArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                TaskType target = null;
                // The store yields null for an index past the last child, which becomes
                // IndexOutOfBoundsException; with 3 tasks, index 3 throws.
                target = (TaskType)get_store().find_element_user(TASKS$2, i);
                if (target == null)
                {
                  throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
        * Returns number of "tasks" element
        */
        public int sizeOfTasksArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Counts the children in the store without building node objects.
                return get_store().count_elements(TASKS$2);
            }
        }
        
        /**
        * Sets array of all "tasks" element
        */
        public void setTasksArray(TaskType[] tasksArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Makes the "tasks" sequence match the array, in order, so the element count
                // afterwards equals the array length.
                arraySetterHelper(tasksArray, TASKS$2);
            }
        }
        
        /**
        * Sets ith "tasks" element
        */
        public void setTasksArray(int i, TaskType tasks)
        {
            synchronized (monitor())
            {
                check_orphaned();
                TaskType target = null;
                // Unlike insertNewTasks, this requires an element already present at index i and
                // only overwrites its content.
                target = (TaskType)get_store().find_element_user(TASKS$2, i);
                if (target == null)
                {
                  throw new IndexOutOfBoundsException();
                }
                target.set(tasks);
            }
        }
        
        /**
        * Inserts and returns a new empty value (as xml) as the ith "tasks" element
        */
        public TaskType insertNewTasks(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                TaskType target = null;
                // Inserts at position i, shifting later "tasks" up by one. With two tasks,
                // inserting at 0 puts the new one first and moves the old first to index 1.
                target = (TaskType)get_store().insert_element_user(TASKS$2, i);
                return target;
            }
        }
        
        /**
        * Appends and returns a new empty value (as xml) as the last "tasks" element
        */
        public TaskType addNewTasks()
        {
            synchronized (monitor())
            {
                check_orphaned();
                TaskType target = null;
                // Appends after the current last "tasks" child, so its index equals the count
                // before the call.
                target = (TaskType)get_store().add_element_user(TASKS$2);
                return target;
            }
        }
        
        /**
        * Removes the ith "tasks" element
        */
        public void removeTasks(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Later "tasks" shift down by one. Removing index 0 out of three leaves two, and
                // the old index 1 becomes 0.
                get_store().remove_element(TASKS$2, i);
            }
        }
    }
}
