/*
 * Wraps a document whose root is one Table element and gives typed access to that root through the
 * XMLBeans store. getTable and setTable work only on the child at index 0, while addNewTable
 * always appends. Each method locks the shared monitor and checks that the object is still
 * attached before touching the store.
 */
package com.melsaro.ppm.common._1_0.impl;

import com.melsaro.ppm.common._1_0.Table;
import com.melsaro.ppm.common._1_0.TableDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one Table element.
 *
 * This is a complex type.
 */
public class TableDocumentImpl extends XmlComplexContentImpl implements TableDocument
{
    
    public TableDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    private static final QName TABLE$0 = 
        new QName("http://melsaro.com/ppm/common/1.0", "Table");
    
    
    /**
     * Gets the "Table" element
     */
    public Table getTable()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Table target = null;
            target = (Table)get_store().find_element_user(TABLE$0, 0);
            // An empty document gives null; nothing is created by reading.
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
            target = (Table)get_store().find_element_user(TABLE$0, 0);
            // The root is created only when absent, and then XmlObject.set copies the given
            // Table's content, including its columns, into the stored element.
            if (target == null)
            {
                target = (Table)get_store().add_element_user(TABLE$0);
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
            // Appends unconditionally, so calling this after setTable leaves a second Table that
            // getTable cannot reach.
            target = (Table)get_store().add_element_user(TABLE$0);
            return target;
        }
    }
}
