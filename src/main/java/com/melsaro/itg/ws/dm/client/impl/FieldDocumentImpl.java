/*
 * Binds the Field document in the common namespace to its single root element through XMLBeans.
 * Accessors lock monitor(), check the object is still attached, then find, add or overwrite the
 * first Field element in the store.
 */
package com.melsaro.itg.ws.dm.client.impl;

import com.melsaro.itg.ws.dm.client.Field;
import com.melsaro.itg.ws.dm.client.FieldDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML Field(@http://melsaro.com/ppm/common/1.0).
 *
 * This is a complex type.
 */
public class FieldDocumentImpl extends XmlComplexContentImpl implements FieldDocument {
  /**
   * Qualified name used for every lookup and insert of the root element.
   */
  private static final QName FIELD$0 = new QName("http://melsaro.com/ppm/common/1.0",
      "Field");

  public FieldDocumentImpl(final SchemaType sType) {
    super(sType);
  }

  @Override
  public Field getField() {
    synchronized (monitor()) {
      check_orphaned();
      Field target = null;
      // Returns the first Field element, or null when the document has none; nothing is created.
      target = (Field)get_store().find_element_user(FieldDocumentImpl.FIELD$0, 0);
      if (target == null) {
        return null;
      }
      return target;
    }
  }

  @Override
  public void setField(final Field field) {
    synchronized (monitor()) {
      check_orphaned();
      Field target = null;
      target = (Field)get_store().find_element_user(FieldDocumentImpl.FIELD$0, 0);
      // Adds the root element only if missing, so repeated calls overwrite it in place.
      if (target == null) {
        target = (Field)get_store().add_element_user(FieldDocumentImpl.FIELD$0);
      }
      // Copies the argument's content into the tree's element.
      target.set(field);
    }
  }

  @Override
  public Field addNewField() {
    synchronized (monitor()) {
      check_orphaned();
      Field target = null;
      // Always appends; a second call adds an element that the getter and setter, which use index
      // 0, do not reach.
      target = (Field)get_store().add_element_user(FieldDocumentImpl.FIELD$0);
      return target;
    }
  }
}
