/*
 * Binds an XML document whose root is one UpdateTaskActuals element, and gives that element a
 * repeating list of assignments children. The document class manages the single root with get, set
 * and append methods that use index 0. The nested class exposes the list through index-based get,
 * set, insert and remove methods, an append method, a count, and whole-array get and set. Every
 * method locks the base-class monitor and checks that the object is still attached before touching
 * the store, so each call acts on the tree as a single step.
 */
package com.melsaro.itg.ws.pm.client.impl;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document holding one UpdateTaskActuals element.
 *
 * This is a complex type.
 */
public class UpdateTaskActualsDocumentImpl extends XmlComplexContentImpl implements com.melsaro.itg.ws.pm.client.UpdateTaskActualsDocument
{
    
    public UpdateTaskActualsDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Qualified name of the root; every root accessor below looks it up or appends it under this
     * name.
     */
    private static final javax.xml.namespace.QName UPDATETASKACTUALS$0 = 
        new javax.xml.namespace.QName("http://melsaro.com/ppm/pm/service/1.0", "UpdateTaskActuals");
    
    
    /**
     * Gets the "UpdateTaskActuals" element
     */
    public com.melsaro.itg.ws.pm.client.UpdateTaskActualsDocument.UpdateTaskActuals getUpdateTaskActuals()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.pm.client.UpdateTaskActualsDocument.UpdateTaskActuals target = null;
            // Reads only the first root; null means none has been added yet.
            target = (com.melsaro.itg.ws.pm.client.UpdateTaskActualsDocument.UpdateTaskActuals)get_store().find_element_user(UPDATETASKACTUALS$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "UpdateTaskActuals" element
     */
    public void setUpdateTaskActuals(com.melsaro.itg.ws.pm.client.UpdateTaskActualsDocument.UpdateTaskActuals updateTaskActuals)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.pm.client.UpdateTaskActualsDocument.UpdateTaskActuals target = null;
            // Find-or-create on index 0, then the content is set from the argument.
            target = (com.melsaro.itg.ws.pm.client.UpdateTaskActualsDocument.UpdateTaskActuals)get_store().find_element_user(UPDATETASKACTUALS$0, 0);
            if (target == null)
            {
                target = (com.melsaro.itg.ws.pm.client.UpdateTaskActualsDocument.UpdateTaskActuals)get_store().add_element_user(UPDATETASKACTUALS$0);
            }
            target.set(updateTaskActuals);
        }
    }
    
    /**
     * Appends and returns a new empty "UpdateTaskActuals" element
     */
    public com.melsaro.itg.ws.pm.client.UpdateTaskActualsDocument.UpdateTaskActuals addNewUpdateTaskActuals()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.pm.client.UpdateTaskActualsDocument.UpdateTaskActuals target = null;
            // Always appends a new empty root, even next to an existing one.
            target = (com.melsaro.itg.ws.pm.client.UpdateTaskActualsDocument.UpdateTaskActuals)get_store().add_element_user(UPDATETASKACTUALS$0);
            return target;
        }
    }
    /**
     * An XML UpdateTaskActuals element.
     *
     * This is a complex type.
     */
    public static class UpdateTaskActualsImpl extends XmlComplexContentImpl implements com.melsaro.itg.ws.pm.client.UpdateTaskActualsDocument.UpdateTaskActuals
    {
        
        public UpdateTaskActualsImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Name of the repeating child; all list operations below select children by this name
         * alone, in document order.
         */
        private static final javax.xml.namespace.QName ASSIGNMENTS$0 = 
            new javax.xml.namespace.QName("http://melsaro.com/ppm/pm/service/1.0", "assignments");
        
        
        /**
         * Gets array of all "assignments" elements
         */
        public com.melsaro.itg.ws.pm.client.AssignmentType[] getAssignmentsArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                java.util.List targetList = new java.util.ArrayList();
                // Collects every assignments child in document order; with none present the result
                // is a zero-length array, not null.
                get_store().find_all_element_users(ASSIGNMENTS$0, targetList);
                // Sizing the array to the list length lets toArray fill it in place with correctly
                // typed elements.
                com.melsaro.itg.ws.pm.client.AssignmentType[] result = new com.melsaro.itg.ws.pm.client.AssignmentType[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "assignments" element
         */
        public com.melsaro.itg.ws.pm.client.AssignmentType getAssignmentsArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.melsaro.itg.ws.pm.client.AssignmentType target = null;
                // The store returns null for an index past the end, and that null becomes
                // IndexOutOfBoundsException: with two assignments, i equal to 2 throws.
                target = (com.melsaro.itg.ws.pm.client.AssignmentType)get_store().find_element_user(ASSIGNMENTS$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Returns number of "assignments" element
         */
        public int sizeOfAssignmentsArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Counted from the store on each call, so the value follows every insert, add and
                // remove.
                return get_store().count_elements(ASSIGNMENTS$0);
            }
        }
        
        /**
         * Sets array of all "assignments" element
         */
        public void setAssignmentsArray(com.melsaro.itg.ws.pm.client.AssignmentType[] assignmentsArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // The base-class helper makes the list of children match the given array,
                // replacing the existing children as a whole rather than merging by index.
                arraySetterHelper(assignmentsArray, ASSIGNMENTS$0);
            }
        }
        
        /**
         * Sets ith "assignments" element
         */
        public void setAssignmentsArray(int i, com.melsaro.itg.ws.pm.client.AssignmentType assignments)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.melsaro.itg.ws.pm.client.AssignmentType target = null;
                // Unlike the single-element setters, this never appends: the index must already
                // exist, or the call throws.
                target = (com.melsaro.itg.ws.pm.client.AssignmentType)get_store().find_element_user(ASSIGNMENTS$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                target.set(assignments);
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "assignments" element
         */
        public com.melsaro.itg.ws.pm.client.AssignmentType insertNewAssignments(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.melsaro.itg.ws.pm.client.AssignmentType target = null;
                // Inserts at position i and shifts later children up: with three assignments,
                // inserting at 1 places the new one at index 1, and the old children at 1 and 2
                // move to 2 and 3.
                target = (com.melsaro.itg.ws.pm.client.AssignmentType)get_store().insert_element_user(ASSIGNMENTS$0, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "assignments" element
         */
        public com.melsaro.itg.ws.pm.client.AssignmentType addNewAssignments()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.melsaro.itg.ws.pm.client.AssignmentType target = null;
                // Appends after the last child, so the new element's index equals the count before
                // the call.
                target = (com.melsaro.itg.ws.pm.client.AssignmentType)get_store().add_element_user(ASSIGNMENTS$0);
                return target;
            }
        }
        
        /**
         * Removes the ith "assignments" element
         */
        public void removeAssignments(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Later children shift down by one after removal, so a forward loop that removes
                // by index must not advance past the removed position, or it skips an element.
                get_store().remove_element(ASSIGNMENTS$0, i);
            }
        }
    }
}
