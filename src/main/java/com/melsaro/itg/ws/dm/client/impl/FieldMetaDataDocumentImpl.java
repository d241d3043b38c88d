/*
 * Binds the FieldMetaData document in the common namespace to its single root element through
 * XMLBeans. Every accessor locks monitor(), checks the object is still attached, and then finds,
 * adds or overwrites the first FieldMetaData element in the store.
 */
package com.melsaro.itg.ws.dm.client.impl;

import com.melsaro.itg.ws.dm.client.FieldMetaData;
import com.melsaro.itg.ws.dm.client.FieldMetaDataDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML FieldMetaData(@http://melsaro.com/ppm/common/1.0).
 *
 * This is a complex type.
 */
public class FieldMetaDataDocumentImpl extends XmlComplexContentImpl implements FieldMetaDataDocument {
  /**
   * Qualified name used for every lookup and insert of the root element.
   */
  private static final QName FIELDMETADATA$0 = new QName(
      "http://melsaro.com/ppm/common/1.0", "FieldMetaData");

  public FieldMetaDataDocumentImpl(final SchemaType sType) {
    super(sType);
  }

  @Override
  public FieldMetaData getFieldMetaData() {
    synchronized (monitor()) {
      check_orphaned();
      FieldMetaData target = null;
      // Returns the first root element, or null when none exists; the getter creates nothing.
      target = (FieldMetaData)get_store().find_element_user(FieldMetaDataDocumentImpl.FIELDMETADATA$0, 0);
      if (target == null) {
        return null;
      }
      return target;
    }
  }

  @Override
  public void setFieldMetaData(final FieldMetaData fieldMetaData) {
    synchronized (monitor()) {
      check_orphaned();
      FieldMetaData target = null;
      target = (FieldMetaData)get_store().find_element_user(FieldMetaDataDocumentImpl.FIELDMETADATA$0, 0);
      // Appends a root element only when none is found, so later calls overwrite the same one.
      if (target == null) {
        target = (FieldMetaData)get_store().add_element_user(FieldMetaDataDocumentImpl.FIELDMETADATA$0);
      }
      // Copies the given metadata's content into the tree's element.
      target.set(fieldMetaData);
    }
  }

  @Override
  public FieldMetaData addNewFieldMetaData() {
    synchronized (monitor()) {
      check_orphaned();
      FieldMetaData target = null;
      // Always appends; the getter and setter keep acting on index 0 even when more elements
      // exist.
      target = (FieldMetaData)get_store().add_element_user(FieldMetaDataDocumentImpl.FIELDMETADATA$0);
      return target;
    }
  }
}
