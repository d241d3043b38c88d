/*
 * Gives get, set and add access to the single Column root element of a document in an XMLBeans
 * store. Each accessor locks monitor() and checks that the object is still attached before it uses
 * the store.
 */
package com.melsaro.itg.ws.common.client.impl;

import com.melsaro.itg.ws.common.client.Column;
import com.melsaro.itg.ws.common.client.ColumnDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ColumnDocumentImpl extends XmlComplexContentImpl implements ColumnDocument {
    public ColumnDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * The lookup requires both the namespace and the local name "Column" to match.
     */
    private static final QName COLUMN = new QName("http://melsaro.com/ppm/common/1.0", "Column");

    public Column getColumn() {
        synchronized (monitor())
        {
            check_orphaned();
            Column target = null;
            // Takes the first Column child, and null means none exists yet.
            target = (Column) get_store().find_element_user(COLUMN, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    public void setColumn(Column column) {
        synchronized (monitor())
        {
            check_orphaned();
            Column target = null;
            target = (Column) get_store().find_element_user(COLUMN, 0);
            // Creates the Column only when it is missing, then copies the argument's content into
            // it.
            if (target == null) {
                target = (Column) get_store().add_element_user(COLUMN);
            }
            target.set(column);
        }
    }

    public Column addNewColumn() {
        synchronized (monitor())
        {
            check_orphaned();
            Column target = null;
            // Appends a new empty Column even if one already exists, and getColumn keeps returning
            // the first.
            target = (Column) get_store().add_element_user(COLUMN);
            return target;
        }
    }
}
