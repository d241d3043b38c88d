/*
 * Binds a request document whose single root element wraps one project bean, so callers can read,
 * replace or append these XML elements through typed accessors. The document class reaches its
 * root element and the nested class reaches the project bean child in the same way. Each accessor
 * locks the shared store monitor, rejects a node that has been detached from its tree, then finds
 * or appends the named child in the backing store. Getters and setters work on the first matching
 * child, while addNew appends another.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.CreateProjectDocument;
import com.melsaro.itg.ws.pm.client.ProjectType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class CreateProjectDocumentImpl extends XmlComplexContentImpl implements com.melsaro.itg.ws.pm.client.CreateProjectDocument {
	public CreateProjectDocumentImpl(SchemaType sType) {
		super(sType);
	}

	/**
	 * Qualified name of the root element; lookups match namespace and local part together, so a
	 * same-named root in another namespace is not found.
	 */
	private static final QName CREATEPROJECT$0 = new QName("http://melsaro.com/ppm/pm/service/1.0", "CreateProject");

	public CreateProject getCreateProject() {
		synchronized (monitor()) {
			check_orphaned();
			CreateProject target = null;
			// Index 0 selects the first root child; a missing root yields null rather than an
			// exception.
			target = (CreateProject) get_store().find_element_user(CREATEPROJECT$0, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	public void setCreateProject(CreateProject createProject) {
		synchronized (monitor()) {
			check_orphaned();
			CreateProject target = null;
			target = (CreateProject) get_store().find_element_user(CREATEPROJECT$0, 0);
			if (target == null) {
				// The element is created only when absent, so repeated set calls overwrite one
				// element instead of adding siblings.
				target = (CreateProject) get_store().add_element_user(CREATEPROJECT$0);
			}
			// set copies the content of the given value into the stored element, not the
			// reference.
			target.set(createProject);
		}
	}

	public CreateProject addNewCreateProject() {
		synchronized (monitor()) {
			check_orphaned();
			CreateProject target = null;
			// Appends even when a root already exists; a later get still returns the first one.
			target = (CreateProject) get_store().add_element_user(CREATEPROJECT$0);
			return target;
		}
	}

	public static class CreateProjectImpl extends XmlComplexContentImpl implements CreateProjectDocument.CreateProject {
		public CreateProjectImpl(SchemaType sType) {
			super(sType);
		}

		private static final QName PROJECTBEAN$0 = new QName("http://melsaro.com/ppm/pm/service/1.0", "projectBean");

		public ProjectType getProjectBean() {
			synchronized (monitor()) {
				check_orphaned();
				ProjectType target = null;
				target = (ProjectType) get_store().find_element_user(PROJECTBEAN$0, 0);
				if (target == null) {
					return null;
				}
				return target;
			}
		}

		public void setProjectBean(ProjectType projectBean) {
			synchronized (monitor()) {
				check_orphaned();
				ProjectType target = null;
				target = (ProjectType) get_store().find_element_user(PROJECTBEAN$0, 0);
				if (target == null) {
					target = (ProjectType) get_store().add_element_user(PROJECTBEAN$0);
				}
				target.set(projectBean);
			}
		}

		public ProjectType addNewProjectBean() {
			synchronized (monitor()) {
				check_orphaned();
				ProjectType target = null;
				target = (ProjectType) get_store().add_element_user(PROJECTBEAN$0);
				return target;
			}
		}
	}
}
