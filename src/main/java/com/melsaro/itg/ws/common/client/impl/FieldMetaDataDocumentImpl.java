/*
 * Gives get, set and add access to the single FieldMetaData root element of a document in an
 * XMLBeans store. Each accessor locks monitor() and calls check_orphaned first, so calls on one
 * tree are serialized and a detached object is rejected.
 */
package com.melsaro.itg.ws.common.client.impl;

import com.melsaro.itg.ws.common.client.FieldMetaData;
import com.melsaro.itg.ws.common.client.FieldMetaDataDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class FieldMetaDataDocumentImpl extends XmlComplexContentImpl implements FieldMetaDataDocument {
    public FieldMetaDataDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * A lookup needs both the namespace and the local name "FieldMetaData" to match.
     */
    private static final QName FIELDMETADATA = new QName("http://melsaro.com/ppm/common/1.0", "FieldMetaData");

    public FieldMetaData getFieldMetaData() {
        synchronized (monitor())
        {
            check_orphaned();
            FieldMetaData target = null;
            // Takes the first FieldMetaData child, and null means the document has none yet.
            target = (FieldMetaData) get_store().find_element_user(FIELDMETADATA, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    public void setFieldMetaData(FieldMetaData fieldMetaData) {
        synchronized (monitor())
        {
            check_orphaned();
            FieldMetaData target = null;
            target = (FieldMetaData) get_store().find_element_user(FIELDMETADATA, 0);
            // Creates the element only when it is missing, then copies the argument's content into
            // it.
            if (target == null) {
                target = (FieldMetaData) get_store().add_element_user(FIELDMETADATA);
            }
            target.set(fieldMetaData);
        }
    }

    public FieldMetaData addNewFieldMetaData() {
        synchronized (monitor())
        {
            check_orphaned();
            FieldMetaData target = null;
            // Appends unconditionally, so two calls leave two FieldMetaData children and
            // getFieldMetaData still returns the first.
            target = (FieldMetaData) get_store().add_element_user(FIELDMETADATA);
            return target;
        }
    }
}
