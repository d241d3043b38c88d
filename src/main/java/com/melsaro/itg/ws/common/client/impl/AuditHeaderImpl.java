/*
 * Exposes three optional string children of an audit header (note, origin and transaction name) as
 * Java properties backed by the XMLBeans store. Each child gets the same six operations. A plain
 * get returns a String or null, and an xget returns the typed XmlString node or null. isSet tests
 * presence, and unset removes the element. set and xset update the first such element, or create
 * it when it is missing. Each operation locks monitor() and calls check_orphaned before touching
 * the store, so concurrent calls on one tree are serialized and a detached object is rejected.
 */
package com.melsaro.itg.ws.common.client.impl;

import com.melsaro.itg.ws.common.client.AuditHeader;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class AuditHeaderImpl extends XmlComplexContentImpl implements AuditHeader {
    public AuditHeaderImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * These are the element names of the three children. A lookup needs an exact match on
     * namespace and local name, so a misspelled local part makes the getters return null rather
     * than fail.
     */
    private static final QName AUDITNOTE = new QName("http://melsaro.com/ppm/common/1.0", "audit-note");
    private static final QName AUDITORIGIN = new QName("http://melsaro.com/ppm/common/1.0", "audit-origin");
    private static final QName AUDITTRANSACTIONNAME =
        new QName("http://melsaro.com/ppm/common/1.0", "audit-transaction-name");

    /**
     * Only the first audit-note element is read. An absent element gives null, while an element
     * that is present but empty gives an empty string.
     */
    public String getAuditNote() {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(AUDITNOTE, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Returns the stored node itself, so changes made through it write straight into the document.
     * Returns null when the element is absent, and a read never creates the element.
     */
    public XmlString xgetAuditNote() {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(AUDITNOTE, 0);
            return target;
        }
    }

    /**
     * Presence is tested by counting elements, so an element that is present but empty still
     * counts as set.
     */
    public boolean isSetAuditNote() {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(AUDITNOTE) != 0;
        }
    }

    /**
     * Reuses the first audit-note and creates one only when none exists. Calling with "a" and then
     * "b" leaves a single element holding "b".
     */
    public void setAuditNote(String auditNote) {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(AUDITNOTE, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(AUDITNOTE);
            }
            target.setStringValue(auditNote);
        }
    }

    /**
     * Works like setAuditNote, but copies the value of the given XmlString into the stored node
     * instead of writing a Java string.
     */
    public void xsetAuditNote(XmlString auditNote) {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(AUDITNOTE, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(AUDITNOTE);
            }
            target.set(auditNote);
        }
    }

    /**
     * Removes only the first audit-note. If that was the only one, isSetAuditNote then returns
     * false and getAuditNote returns null.
     */
    public void unsetAuditNote() {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(AUDITNOTE, 0);
        }
    }

    /**
     * Uses the same lookup as getAuditNote on audit-origin: the text of the first element, or null
     * when none exists.
     */
    public String getAuditOrigin() {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(AUDITORIGIN, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Returns the live audit-origin node, or null when it is absent.
     */
    public XmlString xgetAuditOrigin() {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(AUDITORIGIN, 0);
            return target;
        }
    }

    public boolean isSetAuditOrigin() {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(AUDITORIGIN) != 0;
        }
    }

    /**
     * Writes into the existing audit-origin when there is one, so repeated calls never add a
     * second element.
     */
    public void setAuditOrigin(String auditOrigin) {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(AUDITORIGIN, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(AUDITORIGIN);
            }
            target.setStringValue(auditOrigin);
        }
    }

    /**
     * Copies the argument's value into the stored node, creating the node on first use.
     */
    public void xsetAuditOrigin(XmlString auditOrigin) {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(AUDITORIGIN, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(AUDITORIGIN);
            }
            target.set(auditOrigin);
        }
    }

    /**
     * Removes the first audit-origin element only.
     */
    public void unsetAuditOrigin() {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(AUDITORIGIN, 0);
        }
    }

    /**
     * The transaction name follows the same rules as the other two children. An absent element
     * gives null, and an empty one gives "".
     */
    public String getAuditTransactionName() {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(AUDITTRANSACTIONNAME, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetAuditTransactionName() {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(AUDITTRANSACTIONNAME, 0);
            return target;
        }
    }

    /**
     * Returns true as soon as at least one audit-transaction-name element exists, even if it holds
     * an empty string.
     */
    public boolean isSetAuditTransactionName() {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(AUDITTRANSACTIONNAME) != 0;
        }
    }

    /**
     * Finds or creates the first audit-transaction-name element before writing, so the setter
     * keeps at most one element of its own making.
     */
    public void setAuditTransactionName(String auditTransactionName) {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(AUDITTRANSACTIONNAME, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(AUDITTRANSACTIONNAME);
            }
            target.setStringValue(auditTransactionName);
        }
    }

    public void xsetAuditTransactionName(XmlString auditTransactionName) {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(AUDITTRANSACTIONNAME, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(AUDITTRANSACTIONNAME);
            }
            target.set(auditTransactionName);
        }
    }

    /**
     * Removal at index 0 affects only the first matching element.
     */
    public void unsetAuditTransactionName() {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(AUDITTRANSACTIONNAME, 0);
        }
    }
}
