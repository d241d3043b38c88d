/*
 * Binds a scheduling element with six children: two doubles for duration and effort, three
 * date-times for start, finish and constraint date, and a string enumeration for the constraint
 * type. Values live only in the XMLBeans store beneath this object. Every accessor takes the
 * tree's shared monitor lock and checks that the object is still attached before finding, adding
 * or removing its child by qualified name. Plain accessors convert between Java types and element
 * text, the x-prefixed ones expose the live schema-typed objects, and every field except effort
 * also has isSet and unset. The nested ConstraintTypeImpl is the holder class for the enumerated
 * constraint value.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.ScheduleInfo;

import java.util.Calendar;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlDateTime;
import org.apache.xmlbeans.XmlDouble;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ScheduleInfoImpl extends XmlComplexContentImpl implements ScheduleInfo
{
    public ScheduleInfoImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * One qualified name per child, all in the same namespace; every method below reaches its
     * child only through these constants.
     */
    private static final QName SCHEDULEDDURATION$0 = new QName("http://melsaro.com/ppm/pm/1.0", "scheduledDuration");
    private static final QName SCHEDULEDEFFORT$2 = new QName("http://melsaro.com/ppm/pm/1.0", "scheduledEffort");
    private static final QName SCHEDULEDSTART$4 = new QName("http://melsaro.com/ppm/pm/1.0", "scheduledStart");
    private static final QName SCHEDULEDFINISH$6 = new QName("http://melsaro.com/ppm/pm/1.0", "scheduledFinish");
    private static final QName CONSTRAINTTYPE$8 = new QName("http://melsaro.com/ppm/pm/1.0", "constraintType");
    private static final QName CONSTRAINTDATE$10 = new QName("http://melsaro.com/ppm/pm/1.0", "constraintDate");

    /**
     * Returns 0.0 when scheduledDuration is absent, the same as a stored zero; check
     * isSetScheduledDuration first if absence means something different.
     */
    public double getScheduledDuration() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(SCHEDULEDDURATION$0, 0);
            if (target == null) {
                return 0.0;
            }
            return target.getDoubleValue();
        }
    }

    /**
     * Live typed value or null, so absence shows here as null instead of 0.0.
     */
    public XmlDouble xgetScheduledDuration() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) get_store().find_element_user(SCHEDULEDDURATION$0, 0);
            return target;
        }
    }

    public boolean isSetScheduledDuration() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(SCHEDULEDDURATION$0) != 0;
        }
    }

    public void setScheduledDuration(double scheduledDuration) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(SCHEDULEDDURATION$0, 0);
            // Reusing the found element means repeated calls overwrite the first duration element
            // instead of appending another.
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(SCHEDULEDDURATION$0);
            }
            target.setDoubleValue(scheduledDuration);
        }
    }

    /**
     * Writes the schema-typed value into the first duration element, creating it when missing, so
     * the typed and plain setters share one element.
     */
    public void xsetScheduledDuration(XmlDouble scheduledDuration) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) get_store().find_element_user(SCHEDULEDDURATION$0, 0);
            if (target == null) {
                target = (XmlDouble) get_store().add_element_user(SCHEDULEDDURATION$0);
            }
            target.set(scheduledDuration);
        }
    }

    /**
     * Drops the first scheduledDuration child, after which getScheduledDuration falls back to 0.0
     * if no other remains.
     */
    public void unsetScheduledDuration() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(SCHEDULEDDURATION$0, 0);
        }
    }

    /**
     * Same 0.0-on-absent rule as duration, but effort has no isSet method, so a null from
     * xgetScheduledEffort is the way to detect a missing value.
     */
    public double getScheduledEffort() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(SCHEDULEDEFFORT$2, 0);
            if (target == null) {
                return 0.0;
            }
            return target.getDoubleValue();
        }
    }

    public XmlDouble xgetScheduledEffort() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) get_store().find_element_user(SCHEDULEDEFFORT$2, 0);
            return target;
        }
    }

    public void setScheduledEffort(double scheduledEffort) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(SCHEDULEDEFFORT$2, 0);
            // Adds the effort element only when none is found, so a value written here replaces
            // the earlier one.
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(SCHEDULEDEFFORT$2);
            }
            target.setDoubleValue(scheduledEffort);
        }
    }

    /**
     * Sets the existing or newly added effort child from the given XmlDouble.
     */
    public void xsetScheduledEffort(XmlDouble scheduledEffort) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) get_store().find_element_user(SCHEDULEDEFFORT$2, 0);
            if (target == null) {
                target = (XmlDouble) get_store().add_element_user(SCHEDULEDEFFORT$2);
            }
            target.set(scheduledEffort);
        }
    }

    /**
     * Returns null when scheduledStart is absent; otherwise the library parses the element text
     * into a Calendar.
     */
    public Calendar getScheduledStart() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(SCHEDULEDSTART$4, 0);
            if (target == null) {
                return null;
            }
            return target.getCalendarValue();
        }
    }

    /**
     * Returns the live XmlDateTime in the tree, or null when scheduledStart is absent.
     */
    public XmlDateTime xgetScheduledStart() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_element_user(SCHEDULEDSTART$4, 0);
            return target;
        }
    }

    /**
     * Reports whether a scheduledStart child exists at all, regardless of its content.
     */
    public boolean isSetScheduledStart() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(SCHEDULEDSTART$4) != 0;
        }
    }

    /**
     * Creates the start element on first use, then stores the Calendar as its date-time text.
     */
    public void setScheduledStart(Calendar scheduledStart) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(SCHEDULEDSTART$4, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(SCHEDULEDSTART$4);
            }
            target.setCalendarValue(scheduledStart);
        }
    }

    /**
     * Typed counterpart of setScheduledStart, taking the value from an XmlDateTime instead of a
     * Calendar.
     */
    public void xsetScheduledStart(XmlDateTime scheduledStart) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_element_user(SCHEDULEDSTART$4, 0);
            if (target == null) {
                target = (XmlDateTime) get_store().add_element_user(SCHEDULEDSTART$4);
            }
            target.set(scheduledStart);
        }
    }

    /**
     * Removes the first start element, so getScheduledStart returns null if none remains.
     */
    public void unsetScheduledStart() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(SCHEDULEDSTART$4, 0);
        }
    }

    /**
     * Finish follows the same null-on-absent pattern as start; nothing here compares finish with
     * start.
     */
    public Calendar getScheduledFinish() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(SCHEDULEDFINISH$6, 0);
            if (target == null) {
                return null;
            }
            return target.getCalendarValue();
        }
    }

    /**
     * Live typed finish value, or null when absent.
     */
    public XmlDateTime xgetScheduledFinish() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_element_user(SCHEDULEDFINISH$6, 0);
            return target;
        }
    }

    public boolean isSetScheduledFinish() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(SCHEDULEDFINISH$6) != 0;
        }
    }

    /**
     * Find-or-add keeps repeated writes on the first finish element.
     */
    public void setScheduledFinish(Calendar scheduledFinish) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(SCHEDULEDFINISH$6, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(SCHEDULEDFINISH$6);
            }
            target.setCalendarValue(scheduledFinish);
        }
    }

    /**
     * Typed setter for finish; it creates the element when none exists, so it and
     * setScheduledFinish address the same first child.
     */
    public void xsetScheduledFinish(XmlDateTime scheduledFinish) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_element_user(SCHEDULEDFINISH$6, 0);
            if (target == null) {
                target = (XmlDateTime) get_store().add_element_user(SCHEDULEDFINISH$6);
            }
            target.set(scheduledFinish);
        }
    }

    /**
     * Removes the first finish element.
     */
    public void unsetScheduledFinish() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(SCHEDULEDFINISH$6, 0);
        }
    }

    /**
     * Returns null when no constraintType element exists; otherwise the library maps the element
     * text to its enumeration constant, and the cast narrows it to this schema's Enum type.
     */
    public ScheduleInfo.ConstraintType.Enum getConstraintType() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(CONSTRAINTTYPE$8, 0);
            if (target == null) {
                return null;
            }
            return (ScheduleInfo.ConstraintType.Enum) target.getEnumValue();
        }
    }

    /**
     * Returns the live ConstraintType holder, or null; its value can be read or changed through
     * the holder itself.
     */
    public ScheduleInfo.ConstraintType xgetConstraintType() {
        synchronized (monitor()) {
            check_orphaned();
            ScheduleInfo.ConstraintType target = null;
            target = (ScheduleInfo.ConstraintType) get_store().find_element_user(CONSTRAINTTYPE$8, 0);
            return target;
        }
    }

    public boolean isSetConstraintType() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(CONSTRAINTTYPE$8) != 0;
        }
    }

    /**
     * Stores the enumeration constant in the first constraintType element, adding that element if
     * none exists yet.
     */
    public void setConstraintType(ScheduleInfo.ConstraintType.Enum constraintType) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(CONSTRAINTTYPE$8, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(CONSTRAINTTYPE$8);
            }
            target.setEnumValue(constraintType);
        }
    }

    /**
     * Typed form of setConstraintType, setting the child from another ConstraintType holder.
     */
    public void xsetConstraintType(ScheduleInfo.ConstraintType constraintType) {
        synchronized (monitor()) {
            check_orphaned();
            ScheduleInfo.ConstraintType target = null;
            target = (ScheduleInfo.ConstraintType) get_store().find_element_user(CONSTRAINTTYPE$8, 0);
            if (target == null) {
                target = (ScheduleInfo.ConstraintType) get_store().add_element_user(CONSTRAINTTYPE$8);
            }
            target.set(constraintType);
        }
    }

    /**
     * Removes the first constraintType element; getConstraintType then returns null unless another
     * remains.
     */
    public void unsetConstraintType() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(CONSTRAINTTYPE$8, 0);
        }
    }

    /**
     * Same Calendar conversion and null-on-absent rule as the start and finish dates.
     */
    public Calendar getConstraintDate() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(CONSTRAINTDATE$10, 0);
            if (target == null) {
                return null;
            }
            return target.getCalendarValue();
        }
    }

    /**
     * Live typed constraint date, or null when absent.
     */
    public XmlDateTime xgetConstraintDate() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_element_user(CONSTRAINTDATE$10, 0);
            return target;
        }
    }

    /**
     * True when at least one constraintDate child is present.
     */
    public boolean isSetConstraintDate() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(CONSTRAINTDATE$10) != 0;
        }
    }

    /**
     * Creates the constraintDate element if it is missing, then writes the Calendar value into it.
     */
    public void setConstraintDate(Calendar constraintDate) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(CONSTRAINTDATE$10, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(CONSTRAINTDATE$10);
            }
            target.setCalendarValue(constraintDate);
        }
    }

    /**
     * Typed setter for the constraint date, reusing or creating the first constraintDate child.
     */
    public void xsetConstraintDate(XmlDateTime constraintDate) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_element_user(CONSTRAINTDATE$10, 0);
            if (target == null) {
                target = (XmlDateTime) get_store().add_element_user(CONSTRAINTDATE$10);
            }
            target.set(constraintDate);
        }
    }

    /**
     * Drops the first constraintDate child.
     */
    public void unsetConstraintDate() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(CONSTRAINTDATE$10, 0);
        }
    }
    /**
     * String enumeration holder for the constraintType element.
     */
    public static class ConstraintTypeImpl extends JavaStringEnumerationHolderEx implements ScheduleInfo.ConstraintType
    {
        /**
         * Passes false as the second argument to the base enumeration holder; the protected
         * constructor lets subclasses pass their own flag.
         */
        public ConstraintTypeImpl(SchemaType sType) {
            super(sType, false);
        }

        protected ConstraintTypeImpl(SchemaType sType, boolean b) {
            super(sType, b);
        }
    }
}
