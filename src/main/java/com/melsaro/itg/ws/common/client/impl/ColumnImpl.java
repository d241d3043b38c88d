/*
 * Models a column as a field, inheriting the token accessors, plus two repeating child lists. One
 * list holds string values and the other holds dateTime dates, each kept as a sequence of
 * same-named elements in the XMLBeans store. Whole-array getters snapshot the current elements.
 * Indexed getters, setters and nil operations throw IndexOutOfBoundsException when no element
 * exists at the position. Insert, add and remove work by position. Whole-array setters pass the
 * array to arraySetterHelper. Each method locks monitor() and calls check_orphaned before using
 * the store.
 */
package com.melsaro.itg.ws.common.client.impl;

import com.melsaro.itg.ws.common.client.Column;

import java.util.Calendar;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlDateTime;
import org.apache.xmlbeans.XmlString;

public class ColumnImpl extends FieldImpl implements Column {
    public ColumnImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Positions count only elements with the given name, so index 0 of values is the first values
     * element whatever dates elements lie around it.
     */
    private static final QName VALUES = new QName("http://melsaro.com/ppm/common/1.0", "values");
    private static final QName DATES = new QName("http://melsaro.com/ppm/common/1.0", "dates");

    /**
     * Copies each values element's text into a new array in document order. With no values
     * elements the result is an empty array, not null. Later changes to the document do not show
     * up in the returned array.
     */
    public String[] getValuesArray() {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(VALUES, targetList);
            String[] result = new String[targetList.size()];
            int len = targetList.size();
            for (int i = 0; i < len; i++)
                result[i] = ((SimpleValue) targetList.get(i)).getStringValue();
            return result;
        }
    }

    /**
     * Indexed read: a position with no element, for example i equal to sizeOfValuesArray, raises
     * IndexOutOfBoundsException instead of returning null.
     */
    public String getValuesArray(int i) {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(VALUES, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target.getStringValue();
        }
    }

    /**
     * Returns the stored XmlString nodes themselves, so edits through them change the document.
     * The array's length is fixed at the time of the call.
     */
    public XmlString[] xgetValuesArray() {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(VALUES, targetList);
            XmlString[] result = new XmlString[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    public XmlString xgetValuesArray(int i) {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(VALUES, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Reports whether the i-th values element carries xsi:nil. The element must exist, or
     * IndexOutOfBoundsException is thrown.
     */
    public boolean isNilValuesArray(int i) {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(VALUES, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target.isNil();
        }
    }

    /**
     * This count is the index bound: positions 0 through size minus 1 can be read and written.
     */
    public int sizeOfValuesArray() {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(VALUES);
        }
    }

    /**
     * Replaces the whole list. arraySetterHelper makes the number of values elements match the
     * array length and writes the entries in order.
     */
    public void setValuesArray(String[] valuesArray) {
        synchronized (monitor())
        {
            check_orphaned();
            arraySetterHelper(valuesArray, VALUES);
        }
    }

    /**
     * Only overwrites an existing position and never grows the list. Use addValues or insertValues
     * for new entries.
     */
    public void setValuesArray(int i, String values) {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(VALUES, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.setStringValue(values);
        }
    }

    public void xsetValuesArray(XmlString[] valuesArray) {
        synchronized (monitor())
        {
            check_orphaned();
            arraySetterHelper(valuesArray, VALUES);
        }
    }

    /**
     * Copies the given XmlString's value into the existing i-th node, with the same bounds rule as
     * the String setter.
     */
    public void xsetValuesArray(int i, XmlString values) {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(VALUES, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.set(values);
        }
    }

    /**
     * Marks the existing element nil rather than removing it, so sizeOfValuesArray is unchanged.
     */
    public void setNilValuesArray(int i) {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(VALUES, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.setNil();
        }
    }

    /**
     * Inserts a new values element at position i and shifts the later ones up. With values a, b,
     * c, insertValues(1, "x") gives a, x, b, c.
     */
    public void insertValues(int i, String values) {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = (SimpleValue) get_store().insert_element_user(VALUES, i);
            target.setStringValue(values);
        }
    }

    /**
     * Appends after the last values element, so the new entry's index equals the size before the
     * call.
     */
    public void addValues(String values) {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().add_element_user(VALUES);
            target.setStringValue(values);
        }
    }

    /**
     * Inserts like insertValues, but returns the empty new node for the caller to fill.
     */
    public XmlString insertNewValues(int i) {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().insert_element_user(VALUES, i);
            return target;
        }
    }

    public XmlString addNewValues() {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().add_element_user(VALUES);
            return target;
        }
    }

    /**
     * Removes the i-th values element, and each later element moves down one position.
     */
    public void removeValues(int i) {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(VALUES, i);
        }
    }

    /**
     * Converts each dates element with getCalendarValue into a new array in document order. The
     * array is empty when there are no dates.
     */
    public Calendar[] getDatesArray() {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(DATES, targetList);
            Calendar[] result = new Calendar[targetList.size()];
            int len = targetList.size();
            for (int i = 0; i < len; i++)
                result[i] = ((SimpleValue) targetList.get(i)).getCalendarValue();
            return result;
        }
    }

    /**
     * Follows the same bounds rule as the indexed values getter: no element at i raises
     * IndexOutOfBoundsException.
     */
    public Calendar getDatesArray(int i) {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(DATES, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target.getCalendarValue();
        }
    }

    /**
     * Returns the live XmlDateTime nodes in a newly sized array.
     */
    public XmlDateTime[] xgetDatesArray() {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(DATES, targetList);
            XmlDateTime[] result = new XmlDateTime[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    public XmlDateTime xgetDatesArray(int i) {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_element_user(DATES, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * The i-th dates element must exist before its nil flag is read.
     */
    public boolean isNilDatesArray(int i) {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_element_user(DATES, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target.isNil();
        }
    }

    public int sizeOfDatesArray() {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(DATES);
        }
    }

    /**
     * Replaces all dates elements with the array's entries through arraySetterHelper, matching
     * both count and order.
     */
    public void setDatesArray(Calendar[] datesArray) {
        synchronized (monitor())
        {
            check_orphaned();
            arraySetterHelper(datesArray, DATES);
        }
    }

    /**
     * Writes the Calendar into an existing dates element only and never extends the list.
     */
    public void setDatesArray(int i, Calendar dates) {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(DATES, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.setCalendarValue(dates);
        }
    }

    public void xsetDatesArray(XmlDateTime[] datesArray) {
        synchronized (monitor())
        {
            check_orphaned();
            arraySetterHelper(datesArray, DATES);
        }
    }

    public void xsetDatesArray(int i, XmlDateTime dates) {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_element_user(DATES, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.set(dates);
        }
    }

    /**
     * Sets nil on the existing i-th date, which keeps its position and the list size.
     */
    public void setNilDatesArray(int i) {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_element_user(DATES, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.setNil();
        }
    }

    /**
     * Inserts at position i among the dates elements and then stores the calendar. With dates d0,
     * d1, insertDates(0, x) gives x, d0, d1.
     */
    public void insertDates(int i, Calendar dates) {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = (SimpleValue) get_store().insert_element_user(DATES, i);
            target.setCalendarValue(dates);
        }
    }

    /**
     * Appends a new last dates element holding the given calendar.
     */
    public void addDates(Calendar dates) {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().add_element_user(DATES);
            target.setCalendarValue(dates);
        }
    }

    public XmlDateTime insertNewDates(int i) {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().insert_element_user(DATES, i);
            return target;
        }
    }

    public XmlDateTime addNewDates() {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().add_element_user(DATES);
            return target;
        }
    }

    /**
     * Removes the i-th dates element, and later dates shift down by one.
     */
    public void removeDates(int i) {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(DATES, i);
        }
    }
}
