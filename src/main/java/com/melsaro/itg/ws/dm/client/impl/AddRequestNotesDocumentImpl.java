/*
 * Wraps an XML document whose root is one addRequestNotes element and gives typed access to it and
 * to its children. The outer class finds, replaces or appends the root in the shared element
 * store. The nested class does the same for a single requestId child and a repeated notes list.
 * Every accessor holds the store's monitor and checks that the object is still attached before it
 * touches the store. A request is usually built by calling addNewAddRequestNotes once and then
 * filling in the returned object.
 */
package com.melsaro.itg.ws.dm.client.impl;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one addRequestNotes element.
 *
 * This is a complex type.
 */
public class AddRequestNotesDocumentImpl extends XmlComplexContentImpl implements com.melsaro.itg.ws.dm.client.AddRequestNotesDocument
{
    
    public AddRequestNotesDocumentImpl(final SchemaType _sType) {
        super(_sType);
    }
    
    /**
     * Lookups match both the namespace and the local name, so an addRequestNotes element in any
     * other namespace is not found.
     */
    private static final javax.xml.namespace.QName ADDREQUESTNOTES$0 = 
        new javax.xml.namespace.QName("http://melsaro.com/ppm/dm/service/1.0", "addRequestNotes");
    
    /**
     * Gets the "addRequestNotes" element
     */
    public com.melsaro.itg.ws.dm.client.AddRequestNotesDocument.AddRequestNotes getAddRequestNotes() {
	// The lookup and the return both happen under the tree's shared monitor, so a setter on
	// another thread cannot replace the root between them.
	synchronized (monitor()) {
	    check_orphaned();
	    com.melsaro.itg.ws.dm.client.AddRequestNotesDocument.AddRequestNotes target = null;
	    // Index 0 selects the first matching child. If addNewAddRequestNotes ran twice, only the
	    // first root is ever returned, and an absent root gives null.
	    target = (com.melsaro.itg.ws.dm.client.AddRequestNotesDocument.AddRequestNotes) get_store().find_element_user(
		    ADDREQUESTNOTES$0, 0);
	    if (target == null) {
		return null;
	    }
	    return target;
	}
    }
    
    /**
     * Sets the "addRequestNotes" element
     */
    public void setAddRequestNotes(final com.melsaro.itg.ws.dm.client.AddRequestNotesDocument.AddRequestNotes addRequestNotes) {
	synchronized (monitor()) {
	    check_orphaned();
	    com.melsaro.itg.ws.dm.client.AddRequestNotesDocument.AddRequestNotes target = null;
	    // Reuses the first existing root and appends one only when none exists, so repeated calls
	    // overwrite the root instead of adding more.
	    target = (com.melsaro.itg.ws.dm.client.AddRequestNotesDocument.AddRequestNotes) get_store().find_element_user(
		    ADDREQUESTNOTES$0, 0);
	    if (target == null) {
		target = (com.melsaro.itg.ws.dm.client.AddRequestNotesDocument.AddRequestNotes) get_store().add_element_user(
			ADDREQUESTNOTES$0);
	    }
	    target.set(addRequestNotes);
	}
    }
    
    /**
     * Appends and returns a new empty "addRequestNotes" element
     */
    public com.melsaro.itg.ws.dm.client.AddRequestNotesDocument.AddRequestNotes addNewAddRequestNotes() {
	synchronized (monitor()) {
	    check_orphaned();
	    com.melsaro.itg.ws.dm.client.AddRequestNotesDocument.AddRequestNotes target = null;
	    // Appends without checking for an existing root. Calling it twice leaves two
	    // addRequestNotes elements, and the getter keeps returning the first.
	    target = (com.melsaro.itg.ws.dm.client.AddRequestNotesDocument.AddRequestNotes) get_store().add_element_user(
		    ADDREQUESTNOTES$0);
	    return target;
	}
    }
    
    /**
     * An XML addRequestNotes element.
     *
     * This is a complex type.
     */
    public static class AddRequestNotesImpl extends XmlComplexContentImpl implements com.melsaro.itg.ws.dm.client.AddRequestNotesDocument.AddRequestNotes
    {
        
        public AddRequestNotesImpl(final SchemaType _sType) {
            super(_sType);
        }
        
        private static final javax.xml.namespace.QName REQUESTID$0 = 
            new javax.xml.namespace.QName("http://melsaro.com/ppm/dm/service/1.0", "requestId");
        private static final javax.xml.namespace.QName NOTES$2 = 
            new javax.xml.namespace.QName("http://melsaro.com/ppm/dm/service/1.0", "notes");
        
        /**
         * Gets the "requestId" element
         */
        public com.melsaro.itg.ws.dm.client.Identifier getRequestId() {
	    synchronized (monitor()) {
		check_orphaned();
		com.melsaro.itg.ws.dm.client.Identifier target = null;
		target = (com.melsaro.itg.ws.dm.client.Identifier) get_store().find_element_user(REQUESTID$0, 0);
		if (target == null) {
		    return null;
		}
		return target;
	    }
        }
        
        /**
         * Sets the "requestId" element
         */
        public void setRequestId(final com.melsaro.itg.ws.dm.client.Identifier requestId) {
	    synchronized (monitor()) {
		check_orphaned();
		com.melsaro.itg.ws.dm.client.Identifier target = null;
		// Finds or appends the requestId, so calling the setter again changes the same child
		// instead of adding another.
		target = (com.melsaro.itg.ws.dm.client.Identifier) get_store().find_element_user(REQUESTID$0, 0);
		if (target == null) {
		    target = (com.melsaro.itg.ws.dm.client.Identifier) get_store().add_element_user(
			    REQUESTID$0);
		}
		target.set(requestId);
	    }
        }
        
        /**
         * Appends and returns a new empty "requestId" element
         */
        public com.melsaro.itg.ws.dm.client.Identifier addNewRequestId() {
	    synchronized (monitor()) {
		check_orphaned();
		com.melsaro.itg.ws.dm.client.Identifier target = null;
		// Always appends, so a second call produces a second requestId child.
		target = (com.melsaro.itg.ws.dm.client.Identifier) get_store().add_element_user(REQUESTID$0);
		return target;
	    }
        }
        
        /**
         * Gets array of all "notes" elements
         */
        public com.melsaro.itg.ws.dm.client.Note[] getNotesArray() {
	    synchronized (monitor()) {
		check_orphaned();
		// Collects every notes child in document order, then copies them into a new typed array.
		// With no notes the result is an empty array, not null.
		java.util.List targetList = new java.util.ArrayList();
		get_store().find_all_element_users(NOTES$2, targetList);
		com.melsaro.itg.ws.dm.client.Note[] result = new com.melsaro.itg.ws.dm.client.Note[targetList.size()];
		targetList.toArray(result);
		return result;
	    }
        }
        
        /**
         * Gets ith "notes" element
         */
        public com.melsaro.itg.ws.dm.client.Note getNotesArray(final int i) {
	    synchronized (monitor()) {
		check_orphaned();
		com.melsaro.itg.ws.dm.client.Note target = null;
		// A missing index is an error here, not null. With three notes, i = 3 finds nothing and
		// throws IndexOutOfBoundsException.
		target = (com.melsaro.itg.ws.dm.client.Note) get_store().find_element_user(NOTES$2, i);
		if (target == null) {
		    throw new IndexOutOfBoundsException();
		}
		return target;
	    }
        }
        
        /**
         * Returns number of "notes" element
         */
        public int sizeOfNotesArray() {
	    synchronized (monitor()) {
		check_orphaned();
		return get_store().count_elements(NOTES$2);
	    }
        }
        
        /**
         * Sets array of all "notes" element
         */
        public void setNotesArray(final com.melsaro.itg.ws.dm.client.Note[] notesArray) {
	    synchronized (monitor()) {
		check_orphaned();
		// The inherited array helper rewrites the notes children as a whole to match the given
		// array, under the lock taken above.
		arraySetterHelper(notesArray, NOTES$2);
	    }
        }
        
        /**
         * Sets ith "notes" element
         */
        public void setNotesArray(final int i, final com.melsaro.itg.ws.dm.client.Note notes) {
	    synchronized (monitor()) {
		check_orphaned();
		com.melsaro.itg.ws.dm.client.Note target = null;
		// Only replaces an existing note. With two notes, i = 2 throws instead of appending, so
		// use addNewNotes or insertNewNotes to grow the list.
		target = (com.melsaro.itg.ws.dm.client.Note) get_store().find_element_user(NOTES$2, i);
		if (target == null) {
		    throw new IndexOutOfBoundsException();
		}
		target.set(notes);
	    }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "notes" element
         */
        public com.melsaro.itg.ws.dm.client.Note insertNewNotes(final int i) {
	    synchronized (monitor()) {
		check_orphaned();
		com.melsaro.itg.ws.dm.client.Note target = null;
		// Inserts before the note now at index i. For notes [a, b], i = 1 gives [a, new, b], and
		// the caller fills in the returned empty Note.
		target = (com.melsaro.itg.ws.dm.client.Note) get_store().insert_element_user(NOTES$2, i);
		return target;
	    }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "notes" element
         */
        public com.melsaro.itg.ws.dm.client.Note addNewNotes() {
	    synchronized (monitor()) {
		check_orphaned();
		com.melsaro.itg.ws.dm.client.Note target = null;
		target = (com.melsaro.itg.ws.dm.client.Note) get_store().add_element_user(NOTES$2);
		return target;
	    }
        }
        
        /**
         * Removes the ith "notes" element
         */
        public void removeNotes(final int i) {
	    synchronized (monitor()) {
		check_orphaned();
		// Removes the note at position i and shifts the later notes down: removing index 0 from
		// [a, b, c] leaves [b, c].
		get_store().remove_element(NOTES$2, i);
	    }
        }
    }
}
