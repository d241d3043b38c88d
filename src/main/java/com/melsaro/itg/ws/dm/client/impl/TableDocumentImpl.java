/*
 * Wraps a single Table element of the common namespace as an XMLBeans document node, giving get,
 * set and append access to it through the backing store. Each accessor locks the instance's
 * monitor and calls check_orphaned before touching the store, so operations on one document run
 * one at a time.
 */
package com.melsaro.itg.ws.dm.client.impl;

import com.melsaro.itg.ws.dm.client.Table;
import com.melsaro.itg.ws.dm.client.TableDocument;

/**
 * An XML document type.
 * Localname: Table
 * Namespace: http://melsaro.com/ppm/common/1.0
 * Java type: com.melsaro.itg.ws.dm.client.TableDocument
 */
public class TableDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements TableDocument
{

    public TableDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }

    /**
     * Qualified name used as the store key for every lookup and insertion of the child element.
     */
    private static final javax.xml.namespace.QName TABLE$0 = 
            new javax.xml.namespace.QName("http://melsaro.com/ppm/common/1.0", "Table");

    /**
     * Gets the "Table" element
     */
    public Table getTable()
    {
        synchronized (monitor())
        {
            check_orphaned();

            Table target = null;

            // Index 0 selects the first matching child; null means no Table element exists yet,
            // and callers get null rather than an exception.
            target = (Table) get_store().find_element_user(TABLE$0, 0);
            if (target == null)
            {
                return null;
            }

            return target;
        }
    }

    /**
     * Sets the "Table" element
     */
    public void setTable(Table table)
    {
        synchronized (monitor())
        {
            check_orphaned();

            Table target = null;

            // Reuses the first existing element and adds one only when absent, so repeated calls
            // overwrite one child instead of adding more.
            target = (Table) get_store().find_element_user(TABLE$0, 0);
            if (target == null)
            {
                target = (Table) get_store().add_element_user(TABLE$0);
            }

            target.set(table);
        }
    }

    /**
     * Appends and returns a new empty "Table" element
     */
    public Table addNewTable()
    {
        synchronized (monitor())
        {
            check_orphaned();

            Table target = null;

            // Unlike setTable this always appends, so calling it when a Table already exists
            // leaves two Table children.
            target = (Table) get_store().add_element_user(TABLE$0);
            return target;
        }
    }
}
