/*
 * Binds the getRequestsResponse document to an XmlBeans store. The outer class gets, replaces or
 * appends the getRequestsResponse element in the service namespace. The nested class exposes that
 * element's repeated return children as an indexed list of Request values. Each method locks on
 * monitor() and then calls check_orphaned() before using get_store(), so concurrent calls on one
 * document take turns and a disconnected object fails before any read or write. A reply is read by
 * fetching getGetRequestsResponse() and then walking getReturnArray() or sizeOfReturnArray() with
 * getReturnArray(i).
 */
package com.melsaro.itg.ws.dm.client.impl;

import com.melsaro.itg.ws.dm.client.GetRequestsResponseDocument;
import com.melsaro.itg.ws.dm.client.Request;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class GetRequestsResponseDocumentImpl extends XmlComplexContentImpl implements GetRequestsResponseDocument
{
    
    /**
     * XmlBeans passes the schema type when it instantiates this binding, and the superclass stores
     * it.
     */
    public GetRequestsResponseDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The qualified name must match the root element exactly, or every lookup below returns
     * nothing.
     */
    private static final QName GETREQUESTSRESPONSE$0 = new QName("http://melsaro.com/ppm/dm/service/1.0", "getRequestsResponse");
    
    /**
     * Gets the "getRequestsResponse" element
     */
    public GetRequestsResponseDocument.GetRequestsResponse getGetRequestsResponse()
    {
        synchronized (monitor())
        {
            check_orphaned();
            GetRequestsResponseDocument.GetRequestsResponse target = null;
            // Only the first matching child at index 0 is considered; an absent element gives null
            // to the caller.
            target = (GetRequestsResponseDocument.GetRequestsResponse)get_store().find_element_user(GETREQUESTSRESPONSE$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "getRequestsResponse" element
     */
    public void setGetRequestsResponse(GetRequestsResponseDocument.GetRequestsResponse getRequestsResponse)
    {
        synchronized (monitor())
        {
            check_orphaned();
            GetRequestsResponseDocument.GetRequestsResponse target = null;
            target = (GetRequestsResponseDocument.GetRequestsResponse)get_store().find_element_user(GETREQUESTSRESPONSE$0, 0);
            // The element is added only if none exists yet, so repeated calls keep a single
            // getRequestsResponse child.
            if (target == null)
            {
                target = (GetRequestsResponseDocument.GetRequestsResponse)get_store().add_element_user(GETREQUESTSRESPONSE$0);
            }
            // Overwrites the stored element's content with the argument's.
            target.set(getRequestsResponse);
        }
    }
    
    /**
     * Appends and returns a new empty "getRequestsResponse" element
     */
    public GetRequestsResponseDocument.GetRequestsResponse addNewGetRequestsResponse()
    {
        synchronized (monitor())
        {
            check_orphaned();
            GetRequestsResponseDocument.GetRequestsResponse target = null;
            // Appends unconditionally; calling it when an element already exists adds a second
            // one.
            target = (GetRequestsResponseDocument.GetRequestsResponse)get_store().add_element_user(GETREQUESTSRESPONSE$0);
            return target;
        }
    }
    /**
     * An XML getRequestsResponse element.
     *
     * This is a complex type.
     */
    public static class GetRequestsResponseImpl extends XmlComplexContentImpl implements GetRequestsResponseDocument.GetRequestsResponse
    {
        
        /**
         * Instantiated by XmlBeans for each getRequestsResponse element.
         */
        public GetRequestsResponseImpl(SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Every indexed method in this class counts positions only among children with this name.
         */
        private static final QName RETURN$0 = new QName("http://melsaro.com/ppm/dm/service/1.0", "return");
        
        /**
         * Gets array of all "return" elements
         */
        public Request[] getReturnArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                java.util.List targetList = new java.util.ArrayList();
                // Collects all return children in document order; an empty response yields a
                // zero-length array.
                get_store().find_all_element_users(RETURN$0, targetList);
                Request[] result = new Request[targetList.size()];
                // The target array already has the list's length, so it is filled in place.
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "return" element
         */
        public Request getReturnArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                Request target = null;
                // With two return entries, valid indexes are 0 and 1; asking for 2 finds no
                // element and raises IndexOutOfBoundsException.
                target = (Request)get_store().find_element_user(RETURN$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Tests for nil ith "return" element
         */
        public boolean isNilReturnArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                Request target = null;
                target = (Request)get_store().find_element_user(RETURN$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // An index past the end throws rather than answering false.
                return target.isNil();
            }
        }
        
        /**
         * Returns number of "return" element
         */
        public int sizeOfReturnArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // The result is the exclusive upper bound for indexes passed to the other methods
                // here.
                return get_store().count_elements(RETURN$0);
            }
        }
        
        /**
         * Sets array of all "return" element
         */
        public void setReturnArray(Request[] xreturnArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // The superclass helper makes the return children match the given array in count
                // and order.
                arraySetterHelper(xreturnArray, RETURN$0);
            }
        }
        
        /**
         * Sets ith "return" element
         */
        public void setReturnArray(int i, Request xreturn)
        {
            synchronized (monitor())
            {
                check_orphaned();
                Request target = null;
                target = (Request)get_store().find_element_user(RETURN$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Overwrites an existing entry only; growing the list needs insertNewReturn or
                // addNewReturn.
                target.set(xreturn);
            }
        }
        
        /**
         * Nils the ith "return" element
         */
        public void setNilReturnArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                Request target = null;
                target = (Request)get_store().find_element_user(RETURN$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Nils the entry where it stands, leaving the count and the positions of other
                // entries unchanged.
                target.setNil();
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "return" element
         */
        public Request insertNewReturn(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                Request target = null;
                // Inserts an empty Request at index i and pushes later return entries one place
                // up, so [a, b] with an insert at 0 becomes [new, a, b].
                target = (Request)get_store().insert_element_user(RETURN$0, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "return" element
         */
        public Request addNewReturn()
        {
            synchronized (monitor())
            {
                check_orphaned();
                Request target = null;
                // Adds an empty Request after the last return child and hands it back for filling.
                target = (Request)get_store().add_element_user(RETURN$0);
                return target;
            }
        }
        
        /**
         * Removes the ith "return" element
         */
        public void removeReturn(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Entries after i move down one position, so a loop removing by index should run
                // from high to low.
                get_store().remove_element(RETURN$0, i);
            }
        }
    }
}
