/*
 * Binds the FieldChangeNote document in the dm namespace to its single root element through
 * XMLBeans. Each accessor locks monitor(), checks the object is still attached, and then finds,
 * adds or overwrites the first root element in the backing store.
 */
package com.melsaro.itg.ws.dm.client.impl;

import com.melsaro.itg.ws.dm.client.FieldChangeNote;
import com.melsaro.itg.ws.dm.client.FieldChangeNoteDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML FieldChangeNote(@http://melsaro.com/ppm/dm/1.0).
 *
 * This is a complex type.
 */
public class FieldChangeNoteDocumentImpl extends XmlComplexContentImpl implements FieldChangeNoteDocument {
  /**
   * Qualified name shared by every lookup and insert of the root element.
   */
  private static final QName FIELDCHANGENOTE$0 = new QName("http://melsaro.com/ppm/dm/1.0",
      "FieldChangeNote");

  public FieldChangeNoteDocumentImpl(final SchemaType sType) {
    super(sType);
  }

  @Override
  public FieldChangeNote getFieldChangeNote() {
    synchronized (monitor()) {
      check_orphaned();
      FieldChangeNote target = null;
      // Finds the first root element only; null means none exists yet, and nothing is created.
      target = (FieldChangeNote)get_store().find_element_user(FieldChangeNoteDocumentImpl.FIELDCHANGENOTE$0, 0);
      if (target == null) {
        return null;
      }
      return target;
    }
  }

  @Override
  public void setFieldChangeNote(final FieldChangeNote fieldChangeNote) {
    synchronized (monitor()) {
      check_orphaned();
      FieldChangeNote target = null;
      target = (FieldChangeNote)get_store().find_element_user(FieldChangeNoteDocumentImpl.FIELDCHANGENOTE$0, 0);
      // Appends a root element only when none exists, so repeated calls overwrite it in place.
      if (target == null) {
        target = (FieldChangeNote)get_store().add_element_user(FieldChangeNoteDocumentImpl.FIELDCHANGENOTE$0);
      }
      // Copies the given note's content into the tree's element instead of attaching the argument.
      target.set(fieldChangeNote);
    }
  }

  @Override
  public FieldChangeNote addNewFieldChangeNote() {
    synchronized (monitor()) {
      check_orphaned();
      FieldChangeNote target = null;
      // Always appends; after a second call the getter and setter still act on the first element.
      target = (FieldChangeNote)get_store().add_element_user(FieldChangeNoteDocumentImpl.FIELDCHANGENOTE$0);
      return target;
    }
  }
}
