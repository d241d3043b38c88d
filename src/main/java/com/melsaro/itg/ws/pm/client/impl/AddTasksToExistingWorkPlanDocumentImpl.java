/*
 * Wraps the AddTasksToExistingWorkPlan request element as a typed document over the XMLBeans
 * store. The outer class holds the root element, and the nested class exposes that element's
 * children: one workPlanInput, an ordered sequence of tasks, and one anchors element. A request
 * can be built by calling addNewAddTasksToExistingWorkPlan and then filling the returned element
 * through addNewWorkPlanInput, addNewTasks or insertNewTasks, and addNewAnchors. Every accessor
 * locks monitor() and calls check_orphaned() before touching the store, so a node detached from
 * its document throws instead of being read.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.AddTasksToExistingWorkPlanDocument;
import com.melsaro.itg.ws.pm.client.TaskAnchors;
import com.melsaro.itg.ws.pm.client.TaskType;
import com.melsaro.itg.ws.pm.client.WorkPlanInputType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one AddTasksToExistingWorkPlan element.
 * 
 * This is a complex type.
 */
public class AddTasksToExistingWorkPlanDocumentImpl extends XmlComplexContentImpl implements AddTasksToExistingWorkPlanDocument
{
    public AddTasksToExistingWorkPlanDocumentImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * The root and its direct children use the pm/service/1.0 namespace, not the pm/1.0 namespace
     * of activityType and the other shown value types. Both parts of a QName must match for a
     * lookup to find anything.
     */
    private static final QName ADDTASKSTOEXISTINGWORKPLAN = new QName("http://melsaro.com/ppm/pm/service/1.0", "AddTasksToExistingWorkPlan");

    /**
     * An XML AddTasksToExistingWorkPlan element.
     */
    public static class AddTasksToExistingWorkPlanImpl extends XmlComplexContentImpl implements AddTasksToExistingWorkPlanDocument.AddTasksToExistingWorkPlan
    {
        public AddTasksToExistingWorkPlanImpl(SchemaType sType)
        {
            super(sType);
        }

        /**
         * WORKPLANINPUT and ANCHORS are always read at index 0, so only their first occurrence is
         * visible. TASKS is handled as a list indexed from 0 in document order.
         */
        private static final QName WORKPLANINPUT = new QName("http://melsaro.com/ppm/pm/service/1.0", "workPlanInput");
        private static final QName TASKS = new QName("http://melsaro.com/ppm/pm/service/1.0", "tasks");
        private static final QName ANCHORS = new QName("http://melsaro.com/ppm/pm/service/1.0", "anchors");

        /**
         * Gets the "workPlanInput" element
         */
        public WorkPlanInputType getWorkPlanInput()
        {
            synchronized(monitor())
            {
                check_orphaned();
                WorkPlanInputType target = null;
                target = (WorkPlanInputType)get_store().find_element_user(WORKPLANINPUT, 0);
                if(target == null) return null;
                // The result is null when workPlanInput is absent. Otherwise it is the node in the
                // tree, so changes to it change the request.
                return target;
            }
        }

        /**
         * Sets the "workPlanInput" element
         */
        public void setWorkPlanInput(WorkPlanInputType workPlanInput)
        {
            synchronized(monitor())
            {
                check_orphaned();
                WorkPlanInputType target = null;
                target = (WorkPlanInputType)get_store().find_element_user(WORKPLANINPUT, 0);
                // Reuses an existing workPlanInput or appends one, then overwrites its contents
                // with the argument's, so the request keeps a single workPlanInput.
                if(target == null) target = (WorkPlanInputType)get_store().add_element_user(WORKPLANINPUT);
                target.set(workPlanInput);
            }
        }

        /**
         * Appends and returns a new empty "workPlanInput" element
         */
        public WorkPlanInputType addNewWorkPlanInput()
        {
            synchronized(monitor())
            {
                check_orphaned();
                WorkPlanInputType target = null;
                // Appends without checking. If a workPlanInput already exists this adds a second
                // one, and getWorkPlanInput still returns the first.
                target = (WorkPlanInputType)get_store().add_element_user(WORKPLANINPUT);
                return target;
            }
        }

        /**
         * Gets array of all "tasks" elements
         */
        public TaskType[] getTasksArray()
        {
            synchronized(monitor())
            {
                check_orphaned();
                List targetList = new ArrayList();
                // Gathers every tasks child in document order. With no tasks this yields an empty
                // array, not null.
                get_store().find_all_element_users(TASKS, targetList);
                TaskType[] result = new TaskType[targetList.size()];
                targetList.toArray(result);
                // The array is new on each call, but its entries are the nodes in the tree.
                // Editing an entry therefore edits the request, while reordering the array does
                // not.
                return result;
            }
        }

        /**
         * Gets ith "tasks" element
         */
        public TaskType getTasksArray(int i)
        {
            synchronized(monitor())
            {
                check_orphaned();
                TaskType target = null;
                target = (TaskType)get_store().find_element_user(TASKS, i);
                // An index past the end makes find_element_user return null, which is turned into
                // IndexOutOfBoundsException. For example, with 2 tasks, index 2 throws.
                if(target == null) throw new IndexOutOfBoundsException();
                return target;
            }
        }

        /**
         * Returns number of "tasks" element
         */
        public int sizeOfTasksArray()
        {
            synchronized(monitor())
            {
                check_orphaned();
                // Valid indices for the indexed accessors run from 0 to this count minus 1.
                return get_store().count_elements(TASKS);
            }
        }

        /**
         * Sets array of all "tasks" element
         */
        public void setTasksArray(TaskType[] tasksArray)
        {
            synchronized(monitor())
            {
                check_orphaned();
                // Replaces the whole tasks sequence with the array's contents, so afterwards
                // sizeOfTasksArray equals the array length.
                arraySetterHelper(tasksArray, TASKS);
            }
        }

        /**
         * Sets ith "tasks" element
         */
        public void setTasksArray(int i, TaskType tasks)
        {
            synchronized(monitor())
            {
                check_orphaned();
                TaskType target = null;
                target = (TaskType)get_store().find_element_user(TASKS, i);
                // Unlike the single-element setters, this never appends. The ith tasks element
                // must already exist.
                if(target == null) throw new IndexOutOfBoundsException();
                target.set(tasks);
            }
        }

        /**
         * Inserts and returns a new empty value (as xml) as the ith "tasks" element
         */
        public TaskType insertNewTasks(int i)
        {
            synchronized(monitor())
            {
                check_orphaned();
                TaskType target = null;
                // Inserts before the current ith element and shifts later ones up by one. For
                // example, inserting at 0 into [A, B] gives [new, A, B].
                target = (TaskType)get_store().insert_element_user(TASKS, i);
                return target;
            }
        }

        /**
         * Appends and returns a new empty value (as xml) as the last "tasks" element
         */
        public TaskType addNewTasks()
        {
            synchronized(monitor())
            {
                check_orphaned();
                TaskType target = null;
                // The new element becomes the last one, at index sizeOfTasksArray() - 1.
                target = (TaskType)get_store().add_element_user(TASKS);
                return target;
            }
        }

        /**
         * Removes the ith "tasks" element
         */
        public void removeTasks(int i)
        {
            synchronized(monitor())
            {
                check_orphaned();
                // Later tasks shift down by one. For example, removing index 0 from [A, B, C]
                // leaves B at index 0.
                get_store().remove_element(TASKS, i);
            }
        }

        /**
         * Gets the "anchors" element
         */
        public TaskAnchors getAnchors()
        {
            synchronized(monitor())
            {
                check_orphaned();
                TaskAnchors target = null;
                target = (TaskAnchors)get_store().find_element_user(ANCHORS, 0);
                // Null when anchors is absent. Otherwise the stored node is returned.
                if(target == null) return null;
                return target;
            }
        }

        /**
         * Sets the "anchors" element
         */
        public void setAnchors(TaskAnchors anchors)
        {
            synchronized(monitor())
            {
                check_orphaned();
                TaskAnchors target = null;
                target = (TaskAnchors)get_store().find_element_user(ANCHORS, 0);
                // Creates anchors only if missing, then overwrites its contents with those of the
                // argument.
                if(target == null) target = (TaskAnchors)get_store().add_element_user(ANCHORS);
                target.set(anchors);
            }
        }

        /**
         * Appends and returns a new empty "anchors" element
         */
        public TaskAnchors addNewAnchors()
        {
            synchronized(monitor())
            {
                check_orphaned();
                TaskAnchors target = null;
                // Appends even when anchors exists, after which getAnchors still returns the first
                // one.
                target = (TaskAnchors)get_store().add_element_user(ANCHORS);
                return target;
            }
        }
    }
    /**
     * Gets the "AddTasksToExistingWorkPlan" element
     */
    public AddTasksToExistingWorkPlanDocument.AddTasksToExistingWorkPlan getAddTasksToExistingWorkPlan()
    {
        synchronized(monitor())
        {
            check_orphaned();
            AddTasksToExistingWorkPlanDocument.AddTasksToExistingWorkPlan target = null;
            // Reads the root element, which is null while the document is still empty.
            target = (AddTasksToExistingWorkPlanDocument.AddTasksToExistingWorkPlan)get_store().find_element_user(ADDTASKSTOEXISTINGWORKPLAN, 0);
            if(target == null) return null;
            return target;
        }
    }

    /**
     * Sets the "AddTasksToExistingWorkPlan" element
     */
    public void setAddTasksToExistingWorkPlan(AddTasksToExistingWorkPlanDocument.AddTasksToExistingWorkPlan addTasksToExistingWorkPlan)
    {
        synchronized(monitor())
        {
            check_orphaned();
            AddTasksToExistingWorkPlanDocument.AddTasksToExistingWorkPlan target = null;
            target = (AddTasksToExistingWorkPlanDocument.AddTasksToExistingWorkPlan)get_store().find_element_user(ADDTASKSTOEXISTINGWORKPLAN, 0);
            // Keeps one root: an existing root is overwritten with the argument's contents, and a
            // root is added only when none exists.
            if(target == null) target = (AddTasksToExistingWorkPlanDocument.AddTasksToExistingWorkPlan)get_store().add_element_user(ADDTASKSTOEXISTINGWORKPLAN);
            target.set(addTasksToExistingWorkPlan);
        }
    }

    /**
     * Appends and returns a new empty "AddTasksToExistingWorkPlan" element
     */
    public AddTasksToExistingWorkPlanDocument.AddTasksToExistingWorkPlan addNewAddTasksToExistingWorkPlan()
    {
        synchronized(monitor())
        {
            check_orphaned();
            AddTasksToExistingWorkPlanDocument.AddTasksToExistingWorkPlan target = null;
            // Appends without checking for an existing root element.
            target = (AddTasksToExistingWorkPlanDocument.AddTasksToExistingWorkPlan)get_store().add_element_user(ADDTASKSTOEXISTINGWORKPLAN);
            return target;
        }
    }
}
