/*
 * Binds an XML element holding a long roleId and an optional string roleName, keeping nothing in
 * fields and reading and writing both children through the XMLBeans store on each call. Each
 * method locks the tree's shared monitor and checks that the object is still attached first.
 * roleId has plain and typed get and set, while roleName also has isSet and unset.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.RoleInfo;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlLong;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class RoleInfoImpl extends XmlComplexContentImpl implements RoleInfo
{
    public RoleInfoImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Both names use the same namespace as ResourceTypeImpl, and lookups match on namespace and
     * local name together.
     */
    private static final QName ROLEID$0 = new QName("http://melsaro.com/ppm/pm/1.0", "roleId");
    private static final QName ROLENAME$2 = new QName("http://melsaro.com/ppm/pm/1.0", "roleName");

    /**
     * An absent roleId yields 0, indistinguishable from a stored 0; use xgetRoleId, which returns
     * null, when the difference matters.
     */
    public long getRoleId() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(ROLEID$0, 0);
            if (target == null) {
                return 0L;
            }
            return target.getLongValue();
        }
    }

    public XmlLong xgetRoleId() {
        synchronized (monitor()) {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong) get_store().find_element_user(ROLEID$0, 0);
            return target;
        }
    }

    public void setRoleId(long roleId) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(ROLEID$0, 0);
            // Adds the element only when none exists, so repeated calls overwrite one roleId
            // instead of stacking copies.
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(ROLEID$0);
            }
            target.setLongValue(roleId);
        }
    }

    public void xsetRoleId(XmlLong roleId) {
        synchronized (monitor()) {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong) get_store().find_element_user(ROLEID$0, 0);
            if (target == null) {
                target = (XmlLong) get_store().add_element_user(ROLEID$0);
            }
            target.set(roleId);
        }
    }

    /**
     * Returns null when roleName is missing; an element that is present but empty returns its
     * empty text.
     */
    public String getRoleName() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(ROLENAME$2, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetRoleName() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(ROLENAME$2, 0);
            return target;
        }
    }

    /**
     * Counts roleName children rather than reading the value, so an empty roleName element still
     * counts as set.
     */
    public boolean isSetRoleName() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(ROLENAME$2) != 0;
        }
    }

    public void setRoleName(String roleName) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(ROLENAME$2, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(ROLENAME$2);
            }
            target.setStringValue(roleName);
        }
    }

    public void xsetRoleName(XmlString roleName) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(ROLENAME$2, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(ROLENAME$2);
            }
            target.set(roleName);
        }
    }

    public void unsetRoleName() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the first roleName child; afterwards getRoleName returns null if it was the
            // only one.
            get_store().remove_element(ROLENAME$2, 0);
        }
    }
}
