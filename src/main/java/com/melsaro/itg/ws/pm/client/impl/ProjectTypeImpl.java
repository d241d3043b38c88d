/*
 * Maps the ProjectType interface onto an Apache XMLBeans complex-content node, so that each
 * accessor reads or writes child elements in the pm/1.0 namespace through the node's store, which
 * get_store() returns. The QName constants below key every lookup. Single-valued fields use the
 * first matching child and add it only when it is absent. Repeated fields (project manager user
 * names, simple fields, tables, references, notes and field change notes) are addressed by
 * position and replaced as a whole through arraySetterHelper. Every method locks monitor() and
 * calls check_orphaned() before it touches the store, so each call fails once this node is
 * disconnected from its document.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.FieldChangeNote;
import com.melsaro.itg.ws.pm.client.PmReference;
import com.melsaro.itg.ws.pm.client.ProjectType;
import com.melsaro.itg.ws.pm.client.SimpleFields;
import com.melsaro.ppm.common._1_0.Note;
import com.melsaro.ppm.common._1_0.Table;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlLong;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * The class has no instance fields, and every value lives in the XML store, so each getter reads
 * the document at the moment of the call rather than returning a cached copy.
 */
public class ProjectTypeImpl extends XmlComplexContentImpl implements
		ProjectType {
	/**
	 * Hands the schema type to the XMLBeans base class, which ties this object to element content
	 * of that type.
	 */
	public ProjectTypeImpl(SchemaType sType) {
		super(sType);
	}

	/**
	 * Every element name uses the same pm/1.0 namespace. A name whose local part or namespace
	 * differs from the XML makes find_element_user return null and count_elements return 0, so
	 * that field reads as absent even when it is present.
	 */
	private static final QName PROJECT_NAME_QNAME = new QName(
			"http://melsaro.com/ppm/pm/1.0", "projectName");
	private static final QName PROJECT_TYPE_NAME_QNAME = new QName(
			"http://melsaro.com/ppm/pm/1.0", "projectTypeName");
	private static final QName PROJECT_TYPE_ID_QNAME = new QName(
			"http://melsaro.com/ppm/pm/1.0", "projectTypeId");
	private static final QName PROJECT_MANAGER_USER_NAME_QNAME = new QName(
			"http://melsaro.com/ppm/pm/1.0", "projectManagerUserName");
	private static final QName PLANNED_START_PERIOD_FULL_NAME_QNAME = new QName(
			"http://melsaro.com/ppm/pm/1.0", "plannedStartPeriodFullName");
	private static final QName PLANNED_FINISH_PERIOD_FULL_NAME_QNAME = new QName(
			"http://melsaro.com/ppm/pm/1.0", "plannedFinishPeriodFullName");
	private static final QName REGION_NAME_QNAME = new QName(
			"http://melsaro.com/ppm/pm/1.0", "regionName");
	private static final QName STAFFING_PROFILE_NAME_QNAME = new QName(
			"http://melsaro.com/ppm/pm/1.0", "staffingProfileName");
	private static final QName BUDGET_NAME_QNAME = new QName(
			"http://melsaro.com/ppm/pm/1.0", "budgetName");
	private static final QName FINANCIAL_BENEFIT_NAME_QNAME = new QName(
			"http://melsaro.com/ppm/pm/1.0", "financialBenefitName");
	/**
	 * The names from simpleFields onward are repeated complex elements, and only the array
	 * accessors further down reach them.
	 */
	private static final QName SIMPLE_FIELDS_QNAME = new QName(
			"http://melsaro.com/ppm/pm/1.0", "simpleFields");
	private static final QName TABLES_QNAME = new QName(
			"http://melsaro.com/ppm/pm/1.0", "tables");
	private static final QName PM_REFERENCES_QNAME = new QName(
			"http://melsaro.com/ppm/pm/1.0", "pmReferences");
	private static final QName NOTES_QNAME = new QName(
			"http://melsaro.com/ppm/pm/1.0", "notes");
	private static final QName FIELD_CHANGE_NOTES_QNAME = new QName(
			"http://melsaro.com/ppm/pm/1.0", "fieldChangeNotes");

	/**
	 * Gets the "projectName" element
	 */
	public String getProjectName() {
		// The lookup and the read run under the lock from monitor(), so a caller that holds the
		// same lock cannot remove the element between the two steps.
		synchronized (monitor()) {
			// Throws before any store access if this node has been disconnected from its document,
			// instead of reading stale content.
			check_orphaned();
			SimpleValue target = null;
			// Index 0 selects the first projectName child, and this getter ignores any later ones.
			target = (SimpleValue) get_store().find_element_user(
					PROJECT_NAME_QNAME, 0);
			// An absent element gives null, which lets callers tell "not set" apart from any
			// stored text; isSetProjectName answers the same question without reading the value.
			if (target == null) {
				return null;
			}
			return target.getStringValue();
		}
	}

	/**
	 * Gets (as xml) the "projectName" element
	 */
	public XmlString xgetProjectName() {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_element_user(
					PROJECT_NAME_QNAME, 0);
			// Returns the live XmlString node or null, so changing the returned object changes the
			// document directly.
			return target;
		}
	}

	/**
	 * True if has "projectName" element
	 */
	public boolean isSetProjectName() {
		synchronized (monitor()) {
			check_orphaned();
			// Counts every projectName child, so the result is true when at least one is present,
			// even one with no text.
			return get_store().count_elements(PROJECT_NAME_QNAME) != 0;
		}
	}

	/**
	 * Sets the "projectName" element
	 */
	public void setProjectName(String projectName) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			// The setter reuses the first existing element and appends one only when none exists,
			// so repeated calls keep a single projectName instead of adding duplicates.
			target = (SimpleValue) get_store().find_element_user(
					PROJECT_NAME_QNAME, 0);
			if (target == null) {
				target = (SimpleValue) get_store().add_element_user(
						PROJECT_NAME_QNAME);
			}
			target.setStringValue(projectName);
		}
	}

	/**
	 * Sets (as xml) the "projectName" element
	 */
	public void xsetProjectName(XmlString projectName) {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_element_user(
					PROJECT_NAME_QNAME, 0);
			if (target == null) {
				target = (XmlString) get_store().add_element_user(
						PROJECT_NAME_QNAME);
			}
			// XMLBeans set copies the content of the argument into the stored element, so the
			// passed XmlString itself is not attached to this document.
			target.set(projectName);
		}
	}

	/**
	 * Unsets the "projectName" element
	 */
	public void unsetProjectName() {
		synchronized (monitor()) {
			check_orphaned();
			// Deletes only the first projectName child. If the XML held two, the second moves to
			// index 0 and the getter then returns its value.
			get_store().remove_element(PROJECT_NAME_QNAME, 0);
		}
	}

	/**
	 * Gets the "projectTypeName" element
	 */
	public String getProjectTypeName() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			// Same first-child lookup as projectName, applied to the projectTypeName element.
			target = (SimpleValue) get_store().find_element_user(
					PROJECT_TYPE_NAME_QNAME, 0);
			if (target == null) {
				return null;
			}
			return target.getStringValue();
		}
	}

	/**
	 * Gets (as xml) the "projectTypeName" element
	 */
	public XmlString xgetProjectTypeName() {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_element_user(
					PROJECT_TYPE_NAME_QNAME, 0);
			return target;
		}
	}

	/**
	 * True if has "projectTypeName" element
	 */
	public boolean isSetProjectTypeName() {
		synchronized (monitor()) {
			check_orphaned();
			// Uses a count instead of a lookup, so no value is read or converted just to test for
			// presence.
			return get_store().count_elements(PROJECT_TYPE_NAME_QNAME) != 0;
		}
	}

	/**
	 * Sets the "projectTypeName" element
	 */
	public void setProjectTypeName(String projectTypeName) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(
					PROJECT_TYPE_NAME_QNAME, 0);
			// Without this add, the first setProjectTypeName on a fresh object would fail on a
			// null target instead of creating the element.
			if (target == null) {
				target = (SimpleValue) get_store().add_element_user(
						PROJECT_TYPE_NAME_QNAME);
			}
			target.setStringValue(projectTypeName);
		}
	}

	/**
	 * Sets (as xml) the "projectTypeName" element
	 */
	public void xsetProjectTypeName(XmlString projectTypeName) {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_element_user(
					PROJECT_TYPE_NAME_QNAME, 0);
			// xset creates the element when it is missing and then copies into it, so it works on
			// an object that has never had projectTypeName set.
			if (target == null) {
				target = (XmlString) get_store().add_element_user(
						PROJECT_TYPE_NAME_QNAME);
			}
			target.set(projectTypeName);
		}
	}

	/**
	 * Unsets the "projectTypeName" element
	 */
	public void unsetProjectTypeName() {
		synchronized (monitor()) {
			check_orphaned();
			get_store().remove_element(PROJECT_TYPE_NAME_QNAME, 0);
		}
	}

	/**
	 * Gets the "projectTypeId" element
	 */
	public long getProjectTypeId() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(
					PROJECT_TYPE_ID_QNAME, 0);
			// A long cannot be null, so a missing projectTypeId reads as 0L, the same as a stored
			// 0. For example, a new object gives getProjectTypeId() == 0 with isSetProjectTypeId()
			// false, and after setProjectTypeId(0) the getter still gives 0 but isSet is true.
			if (target == null) {
				return 0L;
			}
			// getLongValue converts the element text to a long, so the text must hold a value that
			// fits a long.
			return target.getLongValue();
		}
	}

	/**
	 * Gets (as xml) the "projectTypeId" element
	 */
	public XmlLong xgetProjectTypeId() {
		synchronized (monitor()) {
			check_orphaned();
			XmlLong target = null;
			// Unlike getProjectTypeId, this returns null rather than 0 when the element is absent,
			// so callers can detect absence from the result alone.
			target = (XmlLong) get_store().find_element_user(
					PROJECT_TYPE_ID_QNAME, 0);
			return target;
		}
	}

	/**
	 * True if has "projectTypeId" element
	 */
	public boolean isSetProjectTypeId() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().count_elements(PROJECT_TYPE_ID_QNAME) != 0;
		}
	}

	/**
	 * Sets the "projectTypeId" element
	 */
	public void setProjectTypeId(long projectTypeId) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(
					PROJECT_TYPE_ID_QNAME, 0);
			if (target == null) {
				target = (SimpleValue) get_store().add_element_user(
						PROJECT_TYPE_ID_QNAME);
			}
			// Stores the number as element text, replacing any earlier value in the first
			// projectTypeId element.
			target.setLongValue(projectTypeId);
		}
	}

	/**
	 * Sets (as xml) the "projectTypeId" element
	 */
	public void xsetProjectTypeId(XmlLong projectTypeId) {
		synchronized (monitor()) {
			check_orphaned();
			XmlLong target = null;
			target = (XmlLong) get_store().find_element_user(
					PROJECT_TYPE_ID_QNAME, 0);
			if (target == null) {
				target = (XmlLong) get_store().add_element_user(
						PROJECT_TYPE_ID_QNAME);
			}
			target.set(projectTypeId);
		}
	}

	/**
	 * Unsets the "projectTypeId" element
	 */
	public void unsetProjectTypeId() {
		synchronized (monitor()) {
			check_orphaned();
			// After this call, getProjectTypeId falls back to 0L unless a second projectTypeId
			// element existed and has moved to index 0.
			get_store().remove_element(PROJECT_TYPE_ID_QNAME, 0);
		}
	}

	/**
	 * Gets array of all "projectManagerUserName" elements
	 */
	public String[] getProjectManagerUserNameArray() {
		synchronized (monitor()) {
			check_orphaned();
			// Gathers every projectManagerUserName child, in document order, into a new list. The
			// string values are then copied out, so the returned array is a snapshot: later XML
			// edits do not change it, and writes to it do not reach the XML. With no children, the
			// result is a zero-length array, not null.
			List targetList = new ArrayList();
			get_store().find_all_element_users(PROJECT_MANAGER_USER_NAME_QNAME,
					targetList);
			String[] result = new String[targetList.size()];
			int len = targetList.size();
			for (int i = 0; i < len; i++)
				result[i] = ((SimpleValue) targetList.get(i)).getStringValue();
			return result;
		}
	}

	/**
	 * Gets ith "projectManagerUserName" element
	 */
	public String getProjectManagerUserNameArray(int i) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(
					PROJECT_MANAGER_USER_NAME_QNAME, i);
			// Unlike the single-valued getters, a missing position is an error here. With two
			// names stored, index 2 finds nothing and throws IndexOutOfBoundsException.
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			return target.getStringValue();
		}
	}

	/**
	 * Gets (as xml) array of all "projectManagerUserName" elements
	 */
	public XmlString[] xgetProjectManagerUserNameArray() {
		synchronized (monitor()) {
			check_orphaned();
			List targetList = new ArrayList();
			get_store().find_all_element_users(PROJECT_MANAGER_USER_NAME_QNAME,
					targetList);
			XmlString[] result = new XmlString[targetList.size()];
			// The array holds the live XmlString nodes, unlike the string snapshot from
			// getProjectManagerUserNameArray, so editing an entry edits the document.
			targetList.toArray(result);
			return result;
		}
	}

	/**
	 * Gets (as xml) ith "projectManagerUserName" element
	 */
	public XmlString xgetProjectManagerUserNameArray(int i) {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_element_user(
					PROJECT_MANAGER_USER_NAME_QNAME, i);
			// A negative or too-large index reaches this throw, because find_element_user finds no
			// element at that position.
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			return (XmlString) target;
		}
	}

	/**
	 * Returns number of "projectManagerUserName" element
	 */
	public int sizeOfProjectManagerUserNameArray() {
		synchronized (monitor()) {
			check_orphaned();
			// This count equals the length of the array that getProjectManagerUserNameArray would
			// return at the same moment under the same lock.
			return get_store().count_elements(PROJECT_MANAGER_USER_NAME_QNAME);
		}
	}

	/**
	 * Sets array of all "projectManagerUserName" element
	 */
	public void setProjectManagerUserNameArray(String[] projectManagerUserNameArray) {
		synchronized (monitor()) {
			check_orphaned();
			// arraySetterHelper makes the stored children match the array: existing elements are
			// overwritten in order, surplus ones are removed and missing ones are appended. For
			// example, three stored names and a one-entry array leave one element holding the new
			// value.
			arraySetterHelper(projectManagerUserNameArray,
					PROJECT_MANAGER_USER_NAME_QNAME);
		}
	}

	/**
	 * Sets ith "projectManagerUserName" element
	 */
	public void setProjectManagerUserNameArray(int i,
			String projectManagerUserName) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(
					PROJECT_MANAGER_USER_NAME_QNAME, i);
			// This setter only overwrites an existing position and never grows the list; use
			// addProjectManagerUserName or insertProjectManagerUserName to extend it.
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			target.setStringValue(projectManagerUserName);
		}
	}

	/**
	 * Sets (as xml) array of all "projectManagerUserName" element
	 */
	public void xsetProjectManagerUserNameArray(XmlString[] projectManagerUserNameArray) {
		synchronized (monitor()) {
			check_orphaned();
			// The XmlString variant also matches the element count to the array length, copying
			// each entry's content into the corresponding element.
			arraySetterHelper(projectManagerUserNameArray,
					PROJECT_MANAGER_USER_NAME_QNAME);
		}
	}

	/**
	 * Sets (as xml) ith "projectManagerUserName" element
	 */
	public void xsetProjectManagerUserNameArray(int i,
			XmlString projectManagerUserName) {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_element_user(
					PROJECT_MANAGER_USER_NAME_QNAME, i);
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			// Copies the argument's content into the element at position i, so references other
			// code holds to that element stay valid.
			target.set(projectManagerUserName);
		}
	}

	/**
	 * Inserts the value as the ith "projectManagerUserName" element
	 */
	public void insertProjectManagerUserName(int i, String projectManagerUserName) {
		synchronized (monitor()) {
			check_orphaned();
			// Inserting shifts the existing entries at i and above up by one. For example,
			// inserting "c" at index 0 into [a, b] gives [c, a, b].
			SimpleValue target = (SimpleValue) get_store()
					.insert_element_user(PROJECT_MANAGER_USER_NAME_QNAME, i);
			target.setStringValue(projectManagerUserName);
		}
	}

	/**
	 * Appends the value as the last "projectManagerUserName" element
	 */
	public void addProjectManagerUserName(String projectManagerUserName) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			// The new element goes after the last existing projectManagerUserName child, so its
			// index equals the size before the call.
			target = (SimpleValue) get_store().add_element_user(
					PROJECT_MANAGER_USER_NAME_QNAME);
			target.setStringValue(projectManagerUserName);
		}
	}

	/**
	 * Inserts and returns a new empty value (as xml) as the ith
	 * "projectManagerUserName" element
	 */
	public XmlString insertNewProjectManagerUserName(int i) {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			// The new node is already part of the document. If the caller never fills it, an
			// element with no value stays in the XML and counts toward
			// sizeOfProjectManagerUserNameArray.
			target = (XmlString) get_store().insert_element_user(
					PROJECT_MANAGER_USER_NAME_QNAME, i);
			return target;
		}
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last
	 * "projectManagerUserName" element
	 */
	public XmlString addNewProjectManagerUserName() {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			// Returns the appended node itself, so the caller can set its value or attributes in
			// place without a second lookup.
			target = (XmlString) get_store().add_element_user(
					PROJECT_MANAGER_USER_NAME_QNAME);
			return target;
		}
	}

	/**
	 * Removes the ith "projectManagerUserName" element
	 */
	public void removeProjectManagerUserName(int i) {
		synchronized (monitor()) {
			check_orphaned();
			// Later entries move down by one. Removing index 0 from [a, b, c] leaves [b, c], with
			// b now at index 0.
			get_store().remove_element(PROJECT_MANAGER_USER_NAME_QNAME, i);
		}
	}

	/**
	 * Gets the "plannedStartPeriodFullName" element
	 */
	public String getPlannedStartPeriodFullName() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			// Only the first plannedStartPeriodFullName child is consulted, which matches what the
			// setter and unset below act on.
			target = (SimpleValue) get_store().find_element_user(
					PLANNED_START_PERIOD_FULL_NAME_QNAME, 0);
			if (target == null) {
				return null;
			}
			return target.getStringValue();
		}
	}

	/**
	 * Gets (as xml) the "plannedStartPeriodFullName" element
	 */
	public XmlString xgetPlannedStartPeriodFullName() {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_element_user(
					PLANNED_START_PERIOD_FULL_NAME_QNAME, 0);
			return target;
		}
	}

	/**
	 * True if has "plannedStartPeriodFullName" element
	 */
	public boolean isSetPlannedStartPeriodFullName() {
		synchronized (monitor()) {
			check_orphaned();
			// An element that is present but holds no text still counts as set here.
			return get_store().count_elements(
					PLANNED_START_PERIOD_FULL_NAME_QNAME) != 0;
		}
	}

	/**
	 * Sets the "plannedStartPeriodFullName" element
	 */
	public void setPlannedStartPeriodFullName(String plannedStartPeriodFullName) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(
					PLANNED_START_PERIOD_FULL_NAME_QNAME, 0);
			// Appending only when the lookup fails keeps this field to a single element through
			// any number of setter calls.
			if (target == null) {
				target = (SimpleValue) get_store().add_element_user(
						PLANNED_START_PERIOD_FULL_NAME_QNAME);
			}
			target.setStringValue(plannedStartPeriodFullName);
		}
	}

	/**
	 * Sets (as xml) the "plannedStartPeriodFullName" element
	 */
	public void xsetPlannedStartPeriodFullName(XmlString plannedStartPeriodFullName) {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_element_user(
					PLANNED_START_PERIOD_FULL_NAME_QNAME, 0);
			if (target == null) {
				target = (XmlString) get_store().add_element_user(
						PLANNED_START_PERIOD_FULL_NAME_QNAME);
			}
			// The argument's content is copied, so the caller can reuse or discard its XmlString
			// after the call.
			target.set(plannedStartPeriodFullName);
		}
	}

	/**
	 * Unsets the "plannedStartPeriodFullName" element
	 */
	public void unsetPlannedStartPeriodFullName() {
		synchronized (monitor()) {
			check_orphaned();
			// Removes the first occurrence only, so the getter returns null afterwards unless a
			// second such element existed.
			get_store().remove_element(PLANNED_START_PERIOD_FULL_NAME_QNAME, 0);
		}
	}

	/**
	 * Gets the "plannedFinishPeriodFullName" element
	 */
	public String getPlannedFinishPeriodFullName() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			// Same first-child lookup, applied to the finish-period element; start and finish are
			// stored and read independently.
			target = (SimpleValue) get_store().find_element_user(
					PLANNED_FINISH_PERIOD_FULL_NAME_QNAME, 0);
			if (target == null) {
				return null;
			}
			return target.getStringValue();
		}
	}

	/**
	 * Gets (as xml) the "plannedFinishPeriodFullName" element
	 */
	public XmlString xgetPlannedFinishPeriodFullName() {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_element_user(
					PLANNED_FINISH_PERIOD_FULL_NAME_QNAME, 0);
			// Returns null when absent; the caller must check before dereferencing the result.
			return target;
		}
	}

	/**
	 * True if has "plannedFinishPeriodFullName" element
	 */
	public boolean isSetPlannedFinishPeriodFullName() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().count_elements(
					PLANNED_FINISH_PERIOD_FULL_NAME_QNAME) != 0;
		}
	}

	/**
	 * Sets the "plannedFinishPeriodFullName" element
	 */
	public void setPlannedFinishPeriodFullName(
			String plannedFinishPeriodFullName) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(
					PLANNED_FINISH_PERIOD_FULL_NAME_QNAME, 0);
			if (target == null) {
				// Creates the element on first use, so setPlannedFinishPeriodFullName works on a
				// fresh object without a prior xset.
				target = (SimpleValue) get_store().add_element_user(
						PLANNED_FINISH_PERIOD_FULL_NAME_QNAME);
			}
			target.setStringValue(plannedFinishPeriodFullName);
		}
	}

	/**
	 * Sets (as xml) the "plannedFinishPeriodFullName" element
	 */
	public void xsetPlannedFinishPeriodFullName(
			XmlString plannedFinishPeriodFullName) {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_element_user(
					PLANNED_FINISH_PERIOD_FULL_NAME_QNAME, 0);
			if (target == null) {
				target = (XmlString) get_store().add_element_user(
						PLANNED_FINISH_PERIOD_FULL_NAME_QNAME);
			}
			target.set(plannedFinishPeriodFullName);
		}
	}

	/**
	 * Unsets the "plannedFinishPeriodFullName" element
	 */
	public void unsetPlannedFinishPeriodFullName() {
		synchronized (monitor()) {
			check_orphaned();
			// Index 0 again, so this call and the getter always refer to the same element.
			get_store().remove_element(PLANNED_FINISH_PERIOD_FULL_NAME_QNAME,
					0);
		}
	}

	/**
	 * Gets the "regionName" element
	 */
	public String getRegionName() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(
					REGION_NAME_QNAME, 0);
			// regionName follows the same convention: absent gives null, not an empty string.
			if (target == null) {
				return null;
			}
			return target.getStringValue();
		}
	}

	/**
	 * Gets (as xml) the "regionName" element
	 */
	public XmlString xgetRegionName() {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_element_user(
					REGION_NAME_QNAME, 0);
			return target;
		}
	}

	/**
	 * True if has "regionName" element
	 */
	public boolean isSetRegionName() {
		synchronized (monitor()) {
			check_orphaned();
			// The comparison with zero turns the element count into a boolean, so two regionName
			// children still give true.
			return get_store().count_elements(REGION_NAME_QNAME) != 0;
		}
	}

	/**
	 * Sets the "regionName" element
	 */
	public void setRegionName(String regionName) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(
					REGION_NAME_QNAME, 0);
			if (target == null) {
				target = (SimpleValue) get_store().add_element_user(
						REGION_NAME_QNAME);
			}
			// Overwrites the text of the existing first element, or of the one appended just
			// above.
			target.setStringValue(regionName);
		}
	}

	/**
	 * Sets (as xml) the "regionName" element
	 */
	public void xsetRegionName(XmlString regionName) {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_element_user(
					REGION_NAME_QNAME, 0);
			if (target == null) {
				target = (XmlString) get_store().add_element_user(
						REGION_NAME_QNAME);
			}
			// Copies the content of the given XmlString into the stored regionName element.
			target.set(regionName);
		}
	}

	/**
	 * Unsets the "regionName" element
	 */
	public void unsetRegionName() {
		synchronized (monitor()) {
			check_orphaned();
			get_store().remove_element(REGION_NAME_QNAME, 0);
		}
	}

	/**
	 * Gets the "staffingProfileName" element
	 */
	public String getStaffingProfileName() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			// staffingProfileName is a single-valued text field handled like the other names.
			target = (SimpleValue) get_store().find_element_user(
					STAFFING_PROFILE_NAME_QNAME, 0);
			if (target == null) {
				return null;
			}
			return target.getStringValue();
		}
	}

	/**
	 * Gets (as xml) the "staffingProfileName" element
	 */
	public XmlString xgetStaffingProfileName() {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_element_user(
					STAFFING_PROFILE_NAME_QNAME, 0);
			return target;
		}
	}

	/**
	 * True if has "staffingProfileName" element
	 */
	public boolean isSetStaffingProfileName() {
		synchronized (monitor()) {
			check_orphaned();
			// This answers presence without converting a value, which is cheaper than calling the
			// getter and comparing with null.
			return get_store().count_elements(STAFFING_PROFILE_NAME_QNAME) != 0;
		}
	}

	/**
	 * Sets the "staffingProfileName" element
	 */
	public void setStaffingProfileName(String staffingProfileName) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(
					STAFFING_PROFILE_NAME_QNAME, 0);
			if (target == null) {
				target = (SimpleValue) get_store().add_element_user(
						STAFFING_PROFILE_NAME_QNAME);
			}
			// Each call replaces the previous text in the same element rather than adding a second
			// staffingProfileName.
			target.setStringValue(staffingProfileName);
		}
	}

	/**
	 * Sets (as xml) the "staffingProfileName" element
	 */
	public void xsetStaffingProfileName(XmlString staffingProfileName) {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_element_user(
					STAFFING_PROFILE_NAME_QNAME, 0);
			if (target == null) {
				target = (XmlString) get_store().add_element_user(
						STAFFING_PROFILE_NAME_QNAME);
			}
			target.set(staffingProfileName);
		}
	}

	/**
	 * Unsets the "staffingProfileName" element
	 */
	public void unsetStaffingProfileName() {
		synchronized (monitor()) {
			check_orphaned();
			// After this call, isSetStaffingProfileName turns false only if no other
			// staffingProfileName element remains.
			get_store().remove_element(STAFFING_PROFILE_NAME_QNAME, 0);
		}
	}

	/**
	 * Gets the "budgetName" element
	 */
	public String getBudgetName() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(
					BUDGET_NAME_QNAME, 0);
			// Returns null for a missing budgetName element.
			if (target == null) {
				return null;
			}
			return target.getStringValue();
		}
	}

	/**
	 * Gets (as xml) the "budgetName" element
	 */
	public XmlString xgetBudgetName() {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_element_user(
					BUDGET_NAME_QNAME, 0);
			return target;
		}
	}

	/**
	 * True if has "budgetName" element
	 */
	public boolean isSetBudgetName() {
		synchronized (monitor()) {
			check_orphaned();
			// Counts budgetName children; any nonzero count reports the field as set.
			return get_store().count_elements(BUDGET_NAME_QNAME) != 0;
		}
	}

	/**
	 * Sets the "budgetName" element
	 */
	public void setBudgetName(String budgetName) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(
					BUDGET_NAME_QNAME, 0);
			// Appends a budgetName element only when none exists yet.
			if (target == null) {
				target = (SimpleValue) get_store().add_element_user(
						BUDGET_NAME_QNAME);
			}
			target.setStringValue(budgetName);
		}
	}

	/**
	 * Sets (as xml) the "budgetName" element
	 */
	public void xsetBudgetName(XmlString budgetName) {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_element_user(
					BUDGET_NAME_QNAME, 0);
			if (target == null) {
				target = (XmlString) get_store().add_element_user(
						BUDGET_NAME_QNAME);
			}
			// The stored element receives a copy of the content of the given XmlString.
			target.set(budgetName);
		}
	}

	/**
	 * Unsets the "budgetName" element
	 */
	public void unsetBudgetName() {
		synchronized (monitor()) {
			check_orphaned();
			get_store().remove_element(BUDGET_NAME_QNAME, 0);
		}
	}

	/**
	 * Gets the "financialBenefitName" element
	 */
	public String getFinancialBenefitName() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(
					FINANCIAL_BENEFIT_NAME_QNAME, 0);
			// financialBenefitName is the last single-valued field; like the others, it returns
			// null when absent.
			if (target == null) {
				return null;
			}
			return target.getStringValue();
		}
	}

	/**
	 * Gets (as xml) the "financialBenefitName" element
	 */
	public XmlString xgetFinancialBenefitName() {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_element_user(
					FINANCIAL_BENEFIT_NAME_QNAME, 0);
			return target;
		}
	}

	/**
	 * True if has "financialBenefitName" element
	 */
	public boolean isSetFinancialBenefitName() {
		synchronized (monitor()) {
			check_orphaned();
			// Any count above zero gives true.
			return get_store()
					.count_elements(FINANCIAL_BENEFIT_NAME_QNAME) != 0;
		}
	}

	/**
	 * Sets the "financialBenefitName" element
	 */
	public void setFinancialBenefitName(String financialBenefitName) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(
					FINANCIAL_BENEFIT_NAME_QNAME, 0);
			// Appends only when no financialBenefitName element exists, so one element is kept.
			if (target == null) {
				target = (SimpleValue) get_store().add_element_user(
						FINANCIAL_BENEFIT_NAME_QNAME);
			}
			target.setStringValue(financialBenefitName);
		}
	}

	/**
	 * Sets (as xml) the "financialBenefitName" element
	 */
	public void xsetFinancialBenefitName(XmlString financialBenefitName) {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_element_user(
					FINANCIAL_BENEFIT_NAME_QNAME, 0);
			if (target == null) {
				target = (XmlString) get_store().add_element_user(
						FINANCIAL_BENEFIT_NAME_QNAME);
			}
			target.set(financialBenefitName);
		}
	}

	/**
	 * Unsets the "financialBenefitName" element
	 */
	public void unsetFinancialBenefitName() {
		synchronized (monitor()) {
			check_orphaned();
			// Removes only the first financialBenefitName element.
			get_store().remove_element(FINANCIAL_BENEFIT_NAME_QNAME, 0);
		}
	}

	/**
	 * Gets array of all "simpleFields" elements
	 */
	public SimpleFields[] getSimpleFieldsArray() {
		synchronized (monitor()) {
			check_orphaned();
			List targetList = new ArrayList();
			// The entries are live SimpleFields nodes, so modifying one edits the document, but
			// adding to or removing from the returned array does not.
			get_store().find_all_element_users(SIMPLE_FIELDS_QNAME, targetList);
			SimpleFields[] result = new SimpleFields[targetList.size()];
			targetList.toArray(result);
			return result;
		}
	}

	/**
	 * Gets ith "simpleFields" element
	 */
	public SimpleFields getSimpleFieldsArray(int i) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleFields target = null;
			target = (SimpleFields) get_store().find_element_user(
					SIMPLE_FIELDS_QNAME, i);
			// Throws rather than returning null, so a caller that loops up to
			// sizeOfSimpleFieldsArray never sees a null entry.
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	/**
	 * Returns number of "simpleFields" element
	 */
	public int sizeOfSimpleFieldsArray() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().count_elements(SIMPLE_FIELDS_QNAME);
		}
	}

	/**
	 * Sets array of all "simpleFields" element
	 */
	public void setSimpleFieldsArray(SimpleFields[] simpleFieldsArray) {
		synchronized (monitor()) {
			check_orphaned();
			// For object arrays, arraySetterHelper copies each entry's content onto the stored
			// simpleFields elements in order, trimming or appending so the element count equals
			// the array length.
			arraySetterHelper(simpleFieldsArray, SIMPLE_FIELDS_QNAME);
		}
	}

	/**
	 * Sets ith "simpleFields" element
	 */
	public void setSimpleFieldsArray(int i, SimpleFields simpleFields) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleFields target = null;
			target = (SimpleFields) get_store().find_element_user(
					SIMPLE_FIELDS_QNAME, i);
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			// Copies content over the existing node at position i, so a reference obtained earlier
			// from getSimpleFieldsArray(i) stays attached and shows the new content.
			target.set(simpleFields);
		}
	}

	/**
	 * Inserts and returns a new empty value (as xml) as the ith "simpleFields"
	 * element
	 */
	public SimpleFields insertNewSimpleFields(int i) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleFields target = null;
			// Returns a new empty element at position i, and later elements shift up by one; the
			// caller fills it in place.
			target = (SimpleFields) get_store().insert_element_user(
					SIMPLE_FIELDS_QNAME, i);
			return target;
		}
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last "simpleFields"
	 * element
	 */
	public SimpleFields addNewSimpleFields() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleFields target = null;
			// The appended element starts empty and is already in the document, so the caller
			// populates it through the returned reference.
			target = (SimpleFields) get_store().add_element_user(
					SIMPLE_FIELDS_QNAME);
			return target;
		}
	}

	/**
	 * Removes the ith "simpleFields" element
	 */
	public void removeSimpleFields(int i) {
		synchronized (monitor()) {
			check_orphaned();
			// Elements after i shift down by one, so any index a caller has stored for them
			// becomes off by one.
			get_store().remove_element(SIMPLE_FIELDS_QNAME, i);
		}
	}

	/**
	 * Gets array of all "tables" elements
	 */
	public Table[] getTablesArray() {
		synchronized (monitor()) {
			check_orphaned();
			List targetList = new ArrayList();
			// Builds a fresh array of the live Table nodes in document order, or a zero-length
			// array when there are none.
			get_store().find_all_element_users(TABLES_QNAME, targetList);
			Table[] result = new Table[targetList.size()];
			targetList.toArray(result);
			return result;
		}
	}

	/**
	 * Gets ith "tables" element
	 */
	public Table getTablesArray(int i) {
		synchronized (monitor()) {
			check_orphaned();
			Table target = null;
			// Table comes from the shared common namespace package, but the element name still
			// comes from the pm/1.0 namespace constant.
			target = (Table) get_store().find_element_user(TABLES_QNAME, i);
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	/**
	 * Returns number of "tables" element
	 */
	public int sizeOfTablesArray() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().count_elements(TABLES_QNAME);
		}
	}

	/**
	 * Sets array of all "tables" element
	 */
	public void setTablesArray(Table[] tablesArray) {
		synchronized (monitor()) {
			check_orphaned();
			// Makes the stored tables children match the array in count and content, in order.
			arraySetterHelper(tablesArray, TABLES_QNAME);
		}
	}

	/**
	 * Sets ith "tables" element
	 */
	public void setTablesArray(int i, Table tables) {
		synchronized (monitor()) {
			check_orphaned();
			Table target = null;
			target = (Table) get_store().find_element_user(TABLES_QNAME, i);
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			// Overwrites the content of the existing table at i; it does not insert a new one.
			target.set(tables);
		}
	}

	/**
	 * Inserts and returns a new empty value (as xml) as the ith "tables"
	 * element
	 */
	public Table insertNewTables(int i) {
		synchronized (monitor()) {
			check_orphaned();
			Table target = null;
			// Existing tables at i and above move up by one to make room.
			target = (Table) get_store().insert_element_user(TABLES_QNAME, i);
			return target;
		}
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last "tables"
	 * element
	 */
	public Table addNewTables() {
		synchronized (monitor()) {
			check_orphaned();
			Table target = null;
			target = (Table) get_store().add_element_user(TABLES_QNAME);
			return target;
		}
	}

	/**
	 * Removes the ith "tables" element
	 */
	public void removeTables(int i) {
		synchronized (monitor()) {
			check_orphaned();
			// Deletes the table at position i, and later tables move down by one.
			get_store().remove_element(TABLES_QNAME, i);
		}
	}

	/**
	 * Gets array of all "pmReferences" elements
	 */
	public PmReference[] getPmReferencesArray() {
		synchronized (monitor()) {
			check_orphaned();
			List targetList = new ArrayList();
			// Collects every pmReferences child, in document order, as live PmReference nodes.
			get_store().find_all_element_users(PM_REFERENCES_QNAME, targetList);
			PmReference[] result = new PmReference[targetList.size()];
			targetList.toArray(result);
			return result;
		}
	}

	/**
	 * Gets ith "pmReferences" element
	 */
	public PmReference getPmReferencesArray(int i) {
		synchronized (monitor()) {
			check_orphaned();
			PmReference target = null;
			target = (PmReference) get_store().find_element_user(
					PM_REFERENCES_QNAME, i);
			// An index at or beyond sizeOfPmReferencesArray ends here with
			// IndexOutOfBoundsException.
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	/**
	 * Returns number of "pmReferences" element
	 */
	public int sizeOfPmReferencesArray() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().count_elements(PM_REFERENCES_QNAME);
		}
	}

	/**
	 * Sets array of all "pmReferences" element
	 */
	public void setPmReferencesArray(PmReference[] pmReferencesArray) {
		synchronized (monitor()) {
			check_orphaned();
			// Replaces all pmReferences children with copies of the array entries, so later edits
			// to those entries do not reach the document.
			arraySetterHelper(pmReferencesArray, PM_REFERENCES_QNAME);
		}
	}

	/**
	 * Sets ith "pmReferences" element
	 */
	public void setPmReferencesArray(int i, PmReference pmReferences) {
		synchronized (monitor()) {
			check_orphaned();
			PmReference target = null;
			target = (PmReference) get_store().find_element_user(
					PM_REFERENCES_QNAME, i);
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			// Copies the content of the argument into the reference at position i.
			target.set(pmReferences);
		}
	}

	/**
	 * Inserts and returns a new empty value (as xml) as the ith "pmReferences"
	 * element
	 */
	public PmReference insertNewPmReferences(int i) {
		synchronized (monitor()) {
			check_orphaned();
			PmReference target = null;
			// The caller receives the new empty reference at position i to fill in.
			target = (PmReference) get_store().insert_element_user(
					PM_REFERENCES_QNAME, i);
			return target;
		}
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last "pmReferences"
	 * element
	 */
	public PmReference addNewPmReferences() {
		synchronized (monitor()) {
			check_orphaned();
			PmReference target = null;
			// The reference is appended after the current last one and returned empty.
			target = (PmReference) get_store().add_element_user(
					PM_REFERENCES_QNAME);
			return target;
		}
	}

	/**
	 * Removes the ith "pmReferences" element
	 */
	public void removePmReferences(int i) {
		synchronized (monitor()) {
			check_orphaned();
			// Removing shifts later references down by one position.
			get_store().remove_element(PM_REFERENCES_QNAME, i);
		}
	}

	/**
	 * Gets array of all "notes" elements
	 */
	public Note[] getNotesArray() {
		synchronized (monitor()) {
			check_orphaned();
			List targetList = new ArrayList();
			// Note also comes from the common package; each returned entry is a live node of this
			// document.
			get_store().find_all_element_users(NOTES_QNAME, targetList);
			Note[] result = new Note[targetList.size()];
			targetList.toArray(result);
			return result;
		}
	}

	/**
	 * Gets ith "notes" element
	 */
	public Note getNotesArray(int i) {
		synchronized (monitor()) {
			check_orphaned();
			Note target = null;
			target = (Note) get_store().find_element_user(NOTES_QNAME, i);
			// With no notes stored, every index reaches this throw.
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
			return get_store().count_elements(NOTES_QNAME);
		}
	}

	/**
	 * Sets array of all "notes" element
	 */
	public void setNotesArray(Note[] notesArray) {
		synchronized (monitor()) {
			check_orphaned();
			// Makes the stored notes match the array: existing ones are overwritten, surplus ones
			// removed and missing ones appended.
			arraySetterHelper(notesArray, NOTES_QNAME);
		}
	}

	/**
	 * Sets ith "notes" element
	 */
	public void setNotesArray(int i, Note notes) {
		synchronized (monitor()) {
			check_orphaned();
			Note target = null;
			target = (Note) get_store().find_element_user(NOTES_QNAME, i);
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			// Overwrites the content of the note at i and leaves its position unchanged.
			target.set(notes);
		}
	}

	/**
	 * Inserts and returns a new empty value (as xml) as the ith "notes"
	 * element
	 */
	public Note insertNewNotes(int i) {
		synchronized (monitor()) {
			check_orphaned();
			Note target = null;
			// Inserts an empty note at i, pushing later notes up by one.
			target = (Note) get_store().insert_element_user(NOTES_QNAME, i);
			return target;
		}
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last "notes"
	 * element
	 */
	public Note addNewNotes() {
		synchronized (monitor()) {
			check_orphaned();
			Note target = null;
			// The appended note's index equals sizeOfNotesArray() minus one immediately after the
			// call.
			target = (Note) get_store().add_element_user(NOTES_QNAME);
			return target;
		}
	}

	/**
	 * Removes the ith "notes" element
	 */
	public void removeNotes(int i) {
		synchronized (monitor()) {
			check_orphaned();
			// Notes after i move down by one.
			get_store().remove_element(NOTES_QNAME, i);
		}
	}

	/**
	 * Gets array of all "fieldChangeNotes" elements
	 */
	public FieldChangeNote[] getFieldChangeNotesArray() {
		synchronized (monitor()) {
			check_orphaned();
			List targetList = new ArrayList();
			// Gathers every fieldChangeNotes child, in document order, as live FieldChangeNote
			// nodes.
			get_store().find_all_element_users(FIELD_CHANGE_NOTES_QNAME, targetList);
			FieldChangeNote[] result = new FieldChangeNote[targetList.size()];
			targetList.toArray(result);
			return result;
		}
	}

	/**
	 * Gets ith "fieldChangeNotes" element
	 */
	public FieldChangeNote getFieldChangeNotesArray(int i) {
		synchronized (monitor()) {
			check_orphaned();
			FieldChangeNote target = null;
			target = (FieldChangeNote) get_store().find_element_user(FIELD_CHANGE_NOTES_QNAME, i);
			// Out-of-range positions throw here instead of returning null.
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	/**
	 * Returns number of "fieldChangeNotes" element
	 */
	public int sizeOfFieldChangeNotesArray() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().count_elements(FIELD_CHANGE_NOTES_QNAME);
		}
	}

	/**
	 * Sets array of all "fieldChangeNotes" element
	 */
	public void setFieldChangeNotesArray(FieldChangeNote[] fieldChangeNotesArray) {
		synchronized (monitor()) {
			check_orphaned();
			// Makes the fieldChangeNotes children match the array in count and content.
			arraySetterHelper(fieldChangeNotesArray, FIELD_CHANGE_NOTES_QNAME);
		}
	}

	/**
	 * Sets ith "fieldChangeNotes" element
	 */
	public void setFieldChangeNotesArray(int i, FieldChangeNote fieldChangeNotes) {
		synchronized (monitor()) {
			check_orphaned();
			FieldChangeNote target = null;
			target = (FieldChangeNote) get_store().find_element_user(FIELD_CHANGE_NOTES_QNAME, i);
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			// Copies the argument's content over the existing note at i.
			target.set(fieldChangeNotes);
		}
	}

	/**
	 * Inserts and returns a new empty value (as xml) as the ith "fieldChangeNotes"
	 * element
	 */
	public FieldChangeNote insertNewFieldChangeNotes(int i) {
		synchronized (monitor()) {
			check_orphaned();
			FieldChangeNote target = null;
			// Inserts an empty note at i, and existing notes from i onward shift up by one.
			target = (FieldChangeNote) get_store().insert_element_user(
					FIELD_CHANGE_NOTES_QNAME, i);
			return target;
		}
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last "fieldChangeNotes"
	 * element
	 */
	public FieldChangeNote addNewFieldChangeNotes() {
		synchronized (monitor()) {
			check_orphaned();
			FieldChangeNote target = null;
			// Appends an empty note after the last existing one and returns it for the caller to
			// fill.
			target = (FieldChangeNote) get_store().add_element_user(FIELD_CHANGE_NOTES_QNAME);
			return target;
		}
	}

	/**
	 * Removes the ith "fieldChangeNotes" element
	 */
	public void removeFieldChangeNotes(int i) {
		synchronized (monitor()) {
			check_orphaned();
			// Removes the note at i, and later notes shift down by one.
			get_store().remove_element(FIELD_CHANGE_NOTES_QNAME, i);
		}
	}


}
