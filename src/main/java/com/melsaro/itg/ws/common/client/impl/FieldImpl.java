/*
 * Holds a single optional token string for a field element, readable as a Java String or as the
 * stored XmlString node. The setters reuse the first token element or create it. Each accessor
 * locks monitor() and calls check_orphaned before it uses the store.
 */
package com.melsaro.itg.ws.common.client.impl;

import com.melsaro.itg.ws.common.client.Field;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class FieldImpl extends XmlComplexContentImpl implements Field {
    public FieldImpl(SchemaType sType) {
        super(sType);
    }

    private static final QName TOKEN = new QName("http://melsaro.com/ppm/common/1.0", "token");

    public String getToken() {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // An absent token gives null, and an empty token element gives "".
            target = (SimpleValue) get_store().find_element_user(TOKEN, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetToken() {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Returns the live node or null, and never creates the element on a read.
            target = (XmlString) get_store().find_element_user(TOKEN, 0);
            return target;
        }
    }

    public void setToken(String token) {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(TOKEN, 0);
            // The token is created only on the first write, so later writes overwrite the same
            // element.
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(TOKEN);
            }
            target.setStringValue(token);
        }
    }

    public void xsetToken(XmlString token) {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(TOKEN, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(TOKEN);
            }
            // Copies the argument's value into the stored node rather than inserting the argument
            // itself.
            target.set(token);
        }
    }
}
