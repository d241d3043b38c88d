/*
 * Extends FieldImpl, so a table keeps the single token child and adds an ordered, repeating list
 * of columns children held in the XMLBeans store. Index-based methods address columns by position:
 * read, nil-test, set and nil each throw IndexOutOfBoundsException when no element exists at that
 * position. Insert and remove shift the later columns. The whole list can be read as a fresh array
 * or replaced through the base class's arraySetterHelper. Every method shares the store's monitor
 * with the inherited token accessors and calls check_orphaned() first.
 */
package com.melsaro.ppm.common._1_0.impl;

import com.melsaro.ppm.common._1_0.Column;
import com.melsaro.ppm.common._1_0.Table;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;

/**
 * An XML Table.
 *
 * This is a complex type.
 */
public class TableImpl extends FieldImpl implements Table
{
    
    public TableImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Columns are matched by namespace and local name, so both parts must stay as they are for
     * existing tables to be read.
     */
    private static final QName COLUMNS$0 = 
        new QName("http://melsaro.com/ppm/common/1.0", "columns");
    
    
    /**
     * Gets array of all "columns" elements
     */
    public Column[] getColumnsArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            List targetList = new ArrayList();
            // The list is filled in document order with the live column objects, so the returned
            // array is new but editing its elements changes this table.
            get_store().find_all_element_users(COLUMNS$0, targetList);
            Column[] result = new Column[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "columns" element
     */
    public Column getColumnsArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            Column target = null;
            target = (Column)get_store().find_element_user(COLUMNS$0, i);
            // find_element_user returns null past the last column, which becomes
            // IndexOutOfBoundsException; with three columns, index 3 throws while indexes 0 to 2
            // succeed.
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Tests for nil ith "columns" element
     */
    public boolean isNilColumnsArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            Column target = null;
            target = (Column)get_store().find_element_user(COLUMNS$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Reports whether the column is marked xsi:nil, which is separate from whether it
            // exists; a missing index throws instead of returning false.
            return target.isNil();
        }
    }
    
    /**
     * Returns number of "columns" element
     */
    public int sizeOfColumnsArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(COLUMNS$0);
        }
    }
    
    /**
     * Sets array of all "columns" element
     */
    public void setColumnsArray(Column[] columnsArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Replaces the whole run of columns elements with the array's contents in order, so
            // passing an empty array leaves the table with no columns.
            arraySetterHelper(columnsArray, COLUMNS$0);
        }
    }
    
    /**
     * Sets ith "columns" element
     */
    public void setColumnsArray(int i, Column columns)
    {
        synchronized (monitor())
        {
            check_orphaned();
            Column target = null;
            target = (Column)get_store().find_element_user(COLUMNS$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Overwrites an existing column in place; unlike the single-value setters, it never
            // creates the element and throws when i is past the end.
            target.set(columns);
        }
    }
    
    /**
     * Nils the ith "columns" element
     */
    public void setNilColumnsArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            Column target = null;
            target = (Column)get_store().find_element_user(COLUMNS$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Marks the existing column as nil instead of removing it, so sizeOfColumnsArray is
            // unchanged.
            target.setNil();
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "columns" element
     */
    public Column insertNewColumns(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            Column target = null;
            // Inserts before the current element at i; with columns A, B, C, insertNewColumns(1)
            // gives A, new, B, C, so B moves from index 1 to 2.
            target = (Column)get_store().insert_element_user(COLUMNS$0, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "columns" element
     */
    public Column addNewColumns()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Column target = null;
            // Appends after the last column; the new index equals the previous sizeOfColumnsArray
            // value.
            target = (Column)get_store().add_element_user(COLUMNS$0);
            return target;
        }
    }
    
    /**
     * Removes the ith "columns" element
     */
    public void removeColumns(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later columns shift down by one; with A, B, C, removing index 0 leaves B at 0 and C
            // at 1.
            get_store().remove_element(COLUMNS$0, i);
        }
    }
}
