/*
 * Binds an XML document whose root is a single UpdateProject element, and that element's two child
 * elements, projectInput and projectBean, to typed Java accessors. Every accessor locks the
 * monitor supplied by the base class, runs check_orphaned, and then reads or changes the backing
 * store by qualified name. The get and set methods act only on the first element of a name, at
 * index 0. The addNew methods always append, so mixing the two can leave more than one element
 * with the same name, and only the first is visible to the getter.
 */
package com.melsaro.itg.ws.pm.client.impl;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document holding one UpdateProject element.
 *
 * This is a complex type.
 */
public class UpdateProjectDocumentImpl extends XmlComplexContentImpl implements com.melsaro.itg.ws.pm.client.UpdateProjectDocument
{
    
    /**
     * Passes the schema type describing this document straight to the base class, which owns the
     * backing store used by every accessor below.
     */
    public UpdateProjectDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Qualified name used for every store lookup and insertion of the root; a root element in any
     * other namespace is not matched, and getUpdateProject returns null for it.
     */
    private static final javax.xml.namespace.QName UPDATEPROJECT$0 = 
        new javax.xml.namespace.QName("http://melsaro.com/ppm/pm/service/1.0", "UpdateProject");
    
    
    /**
     * Gets the "UpdateProject" element
     */
    public com.melsaro.itg.ws.pm.client.UpdateProjectDocument.UpdateProject getUpdateProject()
    {
        // The lookup, any insertion and the value change happen inside this one lock, so other
        // threads using the same monitor cannot see the step half done.
        synchronized (monitor())
        {
            // Fails before any store access if this object has been detached from its document.
            check_orphaned();
            com.melsaro.itg.ws.pm.client.UpdateProjectDocument.UpdateProject target = null;
            // Looks only at index 0, so a second UpdateProject appended by addNewUpdateProject is
            // never returned here.
            target = (com.melsaro.itg.ws.pm.client.UpdateProjectDocument.UpdateProject)get_store().find_element_user(UPDATEPROJECT$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "UpdateProject" element
     */
    public void setUpdateProject(com.melsaro.itg.ws.pm.client.UpdateProjectDocument.UpdateProject updateProject)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.pm.client.UpdateProjectDocument.UpdateProject target = null;
            // Find-or-create: an existing root at index 0 is reused, so repeated calls overwrite
            // the same element instead of adding new ones.
            target = (com.melsaro.itg.ws.pm.client.UpdateProjectDocument.UpdateProject)get_store().find_element_user(UPDATEPROJECT$0, 0);
            if (target == null)
            {
                target = (com.melsaro.itg.ws.pm.client.UpdateProjectDocument.UpdateProject)get_store().add_element_user(UPDATEPROJECT$0);
            }
            // The element kept in the tree is the one found or created above; its content is set
            // from the argument.
            target.set(updateProject);
        }
    }
    
    /**
     * Appends and returns a new empty "UpdateProject" element
     */
    public com.melsaro.itg.ws.pm.client.UpdateProjectDocument.UpdateProject addNewUpdateProject()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.melsaro.itg.ws.pm.client.UpdateProjectDocument.UpdateProject target = null;
            // Appends even when a root already exists: calling this on a document that holds one
            // root leaves two, and getUpdateProject still returns the first.
            target = (com.melsaro.itg.ws.pm.client.UpdateProjectDocument.UpdateProject)get_store().add_element_user(UPDATEPROJECT$0);
            return target;
        }
    }
    /**
     * An XML UpdateProject element.
     *
     * This is a complex type.
     */
    public static class UpdateProjectImpl extends XmlComplexContentImpl implements com.melsaro.itg.ws.pm.client.UpdateProjectDocument.UpdateProject
    {
        
        public UpdateProjectImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Names of the two child elements; both use the same service namespace as the document
         * root.
         */
        private static final javax.xml.namespace.QName PROJECTINPUT$0 = 
            new javax.xml.namespace.QName("http://melsaro.com/ppm/pm/service/1.0", "projectInput");
        private static final javax.xml.namespace.QName PROJECTBEAN$2 = 
            new javax.xml.namespace.QName("http://melsaro.com/ppm/pm/service/1.0", "projectBean");
        
        
        /**
         * Gets the "projectInput" element
         */
        public com.melsaro.itg.ws.pm.client.ProjectInputType getProjectInput()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.melsaro.itg.ws.pm.client.ProjectInputType target = null;
                // Returns null when no projectInput child exists, so callers must check for null
                // before reading from the result.
                target = (com.melsaro.itg.ws.pm.client.ProjectInputType)get_store().find_element_user(PROJECTINPUT$0, 0);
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
        public void setProjectInput(com.melsaro.itg.ws.pm.client.ProjectInputType projectInput)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.melsaro.itg.ws.pm.client.ProjectInputType target = null;
                // Same find-or-create order as the root setter: an existing projectInput at index
                // 0 is overwritten, otherwise one is appended.
                target = (com.melsaro.itg.ws.pm.client.ProjectInputType)get_store().find_element_user(PROJECTINPUT$0, 0);
                if (target == null)
                {
                    target = (com.melsaro.itg.ws.pm.client.ProjectInputType)get_store().add_element_user(PROJECTINPUT$0);
                }
                target.set(projectInput);
            }
        }
        
        /**
         * Appends and returns a new empty "projectInput" element
         */
        public com.melsaro.itg.ws.pm.client.ProjectInputType addNewProjectInput()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.melsaro.itg.ws.pm.client.ProjectInputType target = null;
                // Appends without looking for an existing projectInput, so calling it twice yields
                // two elements.
                target = (com.melsaro.itg.ws.pm.client.ProjectInputType)get_store().add_element_user(PROJECTINPUT$0);
                return target;
            }
        }
        
        /**
         * Gets the "projectBean" element
         */
        public com.melsaro.itg.ws.pm.client.ProjectType getProjectBean()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.melsaro.itg.ws.pm.client.ProjectType target = null;
                // Null here means the element has no projectBean child; projectInput and
                // projectBean are stored and checked independently.
                target = (com.melsaro.itg.ws.pm.client.ProjectType)get_store().find_element_user(PROJECTBEAN$2, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * Sets the "projectBean" element
         */
        public void setProjectBean(com.melsaro.itg.ws.pm.client.ProjectType projectBean)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.melsaro.itg.ws.pm.client.ProjectType target = null;
                // Reuses the first projectBean if present, otherwise appends one, and then sets
                // its content from the argument.
                target = (com.melsaro.itg.ws.pm.client.ProjectType)get_store().find_element_user(PROJECTBEAN$2, 0);
                if (target == null)
                {
                    target = (com.melsaro.itg.ws.pm.client.ProjectType)get_store().add_element_user(PROJECTBEAN$2);
                }
                target.set(projectBean);
            }
        }
        
        /**
         * Appends and returns a new empty "projectBean" element
         */
        public com.melsaro.itg.ws.pm.client.ProjectType addNewProjectBean()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.melsaro.itg.ws.pm.client.ProjectType target = null;
                // Always appends, so it should be called once per element when building a new
                // request.
                target = (com.melsaro.itg.ws.pm.client.ProjectType)get_store().add_element_user(PROJECTBEAN$2);
                return target;
            }
        }
    }
}
