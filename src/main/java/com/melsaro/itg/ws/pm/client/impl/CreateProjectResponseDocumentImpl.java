/*
 * Binds the response to project creation: a root element whose one child carries the creation
 * result, which may be absent, explicitly nil, or holding values. The document class reaches the
 * root and the nested class reaches the result child through the same pattern. That pattern locks
 * the shared store monitor, rejects detached nodes, then finds the first named child or appends
 * one. Nil support lets a caller tell three states apart that a plain null check would merge.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.CreateProjectResponseDocument;
import com.melsaro.itg.ws.pm.client.CreateProjectResultType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class CreateProjectResponseDocumentImpl extends XmlComplexContentImpl implements CreateProjectResponseDocument {
	public CreateProjectResponseDocumentImpl(SchemaType sType) {
		super(sType);
	}

	private static final QName CREATEPROJECTRESPONSE$0 = new QName("http://melsaro.com/ppm/pm/service/1.0", "CreateProjectResponse");

	public CreateProjectResponse getCreateProjectResponse() {
		synchronized (monitor()) {
			check_orphaned();
			CreateProjectResponse target = null;
			// Returns the first response root, or null when the document has none.
			target = (CreateProjectResponse) get_store().find_element_user(CREATEPROJECTRESPONSE$0, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	public void setCreateProjectResponse(CreateProjectResponse createProjectResponse) {
		synchronized (monitor()) {
			check_orphaned();
			CreateProjectResponse target = null;
			target = (CreateProjectResponse) get_store().find_element_user(CREATEPROJECTRESPONSE$0, 0);
			if (target == null) {
				target = (CreateProjectResponse) get_store().add_element_user(CREATEPROJECTRESPONSE$0);
			}
			target.set(createProjectResponse);
		}
	}

	public CreateProjectResponse addNewCreateProjectResponse() {
		synchronized (monitor()) {
			check_orphaned();
			CreateProjectResponse target = null;
			target = (CreateProjectResponse) get_store().add_element_user(CREATEPROJECTRESPONSE$0);
			return target;
		}
	}

	public static class CreateProjectResponseImpl extends XmlComplexContentImpl implements CreateProjectResponseDocument.CreateProjectResponse {
		public CreateProjectResponseImpl(SchemaType sType) {
			super(sType);
		}

		/**
		 * Name of the result child; lookup matches namespace and local part together.
		 */
		private static final QName RETURN$0 = new QName("http://melsaro.com/ppm/pm/service/1.0", "return");

		public CreateProjectResultType getReturn() {
			synchronized (monitor()) {
				check_orphaned();
				CreateProjectResultType target = null;
				target = (CreateProjectResultType) get_store().find_element_user(RETURN$0, 0);
				if (target == null) {
					return null;
				}
				return target;
			}
		}

		public boolean isNilReturn() {
			synchronized (monitor()) {
				check_orphaned();
				CreateProjectResultType target = null;
				target = (CreateProjectResultType) get_store().find_element_user(RETURN$0, 0);
				if (target == null) {
					// A missing element reports false, so false covers both an absent result and
					// one holding content; check getReturn to tell them apart.
					return false;
				}
				return target.isNil();
			}
		}

		public void setReturn(CreateProjectResultType returnValue) {
			synchronized (monitor()) {
				check_orphaned();
				CreateProjectResultType target = null;
				target = (CreateProjectResultType) get_store().find_element_user(RETURN$0, 0);
				if (target == null) {
					target = (CreateProjectResultType) get_store().add_element_user(RETURN$0);
				}
				// Reuses the first result element when one exists, so repeated calls never add
				// siblings.
				target.set(returnValue);
			}
		}

		public CreateProjectResultType addNewReturn() {
			synchronized (monitor()) {
				check_orphaned();
				CreateProjectResultType target = null;
				// Appends a new empty result element even if one exists; getReturn and isNilReturn
				// keep reading the first.
				target = (CreateProjectResultType) get_store().add_element_user(RETURN$0);
				return target;
			}
		}

		public void setNilReturn() {
			synchronized (monitor()) {
				check_orphaned();
				CreateProjectResultType target = null;
				target = (CreateProjectResultType) get_store().find_element_user(RETURN$0, 0);
				if (target == null) {
					// The element is created first so that nil can be marked on it; an omitted
					// child is not nil, and isNilReturn reports false for it.
					target = (CreateProjectResultType) get_store().add_element_user(RETURN$0);
				}
				target.setNil();
			}
		}
	}
}
