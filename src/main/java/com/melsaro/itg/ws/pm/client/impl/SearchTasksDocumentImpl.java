/*
 * Binds a SearchTasks request document to its XML store. The outer class reads, replaces or
 * appends the document's SearchTasks element, and the nested SearchTasksImpl does the same for
 * that element's searchPreferences child. Each accessor holds the document's monitor and checks
 * that the object is still attached, then finds or adds the child by its qualified name. A request
 * is built either by calling addNewSearchTasks and then addNewSearchPreferences on the returned
 * element, or by passing finished objects to the setters.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.SearchTaskPreferenceType;
import com.melsaro.itg.ws.pm.client.SearchTasksDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one SearchTasks element.
 *
 * This is a complex type.
 */
public class SearchTasksDocumentImpl extends XmlComplexContentImpl implements SearchTasksDocument
{
    
    public SearchTasksDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Qualified name used for every store lookup of the root element; it must match the schema's
     * namespace and local name, or finds return null and adds write an element the schema does not
     * expect.
     */
    private static final QName SEARCHTASKS$0 = 
        new QName("http://melsaro.com/ppm/pm/service/1.0", "SearchTasks");
    
    
    /**
     * Gets the "SearchTasks" element
     */
    public SearchTasksDocument.SearchTasks getSearchTasks()
    {
        synchronized (monitor())
        {
            // Throws if this object has been detached from its document, so no call reads or
            // writes a store it no longer belongs to.
            check_orphaned();
            SearchTasksDocument.SearchTasks target = null;
            // Index 0 asks for the first SearchTasks element; when there is none the store yields
            // null, which is passed on to the caller.
            target = (SearchTasksDocument.SearchTasks)get_store().find_element_user(SEARCHTASKS$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "SearchTasks" element
     */
    public void setSearchTasks(SearchTasksDocument.SearchTasks searchTasks)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SearchTasksDocument.SearchTasks target = null;
            // Reuses an existing element so the document keeps one SearchTasks element; only a
            // missing one is appended before the contents are written.
            target = (SearchTasksDocument.SearchTasks)get_store().find_element_user(SEARCHTASKS$0, 0);
            if (target == null)
            {
                target = (SearchTasksDocument.SearchTasks)get_store().add_element_user(SEARCHTASKS$0);
            }
            // set replaces the stored element's contents with those of the argument rather than
            // inserting the argument object itself.
            target.set(searchTasks);
        }
    }
    
    /**
     * Appends and returns a new empty "SearchTasks" element
     */
    public SearchTasksDocument.SearchTasks addNewSearchTasks()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SearchTasksDocument.SearchTasks target = null;
            // Appends without checking for an existing element, so calling this twice leaves two
            // SearchTasks elements while getSearchTasks keeps returning the first.
            target = (SearchTasksDocument.SearchTasks)get_store().add_element_user(SEARCHTASKS$0);
            return target;
        }
    }
    /**
     * An XML SearchTasks element.
     *
     * This is a complex type.
     */
    public static class SearchTasksImpl extends XmlComplexContentImpl implements SearchTasksDocument.SearchTasks
    {
        
        public SearchTasksImpl(SchemaType sType)
        {
            super(sType);
        }
        
        private static final QName SEARCHPREFERENCES$0 = 
            new QName("http://melsaro.com/ppm/pm/service/1.0", "searchPreferences");
        
        
        /**
         * Gets the "searchPreferences" element
         */
        public SearchTaskPreferenceType getSearchPreferences()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SearchTaskPreferenceType target = null;
                // Returns null when the request carries no searchPreferences child yet.
                target = (SearchTaskPreferenceType)get_store().find_element_user(SEARCHPREFERENCES$0, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * Sets the "searchPreferences" element
         */
        public void setSearchPreferences(SearchTaskPreferenceType searchPreferences)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SearchTaskPreferenceType target = null;
                // Same find-or-append rule as setSearchTasks, so repeated calls keep one
                // searchPreferences child and overwrite its contents.
                target = (SearchTaskPreferenceType)get_store().find_element_user(SEARCHPREFERENCES$0, 0);
                if (target == null)
                {
                    target = (SearchTaskPreferenceType)get_store().add_element_user(SEARCHPREFERENCES$0);
                }
                target.set(searchPreferences);
            }
        }
        
        /**
         * Appends and returns a new empty "searchPreferences" element
         */
        public SearchTaskPreferenceType addNewSearchPreferences()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SearchTaskPreferenceType target = null;
                // Appends unconditionally, so a second call adds another searchPreferences child
                // after the first.
                target = (SearchTaskPreferenceType)get_store().add_element_user(SEARCHPREFERENCES$0);
                return target;
            }
        }
    }
}
