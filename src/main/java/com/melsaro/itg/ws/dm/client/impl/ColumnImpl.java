package com.melsaro.itg.ws.dm.client.impl;

import com.melsaro.itg.ws.dm.client.Column;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlDateTime;
import org.apache.xmlbeans.XmlString;

/**
 * An XML type with repeated "values" and "dates" elements.
 * Namespace: http://melsaro.com/ppm/common/1.0
 * Java type: com.melsaro.itg.ws.dm.client.Column
 */
public class ColumnImpl extends FieldImpl implements Column
{

    /**
     * Creates an instance of the given schema type.
     */
    public ColumnImpl(SchemaType sType)
    {
        super(sType);
    }

    private static final QName VALUES_QNAME = new QName("http://melsaro.com/ppm/common/1.0", "values");
    private static final QName DATES_QNAME = new QName("http://melsaro.com/ppm/common/1.0", "dates");

    /**
     * Gets array of all "values" elements
     */
    public String[] getValuesArray()
    {
        // All access to the backing store happens under the shared monitor, so concurrent readers
        // and writers of the same document see a consistent element list.
        synchronized (monitor())
        {
            // Fails fast if this object has been detached from its document; without it the store
            // calls below would act on a stale tree.
            check_orphaned();
            List targetList = new ArrayList();
            // Collects the "values" children in document order into the list; an absent element
            // yields an empty array, never null.
            get_store().find_all_element_users(VALUES_QNAME, targetList);
            String[] result = new String[targetList.size()];
            // Each element is converted to its string form here, so a nil element comes back as
            // whatever the store reports for its text rather than being skipped.
            for (int i = 0, len = targetList.size(); i < len; i++)
                result[i] = ((SimpleValue)targetList.get(i)).getStringValue();
            return result;
        }
    }

    /**
     * Gets ith "values" element
     */
    public String getValuesArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // The store returns null for an index at or beyond the current count, which is turned
            // into an exception instead of a null result.
            target = (SimpleValue)get_store().find_element_user(VALUES_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) array of all "values" elements
     */
    public XmlString[] xgetValuesArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            List targetList = new ArrayList();
            get_store().find_all_element_users(VALUES_QNAME, targetList);
            XmlString[] result = new XmlString[targetList.size()];
            // The list holds the live element objects, so changes made through the returned
            // XmlString entries write straight into this document.
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets (as xml) ith "values" element
     */
    public XmlString xgetValuesArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(VALUES_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * True if has xsi:nil value.
     */
    public boolean isNilValuesArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Nil status is asked of an existing element only; a missing index throws rather than
            // reporting false.
            target = (XmlString)get_store().find_element_user(VALUES_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target.isNil();
        }
    }

    /**
     * Returns number of "values" element
     */
    public int sizeOfValuesArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(VALUES_QNAME);
        }
    }

    /**
     * Sets array of all "values" element
     */
    public void setValuesArray(String[] valuesArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Replaces the whole sequence: the new element count equals the array length, so an
            // empty array removes every "values" element.
            arraySetterHelper(valuesArray, VALUES_QNAME);
        }
    }

    /**
     * Sets ith "values" element
     */
    public void setValuesArray(int i, String values)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Index-based setters only overwrite an existing element; they never grow the list, so
            // setting index 3 on a two-element list throws.
            target = (SimpleValue)get_store().find_element_user(VALUES_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.setStringValue(values);
        }
    }

    /**
     * Sets (as xml) array of all "values" element
     */
    public void xsetValuesArray(XmlString[] valuesArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            arraySetterHelper(valuesArray, VALUES_QNAME);
        }
    }

    /**
     * Sets (as xml) ith "values" element
     */
    public void xsetValuesArray(int i, XmlString values)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(VALUES_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.set(values);
        }
    }

    /**
     * Nils the ith "values" element.
     */
    public void setNilValuesArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(VALUES_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.setNil();
        }
    }

    /**
     * Inserts the value as the ith "values" element
     */
    public void insertValues(int i, String values)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Inserting at index i shifts the element at i and those after it one place later; i
            // equal to the current size appends.
            SimpleValue target = (SimpleValue)get_store().insert_element_user(VALUES_QNAME, i);
            target.setStringValue(values);
        }
    }

    /**
     * Appends the value as the last "values" element
     */
    public void addValues(String values)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // The new element is added after all existing "values" elements, then given its text.
            target = (SimpleValue)get_store().add_element_user(VALUES_QNAME);
            target.setStringValue(values);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "values" element
     */
    public XmlString insertNewValues(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Returned empty so the caller can fill it in place; it is already part of the
            // document.
            target = (XmlString)get_store().insert_element_user(VALUES_QNAME, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "values" element
     */
    public XmlString addNewValues()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().add_element_user(VALUES_QNAME);
            return target;
        }
    }

    /**
     * Removes the ith "values" element
     */
    public void removeValues(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later elements move down by one, so removing index 0 of three leaves the former
            // indexes 1 and 2 at 0 and 1.
            get_store().remove_element(VALUES_QNAME, i);
        }
    }

    /**
     * Gets array of all "dates" elements
     */
    public Calendar[] getDatesArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            List targetList = new ArrayList();
            // Same pattern as for "values", but each element is read as a Calendar parsed from its
            // xsd:dateTime text.
            get_store().find_all_element_users(DATES_QNAME, targetList);
            Calendar[] result = new Calendar[targetList.size()];
            for (int i = 0, len = targetList.size(); i < len; i++)
                result[i] = ((SimpleValue)targetList.get(i)).getCalendarValue();
            return result;
        }
    }

    /**
     * Gets ith "dates" element
     */
    public Calendar getDatesArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(DATES_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // The Calendar is built from the element's current text, so editing it afterwards does
            // not change the document; use setDatesArray to write back.
            return target.getCalendarValue();
        }
    }

    /**
     * Gets (as xml) array of all "dates" elements
     */
    public XmlDateTime[] xgetDatesArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            List targetList = new ArrayList();
            get_store().find_all_element_users(DATES_QNAME, targetList);
            XmlDateTime[] result = new XmlDateTime[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets (as xml) ith "dates" element
     */
    public XmlDateTime xgetDatesArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime)get_store().find_element_user(DATES_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * True if has xsi:nil value.
     */
    public boolean isNilDatesArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime)get_store().find_element_user(DATES_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target.isNil();
        }
    }

    /**
     * Returns number of "dates" element
     */
    public int sizeOfDatesArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(DATES_QNAME);
        }
    }

    /**
     * Sets array of all "dates" element
     */
    public void setDatesArray(Calendar[] datesArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Replaces every "dates" element with one per array entry, in array order.
            arraySetterHelper(datesArray, DATES_QNAME);
        }
    }

    /**
     * Sets ith "dates" element
     */
    public void setDatesArray(int i, Calendar dates)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(DATES_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Only an existing element is overwritten; an out-of-range index throws instead of
            // appending.
            target.setCalendarValue(dates);
        }
    }

    /**
     * Sets (as xml) array of all "dates" element
     */
    public void xsetDatesArray(XmlDateTime[] datesArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            arraySetterHelper(datesArray, DATES_QNAME);
        }
    }

    /**
     * Sets (as xml) ith "dates" element
     */
    public void xsetDatesArray(int i, XmlDateTime dates)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime)get_store().find_element_user(DATES_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.set(dates);
        }
    }

    /**
     * Nils the ith "dates" element.
     */
    public void setNilDatesArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime)get_store().find_element_user(DATES_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.setNil();
        }
    }

    /**
     * Inserts the value as the ith "dates" element
     */
    public void insertDates(int i, Calendar dates)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = (SimpleValue)get_store().insert_element_user(DATES_QNAME, i);
            // The new element is placed at index i before its value is written, so later elements
            // shift one place.
            target.setCalendarValue(dates);
        }
    }

    /**
     * Appends the value as the last "dates" element
     */
    public void addDates(Calendar dates)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().add_element_user(DATES_QNAME);
            target.setCalendarValue(dates);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "dates" element
     */
    public XmlDateTime insertNewDates(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime)get_store().insert_element_user(DATES_QNAME, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "dates" element
     */
    public XmlDateTime addNewDates()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime)get_store().add_element_user(DATES_QNAME);
            return target;
        }
    }

    /**
     * Removes the ith "dates" element
     */
    public void removeDates(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removing shifts the following "dates" elements down by one index.
            get_store().remove_element(DATES_QNAME, i);
        }
    }
}
