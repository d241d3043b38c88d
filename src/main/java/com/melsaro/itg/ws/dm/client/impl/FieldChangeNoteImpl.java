/*
 * Adds three string children, fieldPrompt, oldValue and newValue, to the note type handled by
 * NoteImpl, each reachable as a plain String or as the typed XmlString node. Every accessor locks
 * monitor(), calls check_orphaned(), and looks up only the first child with the matching qualified
 * name. Plain getters return null when a child is absent and never create it, while both kinds of
 * setter add the child on first write and overwrite it afterwards. The three children are
 * independent of one another, so any subset may be present.
 */
package com.melsaro.itg.ws.dm.client.impl;

import com.melsaro.itg.ws.dm.client.FieldChangeNote;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;

/**
 * An XML FieldChangeNote(@http://melsaro.com/ppm/dm/1.0).
 *
 * This is a complex type.
 */
public class FieldChangeNoteImpl extends NoteImpl implements FieldChangeNote {
  /**
   * The three names share the dm namespace; each is used only by its own get, xget, set and xset
   * methods.
   */
  private static final QName FIELDPROMPT$0 = new QName(
      "http://melsaro.com/ppm/dm/1.0", "fieldPrompt");
  private static final QName OLDVALUE$2 = new QName(
      "http://melsaro.com/ppm/dm/1.0", "oldValue");
  private static final QName NEWVALUE$4 = new QName(
      "http://melsaro.com/ppm/dm/1.0", "newValue");

  /**
   * Passes the schema type up through NoteImpl, which owns the rest of the construction.
   */
  public FieldChangeNoteImpl(final SchemaType sType) {
    super(sType);
  }

  @Override
  public String getFieldPrompt() {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      // Index 0 reads the first fieldPrompt child; an absent child gives null rather than an empty
      // string.
      target = (SimpleValue)get_store().find_element_user(FieldChangeNoteImpl.FIELDPROMPT$0, 0);
      if (target == null) {
        return null;
      }
      return target.getStringValue();
    }
  }

  @Override
  public XmlString xgetFieldPrompt() {
    synchronized (monitor()) {
      check_orphaned();
      XmlString target = null;
      // Returns the node itself, or null when absent, so edits through it change this note
      // directly.
      target = (XmlString)get_store().find_element_user(FieldChangeNoteImpl.FIELDPROMPT$0, 0);
      return target;
    }
  }

  @Override
  public void setFieldPrompt(final String fieldPrompt) {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      // Creates fieldPrompt only when none exists; e.g. setFieldPrompt("Status") twice leaves one
      // child holding "Status".
      target = (SimpleValue)get_store().find_element_user(FieldChangeNoteImpl.FIELDPROMPT$0, 0);
      if (target == null) {
        target = (SimpleValue)get_store().add_element_user(FieldChangeNoteImpl.FIELDPROMPT$0);
      }
      target.setStringValue(fieldPrompt);
    }
  }

  @Override
  public void xsetFieldPrompt(final XmlString fieldPrompt) {
    synchronized (monitor()) {
      check_orphaned();
      XmlString target = null;
      target = (XmlString)get_store().find_element_user(FieldChangeNoteImpl.FIELDPROMPT$0, 0);
      if (target == null) {
        target = (XmlString)get_store().add_element_user(FieldChangeNoteImpl.FIELDPROMPT$0);
      }
      // Copies the given XmlString's value into the child rather than attaching the argument.
      target.set(fieldPrompt);
    }
  }

  @Override
  public String getOldValue() {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      // Same null-when-absent rule as fieldPrompt; a set oldValue says nothing about whether
      // newValue exists.
      target = (SimpleValue)get_store().find_element_user(FieldChangeNoteImpl.OLDVALUE$2, 0);
      if (target == null) {
        return null;
      }
      return target.getStringValue();
    }
  }

  @Override
  public XmlString xgetOldValue() {
    synchronized (monitor()) {
      check_orphaned();
      XmlString target = null;
      target = (XmlString)get_store().find_element_user(FieldChangeNoteImpl.OLDVALUE$2, 0);
      return target;
    }
  }

  @Override
  public void setOldValue(final String oldValue) {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      // setOldValue("A") on an empty note adds oldValue with "A"; a later setOldValue("B") reuses
      // that child and leaves any newValue untouched.
      target = (SimpleValue)get_store().find_element_user(FieldChangeNoteImpl.OLDVALUE$2, 0);
      if (target == null) {
        target = (SimpleValue)get_store().add_element_user(FieldChangeNoteImpl.OLDVALUE$2);
      }
      target.setStringValue(oldValue);
    }
  }

  @Override
  public void xsetOldValue(final XmlString oldValue) {
    synchronized (monitor()) {
      check_orphaned();
      XmlString target = null;
      target = (XmlString)get_store().find_element_user(FieldChangeNoteImpl.OLDVALUE$2, 0);
      if (target == null) {
        target = (XmlString)get_store().add_element_user(FieldChangeNoteImpl.OLDVALUE$2);
      }
      target.set(oldValue);
    }
  }

  @Override
  public String getNewValue() {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      // Reads only the first newValue child and returns null when absent.
      target = (SimpleValue)get_store().find_element_user(FieldChangeNoteImpl.NEWVALUE$4, 0);
      if (target == null) {
        return null;
      }
      return target.getStringValue();
    }
  }

  @Override
  public XmlString xgetNewValue() {
    synchronized (monitor()) {
      check_orphaned();
      XmlString target = null;
      target = (XmlString)get_store().find_element_user(FieldChangeNoteImpl.NEWVALUE$4, 0);
      return target;
    }
  }

  @Override
  public void setNewValue(final String newValue) {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      target = (SimpleValue)get_store().find_element_user(FieldChangeNoteImpl.NEWVALUE$4, 0);
      // Creates newValue on first write; after setOldValue("A") and setNewValue("B") both children
      // exist, and getNewValue returns "B".
      if (target == null) {
        target = (SimpleValue)get_store().add_element_user(FieldChangeNoteImpl.NEWVALUE$4);
      }
      target.setStringValue(newValue);
    }
  }

  @Override
  public void xsetNewValue(final XmlString newValue) {
    synchronized (monitor()) {
      check_orphaned();
      XmlString target = null;
      target = (XmlString)get_store().find_element_user(FieldChangeNoteImpl.NEWVALUE$4, 0);
      if (target == null) {
        target = (XmlString)get_store().add_element_user(FieldChangeNoteImpl.NEWVALUE$4);
      }
      // Copies the given node's value into the existing or newly added newValue child.
      target.set(newValue);
    }
  }
}
