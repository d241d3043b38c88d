/*
 * Wraps the createRequestResponse document root around one createRequestResponse child, whose
 * single return element carries a RemoteReference. Every accessor locks the store's monitor and
 * checks that the object is still attached before it touches child elements by qualified name.
 * Reads return null or false when a child is missing. Writes find the first matching child, or
 * append one, and then copy a value in or mark the child nil. The return element can therefore be
 * absent, nil, or populated, and the getter, isNil and setNil methods together let callers tell
 * these three states apart and produce each of them.
 */
package com.melsaro.itg.ws.dm.client.impl;

import com.melsaro.itg.ws.dm.client.CreateRequestResponseDocument;
import com.melsaro.itg.ws.dm.client.RemoteReference;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document type.
 * Localname: createRequestResponse
 * Namespace: http://melsaro.com/ppm/dm/service/1.0
 * Java type: com.melsaro.itg.ws.dm.client.CreateRequestResponseDocument
 */
public class CreateRequestResponseDocumentImpl extends XmlComplexContentImpl implements CreateRequestResponseDocument
{

    /**
     * Creates an instance of the given schema type.
     */
    public CreateRequestResponseDocumentImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * Lookups, appends and counts of the root child all use this one qualified name.
     */
    private static final QName CREATE_REQUEST_RESPONSE_QNAME = new QName("http://melsaro.com/ppm/dm/service/1.0", "createRequestResponse");

    /**
     * Gets the "createRequestResponse" element
     */
    public CreateRequestResponse getCreateRequestResponse()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CreateRequestResponse target = null;
            // Only the first matching child is read; an absent one yields null rather than an
            // exception.
            target = (CreateRequestResponse)get_store().find_element_user(CREATE_REQUEST_RESPONSE_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "createRequestResponse" element
     */
    public void setCreateRequestResponse(CreateRequestResponse createRequestResponse)
    {
        synchronized (monitor())
        {
            check_orphaned();
            CreateRequestResponse target = null;
            // A second call overwrites the existing child's content instead of adding another,
            // because the append runs only when the lookup at index 0 finds nothing.
            target = (CreateRequestResponse)get_store().find_element_user(CREATE_REQUEST_RESPONSE_QNAME, 0);
            if (target == null)
            {
                target = (CreateRequestResponse)get_store().add_element_user(CREATE_REQUEST_RESPONSE_QNAME);
            }
            target.set(createRequestResponse);
        }
    }

    /**
     * Appends and returns a new empty "createRequestResponse" element
     */
    public CreateRequestResponse addNewCreateRequestResponse()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CreateRequestResponse target = null;
            // Appends unconditionally; if a child already exists, the document ends up with two,
            // and the getters still read the first.
            target = (CreateRequestResponse)get_store().add_element_user(CREATE_REQUEST_RESPONSE_QNAME);
            return target;
        }
    }

    /**
     * An XML createRequestResponse(@http://melsaro.com/ppm/dm/service/1.0).
     *
     * This is a complex type.
     */
    public static class CreateRequestResponseImpl extends XmlComplexContentImpl implements CreateRequestResponse
    {

        /**
         * Creates an instance of the given schema type.
         */
        public CreateRequestResponseImpl(SchemaType sType)
        {
            super(sType);
        }

        /**
         * The local name return clashes with a Java keyword only in method names, so the field
         * keeps the XML spelling inside the QName string.
         */
        private static final QName RETURN_QNAME = new QName("http://melsaro.com/ppm/dm/service/1.0", "return");

        /**
         * Gets the "return" element
         */
        public RemoteReference getReturn()
        {
            synchronized (monitor())
            {
                check_orphaned();
                RemoteReference target = null;
                target = (RemoteReference)get_store().find_element_user(RETURN_QNAME, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if "return" element is nil.
         */
        public boolean isNilReturn()
        {
            synchronized (monitor())
            {
                check_orphaned();
                RemoteReference target = null;
                // An absent return element counts as not nil, so false here does not prove a value
                // is present; combine it with getReturn, where null means absent.
                target = (RemoteReference)get_store().find_element_user(RETURN_QNAME, 0);
                if (target == null)
                {
                    return false;
                }
                return target.isNil();
            }
        }

        /**
         * Sets the "return" element
         */
        public void setReturn(RemoteReference returnValue)
        {
            synchronized (monitor())
            {
                check_orphaned();
                RemoteReference target = null;
                // The find-or-append step means a missing return element is created on first set;
                // later calls copy the new reference over the existing one.
                target = (RemoteReference)get_store().find_element_user(RETURN_QNAME, 0);
                if (target == null)
                {
                    target = (RemoteReference)get_store().add_element_user(RETURN_QNAME);
                }
                target.set(returnValue);
            }
        }

        /**
         * Appends and returns a new empty "return" element
         */
        public RemoteReference addNewReturn()
        {
            synchronized (monitor())
            {
                check_orphaned();
                RemoteReference target = null;
                // This adds a second return element when one is already there, while the getter
                // and nil checks keep looking only at the first.
                target = (RemoteReference)get_store().add_element_user(RETURN_QNAME);
                return target;
            }
        }

        /**
         * Nils the "return" element
         */
        public void setNilReturn()
        {
            synchronized (monitor())
            {
                check_orphaned();
                RemoteReference target = null;
                // A missing return element is created before it is marked nil, so afterwards
                // getReturn is non-null and isNilReturn is true.
                target = (RemoteReference)get_store().find_element_user(RETURN_QNAME, 0);
                if (target == null)
                {
                    target = (RemoteReference)get_store().add_element_user(RETURN_QNAME);
                }
                target.setNil();
            }
        }
    }
}
