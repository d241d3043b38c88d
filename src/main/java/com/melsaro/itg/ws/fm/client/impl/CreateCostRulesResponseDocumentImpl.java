/*
 * Binds the createCostRulesResponse document in the service namespace to the Apache XmlBeans store
 * model. The outer class holds the createCostRulesResponse root, and the nested class exposes the
 * costRule elements repeated under it, using the same CostRule type as the request. Each accessor
 * locks monitor(), rejects a detached object through check_orphaned(), and then works on
 * get_store() by qualified name. Reading a reply usually means getCreateCostRulesResponse()
 * followed by getCostRuleArray() or by index access up to sizeOfCostRuleArray().
 */
package com.melsaro.itg.ws.fm.client.impl;

import com.melsaro.itg.ws.fm.client.CostRule;
import com.melsaro.itg.ws.fm.client.CreateCostRulesResponseDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class CreateCostRulesResponseDocumentImpl extends XmlComplexContentImpl implements CreateCostRulesResponseDocument
{
    
    /**
     * The schema type passes straight to XmlComplexContentImpl, which binds this instance to the
     * response document type.
     */
    public CreateCostRulesResponseDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Lookups under this exact namespace and local name are the only way the root is found; a
     * mismatch makes the getter return null.
     */
    private static final QName CREATECOSTRULESRESPONSE$0 = new QName("http://melsaro.com/ppm/fm/service/1.0", "createCostRulesResponse");
    
    /**
     * Gets the "createCostRulesResponse" element
     */
    public CreateCostRulesResponseDocument.CreateCostRulesResponse getCreateCostRulesResponse()
    {
        // The lock is the store-wide monitor, so threads sharing one response document take turns
        // through every accessor here.
        synchronized (monitor())
        {
            // Fails fast for an object cut off from its store, so no stale store is read.
            check_orphaned();
            CreateCostRulesResponseDocument.CreateCostRulesResponse target = null;
            // A reply with no root element yields null, so callers must check before reading
            // costRule entries.
            target = (CreateCostRulesResponseDocument.CreateCostRulesResponse)get_store().find_element_user(CREATECOSTRULESRESPONSE$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "createCostRulesResponse" element
     */
    public void setCreateCostRulesResponse(CreateCostRulesResponseDocument.CreateCostRulesResponse createCostRulesResponse)
    {
        synchronized (monitor())
        {
            check_orphaned();
            CreateCostRulesResponseDocument.CreateCostRulesResponse target = null;
            // An existing root is overwritten and a new one is added only when missing, keeping at
            // most one root from this method.
            target = (CreateCostRulesResponseDocument.CreateCostRulesResponse)get_store().find_element_user(CREATECOSTRULESRESPONSE$0, 0);
            if (target == null)
            {
                target = (CreateCostRulesResponseDocument.CreateCostRulesResponse)get_store().add_element_user(CREATECOSTRULESRESPONSE$0);
            }
            // The argument's content is copied into the stored element, so the argument object
            // stays separate from the document.
            target.set(createCostRulesResponse);
        }
    }
    
    /**
     * Appends and returns a new empty "createCostRulesResponse" element
     */
    public CreateCostRulesResponseDocument.CreateCostRulesResponse addNewCreateCostRulesResponse()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CreateCostRulesResponseDocument.CreateCostRulesResponse target = null;
            // Appends without looking first; on a document that already has a root, this adds a
            // second createCostRulesResponse element.
            target = (CreateCostRulesResponseDocument.CreateCostRulesResponse)get_store().add_element_user(CREATECOSTRULESRESPONSE$0);
            return target;
        }
    }
    /**
     * An XML createCostRulesResponse element.
     *
     * This is a complex type.
     */
    public static class CreateCostRulesResponseImpl extends XmlComplexContentImpl implements CreateCostRulesResponseDocument.CreateCostRulesResponse
    {
        public CreateCostRulesResponseImpl(SchemaType sType)
        {
            // sType supplies the complex type the store uses when it creates this element's
            // children.
            super(sType);
        }
        
        /**
         * Only children under this name are seen by the costRule accessors; anything else in the
         * response is ignored by them.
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
                // The returned array is a snapshot of how many elements exist now; entries stay
                // bound to the store, so changes made through them show in the document.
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
                // An index at or past the element count finds nothing and becomes
                // IndexOutOfBoundsException; with two entries, index 2 throws.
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
                // Reports xsi:nil on an element that exists; a missing index has already thrown
                // above.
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
                // Counts only costRule children of this element, so it bounds the valid indices
                // for the indexed accessors.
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
                // After this call the number of costRule children equals the array length, and
                // each one holds the content of the array entry at the same position.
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
                // Copies costRule onto the element at i; the element count does not change.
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
                // The element stays in place with xsi:nil set, so indices of later elements do not
                // move.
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
                // With entries X and Y, insertNewCostRule(0) gives new, X, Y and returns the empty
                // element now at index 0.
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
                // The new element goes last, at index sizeOfCostRuleArray() minus one after the
                // call.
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
                // Removal shifts every later costRule down by one index.
                get_store().remove_element(COSTRULE$0, i);
            }
        }
    }
}
