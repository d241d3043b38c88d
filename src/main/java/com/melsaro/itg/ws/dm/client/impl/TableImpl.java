/*
 * Backs the Table complex type, adding a repeated columns child list on top of what FieldImpl
 * provides. Every accessor takes the object monitor and calls check_orphaned, then reads or edits
 * the XMLBeans store by the columns qualified name and a zero-based position. Index-based getters
 * and setters look up an existing child and throw IndexOutOfBoundsException when none sits at that
 * position, while insert, append and remove leave position handling to the store.
 */
package com.melsaro.itg.ws.dm.client.impl;

import com.melsaro.itg.ws.dm.client.Column;
import com.melsaro.itg.ws.dm.client.Table;

/**
 * An XML Table(@http://melsaro.com/ppm/common/1.0).
 *
 * This is a complex type.
 */
public class TableImpl extends com.melsaro.itg.ws.dm.client.impl.FieldImpl implements Table
{

    public TableImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }

    private static final javax.xml.namespace.QName COLUMNS$0 = 
            new javax.xml.namespace.QName("http://melsaro.com/ppm/common/1.0", "columns");

    /**
     * Gets array of all "columns" elements
     */
    public Column[] getColumnsArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The store fills this list with every columns child in document order; it is then
            // copied into a new array of the list's size, so a table without columns yields a
            // zero-length array, not null.
            java.util.List targetList = new java.util.ArrayList();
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

            // A null from the store means there is no columns child at position i, and that
            // becomes IndexOutOfBoundsException; for example, with two columns, i = 2 throws.
            target = (Column) get_store().find_element_user(COLUMNS$0, i);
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

            // Same lookup as getColumnsArray(int), so the nil test only runs on a child that
            // exists.
            target = (Column) get_store().find_element_user(COLUMNS$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }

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

            // Counts matching children directly in the store without building the array.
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
            // Delegates to the inherited XMLBeans helper, which makes the columns children match
            // the given array.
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

            target = (Column) get_store().find_element_user(COLUMNS$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }

            // The given column's content is copied into the existing child, so the child keeps its
            // position.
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

            target = (Column) get_store().find_element_user(COLUMNS$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }

            // Marks the existing child nil instead of removing it, so sizeOfColumnsArray does not
            // change.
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

            // The new blank child takes position i and later columns move up by one.
            target = (Column) get_store().insert_element_user(COLUMNS$0, i);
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

            target = (Column) get_store().add_element_user(COLUMNS$0);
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

            // Later columns move down by one afterwards, so any index a caller is holding for them
            // is now off by one.
            get_store().remove_element(COLUMNS$0, i);
        }
    }
}
