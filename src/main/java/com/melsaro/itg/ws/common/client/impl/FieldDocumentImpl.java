/*
 * Gives get, set and add access to the single Field root element of a document in an XMLBeans
 * store. Each accessor locks monitor() and calls check_orphaned before it touches the store.
 */
package com.melsaro.itg.ws.common.client.impl;

import com.melsaro.itg.ws.common.client.Field;
import com.melsaro.itg.ws.common.client.FieldDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class FieldDocumentImpl extends XmlComplexContentImpl implements FieldDocument {
    public FieldDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * The lookup must match both the namespace and the local name "Field".
     */
    private static final QName FIELD = new QName("http://melsaro.com/ppm/common/1.0", "Field");

    public Field getField() {
        synchronized (monitor())
        {
            check_orphaned();
            Field target = null;
            // Takes the first Field child, or null when there is none.
            target = (Field) get_store().find_element_user(FIELD, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    public void setField(Field field) {
        synchronized (monitor())
        {
            check_orphaned();
            Field target = null;
            target = (Field) get_store().find_element_user(FIELD, 0);
            // Adds the element only when it is absent, then copies the argument's content into it.
            if (target == null) {
                target = (Field) get_store().add_element_user(FIELD);
            }
            target.set(field);
        }
    }

    public Field addNewField() {
        synchronized (monitor())
        {
            check_orphaned();
            Field target = null;
            // Appends every time, so repeated calls create sibling Field elements and getField
            // still returns the first.
            target = (Field) get_store().add_element_user(FIELD);
            return target;
        }
    }
}
