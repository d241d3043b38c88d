/*
 * Gives get, set and add access to the single AuditHeader root element of a document held in an
 * XMLBeans store. Each accessor locks monitor() and calls check_orphaned first, so calls on one
 * tree are serialized and a detached object is rejected.
 */
package com.melsaro.itg.ws.common.client.impl;

import com.melsaro.itg.ws.common.client.AuditHeader;
import com.melsaro.itg.ws.common.client.AuditHeaderDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class AuditHeaderDocumentImpl extends XmlComplexContentImpl implements AuditHeaderDocument {
    public AuditHeaderDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * A lookup matches both the namespace and the local name, so an element under another
     * namespace is not found.
     */
    private static final QName AUDITHEADER = new QName("http://melsaro.com/ppm/common/1.0", "AuditHeader");

    public AuditHeader getAuditHeader() {
        synchronized (monitor())
        {
            check_orphaned();
            AuditHeader target = null;
            // Index 0 selects the first AuditHeader child, and null means the document has none
            // yet.
            target = (AuditHeader) get_store().find_element_user(AUDITHEADER, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    public void setAuditHeader(AuditHeader auditHeader) {
        synchronized (monitor())
        {
            check_orphaned();
            AuditHeader target = null;
            target = (AuditHeader) get_store().find_element_user(AUDITHEADER, 0);
            // The element is created only when it is absent, so repeated calls overwrite the same
            // element instead of adding siblings.
            if (target == null) {
                target = (AuditHeader) get_store().add_element_user(AUDITHEADER);
            }
            target.set(auditHeader);
        }
    }

    public AuditHeader addNewAuditHeader() {
        synchronized (monitor())
        {
            check_orphaned();
            AuditHeader target = null;
            // This appends every time, so two calls leave two AuditHeader children and
            // getAuditHeader still returns the first.
            target = (AuditHeader) get_store().add_element_user(AUDITHEADER);
            return target;
        }
    }
}
