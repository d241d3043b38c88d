/*
 * Wraps a document whose root is one addRequestNotesResponse element, which holds a single int
 * child named return. The outer class finds, replaces or appends the root. The nested class reads
 * and writes return in three ways: as a Java int, as an XmlInt, or as a nil marker. Every accessor
 * holds the store's monitor and checks for detachment first.
 */
package com.melsaro.itg.ws.dm.client.impl;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one addRequestNotesResponse element.
 *
 * This is a complex type.
 */
public class AddRequestNotesResponseDocumentImpl extends XmlComplexContentImpl implements com.melsaro.itg.ws.dm.client.AddRequestNotesResponseDocument
{
    
    public AddRequestNotesResponseDocumentImpl(final SchemaType _sType) {
        super(_sType);
    }
    
    /**
     * Shares the namespace used by the request document, so requests and responses resolve against
     * the same element names.
     */
    private static final javax.xml.namespace.QName ADDREQUESTNOTESRESPONSE$0 = 
        new javax.xml.namespace.QName("http://melsaro.com/ppm/dm/service/1.0", "addRequestNotesResponse");
    
    /**
     * Gets the "addRequestNotesResponse" element
     */
    public com.melsaro.itg.ws.dm.client.AddRequestNotesResponseDocument.AddRequestNotesResponse getAddRequestNotesResponse() {
	synchronized (monitor()) {
	    check_orphaned();
	    com.melsaro.itg.ws.dm.client.AddRequestNotesResponseDocument.AddRequestNotesResponse target = null;
	    target = (com.melsaro.itg.ws.dm.client.AddRequestNotesResponseDocument.AddRequestNotesResponse) get_store()
		    .find_element_user(ADDREQUESTNOTESRESPONSE$0, 0);
	    if (target == null) {
		return null;
	    }
	    return target;
	}
    }
    
    /**
     * Sets the "addRequestNotesResponse" element
     */
    public void setAddRequestNotesResponse(final com.melsaro.itg.ws.dm.client.AddRequestNotesResponseDocument.AddRequestNotesResponse addRequestNotesResponse) {
	synchronized (monitor()) {
	    check_orphaned();
	    com.melsaro.itg.ws.dm.client.AddRequestNotesResponseDocument.AddRequestNotesResponse target = null;
	    target = (com.melsaro.itg.ws.dm.client.AddRequestNotesResponseDocument.AddRequestNotesResponse) get_store()
		    .find_element_user(ADDREQUESTNOTESRESPONSE$0, 0);
	    // Find-or-add keeps a single root when only this setter is used.
	    if (target == null) {
		target = (com.melsaro.itg.ws.dm.client.AddRequestNotesResponseDocument.AddRequestNotesResponse) get_store()
			.add_element_user(ADDREQUESTNOTESRESPONSE$0);
	    }
	    target.set(addRequestNotesResponse);
	}
    }
    
    /**
     * Appends and returns a new empty "addRequestNotesResponse" element
     */
    public com.melsaro.itg.ws.dm.client.AddRequestNotesResponseDocument.AddRequestNotesResponse addNewAddRequestNotesResponse() {
	synchronized (monitor()) {
	    check_orphaned();
	    com.melsaro.itg.ws.dm.client.AddRequestNotesResponseDocument.AddRequestNotesResponse target = null;
	    // Appends unconditionally, so call it only on a document that has no response root yet.
	    target = (com.melsaro.itg.ws.dm.client.AddRequestNotesResponseDocument.AddRequestNotesResponse) get_store()
		    .add_element_user(ADDREQUESTNOTESRESPONSE$0);
	    return target;
	}
    }
    
    /**
     * An XML addRequestNotesResponse element.
     *
     * This is a complex type.
     */
    public static class AddRequestNotesResponseImpl extends XmlComplexContentImpl implements com.melsaro.itg.ws.dm.client.AddRequestNotesResponseDocument.AddRequestNotesResponse
    {
        
        public AddRequestNotesResponseImpl(final SchemaType _sType) {
            super(_sType);
        }
        
        /**
         * The name is the plain word return. The Java parameters below use xreturn because return
         * is a reserved word.
         */
        private static final javax.xml.namespace.QName RETURN$0 = 
            new javax.xml.namespace.QName("http://melsaro.com/ppm/dm/service/1.0", "return");
        
        /**
         * Gets the "return" element
         */
        public int getReturn() {
	    synchronized (monitor()) {
		check_orphaned();
		org.apache.xmlbeans.SimpleValue target = null;
		// When the child is absent this returns 0. That cannot be told apart from a real value of
		// 0, so use xgetReturn or isNilReturn when the difference matters.
		target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(RETURN$0, 0);
		if (target == null) {
		    return 0;
		}
		return target.getIntValue();
	    }
        }
        
        /**
         * Gets (as xml) the "return" element
         */
        public org.apache.xmlbeans.XmlInt xgetReturn() {
	    synchronized (monitor()) {
		check_orphaned();
		org.apache.xmlbeans.XmlInt target = null;
		// No default is applied here: an absent element gives null, which lets a caller tell
		// missing from zero.
		target = (org.apache.xmlbeans.XmlInt) get_store().find_element_user(RETURN$0, 0);
		return target;
	    }
        }
        
        /**
         * Tests for nil "return" element
         */
        public boolean isNilReturn() {
	    synchronized (monitor()) {
		check_orphaned();
		org.apache.xmlbeans.XmlInt target = null;
		// An absent element counts as not nil. Only an element that is present and marked nil
		// returns true.
		target = (org.apache.xmlbeans.XmlInt) get_store().find_element_user(RETURN$0, 0);
		if (target == null) {
		    return false;
		}
		return target.isNil();
	    }
        }
        
        /**
         * Sets the "return" element
         */
        public void setReturn(final int xreturn) {
	    synchronized (monitor()) {
		check_orphaned();
		org.apache.xmlbeans.SimpleValue target = null;
		target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(RETURN$0, 0);
		// Appends the element on first use, so setReturn(5) on an empty response creates return
		// and stores 5.
		if (target == null) {
		    target = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(RETURN$0);
		}
		target.setIntValue(xreturn);
	    }
        }
        
        /**
         * Sets (as xml) the "return" element
         */
        public void xsetReturn(final org.apache.xmlbeans.XmlInt xreturn) {
	    synchronized (monitor()) {
		check_orphaned();
		org.apache.xmlbeans.XmlInt target = null;
		// Same find-or-add as setReturn, but takes the value as an XmlInt instead of a Java int.
		target = (org.apache.xmlbeans.XmlInt) get_store().find_element_user(RETURN$0, 0);
		if (target == null) {
		    target = (org.apache.xmlbeans.XmlInt) get_store().add_element_user(RETURN$0);
		}
		target.set(xreturn);
	    }
        }
        
        /**
         * Nils the "return" element
         */
        public void setNilReturn() {
	    synchronized (monitor()) {
		check_orphaned();
		org.apache.xmlbeans.XmlInt target = null;
		// Creates the element if needed and then marks it nil. Afterwards getReturn no longer
		// reflects a stored number, and isNilReturn returns true.
		target = (org.apache.xmlbeans.XmlInt) get_store().find_element_user(RETURN$0, 0);
		if (target == null) {
		    target = (org.apache.xmlbeans.XmlInt) get_store().add_element_user(RETURN$0);
		}
		target.setNil();
	    }
        }
    }
}
