/*
 * Holds one ResourcePool XML element and exposes its child elements as typed properties, reading
 * and writing them directly in the underlying XMLBeans store rather than in Java fields. Every
 * accessor first locks monitor() and calls check_orphaned(), then finds, adds, inserts or removes
 * children by one of the QName constants below. The id, name, description, parent, region and
 * orgUnit children are single-valued: getters read the first match, and setters create that
 * element on first use. The manager, note, child and ACEs children are repeating lists addressed
 * by position, with whole-array, indexed, insert, append and remove operations.
 */
package com.melsaro.itg.ws.rm.client.impl;

/**
 * An XML ResourcePool(@http://melsaro.com/ppm/rm/1.0).
 *
 * This is a complex type.
 */
public class ResourcePoolImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.melsaro.itg.ws.rm.client.ResourcePool {

	/**
	 * Passes the schema type to the base class, which keeps it as this value's type for every
	 * store operation that follows.
	 */
	public ResourcePoolImpl(org.apache.xmlbeans.SchemaType sType) {
		super(sType);
	}

	/**
	 * All ten names share one namespace, and each local name must match the element name exactly,
	 * because the store compares qualified names; a misspelt name makes getters report the child
	 * as absent and makes setters create an element under the wrong name.
	 */
	private static final javax.xml.namespace.QName ID$0 = new javax.xml.namespace.QName("http://melsaro.com/ppm/rm/1.0", "id");
	private static final javax.xml.namespace.QName NAME$2 = new javax.xml.namespace.QName("http://melsaro.com/ppm/rm/1.0", "name");
	private static final javax.xml.namespace.QName DESCRIPTION$4 = new javax.xml.namespace.QName("http://melsaro.com/ppm/rm/1.0", "description");
	private static final javax.xml.namespace.QName PARENT$6 = new javax.xml.namespace.QName("http://melsaro.com/ppm/rm/1.0", "parent");
	private static final javax.xml.namespace.QName REGION$8 = new javax.xml.namespace.QName("http://melsaro.com/ppm/rm/1.0", "region");
	private static final javax.xml.namespace.QName ORGUNIT$10 = new javax.xml.namespace.QName("http://melsaro.com/ppm/rm/1.0", "orgUnit");
	private static final javax.xml.namespace.QName MANAGER$12 = new javax.xml.namespace.QName("http://melsaro.com/ppm/rm/1.0", "manager");
	private static final javax.xml.namespace.QName NOTE$14 = new javax.xml.namespace.QName("http://melsaro.com/ppm/rm/1.0", "note");
	private static final javax.xml.namespace.QName CHILD$16 = new javax.xml.namespace.QName("http://melsaro.com/ppm/rm/1.0", "child");
	private static final javax.xml.namespace.QName ACES$18 = new javax.xml.namespace.QName("http://melsaro.com/ppm/rm/1.0", "ACEs");


	/**
	 * Gets the "id" element
	 */
	public long getId() {
		// Locking monitor() makes the lookup and any following add a single step with respect to
		// other threads that lock the same monitor, so two callers cannot both see the element
		// missing and each add one.
		synchronized (monitor()) {
			// Throws if this object has been detached from its store, for example after its
			// element was removed or replaced, so stale wrappers fail instead of reading unrelated
			// data.
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ID$0, 0);
			// A missing id element reads as 0L, which cannot be told apart from an explicit id of
			// 0; callers that need the difference should use xgetId and test for null.
			if (target == null) {
				return 0L;
			}
			return target.getLongValue();
		}
	}

	/**
	 * Gets (as xml) the "id" element
	 */
	public org.apache.xmlbeans.XmlLong xgetId() {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.XmlLong target = null;
			target = (org.apache.xmlbeans.XmlLong)get_store().find_element_user(ID$0, 0);
			// Returns null when no id element exists; otherwise it returns the stored element
			// itself, so changing the returned value changes this pool's id.
			return target;
		}
	}

	/**
	 * Tests for nil "id" element
	 */
	public boolean isNilId() {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.XmlLong target = null;
			target = (org.apache.xmlbeans.XmlLong)get_store().find_element_user(ID$0, 0);
			// A missing element counts as not nil, so false means either absent or present with a
			// value.
			if (target == null) {
				return false;
			}
			return target.isNil();
		}
	}

	/**
	 * Sets the "id" element
	 */
	public void setId(long id) {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ID$0, 0);
			// Find-or-create: only the first id element is ever updated, so if the store already
			// holds several id elements, the later ones stay as they were.
			if (target == null) {
				target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(ID$0);
			}
			target.setLongValue(id);
		}
	}

	/**
	 * Sets (as xml) the "id" element
	 */
	public void xsetId(org.apache.xmlbeans.XmlLong id) {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.XmlLong target = null;
			target = (org.apache.xmlbeans.XmlLong)get_store().find_element_user(ID$0, 0);
			if (target == null) {
				target = (org.apache.xmlbeans.XmlLong)get_store().add_element_user(ID$0);
			}
			// Copies the argument's content into the stored element; the argument itself is not
			// attached to this pool.
			target.set(id);
		}
	}

	/**
	 * Nils the "id" element
	 */
	public void setNilId() {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.XmlLong target = null;
			target = (org.apache.xmlbeans.XmlLong)get_store().find_element_user(ID$0, 0);
			// Nilling an absent id first creates the element, so after this call the element
			// exists and is marked nil rather than missing.
			if (target == null) {
				target = (org.apache.xmlbeans.XmlLong)get_store().add_element_user(ID$0);
			}
			target.setNil();
		}
	}

	/**
	 * Gets the "name" element
	 */
	public java.lang.String getName() {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(NAME$2, 0);
			// A missing name yields null; unlike id, this field offers no nil test or nil setter
			// here.
			if (target == null) {
				return null;
			}
			return target.getStringValue();
		}
	}

	/**
	 * Gets (as xml) the "name" element
	 */
	public org.apache.xmlbeans.XmlString xgetName() {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(NAME$2, 0);
			return target;
		}
	}

	/**
	 * Sets the "name" element
	 */
	public void setName(java.lang.String name) {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(NAME$2, 0);
			// Creates the name element on first assignment, so the first call adds it and later
			// calls overwrite that same element.
			if (target == null) {
				target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(NAME$2);
			}
			target.setStringValue(name);
		}
	}

	/**
	 * Sets (as xml) the "name" element
	 */
	public void xsetName(org.apache.xmlbeans.XmlString name) {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(NAME$2, 0);
			if (target == null) {
				target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(NAME$2);
			}
			target.set(name);
		}
	}

	/**
	 * Gets the "description" element
	 */
	public java.lang.String getDescription() {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(DESCRIPTION$4, 0);
			// Null covers the case where no description element exists; use isNilDescription to
			// tell an explicitly nil description apart.
			if (target == null) {
				return null;
			}
			return target.getStringValue();
		}
	}

	/**
	 * Gets (as xml) the "description" element
	 */
	public org.apache.xmlbeans.XmlString xgetDescription() {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(DESCRIPTION$4, 0);
			return target;
		}
	}

	/**
	 * Tests for nil "description" element
	 */
	public boolean isNilDescription() {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(DESCRIPTION$4, 0);
			// Absent counts as not nil, matching isNilId.
			if (target == null) {
				return false;
			}
			return target.isNil();
		}
	}

	/**
	 * Sets the "description" element
	 */
	public void setDescription(java.lang.String description) {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(DESCRIPTION$4, 0);
			if (target == null) {
				target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(DESCRIPTION$4);
			}
			target.setStringValue(description);
		}
	}

	/**
	 * Sets (as xml) the "description" element
	 */
	public void xsetDescription(org.apache.xmlbeans.XmlString description) {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(DESCRIPTION$4, 0);
			// The argument's content is copied in, so later changes to the caller's object do not
			// reach this pool.
			if (target == null) {
				target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(DESCRIPTION$4);
			}
			target.set(description);
		}
	}

	/**
	 * Nils the "description" element
	 */
	public void setNilDescription() {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(DESCRIPTION$4, 0);
			// As with setNilId, an absent description is created before being marked nil.
			if (target == null) {
				target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(DESCRIPTION$4);
			}
			target.setNil();
		}
	}

	/**
	 * Gets the "parent" element
	 */
	public com.melsaro.itg.ws.rm.client.ResourcePoolReference getParent() {
		synchronized (monitor()) {
			check_orphaned();
			com.melsaro.itg.ws.rm.client.ResourcePoolReference target = null;
			target = (com.melsaro.itg.ws.rm.client.ResourcePoolReference)get_store().find_element_user(PARENT$6, 0);
			// Returns the stored child itself, not a copy, so edits made through the returned
			// reference change this pool's parent directly.
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * Tests for nil "parent" element
	 */
	public boolean isNilParent() {
		synchronized (monitor()) {
			check_orphaned();
			com.melsaro.itg.ws.rm.client.ResourcePoolReference target = null;
			// Absent gives false, so a pool without a parent element and one with a non-nil parent
			// look the same here; test getParent for null to tell them apart.
			target = (com.melsaro.itg.ws.rm.client.ResourcePoolReference)get_store().find_element_user(PARENT$6, 0);
			if (target == null) {
				return false;
			}
			return target.isNil();
		}
	}

	/**
	 * Sets the "parent" element
	 */
	public void setParent(com.melsaro.itg.ws.rm.client.ResourcePoolReference parent) {
		synchronized (monitor()) {
			check_orphaned();
			com.melsaro.itg.ws.rm.client.ResourcePoolReference target = null;
			target = (com.melsaro.itg.ws.rm.client.ResourcePoolReference)get_store().find_element_user(PARENT$6, 0);
			// Creates the parent element if missing and then copies the given reference into it,
			// replacing any earlier content.
			if (target == null) {
				target = (com.melsaro.itg.ws.rm.client.ResourcePoolReference)get_store().add_element_user(PARENT$6);
			}
			target.set(parent);
		}
	}

	/**
	 * Appends and returns a new empty "parent" element
	 */
	public com.melsaro.itg.ws.rm.client.ResourcePoolReference addNewParent() {
		synchronized (monitor()) {
			check_orphaned();
			com.melsaro.itg.ws.rm.client.ResourcePoolReference target = null;
			// Appends unconditionally: if a parent element already exists, a second one is added,
			// and getParent keeps returning the first.
			target = (com.melsaro.itg.ws.rm.client.ResourcePoolReference)get_store().add_element_user(PARENT$6);
			return target;
		}
	}

	/**
	 * Nils the "parent" element
	 */
	public void setNilParent() {
		synchronized (monitor()) {
			check_orphaned();
			com.melsaro.itg.ws.rm.client.ResourcePoolReference target = null;
			target = (com.melsaro.itg.ws.rm.client.ResourcePoolReference)get_store().find_element_user(PARENT$6, 0);
			// Creating the element before nilling it means a later getParent returns a non-null
			// object whose isNil is true.
			if (target == null) {
				target = (com.melsaro.itg.ws.rm.client.ResourcePoolReference)get_store().add_element_user(PARENT$6);
			}
			target.setNil();
		}
	}

	/**
	 * Gets the "region" element
	 */
	public com.melsaro.itg.ws.rm.client.RegionReference getRegion() {
		synchronized (monitor()) {
			check_orphaned();
			com.melsaro.itg.ws.rm.client.RegionReference target = null;
			// Region offers no nil test or nil setter here; an absent region simply reads as null.
			target = (com.melsaro.itg.ws.rm.client.RegionReference)get_store().find_element_user(REGION$8, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * Sets the "region" element
	 */
	public void setRegion(com.melsaro.itg.ws.rm.client.RegionReference region) {
		synchronized (monitor()) {
			check_orphaned();
			com.melsaro.itg.ws.rm.client.RegionReference target = null;
			target = (com.melsaro.itg.ws.rm.client.RegionReference)get_store().find_element_user(REGION$8, 0);
			if (target == null) {
				// Find-or-create, then copy: the caller's reference object is not attached, only
				// its content.
				target = (com.melsaro.itg.ws.rm.client.RegionReference)get_store().add_element_user(REGION$8);
			}
			target.set(region);
		}
	}

	/**
	 * Appends and returns a new empty "region" element
	 */
	public com.melsaro.itg.ws.rm.client.RegionReference addNewRegion() {
		synchronized (monitor()) {
			check_orphaned();
			com.melsaro.itg.ws.rm.client.RegionReference target = null;
			// Adds another region element even when one exists; only the first is seen by
			// getRegion and setRegion.
			target = (com.melsaro.itg.ws.rm.client.RegionReference)get_store().add_element_user(REGION$8);
			return target;
		}
	}

	/**
	 * Gets the "orgUnit" element
	 */
	public com.melsaro.itg.ws.rm.client.OrgUnitReference getOrgUnit() {
		synchronized (monitor()) {
			check_orphaned();
			com.melsaro.itg.ws.rm.client.OrgUnitReference target = null;
			// Null means no orgUnit element; a nil orgUnit still returns an object, whose isNil is
			// true.
			target = (com.melsaro.itg.ws.rm.client.OrgUnitReference)get_store().find_element_user(ORGUNIT$10, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * Tests for nil "orgUnit" element
	 */
	public boolean isNilOrgUnit() {
		synchronized (monitor()) {
			check_orphaned();
			com.melsaro.itg.ws.rm.client.OrgUnitReference target = null;
			target = (com.melsaro.itg.ws.rm.client.OrgUnitReference)get_store().find_element_user(ORGUNIT$10, 0);
			if (target == null) {
				return false;
			}
			return target.isNil();
		}
	}

	/**
	 * Sets the "orgUnit" element
	 */
	public void setOrgUnit(com.melsaro.itg.ws.rm.client.OrgUnitReference orgUnit) {
		synchronized (monitor()) {
			check_orphaned();
			com.melsaro.itg.ws.rm.client.OrgUnitReference target = null;
			target = (com.melsaro.itg.ws.rm.client.OrgUnitReference)get_store().find_element_user(ORGUNIT$10, 0);
			if (target == null) {
				// Assigning creates the orgUnit element on first use and overwrites it on later
				// calls.
				target = (com.melsaro.itg.ws.rm.client.OrgUnitReference)get_store().add_element_user(ORGUNIT$10);
			}
			target.set(orgUnit);
		}
	}

	/**
	 * Appends and returns a new empty "orgUnit" element
	 */
	public com.melsaro.itg.ws.rm.client.OrgUnitReference addNewOrgUnit() {
		synchronized (monitor()) {
			check_orphaned();
			com.melsaro.itg.ws.rm.client.OrgUnitReference target = null;
			// Appends unconditionally, as addNewParent does, so repeated calls leave several
			// orgUnit elements.
			target = (com.melsaro.itg.ws.rm.client.OrgUnitReference)get_store().add_element_user(ORGUNIT$10);
			return target;
		}
	}

	/**
	 * Nils the "orgUnit" element
	 */
	public void setNilOrgUnit() {
		synchronized (monitor()) {
			check_orphaned();
			com.melsaro.itg.ws.rm.client.OrgUnitReference target = null;
			target = (com.melsaro.itg.ws.rm.client.OrgUnitReference)get_store().find_element_user(ORGUNIT$10, 0);
			// An absent orgUnit is created before being marked nil.
			if (target == null) {
				target = (com.melsaro.itg.ws.rm.client.OrgUnitReference)get_store().add_element_user(ORGUNIT$10);
			}
			target.setNil();
		}
	}

	/**
	 * Gets array of all "manager" elements
	 */
	public com.melsaro.itg.ws.rm.client.ResourceReference[] getManagerArray() {
		synchronized (monitor()) {
			check_orphaned();
			// Collects every manager element in document order into a new array; with no managers
			// the result is a zero-length array, never null, and each entry is the stored element
			// itself.
			java.util.List targetList = new java.util.ArrayList();
			get_store().find_all_element_users(MANAGER$12, targetList);
			com.melsaro.itg.ws.rm.client.ResourceReference[] result = new com.melsaro.itg.ws.rm.client.ResourceReference[targetList.size()];
			targetList.toArray(result);
			return result;
		}
	}

	/**
	 * Gets ith "manager" element
	 */
	public com.melsaro.itg.ws.rm.client.ResourceReference getManagerArray(int i) {
		synchronized (monitor()) {
			check_orphaned();
			com.melsaro.itg.ws.rm.client.ResourceReference target = null;
			// The store returns null past the last element, and that null becomes
			// IndexOutOfBoundsException; with two managers, indexes 0 and 1 succeed and index 2
			// throws.
			target = (com.melsaro.itg.ws.rm.client.ResourceReference)get_store().find_element_user(MANAGER$12, i);
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	/**
	 * Tests for nil ith "manager" element
	 */
	public boolean isNilManagerArray(int i) {
		synchronized (monitor()) {
			check_orphaned();
			com.melsaro.itg.ws.rm.client.ResourceReference target = null;
			// Unlike the single-valued nil tests, a missing element here throws rather than
			// returning false.
			target = (com.melsaro.itg.ws.rm.client.ResourceReference)get_store().find_element_user(MANAGER$12, i);
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			return target.isNil();
		}
	}

	/**
	 * Returns number of "manager" element
	 */
	public int sizeOfManagerArray() {
		synchronized (monitor()) {
			check_orphaned();
			// Counts manager elements without building an array, cheaper than
			// getManagerArray().length.
			return get_store().count_elements(MANAGER$12);
		}
	}

	/**
	 * Sets array of all "manager" element
	 */
	public void setManagerArray(com.melsaro.itg.ws.rm.client.ResourceReference[] managerArray) {
		synchronized (monitor()) {
			check_orphaned();
			// Replaces the whole manager list so it matches the array: with three stored managers
			// and a one-element array, one manager remains, holding that array's content.
			arraySetterHelper(managerArray, MANAGER$12);
		}
	}

	/**
	 * Sets ith "manager" element
	 */
	public void setManagerArray(int i, com.melsaro.itg.ws.rm.client.ResourceReference manager) {
		synchronized (monitor()) {
			check_orphaned();
			com.melsaro.itg.ws.rm.client.ResourceReference target = null;
			target = (com.melsaro.itg.ws.rm.client.ResourceReference)get_store().find_element_user(MANAGER$12, i);
			// Indexed setters only overwrite an existing position and never grow the list; use
			// addNewManager or insertNewManager to extend it.
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			target.set(manager);
		}
	}

	/**
	 * Nils the ith "manager" element
	 */
	public void setNilManagerArray(int i) {
		synchronized (monitor()) {
			check_orphaned();
			com.melsaro.itg.ws.rm.client.ResourceReference target = null;
			target = (com.melsaro.itg.ws.rm.client.ResourceReference)get_store().find_element_user(MANAGER$12, i);
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			target.setNil();
		}
	}

	/**
	 * Inserts and returns a new empty value (as xml) as the ith "manager" element
	 */
	public com.melsaro.itg.ws.rm.client.ResourceReference insertNewManager(int i) {
		synchronized (monitor()) {
			check_orphaned();
			com.melsaro.itg.ws.rm.client.ResourceReference target = null;
			// Inserts a fresh empty element at position i and shifts the elements at i and after
			// up by one; with managers A and B, insertNewManager(1) gives A, new, B.
			target = (com.melsaro.itg.ws.rm.client.ResourceReference)get_store().insert_element_user(MANAGER$12, i);
			return target;
		}
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last "manager" element
	 */
	public com.melsaro.itg.ws.rm.client.ResourceReference addNewManager() {
		synchronized (monitor()) {
			check_orphaned();
			com.melsaro.itg.ws.rm.client.ResourceReference target = null;
			// Appends after the last manager and returns the new empty element for the caller to
			// fill in.
			target = (com.melsaro.itg.ws.rm.client.ResourceReference)get_store().add_element_user(MANAGER$12);
			return target;
		}
	}

	/**
	 * Removes the ith "manager" element
	 */
	public void removeManager(int i) {
		synchronized (monitor()) {
			check_orphaned();
			// Later managers shift down by one; removing index 0 from A, B, C leaves B at 0 and C
			// at 1, so loops that remove by index should run from the end.
			get_store().remove_element(MANAGER$12, i);
		}
	}

	/**
	 * Gets array of all "note" elements
	 */
	public com.melsaro.itg.ws.common.client.Note[] getNoteArray() {
		synchronized (monitor()) {
			check_orphaned();
			java.util.List targetList = new java.util.ArrayList();
			// Note uses a type from the common client package, but the list handling is the same
			// as for managers: document order, fresh array, live elements.
			get_store().find_all_element_users(NOTE$14, targetList);
			com.melsaro.itg.ws.common.client.Note[] result = new com.melsaro.itg.ws.common.client.Note[targetList.size()];
			targetList.toArray(result);
			return result;
		}
	}

	/**
	 * Gets ith "note" element
	 */
	public com.melsaro.itg.ws.common.client.Note getNoteArray(int i) {
		synchronized (monitor()) {
			check_orphaned();
			com.melsaro.itg.ws.common.client.Note target = null;
			// Out-of-range indexes raise IndexOutOfBoundsException rather than returning null.
			target = (com.melsaro.itg.ws.common.client.Note)get_store().find_element_user(NOTE$14, i);
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	/**
	 * Tests for nil ith "note" element
	 */
	public boolean isNilNoteArray(int i) {
		synchronized (monitor()) {
			check_orphaned();
			com.melsaro.itg.ws.common.client.Note target = null;
			target = (com.melsaro.itg.ws.common.client.Note)get_store().find_element_user(NOTE$14, i);
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			return target.isNil();
		}
	}

	/**
	 * Returns number of "note" element
	 */
	public int sizeOfNoteArray() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().count_elements(NOTE$14);
		}
	}

	/**
	 * Sets array of all "note" element
	 */
	public void setNoteArray(com.melsaro.itg.ws.common.client.Note[] noteArray) {
		synchronized (monitor()) {
			check_orphaned();
			// Resizes and overwrites the note list to match the array, so an empty array removes
			// every note.
			arraySetterHelper(noteArray, NOTE$14);
		}
	}

	/**
	 * Sets ith "note" element
	 */
	public void setNoteArray(int i, com.melsaro.itg.ws.common.client.Note note) {
		synchronized (monitor()) {
			check_orphaned();
			com.melsaro.itg.ws.common.client.Note target = null;
			// Overwrites only an existing note; index sizeOfNoteArray() throws instead of
			// appending.
			target = (com.melsaro.itg.ws.common.client.Note)get_store().find_element_user(NOTE$14, i);
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			target.set(note);
		}
	}

	/**
	 * Nils the ith "note" element
	 */
	public void setNilNoteArray(int i) {
		synchronized (monitor()) {
			check_orphaned();
			com.melsaro.itg.ws.common.client.Note target = null;
			target = (com.melsaro.itg.ws.common.client.Note)get_store().find_element_user(NOTE$14, i);
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			target.setNil();
		}
	}

	/**
	 * Inserts and returns a new empty value (as xml) as the ith "note" element
	 */
	public com.melsaro.itg.ws.common.client.Note insertNewNote(int i) {
		synchronized (monitor()) {
			check_orphaned();
			com.melsaro.itg.ws.common.client.Note target = null;
			// Existing notes at i and beyond move up one position.
			target = (com.melsaro.itg.ws.common.client.Note)get_store().insert_element_user(NOTE$14, i);
			return target;
		}
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last "note" element
	 */
	public com.melsaro.itg.ws.common.client.Note addNewNote() {
		synchronized (monitor()) {
			check_orphaned();
			com.melsaro.itg.ws.common.client.Note target = null;
			target = (com.melsaro.itg.ws.common.client.Note)get_store().add_element_user(NOTE$14);
			return target;
		}
	}

	/**
	 * Removes the ith "note" element
	 */
	public void removeNote(int i) {
		synchronized (monitor()) {
			check_orphaned();
			// Removal shifts later notes down by one, so an index held from before the call may
			// now point at a different note.
			get_store().remove_element(NOTE$14, i);
		}
	}

	/**
	 * Gets array of all "child" elements
	 */
	public com.melsaro.itg.ws.rm.client.ResourcePoolReference[] getChildArray() {
		synchronized (monitor()) {
			check_orphaned();
			java.util.List targetList = new java.util.ArrayList();
			// Child entries share the ResourcePoolReference type with parent, but form a list,
			// while parent is single-valued.
			get_store().find_all_element_users(CHILD$16, targetList);
			com.melsaro.itg.ws.rm.client.ResourcePoolReference[] result = new com.melsaro.itg.ws.rm.client.ResourcePoolReference[targetList.size()];
			targetList.toArray(result);
			return result;
		}
	}

	/**
	 * Gets ith "child" element
	 */
	public com.melsaro.itg.ws.rm.client.ResourcePoolReference getChildArray(int i) {
		synchronized (monitor()) {
			check_orphaned();
			com.melsaro.itg.ws.rm.client.ResourcePoolReference target = null;
			// With no children, every index including 0 throws IndexOutOfBoundsException.
			target = (com.melsaro.itg.ws.rm.client.ResourcePoolReference)get_store().find_element_user(CHILD$16, i);
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	/**
	 * Tests for nil ith "child" element
	 */
	public boolean isNilChildArray(int i) {
		synchronized (monitor()) {
			check_orphaned();
			com.melsaro.itg.ws.rm.client.ResourcePoolReference target = null;
			target = (com.melsaro.itg.ws.rm.client.ResourcePoolReference)get_store().find_element_user(CHILD$16, i);
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			return target.isNil();
		}
	}

	/**
	 * Returns number of "child" element
	 */
	public int sizeOfChildArray() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().count_elements(CHILD$16);
		}
	}

	/**
	 * Sets array of all "child" element
	 */
	public void setChildArray(com.melsaro.itg.ws.rm.client.ResourcePoolReference[] childArray) {
		synchronized (monitor()) {
			check_orphaned();
			// Replaces the full child list in one call, inside the same lock, so other threads
			// locking the monitor never see it half updated.
			arraySetterHelper(childArray, CHILD$16);
		}
	}

	/**
	 * Sets ith "child" element
	 */
	public void setChildArray(int i, com.melsaro.itg.ws.rm.client.ResourcePoolReference child) {
		synchronized (monitor()) {
			check_orphaned();
			com.melsaro.itg.ws.rm.client.ResourcePoolReference target = null;
			// Only positions from 0 to sizeOfChildArray() minus one can be set.
			target = (com.melsaro.itg.ws.rm.client.ResourcePoolReference)get_store().find_element_user(CHILD$16, i);
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			target.set(child);
		}
	}

	/**
	 * Nils the ith "child" element
	 */
	public void setNilChildArray(int i) {
		synchronized (monitor()) {
			check_orphaned();
			com.melsaro.itg.ws.rm.client.ResourcePoolReference target = null;
			target = (com.melsaro.itg.ws.rm.client.ResourcePoolReference)get_store().find_element_user(CHILD$16, i);
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			target.setNil();
		}
	}

	/**
	 * Inserts and returns a new empty value (as xml) as the ith "child" element
	 */
	public com.melsaro.itg.ws.rm.client.ResourcePoolReference insertNewChild(int i) {
		synchronized (monitor()) {
			check_orphaned();
			com.melsaro.itg.ws.rm.client.ResourcePoolReference target = null;
			// Inserting at i pushes the child previously at i to i plus one.
			target = (com.melsaro.itg.ws.rm.client.ResourcePoolReference)get_store().insert_element_user(CHILD$16, i);
			return target;
		}
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last "child" element
	 */
	public com.melsaro.itg.ws.rm.client.ResourcePoolReference addNewChild() {
		synchronized (monitor()) {
			check_orphaned();
			com.melsaro.itg.ws.rm.client.ResourcePoolReference target = null;
			// The new empty child is placed after all existing children.
			target = (com.melsaro.itg.ws.rm.client.ResourcePoolReference)get_store().add_element_user(CHILD$16);
			return target;
		}
	}

	/**
	 * Removes the ith "child" element
	 */
	public void removeChild(int i) {
		synchronized (monitor()) {
			check_orphaned();
			// Indexes of children after i drop by one.
			get_store().remove_element(CHILD$16, i);
		}
	}

	/**
	 * Gets array of all "ACEs" elements
	 */
	public com.melsaro.itg.ws.rm.client.ResourcePoolAccessControlBean[] getACEsArray() {
		synchronized (monitor()) {
			check_orphaned();
			java.util.List targetList = new java.util.ArrayList();
			// The local name is "ACEs" with that exact capitalisation; lookups are case-sensitive,
			// so "aces" would match nothing.
			get_store().find_all_element_users(ACES$18, targetList);
			com.melsaro.itg.ws.rm.client.ResourcePoolAccessControlBean[] result = new com.melsaro.itg.ws.rm.client.ResourcePoolAccessControlBean[targetList.size()];
			targetList.toArray(result);
			return result;
		}
	}

	/**
	 * Gets ith "ACEs" element
	 */
	public com.melsaro.itg.ws.rm.client.ResourcePoolAccessControlBean getACEsArray(int i) {
		synchronized (monitor()) {
			check_orphaned();
			com.melsaro.itg.ws.rm.client.ResourcePoolAccessControlBean target = null;
			// Index past the last ACEs element throws IndexOutOfBoundsException.
			target = (com.melsaro.itg.ws.rm.client.ResourcePoolAccessControlBean)get_store().find_element_user(ACES$18, i);
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	/**
	 * Tests for nil ith "ACEs" element
	 */
	public boolean isNilACEsArray(int i) {
		synchronized (monitor()) {
			check_orphaned();
			com.melsaro.itg.ws.rm.client.ResourcePoolAccessControlBean target = null;
			// A missing element throws here instead of reporting false.
			target = (com.melsaro.itg.ws.rm.client.ResourcePoolAccessControlBean)get_store().find_element_user(ACES$18, i);
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			return target.isNil();
		}
	}

	/**
	 * Returns number of "ACEs" element
	 */
	public int sizeOfACEsArray() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().count_elements(ACES$18);
		}
	}

	/**
	 * Sets array of all "ACEs" element
	 */
	public void setACEsArray(com.melsaro.itg.ws.rm.client.ResourcePoolAccessControlBean[] acEsArray) {
		synchronized (monitor()) {
			check_orphaned();
			// Brings the ACEs list to the array's length and content, removing extras or adding
			// elements as needed.
			arraySetterHelper(acEsArray, ACES$18);
		}
	}

	/**
	 * Sets ith "ACEs" element
	 */
	public void setACEsArray(int i, com.melsaro.itg.ws.rm.client.ResourcePoolAccessControlBean acEs) {
		synchronized (monitor()) {
			check_orphaned();
			com.melsaro.itg.ws.rm.client.ResourcePoolAccessControlBean target = null;
			// Overwrites an existing entry only; the list length does not change.
			target = (com.melsaro.itg.ws.rm.client.ResourcePoolAccessControlBean)get_store().find_element_user(ACES$18, i);
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			target.set(acEs);
		}
	}

	/**
	 * Nils the ith "ACEs" element
	 */
	public void setNilACEsArray(int i) {
		synchronized (monitor()) {
			check_orphaned();
			com.melsaro.itg.ws.rm.client.ResourcePoolAccessControlBean target = null;
			target = (com.melsaro.itg.ws.rm.client.ResourcePoolAccessControlBean)get_store().find_element_user(ACES$18, i);
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			target.setNil();
		}
	}

	/**
	 * Inserts and returns a new empty value (as xml) as the ith "ACEs" element
	 */
	public com.melsaro.itg.ws.rm.client.ResourcePoolAccessControlBean insertNewACEs(int i) {
		synchronized (monitor()) {
			check_orphaned();
			com.melsaro.itg.ws.rm.client.ResourcePoolAccessControlBean target = null;
			// Entries at i and after shift up by one to make room.
			target = (com.melsaro.itg.ws.rm.client.ResourcePoolAccessControlBean)get_store().insert_element_user(ACES$18, i);
			return target;
		}
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last "ACEs" element
	 */
	public com.melsaro.itg.ws.rm.client.ResourcePoolAccessControlBean addNewACEs() {
		synchronized (monitor()) {
			check_orphaned();
			com.melsaro.itg.ws.rm.client.ResourcePoolAccessControlBean target = null;
			// Appends after the last ACEs entry and returns the new empty entry.
			target = (com.melsaro.itg.ws.rm.client.ResourcePoolAccessControlBean)get_store().add_element_user(ACES$18);
			return target;
		}
	}

	/**
	 * Removes the ith "ACEs" element
	 */
	public void removeACEs(int i) {
		synchronized (monitor()) {
			check_orphaned();
			// Later entries shift down one position after removal.
			get_store().remove_element(ACES$18, i);
		}
	}
}
