package com.melsaro.itg.ws.rm.client.impl;

import com.melsaro.itg.ws.rm.client.SetResourceParticipationResponseDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This is a document type whose content model is a single element.
 * This class implements the SetResourceParticipationResponseDocument interface.
 * 
 */
public class SetResourceParticipationResponseDocumentImpl extends XmlComplexContentImpl
		implements SetResourceParticipationResponseDocument {

	/**
	 * Instances are created by the XMLBeans type system for this response document's schema type.
	 */
	public SetResourceParticipationResponseDocumentImpl(SchemaType sType) {
		super(sType);
	}

	private static final QName SETRESOURCEPARTICIPATIONRESPONSE$0 = new QName(
			"http://melsaro.com/ppm/rm/service/1.0",
			"setResourceParticipationResponse");

	/**
	 * Gets the "setResourceParticipationResponse" element
	 */
	public XmlObject getSetResourceParticipationResponse() {
		synchronized (monitor()) {
			check_orphaned();
			// The root element is typed only as XmlObject, so any content is accepted and returned
			// without a more specific type.
			XmlObject target = null;
			target = (XmlObject) get_store()
					.find_element_user(SETRESOURCEPARTICIPATIONRESPONSE$0, 0);
			// A document without the response element yields null.
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * Sets the "setResourceParticipationResponse" element
	 */
	public void setSetResourceParticipationResponse(XmlObject setResourceParticipationResponse) {
		synchronized (monitor()) {
			check_orphaned();
			XmlObject target = null;
			target = (XmlObject) get_store()
					.find_element_user(SETRESOURCEPARTICIPATIONRESPONSE$0, 0);
			// Creates the response element when missing so set can copy into it.
			if (target == null) {
				target = (XmlObject) get_store()
						.add_element_user(SETRESOURCEPARTICIPATIONRESPONSE$0);
			}
			// Copies the argument's contents into the stored element rather than linking to it.
			target.set(setResourceParticipationResponse);
		}
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last "setResourceParticipationResponse" element
	 */
	public XmlObject addNewSetResourceParticipationResponse() {
		synchronized (monitor()) {
			check_orphaned();
			XmlObject target = null;
			// Appends unconditionally; repeated calls leave several response elements.
			target = (XmlObject) get_store()
					.add_element_user(SETRESOURCEPARTICIPATIONRESPONSE$0);
			return target;
		}
	}
}
