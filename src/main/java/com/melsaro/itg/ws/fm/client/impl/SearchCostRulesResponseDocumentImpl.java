/*
 * Wraps an XML document whose single root element is a search-cost-rules response holding an
 * ordered list of costRule children. Each Java accessor maps onto the element store kept by the
 * XMLBeans base class. The outer class reads, replaces or appends the root element. The nested
 * class reads, counts, nil-tests, overwrites, inserts, appends and removes costRule children by
 * zero-based position. Every accessor takes the lock from monitor() and checks that the object is
 * still attached before touching get_store(), so a find followed by an add happens as one step for
 * other callers taking the same lock.
 */
package com.melsaro.itg.ws.fm.client.impl;

import com.melsaro.itg.ws.fm.client.CostRule;
import com.melsaro.itg.ws.fm.client.SearchCostRulesResponseDocument;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one searchCostRulesResponse(@http://melsaro.com/ppm/fm/service/1.0) element.
 *
 * This is a complex type.
 */
public class SearchCostRulesResponseDocumentImpl extends XmlComplexContentImpl implements SearchCostRulesResponseDocument
{
    /**
     * Nothing is set up beyond handing the schema type to the base class, so all element state
     * lives in the base class's store.
     */
    public SearchCostRulesResponseDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Children match only when both the namespace and the local name are equal, so a same-named
     * element in another namespace is not found.
     */
    private static final QName SEARCHCOSTRULESRESPONSE$0 = 
        new QName("http://melsaro.com/ppm/fm/service/1.0", "searchCostRulesResponse");
    
    
    /**
     * Gets the "searchCostRulesResponse" element
     */
    public SearchCostRulesResponseDocument.SearchCostRulesResponse getSearchCostRulesResponse()
    {
        // Locking monitor() rather than this object makes the method wait on the same lock as the
        // other accessors in this document.
        synchronized (monitor())
        {
            // Throws if this wrapper has been detached from its document, before any store access
            // is attempted.
            check_orphaned();
            SearchCostRulesResponseDocument.SearchCostRulesResponse target = null;
            // Index 0 picks the first matching child, so if addNewSearchCostRulesResponse ran
            // twice, the second element is never returned here.
            target = (SearchCostRulesResponseDocument.SearchCostRulesResponse)get_store().find_element_user(SEARCHCOSTRULESRESPONSE$0, 0);
            // A missing element gives null rather than an exception, so callers must test the
            // result.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "searchCostRulesResponse" element
     */
    public void setSearchCostRulesResponse(SearchCostRulesResponseDocument.SearchCostRulesResponse searchCostRulesResponse)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SearchCostRulesResponseDocument.SearchCostRulesResponse target = null;
            // The existing first element is reused and a new one is appended only when none
            // exists, so repeated calls keep a single element; find and add share one lock, so two
            // threads cannot both append.
            target = (SearchCostRulesResponseDocument.SearchCostRulesResponse)get_store().find_element_user(SEARCHCOSTRULESRESPONSE$0, 0);
            if (target == null)
            {
                target = (SearchCostRulesResponseDocument.SearchCostRulesResponse)get_store().add_element_user(SEARCHCOSTRULESRESPONSE$0);
            }
            // Copies the argument's content into the stored element; later changes to the argument
            // do not reach this document.
            target.set(searchCostRulesResponse);
        }
    }
    
    /**
     * Appends and returns a new empty "searchCostRulesResponse" element
     */
    public SearchCostRulesResponseDocument.SearchCostRulesResponse addNewSearchCostRulesResponse()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SearchCostRulesResponseDocument.SearchCostRulesResponse target = null;
            // Appends without looking for an existing element, and returns the new empty element
            // for the caller to fill.
            target = (SearchCostRulesResponseDocument.SearchCostRulesResponse)get_store().add_element_user(SEARCHCOSTRULESRESPONSE$0);
            return target;
        }
    }
    /**
     * An XML searchCostRulesResponse(@http://melsaro.com/ppm/fm/service/1.0).
     *
     * This is a complex type.
     */
    public static class SearchCostRulesResponseImpl extends XmlComplexContentImpl implements SearchCostRulesResponseDocument.SearchCostRulesResponse
    {
        public SearchCostRulesResponseImpl(SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Name of the repeating child element that every accessor of the nested class looks up.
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
                // Matches are gathered in document order and copied into an array of exactly that
                // size; with no costRule children the result is a zero-length array, not null, and
                // later edits do not resize an array already returned.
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
                // Positions count only costRule children, starting at zero; with three of them,
                // index 3 finds nothing and leads to the exception below.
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
                // Nil is a marker on an element that exists, distinct from the element being
                // absent, which throws instead.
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
                // The whole list is replaced so that the children afterwards follow the given
                // array's length and order.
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
                // Overwrites an existing element in place and never appends, so growing the list
                // needs insertNewCostRule or addNewCostRule.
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
                // Marks the element nil without removing it, so sizeOfCostRuleArray reports the
                // same count afterwards.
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
                // The new empty element takes position i and later costRule children move up one
                // place.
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
                // Later children move down one place, so an index saved before this call points at
                // a different element afterwards.
                get_store().remove_element(COSTRULE$0, i);
            }
        }
    }
}
