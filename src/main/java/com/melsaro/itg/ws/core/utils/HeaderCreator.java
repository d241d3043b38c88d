package com.melsaro.itg.ws.core.utils;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMXMLBuilderFactory;

import com.melsaro.itg.ws.common.client.AuditHeader;
import com.melsaro.itg.ws.common.client.AuditHeaderDocument;

/**
 * Creates the SOAP headers the web-service clients send.
 */
public final class HeaderCreator {

    private HeaderCreator() {
    }

    /**
     * @return an AuditHeader element (common namespace) with the given note, origin and
     *         transaction name, ready to be added to a SOAP header.
     */
    public static OMElement createAuditHeader(String note, String origin, String transactionName) {
        AuditHeaderDocument doc = AuditHeaderDocument.Factory.newInstance();
        AuditHeader header = doc.addNewAuditHeader();
        header.setAuditNote(note);
        header.setAuditOrigin(origin);
        header.setAuditTransactionName(transactionName);
        // This builds an Axiom tree from the XMLBeans document's stream.
        OMElement element = OMXMLBuilderFactory.createStAXOMBuilder(doc.newXMLStreamReader()).getDocumentElement();
        // build() reads the whole stream now, so the element no longer needs the reader. detach()
        // frees it from the builder's document, so it can be added to a SOAP header.
        element.build();
        element.detach();
        return element;
    }
}
