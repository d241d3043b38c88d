/*
 * Wraps a document whose content is a predecessor element holding a DependencyInfo value, and
 * reads, replaces or appends that element through the underlying XmlBeans store. Every accessor
 * locks the store's monitor and then calls check_orphaned before touching the store, so a wrapper
 * that has been detached from its tree fails instead of working on stale content.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.DependencyInfo;
import com.melsaro.itg.ws.pm.client.PredecessorDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document type.
 * Localname: predecessor
 * Namespace: http://melsaro.com/ppm/pm/1.0
 * Java type: com.melsaro.itg.ws.pm.client.PredecessorDocument
 */
public class PredecessorDocumentImpl extends XmlComplexContentImpl implements PredecessorDocument
{
    
    public PredecessorDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Qualified name every accessor uses to find the element; a child with another namespace or
     * local name is not matched.
     */
    private static final QName PREDECESSOR = new QName("http://melsaro.com/ppm/pm/1.0", "predecessor");
    
    /**
     * Gets the "predecessor" element
     */
    public DependencyInfo getPredecessor()
    {
        synchronized (monitor())
        {
            check_orphaned();
            DependencyInfo target = null;
            // Looks up only index 0, so when several predecessor elements exist the later ones are
            // ignored; null means there is none.
            target = (DependencyInfo)get_store().find_element_user(PREDECESSOR, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "predecessor" element
     */
    public void setPredecessor(DependencyInfo predecessor)
    {
        synchronized (monitor())
        {
            check_orphaned();
            DependencyInfo target = null;
            // Reuses the first existing element and appends one only when none exists, so repeated
            // calls never add more elements.
            target = (DependencyInfo)get_store().find_element_user(PREDECESSOR, 0);
            if (target == null)
            {
                target = (DependencyInfo)get_store().add_element_user(PREDECESSOR);
            }
            // set copies the argument's content into the stored element.
            target.set(predecessor);
        }
    }
    
    /**
     * Appends and returns a new empty "predecessor" element
     */
    public DependencyInfo addNewPredecessor()
    {
        synchronized (monitor())
        {
            check_orphaned();
            DependencyInfo target = null;
            // Appends unconditionally; if an element already exists this creates a second one,
            // which getPredecessor will not return.
            target = (DependencyInfo)get_store().add_element_user(PREDECESSOR);
            return target;
        }
    }
}
