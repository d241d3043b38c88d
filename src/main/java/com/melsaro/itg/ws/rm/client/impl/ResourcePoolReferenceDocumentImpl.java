/*
 * Wraps an XML document whose root is a single ResourcePoolReference element and lets callers
 * read, replace or add that root. Each method locks monitor(), checks attachment with
 * check_orphaned(), then works on the root by its QName.
 */
package com.melsaro.itg.ws.rm.client.impl;

/**
 * A document containing one ResourcePoolReference(@http://melsaro.com/ppm/rm/1.0) element.
 *
 * This is a complex type.
 */
public class ResourcePoolReferenceDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.melsaro.itg.ws.rm.client.ResourcePoolReferenceDocument {

	public ResourcePoolReferenceDocumentImpl(org.apache.xmlbeans.SchemaType sType) {
		super(sType);
	}

	private static final javax.xml.namespace.QName RESOURCEPOOLREFERENCE$0 = new javax.xml.namespace.QName("http://melsaro.com/ppm/rm/1.0", "ResourcePoolReference");


	/**
	 * Gets the "ResourcePoolReference" element
	 */
	public com.melsaro.itg.ws.rm.client.ResourcePoolReference getResourcePoolReference() {
		synchronized (monitor()) {
			check_orphaned();
			com.melsaro.itg.ws.rm.client.ResourcePoolReference target = null;
			// An empty document yields null; otherwise the stored root itself is returned, so
			// edits to it change the document.
			target = (com.melsaro.itg.ws.rm.client.ResourcePoolReference)get_store().find_element_user(RESOURCEPOOLREFERENCE$0, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * Sets the "ResourcePoolReference" element
	 */
	public void setResourcePoolReference(com.melsaro.itg.ws.rm.client.ResourcePoolReference resourcePoolReference) {
		synchronized (monitor()) {
			check_orphaned();
			com.melsaro.itg.ws.rm.client.ResourcePoolReference target = null;
			target = (com.melsaro.itg.ws.rm.client.ResourcePoolReference)get_store().find_element_user(RESOURCEPOOLREFERENCE$0, 0);
			if (target == null) {
				// Creates the root on first assignment, then copies the given reference's content
				// into it.
				target = (com.melsaro.itg.ws.rm.client.ResourcePoolReference)get_store().add_element_user(RESOURCEPOOLREFERENCE$0);
			}
			target.set(resourcePoolReference);
		}
	}

	/**
	 * Appends and returns a new empty "ResourcePoolReference" element
	 */
	public com.melsaro.itg.ws.rm.client.ResourcePoolReference addNewResourcePoolReference() {
		synchronized (monitor()) {
			check_orphaned();
			com.melsaro.itg.ws.rm.client.ResourcePoolReference target = null;
			// Adds a root element even if one exists, while the getter and setter keep working on
			// the first.
			target = (com.melsaro.itg.ws.rm.client.ResourcePoolReference)get_store().add_element_user(RESOURCEPOOLREFERENCE$0);
			return target;
		}
	}
}
