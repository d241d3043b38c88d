/*
 * Wraps the response document for a workflow transition, whose root element is
 * ExecuteWorkflowTransitionResponse. The outer class gets, replaces or appends that root, each
 * time locking on monitor() and calling check_orphaned before using the store. The nested class
 * only forwards its schema type to the base class and adds no child accessors, so the response
 * exposes nothing beyond its root through these types.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.ExecuteWorkflowTransitionResponseDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one ExecuteWorkflowTransitionResponse element.
 *
 * This is a complex type.
 */
public class ExecuteWorkflowTransitionResponseDocumentImpl extends XmlComplexContentImpl implements ExecuteWorkflowTransitionResponseDocument
{
    public ExecuteWorkflowTransitionResponseDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Root element name in the service namespace; documents whose root is under another name or
     * namespace give null from the getter.
     */
    private static final QName EXECUTEWORKFLOWTRANSITIONRESPONSE$0 = 
        new QName("http://melsaro.com/ppm/pm/service/1.0", "ExecuteWorkflowTransitionResponse");
    
    
    /**
     * Gets the "ExecuteWorkflowTransitionResponse" element
     */
    public ExecuteWorkflowTransitionResponseDocument.ExecuteWorkflowTransitionResponse getExecuteWorkflowTransitionResponse()
    {
        synchronized (monitor()) {
            check_orphaned();
            ExecuteWorkflowTransitionResponseDocument.ExecuteWorkflowTransitionResponse target = null;
            target = (ExecuteWorkflowTransitionResponseDocument.ExecuteWorkflowTransitionResponse)get_store().find_element_user(EXECUTEWORKFLOWTRANSITIONRESPONSE$0, 0);
            // An absent root is returned as null rather than created, so reading never changes the
            // document.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "ExecuteWorkflowTransitionResponse" element
     */
    public void setExecuteWorkflowTransitionResponse(ExecuteWorkflowTransitionResponseDocument.ExecuteWorkflowTransitionResponse executeWorkflowTransitionResponse)
    {
        synchronized (monitor()) {
            check_orphaned();
            ExecuteWorkflowTransitionResponseDocument.ExecuteWorkflowTransitionResponse target = null;
            target = (ExecuteWorkflowTransitionResponseDocument.ExecuteWorkflowTransitionResponse)get_store().find_element_user(EXECUTEWORKFLOWTRANSITIONRESPONSE$0, 0);
            if (target == null)
            {
                // Appends a root only when none exists, then copies the supplied response's
                // contents into it.
                target = (ExecuteWorkflowTransitionResponseDocument.ExecuteWorkflowTransitionResponse)get_store().add_element_user(EXECUTEWORKFLOWTRANSITIONRESPONSE$0);
            }
            target.set(executeWorkflowTransitionResponse);
        }
    }
    
    /**
     * Appends and returns a new empty "ExecuteWorkflowTransitionResponse" element
     */
    public ExecuteWorkflowTransitionResponseDocument.ExecuteWorkflowTransitionResponse addNewExecuteWorkflowTransitionResponse()
    {
        synchronized (monitor()) {
            check_orphaned();
            ExecuteWorkflowTransitionResponseDocument.ExecuteWorkflowTransitionResponse target = null;
            // Appends without checking for an existing root, so a second call leaves two roots and
            // get/set act on the first.
            target = (ExecuteWorkflowTransitionResponseDocument.ExecuteWorkflowTransitionResponse)get_store().add_element_user(EXECUTEWORKFLOWTRANSITIONRESPONSE$0);
            return target;
        }
    }
    /**
     * An XML ExecuteWorkflowTransitionResponse.
     *
     * This is a complex type.
     */
    public static class ExecuteWorkflowTransitionResponseImpl extends XmlComplexContentImpl implements ExecuteWorkflowTransitionResponseDocument.ExecuteWorkflowTransitionResponse
    {
        public ExecuteWorkflowTransitionResponseImpl(SchemaType sType)
        {
            // Only passes the schema type to the base class; no field of its own is set up.
            super(sType);
        }
    }
}
