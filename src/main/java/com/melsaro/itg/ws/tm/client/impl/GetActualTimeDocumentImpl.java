/*
 * Binds a getActualTime request document: the outer class reads, sets or creates its single
 * getActualTime element. The nested GetActualTimeImpl holds that element's optional, nillable
 * param0 child of type TimeFilter. A request is built by adding or setting the outer element and
 * then adding, setting or nil-marking param0 inside it. Every accessor holds the object's monitor
 * for its whole body and calls check_orphaned before touching the store, so the reads and writes
 * of one call do not interleave with other synchronized calls on the same document.
 */
package com.melsaro.itg.ws.tm.client.impl;

import com.melsaro.itg.ws.tm.client.GetActualTimeDocument;
import com.melsaro.itg.ws.tm.client.TimeFilter;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one "getActualTime" element.
 */
public class GetActualTimeDocumentImpl extends XmlComplexContentImpl implements GetActualTimeDocument
{
    public GetActualTimeDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Key for the request's root child in the store; it uses the tm service namespace.
     */
    private static final QName GETACTUALTIME$0 = 
        new QName("http://melsaro.com/ppm/tm/service/1.0", "getActualTime");
    
    
    /**
     * Gets the "getActualTime" element
     */
    public GetActualTimeDocument.GetActualTime getGetActualTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            GetActualTimeDocument.GetActualTime target = null;
            // Returns the first getActualTime child, or null while the document has none.
            target = (GetActualTimeDocument.GetActualTime)get_store().find_element_user(GETACTUALTIME$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "getActualTime" element
     */
    public void setGetActualTime(GetActualTimeDocument.GetActualTime getActualTime)
    {
        synchronized (monitor())
        {
            check_orphaned();
            GetActualTimeDocument.GetActualTime target = null;
            target = (GetActualTimeDocument.GetActualTime)get_store().find_element_user(GETACTUALTIME$0, 0);
            if (target == null)
            {
                // A missing element is created first, so the setter works on an empty document and
                // overwrites the content when the element already exists.
                target = (GetActualTimeDocument.GetActualTime)get_store().add_element_user(GETACTUALTIME$0);
            }
            target.set(getActualTime);
        }
    }
    
    /**
     * Appends and returns a new empty "getActualTime" element
     */
    public GetActualTimeDocument.GetActualTime addNewGetActualTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            GetActualTimeDocument.GetActualTime target = null;
            // Appends without checking for an existing getActualTime element, unlike
            // setGetActualTime.
            target = (GetActualTimeDocument.GetActualTime)get_store().add_element_user(GETACTUALTIME$0);
            return target;
        }
    }
    /**
     * The "getActualTime" element content.
     *
     * This is a complex type.
     */
    public static class GetActualTimeImpl extends XmlComplexContentImpl implements GetActualTimeDocument.GetActualTime
    {
        public GetActualTimeImpl(SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Every lookup in GetActualTimeImpl uses this name, in the service namespace rather than
         * the TimeFilter data namespace.
         */
        private static final QName PARAM0$0 = 
            new QName("http://melsaro.com/ppm/tm/service/1.0", "param0");
        
        
        /**
         * Gets the "param0" element
         */
        public TimeFilter getParam0()
        {
            synchronized (monitor())
            {
                check_orphaned();
                TimeFilter target = null;
                // Only the first param0 child is used; null means the request carries no filter
                // element at all.
                target = (TimeFilter)get_store().find_element_user(PARAM0$0, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * Tests for nil "param0" element; false if there is none
         */
        public boolean isNilParam0()
        {
            synchronized (monitor())
            {
                check_orphaned();
                TimeFilter target = null;
                target = (TimeFilter)get_store().find_element_user(PARAM0$0, 0);
                if (target == null)
                {
                    // An absent param0 reports false, so false alone does not tell a missing
                    // element from a present, non-nil one; getParam0 returning null shows the
                    // missing case.
                    return false;
                }
                return target.isNil();
            }
        }
        
        /**
         * Sets the "param0" element
         */
        public void setParam0(TimeFilter param0)
        {
            synchronized (monitor())
            {
                check_orphaned();
                TimeFilter target = null;
                target = (TimeFilter)get_store().find_element_user(PARAM0$0, 0);
                if (target == null)
                {
                    // Creates param0 on demand, so setting a filter on a fresh request needs no
                    // prior addNewParam0 call.
                    target = (TimeFilter)get_store().add_element_user(PARAM0$0);
                }
                // XmlObject.set copies the given filter's content into the stored element; the
                // stored element, not the passed object, becomes part of the document.
                target.set(param0);
            }
        }
        
        /**
         * Appends and returns a new empty "param0" element
         */
        public TimeFilter addNewParam0()
        {
            synchronized (monitor())
            {
                check_orphaned();
                TimeFilter target = null;
                // Appends unconditionally, so calling this after setParam0 or setNilParam0 leaves
                // a second param0 child.
                target = (TimeFilter)get_store().add_element_user(PARAM0$0);
                return target;
            }
        }
        
        /**
         * Nils the "param0" element
         */
        public void setNilParam0()
        {
            synchronized (monitor())
            {
                check_orphaned();
                TimeFilter target = null;
                target = (TimeFilter)get_store().find_element_user(PARAM0$0, 0);
                if (target == null)
                {
                    // As in setParam0, the element is created if missing, so nil-marking an absent
                    // param0 yields a present element carrying xsi:nil instead of no element.
                    target = (TimeFilter)get_store().add_element_user(PARAM0$0);
                }
                target.setNil();
            }
        }
    }
}
