/*
 * Wraps a document whose top-level element is a CostRuleSearchFilter, letting callers read it,
 * replace its content, or append a new one through the XmlBeans store. Each method locks the
 * document monitor and calls check_orphaned before touching the store.
 */
package com.melsaro.itg.ws.fm.client.impl;

import com.melsaro.itg.ws.fm.client.CostRuleSearchFilter;
import com.melsaro.itg.ws.fm.client.CostRuleSearchFilterDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML CostRuleSearchFilterDocument(@http://melsaro.com/ppm/fm/1.0).
 *
 * This is a complex type.
 */
public class CostRuleSearchFilterDocumentImpl extends XmlComplexContentImpl
        implements CostRuleSearchFilterDocument {
    public CostRuleSearchFilterDocumentImpl(SchemaType sType) {
        super(sType);
    }

    private static final QName COSTRULESEARCHFILTER$0 = new QName("http://melsaro.com/ppm/fm/1.0",
            "CostRuleSearchFilter");

    public CostRuleSearchFilter getCostRuleSearchFilter() {
        synchronized (monitor()) {
            check_orphaned();
            CostRuleSearchFilter target = null;
            // Returns the first CostRuleSearchFilter child, or null when the document has none
            // yet.
            target = (CostRuleSearchFilter) get_store().find_element_user(COSTRULESEARCHFILTER$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    public void setCostRuleSearchFilter(CostRuleSearchFilter costRuleSearchFilter) {
        synchronized (monitor()) {
            check_orphaned();
            CostRuleSearchFilter target = null;
            target = (CostRuleSearchFilter) get_store().find_element_user(COSTRULESEARCHFILTER$0, 0);
            if (target == null) {
                // Creates the element only when missing, so repeated calls overwrite one element;
                // set then copies the argument's content into it.
                target = (CostRuleSearchFilter) get_store().add_element_user(COSTRULESEARCHFILTER$0);
            }
            target.set(costRuleSearchFilter);
        }
    }

    public CostRuleSearchFilter addNewCostRuleSearchFilter() {
        synchronized (monitor()) {
            check_orphaned();
            CostRuleSearchFilter target = null;
            // Appends without checking for an existing element, so combined with
            // setCostRuleSearchFilter it can leave two, of which the getter sees only the first.
            target = (CostRuleSearchFilter) get_store().add_element_user(COSTRULESEARCHFILTER$0);
            return target;
        }
    }
}
