/*
 * Maps a CostRuleSearchFilter element onto Java accessors for an optional effective start and end
 * dateTime and a repeating list of factor children, all stored through the XmlBeans store under
 * the QNames below. Dates come as Calendar via get/set, as live XmlDateTime objects via xget/xset,
 * and as nil flags via isNil/setNil; factors are addressed by zero-based position. Each method
 * holds the document monitor and calls check_orphaned first. The start and end dates are stored
 * independently, and nothing here checks their order.
 */
package com.melsaro.itg.ws.fm.client.impl;

import com.melsaro.itg.ws.fm.client.CostFactorValue;
import com.melsaro.itg.ws.fm.client.CostRuleSearchFilter;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlDateTime;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML CostRuleSearchFilter(@http://melsaro.com/ppm/fm/1.0).
 *
 * This is a complex type.
 */
public class CostRuleSearchFilterImpl extends XmlComplexContentImpl implements CostRuleSearchFilter {
    public CostRuleSearchFilterImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Element names in the fm namespace; each accessor finds its children only by these.
     */
    private static final QName EFFECTIVE_START_DATE = new QName("http://melsaro.com/ppm/fm/1.0", "effectiveStartDate");
    private static final QName EFFECTIVE_END_DATE = new QName("http://melsaro.com/ppm/fm/1.0", "effectiveEndDate");
    private static final QName FACTOR = new QName("http://melsaro.com/ppm/fm/1.0", "factor");

    public java.util.Calendar getEffectiveStartDate() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(EFFECTIVE_START_DATE, 0);
            // An absent start date yields null, so callers can tell an unset start date from a set
            // one.
            if (target == null) {
                return null;
            }
            return target.getCalendarValue();
        }
    }

    public XmlDateTime xgetEffectiveStartDate() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_element_user(EFFECTIVE_START_DATE, 0);
            // Returns the live XmlDateTime or null; changing it edits this document without
            // another setter call.
            return target;
        }
    }

    public boolean isNilEffectiveStartDate() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_element_user(EFFECTIVE_START_DATE, 0);
            // A missing element counts as not nil; only a present element marked xsi:nil returns
            // true.
            if (target == null) {
                return false;
            }
            return target.isNil();
        }
    }

    public void setEffectiveStartDate(java.util.Calendar effectiveStartDate) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(EFFECTIVE_START_DATE, 0);
            if (target == null) {
                // Created on first write and reused afterwards, so repeated calls keep a single
                // start date element.
                target = (SimpleValue) get_store().add_element_user(EFFECTIVE_START_DATE);
            }
            target.setCalendarValue(effectiveStartDate);
        }
    }

    public void xsetEffectiveStartDate(XmlDateTime effectiveStartDate) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_element_user(EFFECTIVE_START_DATE, 0);
            if (target == null) {
                target = (XmlDateTime) get_store().add_element_user(EFFECTIVE_START_DATE);
            }
            // set copies the argument's content into the stored element instead of linking the
            // two.
            target.set(effectiveStartDate);
        }
    }

    public void setNilEffectiveStartDate() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_element_user(EFFECTIVE_START_DATE, 0);
            if (target == null) {
                // Creates the element if needed before marking it nil, so isNilEffectiveStartDate
                // then returns true.
                target = (XmlDateTime) get_store().add_element_user(EFFECTIVE_START_DATE);
            }
            target.setNil();
        }
    }

    public java.util.Calendar getEffectiveEndDate() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(EFFECTIVE_END_DATE, 0);
            // End date handling mirrors the start date: absent yields null, and its element is
            // independent of the start date's.
            if (target == null) {
                return null;
            }
            return target.getCalendarValue();
        }
    }

    public XmlDateTime xgetEffectiveEndDate() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_element_user(EFFECTIVE_END_DATE, 0);
            return target;
        }
    }

    public boolean isNilEffectiveEndDate() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_element_user(EFFECTIVE_END_DATE, 0);
            // An absent end date is reported as not nil.
            if (target == null) {
                return false;
            }
            return target.isNil();
        }
    }

    public void setEffectiveEndDate(java.util.Calendar effectiveEndDate) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(EFFECTIVE_END_DATE, 0);
            if (target == null) {
                // Repeated calls overwrite the one end date element rather than appending another.
                target = (SimpleValue) get_store().add_element_user(EFFECTIVE_END_DATE);
            }
            target.setCalendarValue(effectiveEndDate);
        }
    }

    public void xsetEffectiveEndDate(XmlDateTime effectiveEndDate) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_element_user(EFFECTIVE_END_DATE, 0);
            if (target == null) {
                target = (XmlDateTime) get_store().add_element_user(EFFECTIVE_END_DATE);
            }
            target.set(effectiveEndDate);
        }
    }

    public void setNilEffectiveEndDate() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_element_user(EFFECTIVE_END_DATE, 0);
            if (target == null) {
                target = (XmlDateTime) get_store().add_element_user(EFFECTIVE_END_DATE);
            }
            // Marks the end date nil, creating the element first when none exists.
            target.setNil();
        }
    }

    public CostFactorValue[] getFactorArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Collects every factor child in document order into a new array; the array does not
            // follow later additions or removals, while its elements stay bound to the document.
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(FACTOR, targetList);
            CostFactorValue[] result = new CostFactorValue[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    public CostFactorValue getFactorArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            CostFactorValue target = null;
            target = (CostFactorValue) get_store().find_element_user(FACTOR, i);
            // Past the last factor find_element_user returns null, which becomes an exception:
            // with one factor only index 0 succeeds.
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    public boolean isNilFactorArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            CostFactorValue target = null;
            target = (CostFactorValue) get_store().find_element_user(FACTOR, i);
            // A missing position throws here instead of returning false as the date nil checks do.
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target.isNil();
        }
    }

    public int sizeOfFactorArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(FACTOR);
        }
    }

    public void setFactorArray(CostFactorValue[] factorArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Replaces all factor children with the entries of factorArray in order.
            arraySetterHelper(factorArray, FACTOR);
        }
    }

    public void setFactorArray(int i, CostFactorValue factor) {
        synchronized (monitor()) {
            check_orphaned();
            CostFactorValue target = null;
            target = (CostFactorValue) get_store().find_element_user(FACTOR, i);
            // Overwrites only an existing factor; use addNewFactor or insertNewFactor to grow the
            // list.
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.set(factor);
        }
    }

    public void setNilFactorArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            CostFactorValue target = null;
            target = (CostFactorValue) get_store().find_element_user(FACTOR, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.setNil();
        }
    }

    public CostFactorValue insertNewFactor(int i) {
        synchronized (monitor()) {
            check_orphaned();
            CostFactorValue target = null;
            // Inserts an empty factor at position i and shifts the factor there and those after it
            // up by one.
            target = (CostFactorValue) get_store().insert_element_user(FACTOR, i);
            return target;
        }
    }

    public CostFactorValue addNewFactor() {
        synchronized (monitor()) {
            check_orphaned();
            CostFactorValue target = null;
            // Appends after the last factor, taking index sizeOfFactorArray() minus one.
            target = (CostFactorValue) get_store().add_element_user(FACTOR);
            return target;
        }
    }

    public void removeFactor(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Later factors move down by one, so indexes kept from before the call refer to other
            // elements.
            get_store().remove_element(FACTOR, i);
        }
    }
}
