/*
 * Wraps a document whose content is a schedulingBean element holding a ScheduleInfo, offering
 * read, replace and append access through the XMLBeans store under the tree's shared monitor lock.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.ScheduleInfo;
import com.melsaro.itg.ws.pm.client.SchedulingBeanDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class SchedulingBeanDocumentImpl extends XmlComplexContentImpl implements SchedulingBeanDocument
{
    public SchedulingBeanDocumentImpl(SchemaType sType) {
        super(sType);
    }

    private static final QName SCHEDULINGBEAN$0 = new QName("http://melsaro.com/ppm/pm/1.0", "schedulingBean");

    /**
     * Returns the live first schedulingBean child, so changes made through it edit the document;
     * returns null when none exists.
     */
    public ScheduleInfo getSchedulingBean() {
        synchronized (monitor()) {
            check_orphaned();
            ScheduleInfo target = null;
            target = (ScheduleInfo) get_store().find_element_user(SCHEDULINGBEAN$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    public void setSchedulingBean(ScheduleInfo schedulingBean) {
        synchronized (monitor()) {
            check_orphaned();
            ScheduleInfo target = null;
            target = (ScheduleInfo) get_store().find_element_user(SCHEDULINGBEAN$0, 0);
            // Adds a schedulingBean only when none exists, then sets its content from the
            // argument, so the first child is replaced rather than duplicated.
            if (target == null) {
                target = (ScheduleInfo) get_store().add_element_user(SCHEDULINGBEAN$0);
            }
            target.set(schedulingBean);
        }
    }

    /**
     * Appends a new empty schedulingBean without checking for an existing one; after a second
     * call, getSchedulingBean still returns the first.
     */
    public ScheduleInfo addNewSchedulingBean() {
        synchronized (monitor()) {
            check_orphaned();
            ScheduleInfo target = null;
            target = (ScheduleInfo) get_store().add_element_user(SCHEDULINGBEAN$0);
            return target;
        }
    }
}
