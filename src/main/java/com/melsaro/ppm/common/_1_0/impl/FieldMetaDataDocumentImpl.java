/*
 * Wraps a document whose root is one FieldMetaData element and gives typed access to that root
 * through the XMLBeans store. The getter and setter work only on the child at index 0, while
 * addNewFieldMetaData always appends. Calling it after the setter, or twice, therefore leaves a
 * second child that neither accessor here can reach. Each method locks the shared monitor and
 * checks that the object is still attached before it touches the store.
 */
package com.melsaro.ppm.common._1_0.impl;

import com.melsaro.ppm.common._1_0.FieldMetaData;
import com.melsaro.ppm.common._1_0.FieldMetaDataDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one FieldMetaData element.
 *
 * This is a complex type.
 */
public class FieldMetaDataDocumentImpl extends XmlComplexContentImpl implements FieldMetaDataDocument
{
    
    public FieldMetaDataDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    private static final QName FIELDMETADATA$0 = 
        new QName("http://melsaro.com/ppm/common/1.0", "FieldMetaData");
    
    
    /**
     * Gets the "FieldMetaData" element
     */
    public FieldMetaData getFieldMetaData()
    {
        synchronized (monitor())
        {
            check_orphaned();
            FieldMetaData target = null;
            target = (FieldMetaData)get_store().find_element_user(FIELDMETADATA$0, 0);
            // An empty document yields null here rather than a newly created element; use
            // addNewFieldMetaData or setFieldMetaData to create one.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "FieldMetaData" element
     */
    public void setFieldMetaData(FieldMetaData fieldMetaData)
    {
        synchronized (monitor())
        {
            check_orphaned();
            FieldMetaData target = null;
            target = (FieldMetaData)get_store().find_element_user(FIELDMETADATA$0, 0);
            // When the document is empty, the root is created first and XmlObject.set then copies
            // the argument's content into it, so the argument itself never becomes the child.
            if (target == null)
            {
                target = (FieldMetaData)get_store().add_element_user(FIELDMETADATA$0);
            }
            target.set(fieldMetaData);
        }
    }
    
    /**
     * Appends and returns a new empty "FieldMetaData" element
     */
    public FieldMetaData addNewFieldMetaData()
    {
        synchronized (monitor())
        {
            check_orphaned();
            FieldMetaData target = null;
            // add_element_user appends unconditionally with no check for an existing root, and the
            // new empty element is returned live so that callers fill it in place.
            target = (FieldMetaData)get_store().add_element_user(FIELDMETADATA$0);
            return target;
        }
    }
}
