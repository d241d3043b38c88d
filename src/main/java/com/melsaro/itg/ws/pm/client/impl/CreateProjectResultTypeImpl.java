/*
 * Binds the result of project creation: a project identifier read as a Java long and a request
 * identifier read as an arbitrary-size integer. Each field has a plain accessor pair that converts
 * between Java values and element text. An x-prefixed pair hands over the schema-typed XML value
 * itself. Every accessor locks the store monitor, rejects detached nodes and works on the first
 * matching child, creating it on set when absent.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.CreateProjectResultType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class CreateProjectResultTypeImpl extends XmlComplexContentImpl implements CreateProjectResultType {
	public CreateProjectResultTypeImpl(SchemaType sType) {
		super(sType);
	}

	/**
	 * Both fields are qualified with a different namespace from the service wrapper elements, so
	 * lookups must use exactly these names.
	 */
	private static final QName PROJECTID$0 = new QName("http://melsaro.com/ppm/pm/1.0", "projectId");
	private static final QName REQUESTID$2 = new QName("http://melsaro.com/ppm/pm/1.0", "requestId");

	public long getProjectId() {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(PROJECTID$0, 0);
			if (target == null) {
				// Absence yields 0L, which cannot be told from a stored zero; xgetProjectId
				// returns null in that case and can detect a missing element.
				return 0L;
			}
			return target.getLongValue();
		}
	}

	public org.apache.xmlbeans.XmlLong xgetProjectId() {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.XmlLong target = null;
			target = (org.apache.xmlbeans.XmlLong) get_store().find_element_user(PROJECTID$0, 0);
			// Returns the live typed element, or null when absent, without converting its text.
			return target;
		}
	}

	public void setProjectId(long projectId) {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(PROJECTID$0, 0);
			if (target == null) {
				target = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(PROJECTID$0);
			}
			// Writes the number as element text, e.g. 42 becomes the text 42.
			target.setLongValue(projectId);
		}
	}

	public void xsetProjectId(org.apache.xmlbeans.XmlLong projectId) {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.XmlLong target = null;
			target = (org.apache.xmlbeans.XmlLong) get_store().find_element_user(PROJECTID$0, 0);
			if (target == null) {
				target = (org.apache.xmlbeans.XmlLong) get_store().add_element_user(PROJECTID$0);
			}
			// Copies the typed value's content into the existing or newly created element.
			target.set(projectId);
		}
	}

	public java.math.BigInteger getRequestId() {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(REQUESTID$2, 0);
			if (target == null) {
				// Unlike the project id, a missing request id returns null, because BigInteger is
				// an object type.
				return null;
			}
			// BigInteger holds values of any size, matching the unbounded schema integer, e.g. a
			// value wider than 64 bits.
			return target.getBigIntegerValue();
		}
	}

	public org.apache.xmlbeans.XmlInteger xgetRequestId() {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.XmlInteger target = null;
			target = (org.apache.xmlbeans.XmlInteger) get_store().find_element_user(REQUESTID$2, 0);
			return target;
		}
	}

	public void setRequestId(java.math.BigInteger requestId) {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(REQUESTID$2, 0);
			if (target == null) {
				target = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(REQUESTID$2);
			}
			// Stores the value as element text, after creating the element if it is missing.
			target.setBigIntegerValue(requestId);
		}
	}

	public void xsetRequestId(org.apache.xmlbeans.XmlInteger requestId) {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.XmlInteger target = null;
			target = (org.apache.xmlbeans.XmlInteger) get_store().find_element_user(REQUESTID$2, 0);
			if (target == null) {
				target = (org.apache.xmlbeans.XmlInteger) get_store().add_element_user(REQUESTID$2);
			}
			target.set(requestId);
		}
	}
}
