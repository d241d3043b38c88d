/*
 * Binds a standalone document whose single root element is TimeFilter in the tm data namespace. It
 * reads, replaces or appends that element while holding the object's monitor, after
 * check_orphaned.
 */
package com.melsaro.itg.ws.tm.client.impl;

import com.melsaro.itg.ws.tm.client.TimeFilter;
import com.melsaro.itg.ws.tm.client.TimeFilterDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one "TimeFilter" element.
 */
public class TimeFilterDocumentImpl extends XmlComplexContentImpl implements TimeFilterDocument
{
    public TimeFilterDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Data namespace, not the service namespace used by the param0 element that carries a
     * TimeFilter inside getActualTime requests.
     */
    private static final QName TIMEFILTER$0 = 
        new QName("http://melsaro.com/ppm/tm/1.0", "TimeFilter");
    
    
    /**
     * Gets the "TimeFilter" element
     */
    public TimeFilter getTimeFilter()
    {
        synchronized (monitor())
        {
            check_orphaned();
            TimeFilter target = null;
            // First matching child, or null while the document has no TimeFilter element.
            target = (TimeFilter)get_store().find_element_user(TIMEFILTER$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "TimeFilter" element
     */
    public void setTimeFilter(TimeFilter timeFilter)
    {
        synchronized (monitor())
        {
            check_orphaned();
            TimeFilter target = null;
            target = (TimeFilter)get_store().find_element_user(TIMEFILTER$0, 0);
            if (target == null)
            {
                // Created on demand so the setter works on an empty document and reuses the same
                // element afterwards.
                target = (TimeFilter)get_store().add_element_user(TIMEFILTER$0);
            }
            target.set(timeFilter);
        }
    }
    
    /**
     * Appends and returns a new empty "TimeFilter" element
     */
    public TimeFilter addNewTimeFilter()
    {
        synchronized (monitor())
        {
            check_orphaned();
            TimeFilter target = null;
            // Appends even when a TimeFilter element already exists, unlike setTimeFilter.
            target = (TimeFilter)get_store().add_element_user(TIMEFILTER$0);
            return target;
        }
    }
}
