/*
 * Wraps the CreateBlankWorkPlan request document, whose root element holds a nested complex value
 * with one projectInput child of WorkPlanInputType. Both levels follow the same pattern: under the
 * monitor lock, and after checking the object is still attached, the getter returns the first
 * matching child or null, the setter copies into that child and creates it if absent, and addNew
 * appends another. Building a request therefore goes root first: addNewCreateBlankWorkPlan returns
 * the element on which addNewProjectInput then adds the input.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.CreateBlankWorkPlanDocument;
import com.melsaro.itg.ws.pm.client.WorkPlanInputType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML CreateBlankWorkPlan document.
 *
 * This is a document type whose content model is a subset of xml documents
 * representing elements that are assignable to element type {@link com.melsaro.itg.ws.pm.client.CreateBlankWorkPlanDocument.CreateBlankWorkPlan}.
 */
public class CreateBlankWorkPlanDocumentImpl extends XmlComplexContentImpl
    implements CreateBlankWorkPlanDocument
{
    
    /**
     * Hands the schema type to the base class. The document keeps no state of its own beyond the
     * store.
     */
    public CreateBlankWorkPlanDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * This name uses the service namespace, not the one used by CostInfoImpl. A root element in
     * any other namespace is not found by these accessors.
     */
    private static final QName CREATEBLANKWORKPLAN$0 = 
        new QName("http://melsaro.com/ppm/pm/service/1.0", "CreateBlankWorkPlan");
    
    
    /**
     * Gets the "CreateBlankWorkPlan" element
     */
    public CreateBlankWorkPlanDocument.CreateBlankWorkPlan getCreateBlankWorkPlan()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CreateBlankWorkPlanDocument.CreateBlankWorkPlan target = null;
            // Returns the live root element, or null for a document that has no root yet.
            target = (CreateBlankWorkPlanDocument.CreateBlankWorkPlan)get_store().find_element_user(CREATEBLANKWORKPLAN$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "CreateBlankWorkPlan" element
     */
    public void setCreateBlankWorkPlan(CreateBlankWorkPlanDocument.CreateBlankWorkPlan createBlankWorkPlan)
    {
        synchronized (monitor())
        {
            check_orphaned();
            CreateBlankWorkPlanDocument.CreateBlankWorkPlan target = null;
            target = (CreateBlankWorkPlanDocument.CreateBlankWorkPlan)get_store().find_element_user(CREATEBLANKWORKPLAN$0, 0);
            if (target == null)
            {
                // Creates the root only when the document has none, so a set on an empty document
                // still works.
                target = (CreateBlankWorkPlanDocument.CreateBlankWorkPlan)get_store().add_element_user(CREATEBLANKWORKPLAN$0);
            }
            // Copies the argument's content into the root element rather than attaching the
            // argument object itself.
            target.set(createBlankWorkPlan);
        }
    }
    
    /**
     * Appends and returns a new empty "CreateBlankWorkPlan" element
     */
    public CreateBlankWorkPlanDocument.CreateBlankWorkPlan addNewCreateBlankWorkPlan()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CreateBlankWorkPlanDocument.CreateBlankWorkPlan target = null;
            // Always appends. On a document that already has a root this adds a second, which the
            // getter, reading index 0, ignores.
            target = (CreateBlankWorkPlanDocument.CreateBlankWorkPlan)get_store().add_element_user(CREATEBLANKWORKPLAN$0);
            return target;
        }
    }
    /**
     * An XML CreateBlankWorkPlan element.
     *
     * This is a complex type.
     */
    public static class CreateBlankWorkPlanImpl extends XmlComplexContentImpl
        implements CreateBlankWorkPlanDocument.CreateBlankWorkPlan
    {
        
        /**
         * Instances represent the root element's content, and projectInput is the only child they
         * expose.
         */
        public CreateBlankWorkPlanImpl(SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * The child name is in the service namespace, the same as the root.
         */
        private static final QName PROJECTINPUT$0 = 
            new QName("http://melsaro.com/ppm/pm/service/1.0", "projectInput");
        
        
        /**
         * Gets the "projectInput" element
         */
        public WorkPlanInputType getProjectInput()
        {
            synchronized (monitor())
            {
                check_orphaned();
                WorkPlanInputType target = null;
                // Returns the live first projectInput child, or null when none is present.
                target = (WorkPlanInputType)get_store().find_element_user(PROJECTINPUT$0, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * Sets the "projectInput" element
         */
        public void setProjectInput(WorkPlanInputType projectInput)
        {
            synchronized (monitor())
            {
                check_orphaned();
                WorkPlanInputType target = null;
                target = (WorkPlanInputType)get_store().find_element_user(PROJECTINPUT$0, 0);
                if (target == null)
                {
                    target = (WorkPlanInputType)get_store().add_element_user(PROJECTINPUT$0);
                }
                // Copies the input's content in. Edits to the passed object afterwards do not
                // change this request.
                target.set(projectInput);
            }
        }
        
        /**
         * Appends and returns a new empty "projectInput" element
         */
        public WorkPlanInputType addNewProjectInput()
        {
            synchronized (monitor())
            {
                check_orphaned();
                WorkPlanInputType target = null;
                // Appends a new empty projectInput even if one already exists.
                target = (WorkPlanInputType)get_store().add_element_user(PROJECTINPUT$0);
                return target;
            }
        }
    }
}
