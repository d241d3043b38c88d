/*
 * Wraps an XML document whose single root element is an update-cost-rules request containing an
 * ordered list of costRule children. The outer class gives access to that root element, and the
 * nested class manages its costRule children by zero-based position. Every accessor holds the lock
 * from monitor() for its whole body and first runs check_orphaned(), so detached wrappers throw
 * and compound find-then-add steps are not interleaved with other accessors taking the same lock.
 * Lookups of an existing child at a position throw IndexOutOfBoundsException when nothing is
 * there, while the root getter returns null.
 */
package com.melsaro.itg.ws.fm.client.impl;

import com.melsaro.itg.ws.fm.client.CostRule;
import com.melsaro.itg.ws.fm.client.UpdateCostRulesDocument;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one updateCostRules(@http://melsaro.com/ppm/fm/service/1.0) element.
 *
 * This is a complex type.
 */
public class UpdateCostRulesDocumentImpl extends XmlComplexContentImpl implements UpdateCostRulesDocument
{
    /**
     * Only passes the schema type up; the base class's store holds all element data.
     */
    public UpdateCostRulesDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Children are matched on the full qualified name, namespace included.
     */
    private static final QName UPDATECOSTRULES$0 = 
        new QName("http://melsaro.com/ppm/fm/service/1.0", "updateCostRules");
    
    
    /**
     * Gets the "updateCostRules" element
     */
    public UpdateCostRulesDocument.UpdateCostRules getUpdateCostRules()
    {
        synchronized (monitor())
        {
            // Stops with an exception if this wrapper no longer belongs to a document.
            check_orphaned();
            UpdateCostRulesDocument.UpdateCostRules target = null;
            // Position 0 selects the first updateCostRules child; extra ones added through
            // addNewUpdateCostRules are not reachable here.
            target = (UpdateCostRulesDocument.UpdateCostRules)get_store().find_element_user(UPDATECOSTRULES$0, 0);
            // Returns null when the request has no root element yet.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "updateCostRules" element
     */
    public void setUpdateCostRules(UpdateCostRulesDocument.UpdateCostRules updateCostRules)
    {
        synchronized (monitor())
        {
            check_orphaned();
            UpdateCostRulesDocument.UpdateCostRules target = null;
            // The first element is overwritten if present; otherwise one is appended, so repeated
            // calls never create a second.
            target = (UpdateCostRulesDocument.UpdateCostRules)get_store().find_element_user(UPDATECOSTRULES$0, 0);
            if (target == null)
            {
                target = (UpdateCostRulesDocument.UpdateCostRules)get_store().add_element_user(UPDATECOSTRULES$0);
            }
            // Copies content from the argument, leaving the argument object detached from this
            // document.
            target.set(updateCostRules);
        }
    }
    
    /**
     * Appends and returns a new empty "updateCostRules" element
     */
    public UpdateCostRulesDocument.UpdateCostRules addNewUpdateCostRules()
    {
        synchronized (monitor())
        {
            check_orphaned();
            UpdateCostRulesDocument.UpdateCostRules target = null;
            // Always appends a fresh empty element, even if one exists.
            target = (UpdateCostRulesDocument.UpdateCostRules)get_store().add_element_user(UPDATECOSTRULES$0);
            return target;
        }
    }
    /**
     * An XML updateCostRules(@http://melsaro.com/ppm/fm/service/1.0).
     *
     * This is a complex type.
     */
    public static class UpdateCostRulesImpl extends XmlComplexContentImpl implements UpdateCostRulesDocument.UpdateCostRules
    {
        public UpdateCostRulesImpl(SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * The repeating child name used by every method of the nested class.
         */
        private static final QName COSTRULE$0 = 
            new QName("http://melsaro.com/ppm/fm/service/1.0", "costRule");
        
        
        /**
         * Gets array of all "costRule" elements
         */
        public CostRule[] getCostRuleArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Children are copied in document order into an array sized to the match count;
                // zero matches gives a zero-length array, and the array is a snapshot that later
                // list edits do not change.
                List targetList = new ArrayList();
                get_store().find_all_element_users(COSTRULE$0, targetList);
                CostRule[] result = new CostRule[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "costRule" element
         */
        public CostRule getCostRuleArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                CostRule target = null;
                // Zero-based among costRule children; with one child only index 0 exists, and
                // index 1 leads to the exception below.
                target = (CostRule)get_store().find_element_user(COSTRULE$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Tests for nil ith "costRule" element
         */
        public boolean isNilCostRuleArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                CostRule target = null;
                target = (CostRule)get_store().find_element_user(COSTRULE$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Distinguishes a present-but-nil element from an absent one, which throws.
                return target.isNil();
            }
        }
        
        /**
         * Returns number of "costRule" element
         */
        public int sizeOfCostRuleArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Only children with this exact name are counted.
                return get_store().count_elements(COSTRULE$0);
            }
        }
        
        /**
         * Sets array of all "costRule" element
         */
        public void setCostRuleArray(CostRule[] costRuleArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Replaces every costRule child at once so the list afterwards follows the array's
                // length and order.
                arraySetterHelper(costRuleArray, COSTRULE$0);
            }
        }
        
        /**
         * Sets ith "costRule" element
         */
        public void setCostRuleArray(int i, CostRule costRule)
        {
            synchronized (monitor())
            {
                check_orphaned();
                CostRule target = null;
                target = (CostRule)get_store().find_element_user(COSTRULE$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Overwrites only an existing element; adding entries needs insertNewCostRule or
                // addNewCostRule.
                target.set(costRule);
            }
        }
        
        /**
         * Nils the ith "costRule" element
         */
        public void setNilCostRuleArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                CostRule target = null;
                target = (CostRule)get_store().find_element_user(COSTRULE$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Sets the nil marker and keeps the element, leaving sizeOfCostRuleArray
                // unchanged.
                target.setNil();
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "costRule" element
         */
        public CostRule insertNewCostRule(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                CostRule target = null;
                // The empty element lands at i and pushes later costRule children one place up.
                target = (CostRule)get_store().insert_element_user(COSTRULE$0, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "costRule" element
         */
        public CostRule addNewCostRule()
        {
            synchronized (monitor())
            {
                check_orphaned();
                CostRule target = null;
                // The appended element becomes the last costRule child.
                target = (CostRule)get_store().add_element_user(COSTRULE$0);
                return target;
            }
        }
        
        /**
         * Removes the ith "costRule" element
         */
        public void removeCostRule(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Later children move down one place, so earlier-saved indexes shift by one.
                get_store().remove_element(COSTRULE$0, i);
            }
        }
    }
}
