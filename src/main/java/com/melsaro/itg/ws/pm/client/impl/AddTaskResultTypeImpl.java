/*
 * Binds the addTaskResultType complex type, giving typed access to its two long children,
 * taskSequenceNumber and taskId, in the XMLBeans store. Each method takes the object's monitor and
 * checks that the object is still attached to a document. It then looks up the first matching
 * element by qualified name. Getters return 0L for a missing element, x-getters return the stored
 * XmlLong node or null, and setters append the element on first write and overwrite it afterwards.
 * Neither element can be tested for presence or removed through this class.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.AddTaskResultType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlLong;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML addTaskResultType.
 * 
 * This is a complex type.
 */
public class AddTaskResultTypeImpl extends XmlComplexContentImpl implements AddTaskResultType
{
    public AddTaskResultTypeImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * Both names are in the pm/1.0 namespace. A child with the same local name in another
     * namespace is not matched.
     */
    private static final QName TASKSEQUENCENUMBER = new QName("http://melsaro.com/ppm/pm/1.0", "taskSequenceNumber");
    private static final QName TASKID = new QName("http://melsaro.com/ppm/pm/1.0", "taskId");

    /**
     * Gets the "taskSequenceNumber" element
     */
    public long getTaskSequenceNumber()
    {
        synchronized(monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(TASKSEQUENCENUMBER, 0);
            // A missing taskSequenceNumber reads as 0L, the same as a stored zero.
            // xgetTaskSequenceNumber returns null in that case instead.
            if(target == null) return 0L;
            return target.getLongValue();
        }
    }

    /**
     * Gets (as xml) the "taskSequenceNumber" element
     */
    public XmlLong xgetTaskSequenceNumber()
    {
        synchronized(monitor())
        {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong)get_store().find_element_user(TASKSEQUENCENUMBER, 0);
            return target;
        }
    }

    /**
     * Sets the "taskSequenceNumber" element
     */
    public void setTaskSequenceNumber(long taskSequenceNumber)
    {
        synchronized(monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(TASKSEQUENCENUMBER, 0);
            // Appends only when the element is absent, so repeated calls keep one
            // taskSequenceNumber and update its value.
            if(target == null) target = (SimpleValue)get_store().add_element_user(TASKSEQUENCENUMBER);
            target.setLongValue(taskSequenceNumber);
        }
    }

    /**
     * Sets (as xml) the "taskSequenceNumber" element
     */
    public void xsetTaskSequenceNumber(XmlLong taskSequenceNumber)
    {
        synchronized(monitor())
        {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong)get_store().find_element_user(TASKSEQUENCENUMBER, 0);
            if(target == null) target = (XmlLong)get_store().add_element_user(TASKSEQUENCENUMBER);
            // Overwrites the stored element's contents with the argument's. The argument node is
            // not attached here.
            target.set(taskSequenceNumber);
        }
    }

    /**
     * Gets the "taskId" element
     */
    public long getTaskId()
    {
        synchronized(monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(TASKID, 0);
            if(target == null) return 0L;
            // As with the sequence number, an absent taskId and a stored 0 both return 0L.
            return target.getLongValue();
        }
    }

    /**
     * Gets (as xml) the "taskId" element
     */
    public XmlLong xgetTaskId()
    {
        synchronized(monitor())
        {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong)get_store().find_element_user(TASKID, 0);
            return target;
        }
    }

    /**
     * Sets the "taskId" element
     */
    public void setTaskId(long taskId)
    {
        synchronized(monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(TASKID, 0);
            // Creates taskId on the first call and reuses it after that, so the result never holds
            // two.
            if(target == null) target = (SimpleValue)get_store().add_element_user(TASKID);
            target.setLongValue(taskId);
        }
    }

    /**
     * Sets (as xml) the "taskId" element
     */
    public void xsetTaskId(XmlLong taskId)
    {
        synchronized(monitor())
        {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong)get_store().find_element_user(TASKID, 0);
            if(target == null) target = (XmlLong)get_store().add_element_user(TASKID);
            // Copies the argument's contents into the single stored taskId.
            target.set(taskId);
        }
    }
}
