/*
 * Holds three optional string children of an AuditHeader: a note, an origin and a transaction
 * name. Each child has the same set of six accessors. A plain getter returns a String or null. An
 * x-getter returns the raw XmlString. An isSet method counts matches. The two setters find or
 * append the child, and the unset method removes the first match. All of them hold the store's
 * monitor and check for detachment before they touch the store.
 */
package com.melsaro.itg.ws.dm.client.impl;

import com.melsaro.itg.ws.dm.client.AuditHeader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML AuditHeader element.
 *
 * This is a complex type.
 */
public class AuditHeaderImpl extends XmlComplexContentImpl implements AuditHeader
{
    
    public AuditHeaderImpl(final SchemaType _sType) {
        super(_sType);
    }
    
    /**
     * The three child names share the common namespace, and their hyphenated local names must
     * match the XML exactly.
     */
    private static final javax.xml.namespace.QName AUDITNOTE$0 = 
        new javax.xml.namespace.QName("http://melsaro.com/ppm/common/1.0", "audit-note");
    private static final javax.xml.namespace.QName AUDITORIGIN$2 = 
        new javax.xml.namespace.QName("http://melsaro.com/ppm/common/1.0", "audit-origin");
    private static final javax.xml.namespace.QName AUDITTRANSACTIONNAME$4 = 
        new javax.xml.namespace.QName("http://melsaro.com/ppm/common/1.0", "audit-transaction-name");
    
    /**
     * Gets the "audit-note" element
     */
    public java.lang.String getAuditNote() {
	synchronized (monitor()) {
	    check_orphaned();
	    org.apache.xmlbeans.SimpleValue target = null;
	    // Reads the first audit-note child. When the note is absent this returns null, not an
	    // empty string.
	    target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(AUDITNOTE$0,
		    0);
	    if (target == null) {
		return null;
	    }
	    return target.getStringValue();
	}
    }
    
    /**
     * Gets (as xml) the "audit-note" element
     */
    public org.apache.xmlbeans.XmlString xgetAuditNote() {
	synchronized (monitor()) {
	    check_orphaned();
	    org.apache.xmlbeans.XmlString target = null;
	    // Returns the typed XmlString or null, so callers can inspect the XML value instead of
	    // only its text.
	    target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(AUDITNOTE$0,
		    0);
	    return target;
	}
    }
    
    /**
     * True if has "audit-note" element
     */
    public boolean isSetAuditNote() {
	synchronized (monitor()) {
	    check_orphaned();
	    // Counts matching children instead of fetching one. Any count above zero, including
	    // duplicates, reports the note as set.
	    return get_store().count_elements(AUDITNOTE$0) != 0;
	}
    }
    
    /**
     * Sets the "audit-note" element
     */
    public void setAuditNote(final java.lang.String auditNote) {
	synchronized (monitor()) {
	    check_orphaned();
	    org.apache.xmlbeans.SimpleValue target = null;
	    target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(AUDITNOTE$0,
		    0);
	    // Appends the child only when it is missing, so repeated calls rewrite one note instead of
	    // adding several.
	    if (target == null) {
		target = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(
			AUDITNOTE$0);
	    }
	    target.setStringValue(auditNote);
	}
    }
    
    /**
     * Sets (as xml) the "audit-note" element
     */
    public void xsetAuditNote(final org.apache.xmlbeans.XmlString auditNote) {
	synchronized (monitor()) {
	    check_orphaned();
	    org.apache.xmlbeans.XmlString target = null;
	    target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(AUDITNOTE$0,
		    0);
	    // Same find-or-add as the plain setter, but sets the value from an XmlString.
	    if (target == null) {
		target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(
			AUDITNOTE$0);
	    }
	    target.set(auditNote);
	}
    }
    
    /**
     * Unsets the "audit-note" element
     */
    public void unsetAuditNote() {
	synchronized (monitor()) {
	    check_orphaned();
	    // Removes only the child at index 0. If duplicates exist, the next one then becomes the
	    // first.
	    get_store().remove_element(AUDITNOTE$0, 0);
	}
    }
    
    /**
     * Gets the "audit-origin" element
     */
    public java.lang.String getAuditOrigin() {
	synchronized (monitor()) {
	    check_orphaned();
	    org.apache.xmlbeans.SimpleValue target = null;
	    target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(AUDITORIGIN$2,
		    0);
	    // An absent origin gives null, as with the note.
	    if (target == null) {
		return null;
	    }
	    return target.getStringValue();
	}
    }
    
    /**
     * Gets (as xml) the "audit-origin" element
     */
    public org.apache.xmlbeans.XmlString xgetAuditOrigin() {
	synchronized (monitor()) {
	    check_orphaned();
	    org.apache.xmlbeans.XmlString target = null;
	    target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(AUDITORIGIN$2,
		    0);
	    return target;
	}
    }
    
    /**
     * True if has "audit-origin" element
     */
    public boolean isSetAuditOrigin() {
	synchronized (monitor()) {
	    check_orphaned();
	    // Presence is judged by count, the same as for audit-note.
	    return get_store().count_elements(AUDITORIGIN$2) != 0;
	}
    }
    
    /**
     * Sets the "audit-origin" element
     */
    public void setAuditOrigin(final java.lang.String auditOrigin) {
	synchronized (monitor()) {
	    check_orphaned();
	    org.apache.xmlbeans.SimpleValue target = null;
	    target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(AUDITORIGIN$2,
		    0);
	    // Appends an origin on first use and overwrites it after that.
	    if (target == null) {
		target = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(
			AUDITORIGIN$2);
	    }
	    target.setStringValue(auditOrigin);
	}
    }
    
    /**
     * Sets (as xml) the "audit-origin" element
     */
    public void xsetAuditOrigin(final org.apache.xmlbeans.XmlString auditOrigin) {
	synchronized (monitor()) {
	    check_orphaned();
	    org.apache.xmlbeans.XmlString target = null;
	    target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(AUDITORIGIN$2,
		    0);
	    if (target == null) {
		target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(
			AUDITORIGIN$2);
	    }
	    target.set(auditOrigin);
	}
    }
    
    /**
     * Unsets the "audit-origin" element
     */
    public void unsetAuditOrigin() {
	synchronized (monitor()) {
	    check_orphaned();
	    // Removes only the first audit-origin child.
	    get_store().remove_element(AUDITORIGIN$2, 0);
	}
    }
    
    /**
     * Gets the "audit-transaction-name" element
     */
    public java.lang.String getAuditTransactionName() {
	synchronized (monitor()) {
	    check_orphaned();
	    org.apache.xmlbeans.SimpleValue target = null;
	    target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(
		    AUDITTRANSACTIONNAME$4, 0);
	    // An absent transaction name gives null.
	    if (target == null) {
		return null;
	    }
	    return target.getStringValue();
	}
    }
    
    /**
     * Gets (as xml) the "audit-transaction-name" element
     */
    public org.apache.xmlbeans.XmlString xgetAuditTransactionName() {
	synchronized (monitor()) {
	    check_orphaned();
	    org.apache.xmlbeans.XmlString target = null;
	    // Returns null when the element is missing.
	    target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(
		    AUDITTRANSACTIONNAME$4, 0);
	    return target;
	}
    }
    
    /**
     * True if has "audit-transaction-name" element
     */
    public boolean isSetAuditTransactionName() {
	synchronized (monitor()) {
	    check_orphaned();
	    return get_store().count_elements(AUDITTRANSACTIONNAME$4) != 0;
	}
    }
    
    /**
     * Sets the "audit-transaction-name" element
     */
    public void setAuditTransactionName(final java.lang.String auditTransactionName) {
	synchronized (monitor()) {
	    check_orphaned();
	    org.apache.xmlbeans.SimpleValue target = null;
	    target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(
		    AUDITTRANSACTIONNAME$4, 0);
	    // Appends the transaction name on first use and overwrites it after that.
	    if (target == null) {
		target = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(
			AUDITTRANSACTIONNAME$4);
	    }
	    target.setStringValue(auditTransactionName);
	}
    }
    
    /**
     * Sets (as xml) the "audit-transaction-name" element
     */
    public void xsetAuditTransactionName(final org.apache.xmlbeans.XmlString auditTransactionName) {
	synchronized (monitor()) {
	    check_orphaned();
	    org.apache.xmlbeans.XmlString target = null;
	    target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(
		    AUDITTRANSACTIONNAME$4, 0);
	    if (target == null) {
		target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(
			AUDITTRANSACTIONNAME$4);
	    }
	    target.set(auditTransactionName);
	}
    }
    
    /**
     * Unsets the "audit-transaction-name" element
     */
    public void unsetAuditTransactionName() {
	synchronized (monitor()) {
	    check_orphaned();
	    // Removes only the first audit-transaction-name child.
	    get_store().remove_element(AUDITTRANSACTIONNAME$4, 0);
	}
    }
}
