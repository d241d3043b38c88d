/*
 * Maps the getCostRulesResponse element onto Java objects backed by an XMLBeans store. The outer
 * document class gets, replaces or appends that root element by qualified name. The nested
 * GetCostRulesResponseImpl treats the root's repeated costRule children as an ordered, indexable
 * sequence. Each method locks the store's monitor and checks that the object is still attached,
 * then finds, inserts or removes children by name and position. Missing positions throw
 * IndexOutOfBoundsException, while a missing root is reported as null.
 */
package com.melsaro.itg.ws.fm.client.impl;

import com.melsaro.itg.ws.fm.client.CostRule;
import com.melsaro.itg.ws.fm.client.GetCostRulesResponseDocument;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document type.
 * Localname: getCostRulesResponse
 * Java type: com.melsaro.itg.ws.fm.client.GetCostRulesResponseDocument
 */
public class GetCostRulesResponseDocumentImpl extends XmlComplexContentImpl implements GetCostRulesResponseDocument
{
    
    /**
     * The schema type supplied here determines the Java types the store returns for children,
     * which the casts to CostRule rely on.
     */
    public GetCostRulesResponseDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Lookups require both this namespace URI and this local name to match.
     */
    private static final QName GETCOSTRULESRESPONSE$0 = 
        new QName("http://melsaro.com/ppm/fm/service/1.0", "getCostRulesResponse");
    
    
    /**
     * Gets the "getCostRulesResponse" element
     */
    public GetCostRulesResponseDocument.GetCostRulesResponse getGetCostRulesResponse()
    {
        // Synchronising on the store monitor keeps this read consistent with writes made through
        // other objects on the same tree.
        synchronized (monitor())
        {
            check_orphaned();
            GetCostRulesResponseDocument.GetCostRulesResponse target = null;
            // Only the first matching root is read; extra roots appended later are invisible to
            // this getter.
            target = (GetCostRulesResponseDocument.GetCostRulesResponse)get_store().find_element_user(GETCOSTRULESRESPONSE$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "getCostRulesResponse" element
     */
    public void setGetCostRulesResponse(GetCostRulesResponseDocument.GetCostRulesResponse getCostRulesResponse)
    {
        synchronized (monitor())
        {
            check_orphaned();
            GetCostRulesResponseDocument.GetCostRulesResponse target = null;
            // Reuses an existing root and creates one only when absent, so the setter never leaves
            // two roots.
            target = (GetCostRulesResponseDocument.GetCostRulesResponse)get_store().find_element_user(GETCOSTRULESRESPONSE$0, 0);
            if (target == null)
            {
                target = (GetCostRulesResponseDocument.GetCostRulesResponse)get_store().add_element_user(GETCOSTRULESRESPONSE$0);
            }
            target.set(getCostRulesResponse);
        }
    }
    
    /**
     * Appends and returns a new empty "getCostRulesResponse" element
     */
    public GetCostRulesResponseDocument.GetCostRulesResponse addNewGetCostRulesResponse()
    {
        synchronized (monitor())
        {
            check_orphaned();
            GetCostRulesResponseDocument.GetCostRulesResponse target = null;
            // Appends even when a root already exists, unlike the setter.
            target = (GetCostRulesResponseDocument.GetCostRulesResponse)get_store().add_element_user(GETCOSTRULESRESPONSE$0);
            return target;
        }
    }
    /**
     * An XML getCostRulesResponse.
     *
     * This is a complex type.
     */
    public static class GetCostRulesResponseImpl extends XmlComplexContentImpl implements GetCostRulesResponseDocument.GetCostRulesResponse
    {
        
        public GetCostRulesResponseImpl(SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Name of the repeated result child used by all costRule accessors below.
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
                // Gathers all costRule children in document order into an exact-size array; an
                // empty response yields a zero-length array rather than null.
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
                // A null from the store means there is no child at i; with three rules, indexes 0
                // to 2 succeed and 3 throws.
                target = (CostRule)get_store().find_element_user(COSTRULE$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Returns true if ith "costRule" element is nil.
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
                // Nil is a state of an existing element, distinct from absence, which throws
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
                // Rewrites the costRule sequence from the array, so the child count afterwards
                // equals the array length.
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
                // Overwrites an existing position only; growing the list needs insertNewCostRule
                // or addNewCostRule.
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
                // Inserts before the current i-th child, pushing it and later ones up by one
                // position.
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
                // Appends an empty costRule after the last one for the caller to populate.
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
                // Removal shifts later children down, so previously held indexes may shift to
                // other elements.
                get_store().remove_element(COSTRULE$0, i);
            }
        }
    }
}
