/*
 * Binds the FieldMetaData type from the common namespace, with four children: description, prompt
 * and token as strings and required as a boolean. Each child has a plain getter, a typed xget
 * variant and matching setters. The three string children also have isSet and unset methods, so
 * they can be checked and removed, while required has neither. Each method locks monitor(), calls
 * check_orphaned(), and touches only the first child with the matching name: reads never create a
 * child, and writes add it on first use and overwrite it after that.
 */
package com.melsaro.itg.ws.dm.client.impl;

import com.melsaro.itg.ws.dm.client.FieldMetaData;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML FieldMetaData(@http://melsaro.com/ppm/common/1.0).
 *
 * This is a complex type.
 */
public class FieldMetaDataImpl extends XmlComplexContentImpl implements FieldMetaData {
  /**
   * These four names share the common namespace and key every lookup, count, insert and removal
   * below.
   */
  private static final QName DESCRIPTION$0 = new QName(
      "http://melsaro.com/ppm/common/1.0", "description");
  private static final QName PROMPT$2 = new QName(
      "http://melsaro.com/ppm/common/1.0", "prompt");
  private static final QName REQUIRED$4 = new QName(
      "http://melsaro.com/ppm/common/1.0", "required");
  private static final QName TOKEN$6 = new QName(
      "http://melsaro.com/ppm/common/1.0", "token");

  /**
   * Only forwards the schema type; the children live in the store from get_store().
   */
  public FieldMetaDataImpl(final SchemaType sType) {
    super(sType);
  }

  @Override
  public String getDescription() {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      // Reads the first description child; an absent one gives null.
      target = (SimpleValue)get_store().find_element_user(FieldMetaDataImpl.DESCRIPTION$0, 0);
      if (target == null) {
        return null;
      }
      return target.getStringValue();
    }
  }

  @Override
  public XmlString xgetDescription() {
    synchronized (monitor()) {
      check_orphaned();
      XmlString target = null;
      // Returns the node itself, or null when absent, so edits through it change this metadata.
      target = (XmlString)get_store().find_element_user(FieldMetaDataImpl.DESCRIPTION$0, 0);
      return target;
    }
  }

  @Override
  public boolean isSetDescription() {
    synchronized (monitor()) {
      check_orphaned();
      // True when at least one description child exists, whatever its value; this is the way to
      // tell an absent description from a present one.
      return get_store().count_elements(FieldMetaDataImpl.DESCRIPTION$0) != 0;
    }
  }

  @Override
  public void setDescription(final String description) {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      // Creates description only if missing, so after setDescription("a") isSetDescription turns
      // true and stays true through further sets.
      target = (SimpleValue)get_store().find_element_user(FieldMetaDataImpl.DESCRIPTION$0, 0);
      if (target == null) {
        target = (SimpleValue)get_store().add_element_user(FieldMetaDataImpl.DESCRIPTION$0);
      }
      target.setStringValue(description);
    }
  }

  @Override
  public void xsetDescription(final XmlString description) {
    synchronized (monitor()) {
      check_orphaned();
      XmlString target = null;
      target = (XmlString)get_store().find_element_user(FieldMetaDataImpl.DESCRIPTION$0, 0);
      if (target == null) {
        target = (XmlString)get_store().add_element_user(FieldMetaDataImpl.DESCRIPTION$0);
      }
      // Copies the given XmlString's value into the child rather than attaching the argument.
      target.set(description);
    }
  }

  @Override
  public void unsetDescription() {
    synchronized (monitor()) {
      check_orphaned();
      // Removes the first description child, after which getDescription returns null and
      // isSetDescription false when that was the only one.
      get_store().remove_element(FieldMetaDataImpl.DESCRIPTION$0, 0);
    }
  }

  @Override
  public String getPrompt() {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      // Same rule as description: the first prompt child, or null when absent.
      target = (SimpleValue)get_store().find_element_user(FieldMetaDataImpl.PROMPT$2, 0);
      if (target == null) {
        return null;
      }
      return target.getStringValue();
    }
  }

  @Override
  public XmlString xgetPrompt() {
    synchronized (monitor()) {
      check_orphaned();
      XmlString target = null;
      target = (XmlString)get_store().find_element_user(FieldMetaDataImpl.PROMPT$2, 0);
      return target;
    }
  }

  @Override
  public boolean isSetPrompt() {
    synchronized (monitor()) {
      check_orphaned();
      // Counts prompt children, so a prompt set earlier reports true until unsetPrompt removes it.
      return get_store().count_elements(FieldMetaDataImpl.PROMPT$2) != 0;
    }
  }

  @Override
  public void setPrompt(final String prompt) {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      target = (SimpleValue)get_store().find_element_user(FieldMetaDataImpl.PROMPT$2, 0);
      // Adds prompt on first write and overwrites it afterwards; description and token are left
      // unchanged.
      if (target == null) {
        target = (SimpleValue)get_store().add_element_user(FieldMetaDataImpl.PROMPT$2);
      }
      target.setStringValue(prompt);
    }
  }

  @Override
  public void xsetPrompt(final XmlString prompt) {
    synchronized (monitor()) {
      check_orphaned();
      XmlString target = null;
      target = (XmlString)get_store().find_element_user(FieldMetaDataImpl.PROMPT$2, 0);
      if (target == null) {
        target = (XmlString)get_store().add_element_user(FieldMetaDataImpl.PROMPT$2);
      }
      target.set(prompt);
    }
  }

  @Override
  public void unsetPrompt() {
    synchronized (monitor()) {
      check_orphaned();
      // Drops the first prompt child; a later setPrompt adds it back.
      get_store().remove_element(FieldMetaDataImpl.PROMPT$2, 0);
    }
  }

  @Override
  public boolean getRequired() {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      target = (SimpleValue)get_store().find_element_user(FieldMetaDataImpl.REQUIRED$4, 0);
      // An absent required child reads as false, so an explicit false and a missing element cannot
      // be told apart here; xgetRequired returns null in the missing case.
      if (target == null) {
        return false;
      }
      return target.getBooleanValue();
    }
  }

  @Override
  public XmlBoolean xgetRequired() {
    synchronized (monitor()) {
      check_orphaned();
      XmlBoolean target = null;
      // Returns the typed boolean node or null, with no defaulting to false.
      target = (XmlBoolean)get_store().find_element_user(FieldMetaDataImpl.REQUIRED$4, 0);
      return target;
    }
  }

  @Override
  public void setRequired(final boolean required) {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      target = (SimpleValue)get_store().find_element_user(FieldMetaDataImpl.REQUIRED$4, 0);
      // Creates required on first write; setRequired(true) on empty metadata adds the child with
      // true, and getRequired then returns true.
      if (target == null) {
        target = (SimpleValue)get_store().add_element_user(FieldMetaDataImpl.REQUIRED$4);
      }
      target.setBooleanValue(required);
    }
  }

  @Override
  public void xsetRequired(final XmlBoolean required) {
    synchronized (monitor()) {
      check_orphaned();
      XmlBoolean target = null;
      target = (XmlBoolean)get_store().find_element_user(FieldMetaDataImpl.REQUIRED$4, 0);
      if (target == null) {
        target = (XmlBoolean)get_store().add_element_user(FieldMetaDataImpl.REQUIRED$4);
      }
      // Copies the given XmlBoolean's value into the existing or newly added child.
      target.set(required);
    }
  }

  @Override
  public String getToken() {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      // Reads the first token child, or null when absent.
      target = (SimpleValue)get_store().find_element_user(FieldMetaDataImpl.TOKEN$6, 0);
      if (target == null) {
        return null;
      }
      return target.getStringValue();
    }
  }

  @Override
  public XmlString xgetToken() {
    synchronized (monitor()) {
      check_orphaned();
      XmlString target = null;
      target = (XmlString)get_store().find_element_user(FieldMetaDataImpl.TOKEN$6, 0);
      return target;
    }
  }

  @Override
  public boolean isSetToken() {
    synchronized (monitor()) {
      check_orphaned();
      // True once any token child exists; setToken followed by unsetToken brings it back to false
      // when only one was present.
      return get_store().count_elements(FieldMetaDataImpl.TOKEN$6) != 0;
    }
  }

  @Override
  public void setToken(final String token) {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      target = (SimpleValue)get_store().find_element_user(FieldMetaDataImpl.TOKEN$6, 0);
      // Creates token only if missing, so setToken("a") then setToken("b") leaves one child
      // holding "b".
      if (target == null) {
        target = (SimpleValue)get_store().add_element_user(FieldMetaDataImpl.TOKEN$6);
      }
      target.setStringValue(token);
    }
  }

  @Override
  public void xsetToken(final XmlString token) {
    synchronized (monitor()) {
      check_orphaned();
      XmlString target = null;
      target = (XmlString)get_store().find_element_user(FieldMetaDataImpl.TOKEN$6, 0);
      if (target == null) {
        target = (XmlString)get_store().add_element_user(FieldMetaDataImpl.TOKEN$6);
      }
      // Copies the given node's value into the token child.
      target.set(token);
    }
  }

  @Override
  public void unsetToken() {
    synchronized (monitor()) {
      check_orphaned();
      // Removes the first token child from the store.
      get_store().remove_element(FieldMetaDataImpl.TOKEN$6, 0);
    }
  }
}
