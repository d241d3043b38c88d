/*
 * Builds the input for updating a task's actuals: a long taskId and one AssignmentType child, both
 * kept in the XMLBeans store and accessed under its monitor. taskId has plain and XmlLong
 * accessors; the assignment can be read live, copied in by its setter, or appended empty by
 * addNewAssignment for the caller to fill.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.AssignmentType;
import com.melsaro.itg.ws.pm.client.UpdateActualsInput;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlLong;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * This is a complex type.
 */
public class UpdateActualsInputImpl extends XmlComplexContentImpl implements UpdateActualsInput
{
    public UpdateActualsInputImpl(SchemaType sType)
    {
        super(sType);
    }
    
    private static final QName TASKID$0 = 
        new QName("http://melsaro.com/ppm/pm/1.0", "taskId");
    private static final QName ASSIGNMENT$2 = 
        new QName("http://melsaro.com/ppm/pm/1.0", "assignment");
    
    
    /**
     * Gets the "taskId" element
     */
    public long getTaskId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(TASKID$0, 0);
            // A missing taskId reads as 0L, indistinguishable from an id of 0, and this class has
            // no presence test for it.
            if (target == null)
            {
                return 0L;
            }
            return target.getLongValue();
        }
    }
    
    /**
     * Gets (as xml) the "taskId" element
     */
    public XmlLong xgetTaskId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong)get_store().find_element_user(TASKID$0, 0);
            return target;
        }
    }
    
    /**
     * Sets the "taskId" element
     */
    public void setTaskId(long taskId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Appends taskId on first use, otherwise overwrites the existing value.
            target = (SimpleValue)get_store().find_element_user(TASKID$0, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(TASKID$0);
            }
            target.setLongValue(taskId);
        }
    }
    
    /**
     * Sets (as xml) the "taskId" element
     */
    public void xsetTaskId(XmlLong taskId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong)get_store().find_element_user(TASKID$0, 0);
            if (target == null)
            {
                target = (XmlLong)get_store().add_element_user(TASKID$0);
            }
            // Copies the given XmlLong's value into the stored taskId element.
            target.set(taskId);
        }
    }
    
    /**
     * Gets the "assignment" element
     */
    public AssignmentType getAssignment()
    {
        synchronized (monitor())
        {
            check_orphaned();
            AssignmentType target = null;
            // Returns the live first assignment child or null; changes made to it change this
            // document.
            target = (AssignmentType)get_store().find_element_user(ASSIGNMENT$2, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "assignment" element
     */
    public void setAssignment(AssignmentType assignment)
    {
        synchronized (monitor())
        {
            check_orphaned();
            AssignmentType target = null;
            target = (AssignmentType)get_store().find_element_user(ASSIGNMENT$2, 0);
            if (target == null)
            {
                target = (AssignmentType)get_store().add_element_user(ASSIGNMENT$2);
            }
            // Copies the given assignment's content into the existing or newly appended child.
            target.set(assignment);
        }
    }
    
    /**
     * Appends and returns a new empty "assignment" element
     */
    public AssignmentType addNewAssignment()
    {
        synchronized (monitor())
        {
            check_orphaned();
            AssignmentType target = null;
            // Appends even if an assignment exists; getAssignment keeps returning the first, so a
            // second addNewAssignment call leaves an extra child that these accessors cannot
            // reach.
            target = (AssignmentType)get_store().add_element_user(ASSIGNMENT$2);
            return target;
        }
    }
}
