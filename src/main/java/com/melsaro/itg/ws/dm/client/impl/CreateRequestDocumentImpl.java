/*
 * Wraps the createRequest document root around one createRequest child, which holds one requestObj
 * element of type Request. Each accessor locks the store's monitor and checks that the object is
 * still attached. It then reads or creates child elements by qualified name in the underlying
 * XMLBeans store. Getters return null when a child is absent. Setters reuse the first existing
 * child, or append one, before copying the given value in. The addNew methods append a fresh empty
 * child without looking for an existing one.
 */
package com.melsaro.itg.ws.dm.client.impl;

import com.melsaro.itg.ws.dm.client.CreateRequestDocument;
import com.melsaro.itg.ws.dm.client.Request;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document type.
 * Localname: createRequest
 * Namespace: http://melsaro.com/ppm/dm/service/1.0
 * Java type: com.melsaro.itg.ws.dm.client.CreateRequestDocument
 */
public class CreateRequestDocumentImpl extends XmlComplexContentImpl implements CreateRequestDocument
{

    /**
     * Creates an instance of the given schema type.
     */
    public CreateRequestDocumentImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * Every lookup of the root child uses this qualified name, so its namespace and local name
     * must match the element in the XML exactly or lookups return nothing.
     */
    private static final QName CREATE_REQUEST_QNAME = new QName("http://melsaro.com/ppm/dm/service/1.0", "createRequest");

    /**
     * Gets the "createRequest" element
     */
    public CreateRequest getCreateRequest()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CreateRequest target = null;
            // Index 0 selects the first createRequest child; when the document has none, null is
            // returned to the caller, who must check for it.
            target = (CreateRequest)get_store().find_element_user(CREATE_REQUEST_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "createRequest" element
     */
    public void setCreateRequest(CreateRequest createRequest)
    {
        synchronized (monitor())
        {
            check_orphaned();
            CreateRequest target = null;
            // Reusing the first child keeps repeated calls from stacking up createRequest
            // elements: two calls leave one child holding the second value, copied in by set
            // rather than stored by reference.
            target = (CreateRequest)get_store().find_element_user(CREATE_REQUEST_QNAME, 0);
            if (target == null)
            {
                target = (CreateRequest)get_store().add_element_user(CREATE_REQUEST_QNAME);
            }
            target.set(createRequest);
        }
    }

    /**
     * Appends and returns a new empty "createRequest" element
     */
    public CreateRequest addNewCreateRequest()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CreateRequest target = null;
            // No search happens first, so calling this after setCreateRequest or an earlier addNew
            // leaves two createRequest children, and the getter then sees only the first.
            target = (CreateRequest)get_store().add_element_user(CREATE_REQUEST_QNAME);
            return target;
        }
    }

    /**
     * An XML createRequest(@http://melsaro.com/ppm/dm/service/1.0).
     *
     * This is a complex type.
     */
    public static class CreateRequestImpl extends XmlComplexContentImpl implements CreateRequest
    {

        /**
         * Creates an instance of the given schema type.
         */
        public CreateRequestImpl(SchemaType sType)
        {
            super(sType);
        }

        private static final QName REQUEST_OBJ_QNAME = new QName("http://melsaro.com/ppm/dm/service/1.0", "requestObj");

        /**
         * Gets the "requestObj" element
         */
        public Request getRequestObj()
        {
            synchronized (monitor())
            {
                check_orphaned();
                Request target = null;
                target = (Request)get_store().find_element_user(REQUEST_OBJ_QNAME, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }

        /**
         * Sets the "requestObj" element
         */
        public void setRequestObj(Request requestObj)
        {
            synchronized (monitor())
            {
                check_orphaned();
                Request target = null;
                // The outer setter's find-or-append rule is applied here to requestObj, so this
                // method creates the child on first use and overwrites it afterwards.
                target = (Request)get_store().find_element_user(REQUEST_OBJ_QNAME, 0);
                if (target == null)
                {
                    target = (Request)get_store().add_element_user(REQUEST_OBJ_QNAME);
                }
                target.set(requestObj);
            }
        }

        /**
         * Appends and returns a new empty "requestObj" element
         */
        public Request addNewRequestObj()
        {
            synchronized (monitor())
            {
                check_orphaned();
                Request target = null;
                // Like the outer addNew method, this appends even when a requestObj already
                // exists, so callers wanting a single child should use it only on an empty
                // CreateRequest.
                target = (Request)get_store().add_element_user(REQUEST_OBJ_QNAME);
                return target;
            }
        }
    }
}
