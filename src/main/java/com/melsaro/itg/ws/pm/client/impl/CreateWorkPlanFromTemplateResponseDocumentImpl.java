/*
 * Binds the response to the work-plan-from-template request: a root element whose nested class
 * adds no accessors of its own, so its presence is the information it carries. The document class
 * reads, replaces or appends that root through locked, detach-checked store lookups. Reads always
 * use the first matching child.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.CreateWorkPlanFromTemplateResponseDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class CreateWorkPlanFromTemplateResponseDocumentImpl extends XmlComplexContentImpl implements CreateWorkPlanFromTemplateResponseDocument {
	public CreateWorkPlanFromTemplateResponseDocumentImpl(SchemaType sType) {
		super(sType);
	}

	/**
	 * Qualified root name; lookups match namespace and local part together.
	 */
	private static final QName CREATEWORKPLANFROMTEMPLATERESPONSE$0 = new QName("http://melsaro.com/ppm/pm/service/1.0", "CreateWorkPlanFromTemplateResponse");

	public CreateWorkPlanFromTemplateResponse getCreateWorkPlanFromTemplateResponse() {
		synchronized (monitor()) {
			check_orphaned();
			CreateWorkPlanFromTemplateResponse target = null;
			// Null here means the response carried no root element.
			target = (CreateWorkPlanFromTemplateResponse) get_store().find_element_user(CREATEWORKPLANFROMTEMPLATERESPONSE$0, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	public void setCreateWorkPlanFromTemplateResponse(CreateWorkPlanFromTemplateResponse createWorkPlanFromTemplateResponse) {
		synchronized (monitor()) {
			check_orphaned();
			CreateWorkPlanFromTemplateResponse target = null;
			target = (CreateWorkPlanFromTemplateResponse) get_store().find_element_user(CREATEWORKPLANFROMTEMPLATERESPONSE$0, 0);
			if (target == null) {
				target = (CreateWorkPlanFromTemplateResponse) get_store().add_element_user(CREATEWORKPLANFROMTEMPLATERESPONSE$0);
			}
			// Copies the argument into the first root, creating the root when it is missing.
			target.set(createWorkPlanFromTemplateResponse);
		}
	}

	public CreateWorkPlanFromTemplateResponse addNewCreateWorkPlanFromTemplateResponse() {
		synchronized (monitor()) {
			check_orphaned();
			CreateWorkPlanFromTemplateResponse target = null;
			// Appends a new empty root even when one already exists.
			target = (CreateWorkPlanFromTemplateResponse) get_store().add_element_user(CREATEWORKPLANFROMTEMPLATERESPONSE$0);
			return target;
		}
	}

	/**
	 * An XML CreateWorkPlanFromTemplateResponse element.
	 *
	 * This is a complex type.
	 */
	public static class CreateWorkPlanFromTemplateResponseImpl extends XmlComplexContentImpl
			implements
				CreateWorkPlanFromTemplateResponse {
		/**
		 * Builds the element for the given schema type; with no accessors, callers can only test
		 * for its presence or use the base XML object methods.
		 */
		public CreateWorkPlanFromTemplateResponseImpl(SchemaType sType) {
			super(sType);
		}
	}
}
