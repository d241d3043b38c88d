/*
 * Wraps a request document whose single root element, ExecuteWorkflowTransition, carries a project
 * input and a transition name. The outer class only reaches that root, and the nested class
 * exposes its two children. Every accessor locks on monitor() and calls check_orphaned before
 * touching the store, then works on the first element of the given name. A request is built
 * top-down: addNewExecuteWorkflowTransition returns the root, on which addNewProjectInput and
 * setTransition fill in the children.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.ExecuteWorkflowTransitionDocument;
import com.melsaro.itg.ws.pm.client.ProjectInputType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one ExecuteWorkflowTransition element.
 *
 * This is a complex type.
 */
public class ExecuteWorkflowTransitionDocumentImpl extends XmlComplexContentImpl implements ExecuteWorkflowTransitionDocument
{
    public ExecuteWorkflowTransitionDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The root name and both child names in this file use the service namespace, which differs
     * from the namespace used by DependencyInfoImpl and the field classes, so lookups match only
     * elements in that service namespace.
     */
    private static final QName EXECUTEWORKFLOWTRANSITION$0 = 
        new QName("http://melsaro.com/ppm/pm/service/1.0", "ExecuteWorkflowTransition");
    
    
    /**
     * Gets the "ExecuteWorkflowTransition" element
     */
    public ExecuteWorkflowTransitionDocument.ExecuteWorkflowTransition getExecuteWorkflowTransition()
    {
        synchronized (monitor()) {
            check_orphaned();
            ExecuteWorkflowTransitionDocument.ExecuteWorkflowTransition target = null;
            target = (ExecuteWorkflowTransitionDocument.ExecuteWorkflowTransition)get_store().find_element_user(EXECUTEWORKFLOWTRANSITION$0, 0);
            // The null check gives the same result as returning target directly: an absent root
            // yields null.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "ExecuteWorkflowTransition" element
     */
    public void setExecuteWorkflowTransition(ExecuteWorkflowTransitionDocument.ExecuteWorkflowTransition executeWorkflowTransition)
    {
        synchronized (monitor()) {
            check_orphaned();
            ExecuteWorkflowTransitionDocument.ExecuteWorkflowTransition target = null;
            target = (ExecuteWorkflowTransitionDocument.ExecuteWorkflowTransition)get_store().find_element_user(EXECUTEWORKFLOWTRANSITION$0, 0);
            if (target == null)
            {
                // On an empty document the root is appended first, so set always has a node to
                // copy into.
                target = (ExecuteWorkflowTransitionDocument.ExecuteWorkflowTransition)get_store().add_element_user(EXECUTEWORKFLOWTRANSITION$0);
            }
            // Copies the given object's contents into the existing or newly appended root; the
            // argument itself does not become part of this document.
            target.set(executeWorkflowTransition);
        }
    }
    
    /**
     * Appends and returns a new empty "ExecuteWorkflowTransition" element
     */
    public ExecuteWorkflowTransitionDocument.ExecuteWorkflowTransition addNewExecuteWorkflowTransition()
    {
        synchronized (monitor()) {
            check_orphaned();
            ExecuteWorkflowTransitionDocument.ExecuteWorkflowTransition target = null;
            // Appends unconditionally, so on a document that already has a root this adds a second
            // one, while the getter and setter keep working on the first.
            target = (ExecuteWorkflowTransitionDocument.ExecuteWorkflowTransition)get_store().add_element_user(EXECUTEWORKFLOWTRANSITION$0);
            return target;
        }
    }
    /**
     * An XML ExecuteWorkflowTransition.
     *
     * This is a complex type.
     */
    public static class ExecuteWorkflowTransitionImpl extends XmlComplexContentImpl implements ExecuteWorkflowTransitionDocument.ExecuteWorkflowTransition
    {
        public ExecuteWorkflowTransitionImpl(SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Child names inside the request root; projectInput holds a complex ProjectInputType and
         * transition holds plain text.
         */
        private static final QName PROJECTINPUT$0 = 
            new QName("http://melsaro.com/ppm/pm/service/1.0", "projectInput");
        private static final QName TRANSITION$2 = 
            new QName("http://melsaro.com/ppm/pm/service/1.0", "transition");
        
        
        /**
         * Gets the "projectInput" element
         */
        public ProjectInputType getProjectInput()
        {
            synchronized (monitor()) {
                check_orphaned();
                ProjectInputType target = null;
                target = (ProjectInputType)get_store().find_element_user(PROJECTINPUT$0, 0);
                if (target == null)
                {
                    // Null means no projectInput child is present yet.
                    return null;
                }
                return target;
            }
        }
        
        /**
         * Sets the "projectInput" element
         */
        public void setProjectInput(ProjectInputType projectInput)
        {
            synchronized (monitor()) {
                check_orphaned();
                ProjectInputType target = null;
                target = (ProjectInputType)get_store().find_element_user(PROJECTINPUT$0, 0);
                if (target == null)
                {
                    target = (ProjectInputType)get_store().add_element_user(PROJECTINPUT$0);
                }
                // Copies the supplied project input into the first projectInput child, appending
                // that child if it is missing.
                target.set(projectInput);
            }
        }
        
        /**
         * Appends and returns a new empty "projectInput" element
         */
        public ProjectInputType addNewProjectInput()
        {
            synchronized (monitor()) {
                check_orphaned();
                ProjectInputType target = null;
                // Like the document-level addNew, this appends even when a projectInput already
                // exists, leaving two children of which only the first is read back.
                target = (ProjectInputType)get_store().add_element_user(PROJECTINPUT$0);
                return target;
            }
        }
        
        /**
         * Gets the "transition" element
         */
        public String getTransition()
        {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_element_user(TRANSITION$2, 0);
                if (target == null)
                {
                    // Null marks an absent transition, which differs from a present but empty one
                    // that returns an empty string.
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "transition" element
         */
        public XmlString xgetTransition()
        {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_element_user(TRANSITION$2, 0);
                return target;
            }
        }
        
        /**
         * Sets the "transition" element
         */
        public void setTransition(String transition)
        {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_element_user(TRANSITION$2, 0);
                if (target == null)
                {
                    // The transition child is appended only when missing, so repeated calls
                    // replace the text of a single element.
                    target = (SimpleValue)get_store().add_element_user(TRANSITION$2);
                }
                target.setStringValue(transition);
            }
        }
        
        /**
         * Sets (as xml) the "transition" element
         */
        public void xsetTransition(XmlString transition)
        {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_element_user(TRANSITION$2, 0);
                if (target == null)
                {
                    target = (XmlString)get_store().add_element_user(TRANSITION$2);
                }
                // Copies the XmlString's value into the stored child rather than attaching the
                // argument node.
                target.set(transition);
            }
        }
    }
}
