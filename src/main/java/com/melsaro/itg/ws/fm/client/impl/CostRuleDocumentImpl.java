/*
 * Wraps a document whose top-level element is a CostRule, giving read, replace and append access
 * to it through the XmlBeans store. Every method locks the document monitor and calls
 * check_orphaned first, so an instance already detached from its document fails before the store
 * is used.
 */
package com.melsaro.itg.ws.fm.client.impl;

import com.melsaro.itg.ws.fm.client.CostRule;
import com.melsaro.itg.ws.fm.client.CostRuleDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML CostRuleDocument(@http://melsaro.com/ppm/fm/1.0).
 *
 * This is a complex type.
 */
public class CostRuleDocumentImpl extends XmlComplexContentImpl implements CostRuleDocument {
    public CostRuleDocumentImpl(SchemaType sType) {
        super(sType);
    }

    private static final QName COST_RULE = new QName("http://melsaro.com/ppm/fm/1.0", "CostRule");

    public CostRule getCostRule() {
        synchronized (monitor()) {
            check_orphaned();
            CostRule target = null;
            target = (CostRule) get_store().find_element_user(COST_RULE, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    public void setCostRule(CostRule costRule) {
        synchronized (monitor()) {
            check_orphaned();
            CostRule target = null;
            target = (CostRule) get_store().find_element_user(COST_RULE, 0);
            if (target == null) {
                target = (CostRule) get_store().add_element_user(COST_RULE);
            }
            // set copies the argument's content into the stored element, so later edits to
            // costRule do not reach this document.
            target.set(costRule);
        }
    }

    public CostRule addNewCostRule() {
        synchronized (monitor()) {
            check_orphaned();
            CostRule target = null;
            // Appends even when a CostRule already exists; getCostRule still returns only the
            // first one, at index 0.
            target = (CostRule) get_store().add_element_user(COST_RULE);
            return target;
        }
    }
}
