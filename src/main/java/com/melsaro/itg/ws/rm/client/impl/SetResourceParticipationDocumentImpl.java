/*
 * Binds a setResourceParticipation request onto an XMLBeans store. The outer document holds one
 * setResourceParticipation element, and the nested class manages a repeating list of
 * resourceParticipation children. Every accessor takes the lock from monitor(), calls
 * check_orphaned(), and then reads or edits child elements through get_store(), which are keyed by
 * a QName. Getters return live views into the store, so changes made to a returned object show up
 * in the document.
 */
package com.melsaro.itg.ws.rm.client.impl;

import com.melsaro.itg.ws.rm.client.ResourceParticipation;
import com.melsaro.itg.ws.rm.client.SetResourceParticipationDocument;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This is a document type whose content model is a single element.
 * This class implements the SetResourceParticipationDocument interface.
 * 
 */
public class SetResourceParticipationDocumentImpl extends XmlComplexContentImpl
		implements SetResourceParticipationDocument {

	public SetResourceParticipationDocumentImpl(SchemaType sType) {
		super(sType);
	}

	/**
	 * Namespace and local name must match the schema exactly, because each store lookup for the
	 * root element uses this key.
	 */
	private static final QName SETRESOURCEPARTICIPATION$0 = new QName(
			"http://melsaro.com/ppm/rm/service/1.0",
			"setResourceParticipation");

	/**
	 * Gets the "setResourceParticipation" element
	 */
	public SetResourceParticipationDocument.SetResourceParticipation getSetResourceParticipation() {
		// The lock comes from the document, so every accessor on the same XML tree runs one at a
		// time.
		synchronized (monitor()) {
			check_orphaned();
			SetResourceParticipationDocument.SetResourceParticipation target = null;
			target = (SetResourceParticipationDocument.SetResourceParticipation) get_store()
					.find_element_user(SETRESOURCEPARTICIPATION$0, 0);
			// When the element is absent the caller gets null, not an empty element.
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * Sets the "setResourceParticipation" element
	 */
	public void setSetResourceParticipation(
			SetResourceParticipationDocument.SetResourceParticipation setResourceParticipation) {
		synchronized (monitor()) {
			check_orphaned();
			SetResourceParticipationDocument.SetResourceParticipation target = null;
			target = (SetResourceParticipationDocument.SetResourceParticipation) get_store()
					.find_element_user(SETRESOURCEPARTICIPATION$0, 0);
			// Only the first matching element is reused, so repeated calls overwrite it instead of
			// adding more.
			if (target == null) {
				target = (SetResourceParticipationDocument.SetResourceParticipation) get_store()
						.add_element_user(SETRESOURCEPARTICIPATION$0);
			}
			// Copies the argument's content into the stored element, so later changes to the
			// argument are not reflected.
			target.set(setResourceParticipation);
		}
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last "setResourceParticipation" element
	 */
	public SetResourceParticipationDocument.SetResourceParticipation addNewSetResourceParticipation() {
		// Unlike the setter, this always appends, so calling it twice leaves two root elements.
		synchronized (monitor()) {
			check_orphaned();
			SetResourceParticipationDocument.SetResourceParticipation target = null;
			target = (SetResourceParticipationDocument.SetResourceParticipation) get_store()
					.add_element_user(SETRESOURCEPARTICIPATION$0);
			return target;
		}
	}
	/**
	 * An XML setResourceParticipation.
	 *
	 * This is a complex type.
	 */
	public static class SetResourceParticipationImpl extends XmlComplexContentImpl
			implements SetResourceParticipationDocument.SetResourceParticipation {

		public SetResourceParticipationImpl(SchemaType sType) {
			super(sType);
		}

		/**
		 * Shared key for every list operation below; children with any other name are ignored by
		 * them.
		 */
		private static final QName RESOURCEPARTICIPATION$0 = new QName(
				"http://melsaro.com/ppm/rm/service/1.0", "resourceParticipation");

		/**
		 * Gets array of all "resourceParticipation" elements
		 */
		public ResourceParticipation[] getResourceParticipationArray() {
			synchronized (monitor()) {
				check_orphaned();
				// Collects the matching children in document order; with none present, the result
				// is an empty array.
				List targetList = new ArrayList();
				get_store().find_all_element_users(RESOURCEPARTICIPATION$0,
						targetList);
				ResourceParticipation[] result = new ResourceParticipation[targetList
						.size()];
				targetList.toArray(result);
				return result;
			}
		}

		/**
		 * Gets ith "resourceParticipation" element
		 */
		public ResourceParticipation getResourceParticipationArray(int i) {
			synchronized (monitor()) {
				check_orphaned();
				ResourceParticipation target = null;
				target = (ResourceParticipation) get_store()
						.find_element_user(RESOURCEPARTICIPATION$0, i);
				// The store returns null for an index past the end; for example, with two
				// children, i = 2 throws here.
				if (target == null) {
					throw new IndexOutOfBoundsException();
				}
				return target;
			}
		}

		/**
		 * Returns true if ith "resourceParticipation" element is nil
		 */
		public boolean isNilResourceParticipationArray(int i) {
			synchronized (monitor()) {
				check_orphaned();
				ResourceParticipation target = null;
				target = (ResourceParticipation) get_store()
						.find_element_user(RESOURCEPARTICIPATION$0, i);
				if (target == null) {
					throw new IndexOutOfBoundsException();
				}
				// True when the element carries xsi:nil, not when it is missing, because a missing
				// index has already thrown.
				return target.isNil();
			}
		}

		/**
		 * Returns number of "resourceParticipation" element
		 */
		public int sizeOfResourceParticipationArray() {
			synchronized (monitor()) {
				check_orphaned();
				return get_store().count_elements(RESOURCEPARTICIPATION$0);
			}
		}

		/**
		 * Sets array of all "resourceParticipation" element
		 */
		public void setResourceParticipationArray(
				ResourceParticipation[] resourceParticipationArray) {
			synchronized (monitor()) {
				check_orphaned();
				// Replaces the whole run of resourceParticipation children so it matches the given
				// array in content and length.
				arraySetterHelper(
						resourceParticipationArray, RESOURCEPARTICIPATION$0);
			}
		}

		/**
		 * Sets ith "resourceParticipation" element
		 */
		public void setResourceParticipationArray(int i,
				ResourceParticipation resourceParticipation) {
			synchronized (monitor()) {
				check_orphaned();
				ResourceParticipation target = null;
				target = (ResourceParticipation) get_store()
						.find_element_user(RESOURCEPARTICIPATION$0, i);
				if (target == null) {
					throw new IndexOutOfBoundsException();
				}
				// The element keeps its position and only its content is replaced.
				target.set(resourceParticipation);
			}
		}

		/**
		 * Nils the ith "resourceParticipation" element
		 */
		public void setNilResourceParticipationArray(int i) {
			synchronized (monitor()) {
				check_orphaned();
				ResourceParticipation target = null;
				target = (ResourceParticipation) get_store()
						.find_element_user(RESOURCEPARTICIPATION$0, i);
				if (target == null) {
					throw new IndexOutOfBoundsException();
				}
				// Marks the element nil without removing it, so sizeOfResourceParticipationArray
				// is unchanged.
				target.setNil();
			}
		}

		/**
		 * Inserts and returns a new empty value (as xml) as the ith "resourceParticipation" element
		 */
		public ResourceParticipation insertNewResourceParticipation(int i) {
			synchronized (monitor()) {
				check_orphaned();
				ResourceParticipation target = null;
				// Later children shift up by one; for example, inserting at 1 among three moves
				// the old index 1 to index 2.
				target = (ResourceParticipation) get_store()
						.insert_element_user(RESOURCEPARTICIPATION$0, i);
				return target;
			}
		}

		/**
		 * Appends and returns a new empty value (as xml) as the last "resourceParticipation" element
		 */
		public ResourceParticipation addNewResourceParticipation() {
			synchronized (monitor()) {
				check_orphaned();
				ResourceParticipation target = null;
				// The new empty element goes after every existing resourceParticipation child.
				target = (ResourceParticipation) get_store()
						.add_element_user(RESOURCEPARTICIPATION$0);
				return target;
			}
		}

		/**
		 * Removes the ith "resourceParticipation" element
		 */
		public void removeResourceParticipation(int i) {
			synchronized (monitor()) {
				check_orphaned();
				// Later children shift down by one, so indices read before this call become stale.
				get_store().remove_element(RESOURCEPARTICIPATION$0, i);
			}
		}
	}
}
