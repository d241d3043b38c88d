/*
 * Holds the document wrapper whose one child is a WorkItemActualTime element. The accessors find,
 * replace or add that child in the backing store under the shared monitor, and the child's own
 * fields are read and written through the WorkItemActualTime type.
 */
package com.melsaro.itg.ws.tm.client.impl;

import com.melsaro.itg.ws.tm.client.WorkItemActualTime;
import com.melsaro.itg.ws.tm.client.WorkItemActualTimeDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one WorkItemActualTime(@http://melsaro.com/ppm/tm/1.0) element.
 *
 * This is a complex type.
 */
public class WorkItemActualTimeDocumentImpl extends XmlComplexContentImpl implements WorkItemActualTimeDocument
{
    public WorkItemActualTimeDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    private static final QName WORKITEMACTUALTIME_QNAME = new QName("http://melsaro.com/ppm/tm/1.0", "WorkItemActualTime");
    
    /**
     * Gets the "WorkItemActualTime" element
     */
    public WorkItemActualTime getWorkItemActualTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            WorkItemActualTime target = null;
            // Only the first WorkItemActualTime child is read. When none exists the result is null
            // and the document is left unchanged.
            target = (WorkItemActualTime)get_store().find_element_user(WORKITEMACTUALTIME_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "WorkItemActualTime" element
     */
    public void setWorkItemActualTime(WorkItemActualTime workItemActualTime)
    {
        synchronized (monitor())
        {
            check_orphaned();
            WorkItemActualTime target = null;
            target = (WorkItemActualTime)get_store().find_element_user(WORKITEMACTUALTIME_QNAME, 0);
            // The element is created only when absent, so setting twice overwrites one element
            // instead of adding a second.
            if (target == null)
            {
                target = (WorkItemActualTime)get_store().add_element_user(WORKITEMACTUALTIME_QNAME);
            }
            target.set(workItemActualTime);
        }
    }
    
    /**
     * Appends and returns a new empty "WorkItemActualTime" element
     */
    public WorkItemActualTime addNewWorkItemActualTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            WorkItemActualTime target = null;
            // Adds a fresh empty element on each call without checking for an existing one. Fill
            // it through its own setters after it is returned.
            target = (WorkItemActualTime)get_store().add_element_user(WORKITEMACTUALTIME_QNAME);
            return target;
        }
    }
}
