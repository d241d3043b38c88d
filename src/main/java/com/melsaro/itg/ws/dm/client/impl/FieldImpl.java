/*
 * Binds the Field type from the common namespace, whose one child is a string named token,
 * reachable as a String or as a typed XmlString. Each accessor locks monitor(), calls
 * check_orphaned(), and works only on the first token child; reads never create it and writes
 * create it on first use.
 */
package com.melsaro.itg.ws.dm.client.impl;

import com.melsaro.itg.ws.dm.client.Field;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML Field(@http://melsaro.com/ppm/common/1.0).
 *
 * This is a complex type.
 */
public class FieldImpl extends XmlComplexContentImpl implements Field {
  /**
   * Name of the token child in the common namespace, used by all four accessors.
   */
  private static final QName TOKEN$0 = new QName("http://melsaro.com/ppm/common/1.0",
      "token");

  public FieldImpl(final SchemaType sType) {
    super(sType);
  }

  @Override
  public String getToken() {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      // An absent token gives null; a present one is returned as its string value.
      target = (SimpleValue)get_store().find_element_user(FieldImpl.TOKEN$0, 0);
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
      // Returns the token node itself, or null when absent, so edits through it change this field.
      target = (XmlString)get_store().find_element_user(FieldImpl.TOKEN$0, 0);
      return target;
    }
  }

  @Override
  public void setToken(final String token) {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      // Creates token only when none exists; setToken("x") then setToken("y") leaves one child
      // holding "y".
      target = (SimpleValue)get_store().find_element_user(FieldImpl.TOKEN$0, 0);
      if (target == null) {
        target = (SimpleValue)get_store().add_element_user(FieldImpl.TOKEN$0);
      }
      target.setStringValue(token);
    }
  }

  @Override
  public void xsetToken(final XmlString token) {
    synchronized (monitor()) {
      check_orphaned();
      XmlString target = null;
      target = (XmlString)get_store().find_element_user(FieldImpl.TOKEN$0, 0);
      if (target == null) {
        target = (XmlString)get_store().add_element_user(FieldImpl.TOKEN$0);
      }
      // Copies the given XmlString's value into the token child.
      target.set(token);
    }
  }
}
