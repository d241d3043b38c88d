package com.melsaro.itg.ws.rm.client.impl;

import com.melsaro.itg.ws.rm.client.ResourcePoolSearchFilter;
import com.melsaro.itg.ws.rm.client.SearchResourcePoolsDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This is a document type whose content model is a single element.
 * This class implements the SearchResourcePoolsDocument interface.
 * 
 */
public class SearchResourcePoolsDocumentImpl extends XmlComplexContentImpl
		implements SearchResourcePoolsDocument {

	/**
	 * Instances are created by the XMLBeans type system for this document's schema type, not
	 * directly by callers.
	 */
	public SearchResourcePoolsDocumentImpl(SchemaType sType) {
		super(sType);
	}

	private static final QName SEARCHRESOURCEPOOLS$0 = new QName(
			"http://melsaro.com/ppm/rm/service/1.0", "searchResourcePools");

	/**
	 * Gets the "searchResourcePools" element
	 */
	public SearchResourcePoolsDocument.SearchResourcePools getSearchResourcePools() {
		// All store access happens under the shared monitor so concurrent readers and writers of
		// one document see a consistent tree.
		synchronized (monitor()) {
			// Fails fast if this object has been detached from its document, before the store is
			// touched.
			check_orphaned();
			SearchResourcePoolsDocument.SearchResourcePools target = null;
			target = (SearchResourcePoolsDocument.SearchResourcePools) get_store()
					.find_element_user(SEARCHRESOURCEPOOLS$0, 0);
			// A document with no root element yet yields null here rather than an exception.
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * Sets the "searchResourcePools" element
	 */
	public void setSearchResourcePools(
			SearchResourcePoolsDocument.SearchResourcePools searchResourcePools) {
		synchronized (monitor()) {
			check_orphaned();
			SearchResourcePoolsDocument.SearchResourcePools target = null;
			target = (SearchResourcePoolsDocument.SearchResourcePools) get_store()
					.find_element_user(SEARCHRESOURCEPOOLS$0, 0);
			// Setting on an empty document creates the root element first, so set never fails for
			// lack of one.
			if (target == null) {
				target = (SearchResourcePoolsDocument.SearchResourcePools) get_store()
						.add_element_user(SEARCHRESOURCEPOOLS$0);
			}
			// Copies the given value's contents into the stored element; later changes to the
			// argument are not reflected here.
			target.set(searchResourcePools);
		}
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last "searchResourcePools" element
	 */
	public SearchResourcePoolsDocument.SearchResourcePools addNewSearchResourcePools() {
		synchronized (monitor()) {
			check_orphaned();
			SearchResourcePoolsDocument.SearchResourcePools target = null;
			// Always appends, even if a root element already exists, so calling this twice leaves
			// two elements.
			target = (SearchResourcePoolsDocument.SearchResourcePools) get_store()
					.add_element_user(SEARCHRESOURCEPOOLS$0);
			return target;
		}
	}
	/**
	 * An XML searchResourcePools.
	 *
	 * This is a complex type.
	 */
	public static class SearchResourcePoolsImpl extends XmlComplexContentImpl
			implements SearchResourcePoolsDocument.SearchResourcePools {

		/**
		 * Instances are created by the XMLBeans type system for the nested complex type.
		 */
		public SearchResourcePoolsImpl(SchemaType sType) {
			super(sType);
		}

		private static final QName FILTER$0 = new QName(
				"http://melsaro.com/ppm/rm/service/1.0", "filter");

		/**
		 * Gets the "filter" element
		 */
		public ResourcePoolSearchFilter getFilter() {
			synchronized (monitor()) {
				check_orphaned();
				ResourcePoolSearchFilter target = null;
				target = (ResourcePoolSearchFilter) get_store()
						.find_element_user(FILTER$0, 0);
				// An absent filter element reads as null, so callers must treat the filter as
				// optional.
				if (target == null) {
					return null;
				}
				return target;
			}
		}

		/**
		 * Sets the "filter" element
		 */
		public void setFilter(ResourcePoolSearchFilter filter) {
			synchronized (monitor()) {
				check_orphaned();
				ResourcePoolSearchFilter target = null;
				target = (ResourcePoolSearchFilter) get_store()
						.find_element_user(FILTER$0, 0);
				// The filter element is created on first set and reused afterwards, keeping at
				// most one from this path.
				if (target == null) {
					target = (ResourcePoolSearchFilter) get_store()
							.add_element_user(FILTER$0);
				}
				target.set(filter);
			}
		}

		/**
		 * Appends and returns a new empty value (as xml) as the last "filter" element
		 */
		public ResourcePoolSearchFilter addNewFilter() {
			synchronized (monitor()) {
				check_orphaned();
				ResourcePoolSearchFilter target = null;
				// Unlike setFilter, this always appends a new filter element without checking for
				// an existing one.
				target = (ResourcePoolSearchFilter) get_store()
						.add_element_user(FILTER$0);
				return target;
			}
		}
	}
}
