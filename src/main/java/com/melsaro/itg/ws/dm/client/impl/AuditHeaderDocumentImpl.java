/*
 * Wraps a document whose root is one AuditHeader element. It finds, replaces or appends that root
 * in the element store while holding the store's monitor and after checking that the object is
 * still attached.
 */
package com.melsaro.itg.ws.dm.client.impl;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one AuditHeader element.
 *
 * This is a complex type.
 */
public class AuditHeaderDocumentImpl extends XmlComplexContentImpl implements com.melsaro.itg.ws.dm.client.AuditHeaderDocument
{
    
    public AuditHeaderDocumentImpl(final SchemaType _sType) {
        super(_sType);
    }
    
    /**
     * Lives in the common namespace, not the service namespace of the request and response
     * documents.
     */
    private static final javax.xml.namespace.QName AUDITHEADER$0 = 
        new javax.xml.namespace.QName("http://melsaro.com/ppm/common/1.0", "AuditHeader");
    
    /**
     * Gets the "AuditHeader" element
     */
    public com.melsaro.itg.ws.dm.client.AuditHeader getAuditHeader() {
	synchronized (monitor()) {
	    check_orphaned();
	    com.melsaro.itg.ws.dm.client.AuditHeader target = null;
	    // Returns the first AuditHeader found, or null when the document has none.
	    target = (com.melsaro.itg.ws.dm.client.AuditHeader) get_store().find_element_user(
		    AUDITHEADER$0, 0);
	    if (target == null) {
		return null;
	    }
	    return target;
	}
    }
    
    /**
     * Sets the "AuditHeader" element
     */
    public void setAuditHeader(final com.melsaro.itg.ws.dm.client.AuditHeader auditHeader) {
	synchronized (monitor()) {
	    check_orphaned();
	    com.melsaro.itg.ws.dm.client.AuditHeader target = null;
	    target = (com.melsaro.itg.ws.dm.client.AuditHeader) get_store().find_element_user(
		    AUDITHEADER$0, 0);
	    // Appends a header only when none exists, so the setter keeps a single root.
	    if (target == null) {
		target = (com.melsaro.itg.ws.dm.client.AuditHeader) get_store().add_element_user(
			AUDITHEADER$0);
	    }
	    target.set(auditHeader);
	}
    }
    
    /**
     * Appends and returns a new empty "AuditHeader" element
     */
    public com.melsaro.itg.ws.dm.client.AuditHeader addNewAuditHeader() {
	synchronized (monitor()) {
	    check_orphaned();
	    com.melsaro.itg.ws.dm.client.AuditHeader target = null;
	    // Appends even if a header already exists, which leaves two headers; the getter still
	    // returns the first.
	    target = (com.melsaro.itg.ws.dm.client.AuditHeader) get_store().add_element_user(
		    AUDITHEADER$0);
	    return target;
	}
    }
}
