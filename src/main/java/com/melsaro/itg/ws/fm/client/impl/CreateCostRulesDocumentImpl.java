/*
 * Binds the createCostRules request document in the service namespace to the Apache XmlBeans store
 * model. The outer class reads, replaces or appends the createCostRules root element. The nested
 * class reads and edits the repeated costRule children inside that root. Every accessor first
 * takes the lock from monitor(), then calls check_orphaned(), and only then asks get_store() to
 * find, count, add, insert or remove children by qualified name. A request can be built by calling
 * addNewCreateCostRules() once and then addNewCostRule() once per rule, filling each returned
 * object in place.
 */
package com.melsaro.itg.ws.fm.client.impl;

import com.melsaro.itg.ws.fm.client.CostRule;
import com.melsaro.itg.ws.fm.client.CreateCostRulesDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class CreateCostRulesDocumentImpl extends XmlComplexContentImpl implements CreateCostRulesDocument
{
    
    /**
     * The schema type is handed unchanged to XmlComplexContentImpl, which ties this instance to
     * the document type and gives it its store.
     */
    public CreateCostRulesDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Namespace and local name must match the schema exactly; a lookup under any other QName finds
     * nothing, so getCreateCostRules() would return null.
     */
    private static final QName CREATECOSTRULES$0 = new QName("http://melsaro.com/ppm/fm/service/1.0", "createCostRules");
    
    /**
     * Gets the "createCostRules" element
     */
    public CreateCostRulesDocument.CreateCostRules getCreateCostRules()
    {
        // Locks the monitor shared by the whole XmlBeans store, so reads and writes made through
        // any object of the same document do not interleave.
        synchronized (monitor())
        {
            // Throws if this object has been detached from its store, before get_store() is used.
            check_orphaned();
            CreateCostRulesDocument.CreateCostRules target = null;
            // Index 0 picks the first createCostRules child; null means the document has no root
            // element yet, and the caller gets null instead of an exception.
            target = (CreateCostRulesDocument.CreateCostRules)get_store().find_element_user(CREATECOSTRULES$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "createCostRules" element
     */
    public void setCreateCostRules(CreateCostRulesDocument.CreateCostRules createCostRules)
    {
        synchronized (monitor())
        {
            check_orphaned();
            CreateCostRulesDocument.CreateCostRules target = null;
            // Reuses the existing root element when there is one and adds one only when there is
            // none, so repeated calls never leave two createCostRules elements.
            target = (CreateCostRulesDocument.CreateCostRules)get_store().find_element_user(CREATECOSTRULES$0, 0);
            if (target == null)
            {
                target = (CreateCostRulesDocument.CreateCostRules)get_store().add_element_user(CREATECOSTRULES$0);
            }
            // XmlObject.set copies the argument's content into the stored element instead of
            // attaching the argument, so later edits to the caller's object do not reach this
            // document.
            target.set(createCostRules);
        }
    }
    
    /**
     * Appends and returns a new empty "createCostRules" element
     */
    public CreateCostRulesDocument.CreateCostRules addNewCreateCostRules()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CreateCostRulesDocument.CreateCostRules target = null;
            // No lookup is made first, unlike setCreateCostRules: each call appends another
            // createCostRules element, so calling it on a document that already has one leaves
            // two.
            target = (CreateCostRulesDocument.CreateCostRules)get_store().add_element_user(CREATECOSTRULES$0);
            return target;
        }
    }
    /**
     * An XML createCostRules element.
     *
     * This is a complex type.
     */
    public static class CreateCostRulesImpl extends XmlComplexContentImpl implements CreateCostRulesDocument.CreateCostRules
    {
        public CreateCostRulesImpl(SchemaType sType)
        {
            // Passing sType through lets the store treat this instance as the createCostRules
            // complex type when it materialises child elements.
            super(sType);
        }
        
        /**
         * Every costRule accessor below addresses children by this name only, so other child
         * elements are never counted, returned or removed.
         */
        private static final QName COSTRULE$0 = new QName("http://melsaro.com/ppm/fm/service/1.0", "costRule");
        
        /**
         * Gets array of all "costRule" elements
         */
        public CostRule[] getCostRuleArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Gathers the costRule objects in document order and copies the references into a
                // new array; the array length is fixed at the count seen now, but each entry is
                // bound to the store, so editing it edits the document.
                java.util.List targetList = new java.util.ArrayList();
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
                target = (CostRule)get_store().find_element_user(COSTRULE$0, i);
                // find_element_user gives null for an index past the last costRule, and that null
                // becomes IndexOutOfBoundsException; with three rules, indices 0 to 2 are valid
                // and 3 throws.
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
                // True when the element carries xsi:nil; a nil element still exists and still
                // counts toward sizeOfCostRuleArray().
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
                // arraySetterHelper makes the costRule children match the array: surplus elements
                // are removed, missing ones are added, and each one is set from the entry at the
                // same position.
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
                // Overwrites an existing element and never inserts, so i must already be below
                // sizeOfCostRuleArray().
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
                // Elements from index i onward move one place later; with rules A, B and C,
                // insertNewCostRule(1) gives A, new, B, C and returns the empty new element for
                // the caller to fill.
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
                // The returned element is already part of the document, so filling it needs no
                // later set call.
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
                // Later costRule elements shift down one index, so a loop that removes by
                // ascending index skips the element that moves into the removed slot.
                get_store().remove_element(COSTRULE$0, i);
            }
        }
    }
}
