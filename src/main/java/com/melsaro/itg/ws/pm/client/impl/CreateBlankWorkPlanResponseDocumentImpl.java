/*
 * Wraps the CreateBlankWorkPlanResponse document, whose root element has a nested type with no
 * accessors of its own. The document level offers a getter that returns the first root element or
 * null, a setter that copies into that element or creates it, and an appender that always adds
 * one. Each takes the monitor lock and checks that the object is still attached before using the
 * store.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.CreateBlankWorkPlanResponseDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML CreateBlankWorkPlanResponse document.
 *
 * This is a document type whose content model is a subset of xml documents
 * representing elements that are assignable to element type {@link com.melsaro.itg.ws.pm.client.CreateBlankWorkPlanResponseDocument.CreateBlankWorkPlanResponse}.
 */
public class CreateBlankWorkPlanResponseDocumentImpl extends XmlComplexContentImpl
    implements CreateBlankWorkPlanResponseDocument
{
    
    /**
     * Passes the schema type to the base class, which owns the backing store every accessor reads.
     */
    public CreateBlankWorkPlanResponseDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The root is matched by service namespace and local name together.
     */
    private static final QName CREATEBLANKWORKPLANRESPONSE$0 = 
        new QName("http://melsaro.com/ppm/pm/service/1.0", "CreateBlankWorkPlanResponse");
    
    
    /**
     * Gets the "CreateBlankWorkPlanResponse" element
     */
    public CreateBlankWorkPlanResponseDocument.CreateBlankWorkPlanResponse getCreateBlankWorkPlanResponse()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CreateBlankWorkPlanResponseDocument.CreateBlankWorkPlanResponse target = null;
            // A response with no root element returns null here rather than an empty object.
            target = (CreateBlankWorkPlanResponseDocument.CreateBlankWorkPlanResponse)get_store().find_element_user(CREATEBLANKWORKPLANRESPONSE$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "CreateBlankWorkPlanResponse" element
     */
    public void setCreateBlankWorkPlanResponse(CreateBlankWorkPlanResponseDocument.CreateBlankWorkPlanResponse createBlankWorkPlanResponse)
    {
        synchronized (monitor())
        {
            check_orphaned();
            CreateBlankWorkPlanResponseDocument.CreateBlankWorkPlanResponse target = null;
            target = (CreateBlankWorkPlanResponseDocument.CreateBlankWorkPlanResponse)get_store().find_element_user(CREATEBLANKWORKPLANRESPONSE$0, 0);
            if (target == null)
            {
                target = (CreateBlankWorkPlanResponseDocument.CreateBlankWorkPlanResponse)get_store().add_element_user(CREATEBLANKWORKPLANRESPONSE$0);
            }
            // The argument's content is copied into the existing root, or into the one created
            // just above.
            target.set(createBlankWorkPlanResponse);
        }
    }
    
    /**
     * Appends and returns a new empty "CreateBlankWorkPlanResponse" element
     */
    public CreateBlankWorkPlanResponseDocument.CreateBlankWorkPlanResponse addNewCreateBlankWorkPlanResponse()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CreateBlankWorkPlanResponseDocument.CreateBlankWorkPlanResponse target = null;
            // Appends a root element unconditionally. A second call leaves two, and only the first
            // is reachable through the getter.
            target = (CreateBlankWorkPlanResponseDocument.CreateBlankWorkPlanResponse)get_store().add_element_user(CREATEBLANKWORKPLANRESPONSE$0);
            return target;
        }
    }
    /**
     * An XML CreateBlankWorkPlanResponse element.
     *
     * This is a complex type.
     */
    public static class CreateBlankWorkPlanResponseImpl extends XmlComplexContentImpl
        implements CreateBlankWorkPlanResponseDocument.CreateBlankWorkPlanResponse
    {
        
        /**
         * The nested type defines no child accessors, so it exposes only what the base class
         * provides.
         */
        public CreateBlankWorkPlanResponseImpl(SchemaType sType)
        {
            super(sType);
        }
    }
}
