package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.CostBeanDocument;
import com.melsaro.itg.ws.pm.client.CostInfo;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML costBean document.
 *
 * This is a document type whose content model is a subset of xml documents
 * representing elements whose content is of type {@link com.melsaro.itg.ws.pm.client.CostInfo}.
 */
public class CostBeanDocumentImpl extends XmlComplexContentImpl implements CostBeanDocument {
    
    /**
     * The schema type passed in decides which element names and content this instance accepts; it
     * is not checked against the costBean element here.
     */
    public CostBeanDocumentImpl(SchemaType sType)
    {
        super(sType);
    }

    
    /**
     * Namespace and local name must match the schema exactly, or lookups in the store find nothing
     * and getters return null.
     */
    private static final QName COSTBEAN$0 = 
        new QName("http://melsaro.com/ppm/pm/1.0", "costBean");
    
    
    /**
     * Gets the "costBean" element
     */
    public CostInfo getCostBean()
    {
        // All store access goes through the shared monitor so concurrent readers and writers of
        // the same document see a consistent tree.
        synchronized (monitor())
        {
            check_orphaned();
            CostInfo target = null;
            // Index 0 reads only the first costBean element; any later ones added through
            // addNewCostBean are not returned here.
            target = (CostInfo)get_store().find_element_user(COSTBEAN$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "costBean" element
     */
    public void setCostBean(CostInfo costBean)
    {
        synchronized (monitor())
        {
            check_orphaned();
            CostInfo target = null;
            // Reuses the first existing element so repeated sets overwrite in place instead of
            // piling up duplicate costBean children.
            target = (CostInfo)get_store().find_element_user(COSTBEAN$0, 0);
            if (target == null)
            {
                target = (CostInfo)get_store().add_element_user(COSTBEAN$0);
            }
            // The value is copied into the stored element; later changes to the argument do not
            // show up in this document.
            target.set(costBean);
        }
    }
    
    /**
     * Appends and returns a new empty "costBean" element
     */
    public CostInfo addNewCostBean()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CostInfo target = null;
            // Always appends, even when a costBean element already exists, so calling this twice
            // yields two elements.
            target = (CostInfo)get_store().add_element_user(COSTBEAN$0);
            return target;
        }
    }
}
