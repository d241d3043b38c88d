/*
 * Wraps a document whose root is one Column element in the common namespace. It finds, replaces or
 * appends that root under the store's monitor after checking that the object is still attached.
 */
package com.melsaro.itg.ws.dm.client.impl;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one Column element.
 *
 * This is a complex type.
 */
public class ColumnDocumentImpl extends XmlComplexContentImpl implements com.melsaro.itg.ws.dm.client.ColumnDocument
{
    
    public ColumnDocumentImpl(final SchemaType _sType) {
        super(_sType);
    }
    
    /**
     * Lookups match both this namespace and the local name Column.
     */
    private static final javax.xml.namespace.QName COLUMN$0 = 
        new javax.xml.namespace.QName("http://melsaro.com/ppm/common/1.0", "Column");
    
    /**
     * Gets the "Column" element
     */
    public com.melsaro.itg.ws.dm.client.Column getColumn() {
	synchronized (monitor()) {
	    check_orphaned();
	    com.melsaro.itg.ws.dm.client.Column target = null;
	    target = (com.melsaro.itg.ws.dm.client.Column) get_store().find_element_user(COLUMN$0,
		    0);
	    // A document with no Column returns null instead of a new empty element.
	    if (target == null) {
		return null;
	    }
	    return target;
	}
    }
    
    /**
     * Sets the "Column" element
     */
    public void setColumn(final com.melsaro.itg.ws.dm.client.Column column) {
	synchronized (monitor()) {
	    check_orphaned();
	    com.melsaro.itg.ws.dm.client.Column target = null;
	    target = (com.melsaro.itg.ws.dm.client.Column) get_store().find_element_user(COLUMN$0,
		    0);
	    // Appends a Column only when none exists, so the setter keeps a single root.
	    if (target == null) {
		target = (com.melsaro.itg.ws.dm.client.Column) get_store().add_element_user(
			COLUMN$0);
	    }
	    target.set(column);
	}
    }
    
    /**
     * Appends and returns a new empty "Column" element
     */
    public com.melsaro.itg.ws.dm.client.Column addNewColumn() {
	synchronized (monitor()) {
	    check_orphaned();
	    com.melsaro.itg.ws.dm.client.Column target = null;
	    // Appends unconditionally, so a second call creates a second Column while the getter still
	    // returns the first.
	    target = (com.melsaro.itg.ws.dm.client.Column) get_store().add_element_user(COLUMN$0);
	    return target;
	}
    }
}
