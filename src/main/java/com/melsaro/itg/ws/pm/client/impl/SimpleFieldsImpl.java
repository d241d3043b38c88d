/*
 * Binds two repeating child elements of a field, a list of strings and a list of date-times, to
 * accessors that read and write the underlying XML store directly. Each list has two parallel
 * families of methods. The plain accessors convert to and from String or Calendar, while the
 * x-prefixed ones hand out or take schema-typed XmlString and XmlDateTime nodes. Every method
 * takes the inherited monitor lock, checks that the object is still attached to its document, and
 * then works on the store by element name and position. Indexes therefore count only elements of
 * that one name, in document order. Nothing is cached between calls, so each read reflects the
 * store at that moment.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.SimpleFields;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlDateTime;
import org.apache.xmlbeans.XmlString;

/**
 * An XML simpleFields.
 *
 * This is a complex type.
 */
public class SimpleFieldsImpl extends com.melsaro.ppm.common._1_0.impl.FieldImpl implements SimpleFields
{
    
    /**
     * Passes the schema type straight to the parent. The class keeps no per-instance fields, so
     * all element content lives in the store reached through get_store().
     */
    public SimpleFieldsImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Lookups match both namespace and local name, so an element with this local name in another
     * namespace is not part of the string list.
     */
    private static final QName STRING_VALUES$0 = new QName("http://melsaro.com/ppm/pm/1.0", "stringValues");
    /**
     * The local name is dateValue even though the Java accessors below say DateValue1; the store
     * is searched by this QName, not by method names.
     */
    private static final QName DATE_VALUE1$2 = new QName("http://melsaro.com/ppm/pm/1.0", "dateValue");
    
    
    /**
     * Gets array of all "stringValues" elements
     */
    public String[] getStringValuesArray()
    {
        // Holding the monitor for the whole copy stops other threads on the same document from
        // adding or removing elements between the find and the conversion loop.
        synchronized (monitor())
        {
            // Fails before the store is touched if this object has been detached from its
            // document.
            check_orphaned();
            List targetList = new ArrayList();
            // Collects matches in document order. With no matches the list stays empty and a
            // zero-length array is returned, never null.
            get_store().find_all_element_users(STRING_VALUES$0, targetList);
            String[] result = new String[targetList.size()];
            int len = targetList.size();
            // Each node is turned into its own String, so the array is a snapshot: editing it does
            // not change the XML, and later XML edits do not show up in it.
            for (int i = 0; i < len; i++)
                result[i] = ((org.apache.xmlbeans.SimpleValue) targetList.get(i)).getStringValue();
            return result;
        }
    }
    
    /**
     * Gets ith "stringValues" element
     */
    public String getStringValuesArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // i is a position among stringValues children only, valid from 0 to
            // sizeOfStringValuesArray() - 1.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(STRING_VALUES$0, i);
            // A missing element comes back as null and is turned into an exception here. With two
            // values, i = 2 throws rather than returning null.
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) array of all "stringValues" elements
     */
    public XmlString[] xgetStringValuesArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            List targetList = new ArrayList();
            // Unlike getStringValuesArray, this returns the live XmlString nodes, so setting a
            // value on an array entry changes the document.
            get_store().find_all_element_users(STRING_VALUES$0, targetList);
            XmlString[] result = new XmlString[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets (as xml) ith "stringValues" element
     */
    public XmlString xgetStringValuesArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Returns the node itself rather than its text, so the caller can edit it in place;
            // the same bounds rule as the plain getter applies.
            target = (XmlString)get_store().find_element_user(STRING_VALUES$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "stringValues" element
     */
    public int sizeOfStringValuesArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // This count is the exclusive upper bound for every index-based accessor of the string
            // list.
            return get_store().count_elements(STRING_VALUES$0);
        }
    }
    
    /**
     * Sets array of all "stringValues" element
     */
    public void setStringValuesArray(String[] stringValuesArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Replaces the whole list, so afterwards the document holds one stringValues element
            // per array entry, in array order.
            arraySetterHelper(stringValuesArray, STRING_VALUES$0);
        }
    }
    
    /**
     * Sets ith "stringValues" element
     */
    public void setStringValuesArray(int i, String stringValues)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Only overwrites an existing element and never grows the list; appending needs
            // addStringValues or insertStringValues.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(STRING_VALUES$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.setStringValue(stringValues);
        }
    }
    
    /**
     * Sets (as xml) array of all "stringValues" element
     */
    public void xsetStringValuesArray(XmlString[] stringValuesArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Replaces the whole list in the same way as setStringValuesArray, but from
            // schema-typed values instead of plain strings.
            arraySetterHelper(stringValuesArray, STRING_VALUES$0);
        }
    }
    
    /**
     * Sets (as xml) ith "stringValues" element
     */
    public void xsetStringValuesArray(int i, XmlString stringValues)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(STRING_VALUES$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // set() copies the given value's content into the node already in the document; the
            // argument itself is not attached.
            target.set(stringValues);
        }
    }
    
    /**
     * Inserts the value as the ith "stringValues" element
     */
    public void insertStringValues(int i, String stringValues)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Creates the element at position i and shifts later ones up. With [a, b], inserting
            // "x" at 1 gives [a, x, b].
            org.apache.xmlbeans.SimpleValue target = (org.apache.xmlbeans.SimpleValue)get_store().insert_element_user(STRING_VALUES$0, i);
            // The text is set while the lock is still held, so other threads never see the new
            // element without its value.
            target.setStringValue(stringValues);
        }
    }
    
    /**
     * Appends the value as the last "stringValues" element
     */
    public void addStringValues(String stringValues)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Always appends after the last existing stringValues element, whatever the current
            // count.
            target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(STRING_VALUES$0);
            target.setStringValue(stringValues);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "stringValues" element
     */
    public XmlString insertNewStringValues(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // The new node starts with no value; the caller fills it in through the returned
            // XmlString.
            target = (XmlString)get_store().insert_element_user(STRING_VALUES$0, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "stringValues" element
     */
    public XmlString addNewStringValues()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().add_element_user(STRING_VALUES$0);
            return target;
        }
    }
    
    /**
     * Removes the ith "stringValues" element
     */
    public void removeStringValues(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later elements move down one position, so an index obtained earlier may now point at
            // a different value.
            get_store().remove_element(STRING_VALUES$0, i);
        }
    }
    
    /**
     * Gets array of all "dateValue" elements
     */
    public Calendar[] getDateValue1Array()
    {
        synchronized (monitor())
        {
            check_orphaned();
            List targetList = new ArrayList();
            // Same snapshot approach as the string list, but each node's content is read as a
            // date-time into a Calendar.
            get_store().find_all_element_users(DATE_VALUE1$2, targetList);
            Calendar[] result = new Calendar[targetList.size()];
            int len = targetList.size();
            for (int i = 0; i < len; i++)
                result[i] = ((org.apache.xmlbeans.SimpleValue) targetList.get(i)).getCalendarValue();
            return result;
        }
    }
    
    /**
     * Gets ith "dateValue" element
     */
    public Calendar getDateValue1Array(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(DATE_VALUE1$2, i);
            // An index at or past sizeOfDateValue1Array() finds nothing and throws here instead of
            // returning null.
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) array of all "dateValue" elements
     */
    public XmlDateTime[] xgetDateValue1Array()
    {
        synchronized (monitor())
        {
            check_orphaned();
            List targetList = new ArrayList();
            // Returns the live XmlDateTime nodes, so changes made through the array entries reach
            // the document.
            get_store().find_all_element_users(DATE_VALUE1$2, targetList);
            XmlDateTime[] result = new XmlDateTime[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets (as xml) ith "dateValue" element
     */
    public XmlDateTime xgetDateValue1Array(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime)get_store().find_element_user(DATE_VALUE1$2, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "dateValue" element
     */
    public int sizeOfDateValue1Array()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts only dateValue elements; the string list has no effect on this number.
            return get_store().count_elements(DATE_VALUE1$2);
        }
    }
    
    /**
     * Sets array of all "dateValue" element
     */
    public void setDateValue1Array(Calendar[] dateValueArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Replaces every dateValue element with one per Calendar in the array, in array order.
            arraySetterHelper(dateValueArray, DATE_VALUE1$2);
        }
    }
    
    /**
     * Sets ith "dateValue" element
     */
    public void setDateValue1Array(int i, Calendar dateValue)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Overwrites an existing date only; an index equal to the current size throws rather
            // than appending.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(DATE_VALUE1$2, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.setCalendarValue(dateValue);
        }
    }
    
    /**
     * Sets (as xml) array of all "dateValue" element
     */
    public void xsetDateValue1Array(XmlDateTime[] dateValueArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            arraySetterHelper(dateValueArray, DATE_VALUE1$2);
        }
    }
    
    /**
     * Sets (as xml) ith "dateValue" element
     */
    public void xsetDateValue1Array(int i, XmlDateTime dateValue)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDateTime target = null;
            // The node is looked up first so that set() copies into it; a missing position throws
            // before anything is written.
            target = (XmlDateTime)get_store().find_element_user(DATE_VALUE1$2, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.set(dateValue);
        }
    }
    
    /**
     * Inserts the value as the ith "dateValue" element
     */
    public void insertDateValue1(int i, Calendar dateValue)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Shifts later dates up one place. With [d1, d2], inserting d0 at 0 gives [d0, d1,
            // d2].
            org.apache.xmlbeans.SimpleValue target = (org.apache.xmlbeans.SimpleValue)get_store().insert_element_user(DATE_VALUE1$2, i);
            target.setCalendarValue(dateValue);
        }
    }
    
    /**
     * Appends the value as the last "dateValue" element
     */
    public void addDateValue1(Calendar dateValue)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Appends after the last dateValue element and then stores the Calendar under the same
            // lock.
            target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(DATE_VALUE1$2);
            target.setCalendarValue(dateValue);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "dateValue" element
     */
    public XmlDateTime insertNewDateValue1(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDateTime target = null;
            // The returned node has no value yet; the caller sets it.
            target = (XmlDateTime)get_store().insert_element_user(DATE_VALUE1$2, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "dateValue" element
     */
    public XmlDateTime addNewDateValue1()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime)get_store().add_element_user(DATE_VALUE1$2);
            return target;
        }
    }
    
    /**
     * Removes the ith "dateValue" element
     */
    public void removeDateValue1(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removing shifts later dates down one position, so an index obtained earlier may now
            // point at a different date.
            get_store().remove_element(DATE_VALUE1$2, i);
        }
    }
}
