/*
 * Binds an XML element with a long resourceId child and optional firstName and lastName string
 * children, reading and writing them through the XMLBeans store beneath this object rather than
 * holding copies in fields. Every accessor locks on the shared monitor() so calls on objects of
 * one XML tree are serialized, then checks that the object is still attached before touching the
 * store. Plain getters and setters convert to and from Java values, while the x-prefixed ones work
 * with the live schema-typed XmlLong or XmlString. Only the two name fields have isSet and unset.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.ResourceType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlLong;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ResourceTypeImpl extends XmlComplexContentImpl implements ResourceType
{
    public ResourceTypeImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Qualified names used to find each child in the store. All three share one namespace, so a
     * child in another namespace or spelled differently is not matched.
     */
    private static final QName RESOURCEID$0 = new QName("http://melsaro.com/ppm/pm/1.0", "resourceId");
    private static final QName FIRSTNAME$2 = new QName("http://melsaro.com/ppm/pm/1.0", "firstName");
    private static final QName LASTNAME$4 = new QName("http://melsaro.com/ppm/pm/1.0", "lastName");

    /**
     * Returns 0 when no resourceId element exists, so a missing id and an id of 0 read the same;
     * xgetResourceId returns null in that case and tells them apart.
     */
    public long getResourceId() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Index 0 picks the first resourceId child, and every accessor in this class reads or
            // writes only that first one.
            target = (SimpleValue) get_store().find_element_user(RESOURCEID$0, 0);
            if (target == null) {
                return 0L;
            }
            return target.getLongValue();
        }
    }

    /**
     * Returns the live typed value in the tree, or null when absent; changes made to it show up in
     * the document.
     */
    public XmlLong xgetResourceId() {
        synchronized (monitor()) {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong) get_store().find_element_user(RESOURCEID$0, 0);
            return target;
        }
    }

    public void setResourceId(long resourceId) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(RESOURCEID$0, 0);
            // Reusing an existing element before adding one means repeated calls overwrite the
            // first resourceId child; adding unconditionally would append a duplicate on every
            // call.
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(RESOURCEID$0);
            }
            target.setLongValue(resourceId);
        }
    }

    /**
     * Sets the existing or newly added child from the given XmlLong, following the same
     * find-or-add rule as setResourceId.
     */
    public void xsetResourceId(XmlLong resourceId) {
        synchronized (monitor()) {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong) get_store().find_element_user(RESOURCEID$0, 0);
            if (target == null) {
                target = (XmlLong) get_store().add_element_user(RESOURCEID$0);
            }
            target.set(resourceId);
        }
    }

    /**
     * Returns null rather than an empty string when firstName is absent, so callers must
     * null-check; isSetFirstName gives the same answer without reading the text.
     */
    public String getFirstName() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(FIRSTNAME$2, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetFirstName() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(FIRSTNAME$2, 0);
            return target;
        }
    }

    /**
     * True when at least one firstName child exists; a count above 1 also reports true.
     */
    public boolean isSetFirstName() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(FIRSTNAME$2) != 0;
        }
    }

    public void setFirstName(String firstName) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(FIRSTNAME$2, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(FIRSTNAME$2);
            }
            target.setStringValue(firstName);
        }
    }

    public void xsetFirstName(XmlString firstName) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(FIRSTNAME$2, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(FIRSTNAME$2);
            }
            target.set(firstName);
        }
    }

    public void unsetFirstName() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes only the first firstName child, which is the one the getters read.
            get_store().remove_element(FIRSTNAME$2, 0);
        }
    }

    /**
     * Same lookup and null-on-absent rule as getFirstName, applied to lastName.
     */
    public String getLastName() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(LASTNAME$4, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetLastName() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(LASTNAME$4, 0);
            return target;
        }
    }

    public boolean isSetLastName() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(LASTNAME$4) != 0;
        }
    }

    public void setLastName(String lastName) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(LASTNAME$4, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(LASTNAME$4);
            }
            target.setStringValue(lastName);
        }
    }

    public void xsetLastName(XmlString lastName) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(LASTNAME$4, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(LASTNAME$4);
            }
            target.set(lastName);
        }
    }

    public void unsetLastName() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(LASTNAME$4, 0);
        }
    }
}
