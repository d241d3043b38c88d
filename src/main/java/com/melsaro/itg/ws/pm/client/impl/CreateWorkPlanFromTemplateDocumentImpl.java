/*
 * Binds the request that builds a work plan from a named template: a root element that holds a
 * nested project input structure and a template name string. The document class reaches the root
 * and the nested class reaches both children. Each accessor locks the shared store monitor,
 * rejects nodes detached from their tree, then finds the first child with the given name or
 * appends one. The template name is exposed both as a Java string and as a schema-typed string
 * value, while the project input is exposed only as its typed structure.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.CreateWorkPlanFromTemplateDocument;
import com.melsaro.itg.ws.pm.client.WorkPlanInputType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 */
public class CreateWorkPlanFromTemplateDocumentImpl extends XmlComplexContentImpl implements CreateWorkPlanFromTemplateDocument {
	public CreateWorkPlanFromTemplateDocumentImpl(SchemaType sType) {
		super(sType);
	}

	/**
	 * Qualified root name; a match needs both namespace and local part.
	 */
	private static final QName CREATEWORKPLANFROMTEMPLATE$0 = new QName("http://melsaro.com/ppm/pm/service/1.0", "CreateWorkPlanFromTemplate");

	public CreateWorkPlanFromTemplate getCreateWorkPlanFromTemplate() {
		synchronized (monitor()) {
			check_orphaned();
			CreateWorkPlanFromTemplate target = null;
			// Null when the document has no root yet, for example before set or addNew has been
			// called.
			target = (CreateWorkPlanFromTemplate) get_store().find_element_user(CREATEWORKPLANFROMTEMPLATE$0, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	public void setCreateWorkPlanFromTemplate(CreateWorkPlanFromTemplate createWorkPlanFromTemplate) {
		synchronized (monitor()) {
			check_orphaned();
			CreateWorkPlanFromTemplate target = null;
			target = (CreateWorkPlanFromTemplate) get_store().find_element_user(CREATEWORKPLANFROMTEMPLATE$0, 0);
			if (target == null) {
				target = (CreateWorkPlanFromTemplate) get_store().add_element_user(CREATEWORKPLANFROMTEMPLATE$0);
			}
			// Copies the argument's content into the root, reusing the first root element if
			// present.
			target.set(createWorkPlanFromTemplate);
		}
	}

	public CreateWorkPlanFromTemplate addNewCreateWorkPlanFromTemplate() {
		synchronized (monitor()) {
			check_orphaned();
			CreateWorkPlanFromTemplate target = null;
			// Appends unconditionally; calling it twice leaves two roots, and the getter returns
			// the first.
			target = (CreateWorkPlanFromTemplate) get_store().add_element_user(CREATEWORKPLANFROMTEMPLATE$0);
			return target;
		}
	}

	public static class CreateWorkPlanFromTemplateImpl extends XmlComplexContentImpl implements CreateWorkPlanFromTemplateDocument.CreateWorkPlanFromTemplate {
		public CreateWorkPlanFromTemplateImpl(SchemaType sType) {
			super(sType);
		}

		/**
		 * Names of the two children, both in the service namespace.
		 */
		private static final QName PROJECTINPUT$0 = new QName("http://melsaro.com/ppm/pm/service/1.0", "projectInput");
		private static final QName TEMPLATENAME$2 = new QName("http://melsaro.com/ppm/pm/service/1.0", "templateName");

		public WorkPlanInputType getProjectInput() {
			synchronized (monitor()) {
				check_orphaned();
				WorkPlanInputType target = null;
				target = (WorkPlanInputType) get_store().find_element_user(PROJECTINPUT$0, 0);
				if (target == null) {
					return null;
				}
				return target;
			}
		}

		public void setProjectInput(WorkPlanInputType projectInput) {
			synchronized (monitor()) {
				check_orphaned();
				WorkPlanInputType target = null;
				target = (WorkPlanInputType) get_store().find_element_user(PROJECTINPUT$0, 0);
				if (target == null) {
					// Created on demand so that the following set always has a target.
					target = (WorkPlanInputType) get_store().add_element_user(PROJECTINPUT$0);
				}
				target.set(projectInput);
			}
		}

		public WorkPlanInputType addNewProjectInput() {
			synchronized (monitor()) {
				check_orphaned();
				WorkPlanInputType target = null;
				// Returns an empty input element that is already attached, so filling it in place
				// changes this request.
				target = (WorkPlanInputType) get_store().add_element_user(PROJECTINPUT$0);
				return target;
			}
		}

		public String getTemplateName() {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue) get_store().find_element_user(TEMPLATENAME$2, 0);
				if (target == null) {
					// A missing template name gives null, which is distinct from an element
					// present with empty text.
					return null;
				}
				return target.getStringValue();
			}
		}

		public XmlString xgetTemplateName() {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString) get_store().find_element_user(TEMPLATENAME$2, 0);
				// Returns the live typed element, or null when absent, without converting it to a
				// string.
				return target;
			}
		}

		public void setTemplateName(String templateName) {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue) get_store().find_element_user(TEMPLATENAME$2, 0);
				if (target == null) {
					target = (SimpleValue) get_store().add_element_user(TEMPLATENAME$2);
				}
				// Stores the string as element text, creating the element first if there is none.
				target.setStringValue(templateName);
			}
		}

		public void xsetTemplateName(XmlString templateName) {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString) get_store().find_element_user(TEMPLATENAME$2, 0);
				if (target == null) {
					target = (XmlString) get_store().add_element_user(TEMPLATENAME$2);
				}
				// Copies the typed value's content into the first template name element, adding
				// one only when none exists.
				target.set(templateName);
			}
		}
	}
}
