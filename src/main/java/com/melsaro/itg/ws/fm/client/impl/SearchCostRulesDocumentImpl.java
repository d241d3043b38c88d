/*
 * Maps the searchCostRules request element and its single filter child onto Java objects over an
 * XMLBeans store. The outer document class reads, replaces or appends the root, and the nested
 * SearchCostRulesImpl does the same for the filter of type CostRuleSearchFilter. Both levels
 * follow one pattern. Getters read position 0 and return null when the element is absent. Setters
 * reuse the existing element or create one, and addNew methods always append. Each accessor locks
 * the store's monitor and checks attachment first.
 */
package com.melsaro.itg.ws.fm.client.impl;

import com.melsaro.itg.ws.fm.client.CostRuleSearchFilter;
import com.melsaro.itg.ws.fm.client.SearchCostRulesDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document type.
 * Localname: searchCostRules
 * Java type: com.melsaro.itg.ws.fm.client.SearchCostRulesDocument
 */
public class SearchCostRulesDocumentImpl extends XmlComplexContentImpl implements SearchCostRulesDocument
{
    
    /**
     * The schema type decides which Java types the store creates for children, so the casts below
     * depend on it.
     */
    public SearchCostRulesDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    private static final QName SEARCHCOSTRULES$0 = 
        new QName("http://melsaro.com/ppm/fm/service/1.0", "searchCostRules");
    
    
    /**
     * Gets the "searchCostRules" element
     */
    public SearchCostRulesDocument.SearchCostRules getSearchCostRules()
    {
        // Locks the shared store monitor so this read is consistent with writes through other
        // objects on the same tree.
        synchronized (monitor())
        {
            check_orphaned();
            SearchCostRulesDocument.SearchCostRules target = null;
            target = (SearchCostRulesDocument.SearchCostRules)get_store().find_element_user(SEARCHCOSTRULES$0, 0);
            // An empty document gives null rather than an exception.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "searchCostRules" element
     */
    public void setSearchCostRules(SearchCostRulesDocument.SearchCostRules searchCostRules)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SearchCostRulesDocument.SearchCostRules target = null;
            // Creating the root only when absent keeps repeated calls from adding a second root.
            target = (SearchCostRulesDocument.SearchCostRules)get_store().find_element_user(SEARCHCOSTRULES$0, 0);
            if (target == null)
            {
                target = (SearchCostRulesDocument.SearchCostRules)get_store().add_element_user(SEARCHCOSTRULES$0);
            }
            target.set(searchCostRules);
        }
    }
    
    /**
     * Appends and returns a new empty "searchCostRules" element
     */
    public SearchCostRulesDocument.SearchCostRules addNewSearchCostRules()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SearchCostRulesDocument.SearchCostRules target = null;
            // Appends even when a root already exists; the getter keeps returning the first.
            target = (SearchCostRulesDocument.SearchCostRules)get_store().add_element_user(SEARCHCOSTRULES$0);
            return target;
        }
    }
    /**
     * An XML searchCostRules.
     *
     * This is a complex type.
     */
    public static class SearchCostRulesImpl extends XmlComplexContentImpl implements SearchCostRulesDocument.SearchCostRules
    {
        
        public SearchCostRulesImpl(SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Name of the optional filter child inside searchCostRules.
         */
        private static final QName FILTER$0 = 
            new QName("http://melsaro.com/ppm/fm/service/1.0", "filter");
        
        
        /**
         * Gets the "filter" element
         */
        public CostRuleSearchFilter getFilter()
        {
            synchronized (monitor())
            {
                check_orphaned();
                CostRuleSearchFilter target = null;
                // Only the first filter is read, and an absent one returns null, so callers must
                // handle a search without a filter.
                target = (CostRuleSearchFilter)get_store().find_element_user(FILTER$0, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * Sets the "filter" element
         */
        public void setFilter(CostRuleSearchFilter filter)
        {
            synchronized (monitor())
            {
                check_orphaned();
                CostRuleSearchFilter target = null;
                // Reuses an existing filter element and adds one only when missing, then replaces
                // its content with the argument's.
                target = (CostRuleSearchFilter)get_store().find_element_user(FILTER$0, 0);
                if (target == null)
                {
                    target = (CostRuleSearchFilter)get_store().add_element_user(FILTER$0);
                }
                target.set(filter);
            }
        }
        
        /**
         * Appends and returns a new empty "filter" element
         */
        public CostRuleSearchFilter addNewFilter()
        {
            synchronized (monitor())
            {
                check_orphaned();
                CostRuleSearchFilter target = null;
                // Appends unconditionally; on a request that already has a filter, getFilter still
                // returns the older one at position 0.
                target = (CostRuleSearchFilter)get_store().add_element_user(FILTER$0);
                return target;
            }
        }
    }
}
