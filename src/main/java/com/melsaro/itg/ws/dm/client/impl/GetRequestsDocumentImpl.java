/*
 * Binds the getRequests request document to an XmlBeans store. The outer class reads, replaces or
 * appends the getRequests element in the service namespace. The nested class manages that
 * element's repeated requestIds children as an indexed list of Identifier values. Every accessor
 * first takes the lock from monitor() and then calls check_orphaned() before touching get_store(),
 * so calls on one document are serialized and fail once the object is disconnected from its store.
 * A request is usually built with addNewGetRequests() followed by addNewRequestIds() for each id,
 * or filled at once with setRequestIdsArray.
 */
package com.melsaro.itg.ws.dm.client.impl;

import com.melsaro.itg.ws.dm.client.GetRequestsDocument;
import com.melsaro.itg.ws.dm.client.Identifier;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class GetRequestsDocumentImpl extends XmlComplexContentImpl implements GetRequestsDocument
{
    
    /**
     * Receives the schema type from XmlBeans when it creates this binding for a new or parsed
     * document; the superclass keeps it.
     */
    public GetRequestsDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Both the namespace and the local name must match the element in the document, otherwise the
     * store lookups below find nothing.
     */
    private static final QName GETREQUESTS$0 = new QName("http://melsaro.com/ppm/dm/service/1.0", "getRequests");
    
    /**
     * Gets the "getRequests" element
     */
    public GetRequestsDocument.GetRequests getGetRequests()
    {
        synchronized (monitor())
        {
            check_orphaned();
            GetRequestsDocument.GetRequests target = null;
            // Index 0 picks the first matching child; a document without a getRequests element
            // yields null here, so callers get null rather than an exception.
            target = (GetRequestsDocument.GetRequests)get_store().find_element_user(GETREQUESTS$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "getRequests" element
     */
    public void setGetRequests(GetRequestsDocument.GetRequests getRequests)
    {
        synchronized (monitor())
        {
            check_orphaned();
            GetRequestsDocument.GetRequests target = null;
            target = (GetRequestsDocument.GetRequests)get_store().find_element_user(GETREQUESTS$0, 0);
            // The element is created only when absent, so the set below always has a target and an
            // existing element is overwritten in place rather than duplicated.
            if (target == null)
            {
                target = (GetRequestsDocument.GetRequests)get_store().add_element_user(GETREQUESTS$0);
            }
            // Replaces the stored element's content with that of the argument.
            target.set(getRequests);
        }
    }
    
    /**
     * Appends and returns a new empty "getRequests" element
     */
    public GetRequestsDocument.GetRequests addNewGetRequests()
    {
        synchronized (monitor())
        {
            check_orphaned();
            GetRequestsDocument.GetRequests target = null;
            // Unlike setGetRequests this never looks for an existing element, so calling it twice
            // leaves two getRequests children.
            target = (GetRequestsDocument.GetRequests)get_store().add_element_user(GETREQUESTS$0);
            return target;
        }
    }
    /**
     * An XML getRequests element.
     *
     * This is a complex type.
     */
    public static class GetRequestsImpl extends XmlComplexContentImpl implements GetRequestsDocument.GetRequests
    {
        
        /**
         * Created by XmlBeans for each getRequests element; the schema type is kept by the
         * superclass.
         */
        public GetRequestsImpl(SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * All indexed methods below count positions only among children with this name.
         */
        private static final QName REQUESTIDS$0 = new QName("http://melsaro.com/ppm/dm/service/1.0", "requestIds");
        
        /**
         * Gets array of all "requestIds" elements
         */
        public Identifier[] getRequestIdsArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                java.util.List targetList = new java.util.ArrayList();
                // Gathers every requestIds child in document order; with none present the result
                // is an empty array, not null.
                get_store().find_all_element_users(REQUESTIDS$0, targetList);
                Identifier[] result = new Identifier[targetList.size()];
                // The array was sized from the list, so toArray fills it in place.
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "requestIds" element
         */
        public Identifier getRequestIdsArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                Identifier target = null;
                // Positions count only requestIds children; with three entries the valid indexes
                // are 0 to 2, and i = 3 finds nothing and is turned into
                // IndexOutOfBoundsException.
                target = (Identifier)get_store().find_element_user(REQUESTIDS$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Tests for nil ith "requestIds" element
         */
        public boolean isNilRequestIdsArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                Identifier target = null;
                target = (Identifier)get_store().find_element_user(REQUESTIDS$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // A missing entry throws instead of reporting false, so callers must stay below
                // sizeOfRequestIdsArray().
                return target.isNil();
            }
        }
        
        /**
         * Returns number of "requestIds" element
         */
        public int sizeOfRequestIdsArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // This count is the exclusive upper bound for the index taken by the accessors in
                // this class.
                return get_store().count_elements(REQUESTIDS$0);
            }
        }
        
        /**
         * Sets array of all "requestIds" element
         */
        public void setRequestIdsArray(Identifier[] requestIdsArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // The superclass helper makes the requestIds children match the array in length
                // and order.
                arraySetterHelper(requestIdsArray, REQUESTIDS$0);
            }
        }
        
        /**
         * Sets ith "requestIds" element
         */
        public void setRequestIdsArray(int i, Identifier requestIds)
        {
            synchronized (monitor())
            {
                check_orphaned();
                Identifier target = null;
                target = (Identifier)get_store().find_element_user(REQUESTIDS$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Only overwrites an entry that already exists; use insertNewRequestIds or
                // addNewRequestIds to grow the list.
                target.set(requestIds);
            }
        }
        
        /**
         * Nils the ith "requestIds" element
         */
        public void setNilRequestIdsArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                Identifier target = null;
                target = (Identifier)get_store().find_element_user(REQUESTIDS$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Marks the entry nil in place; its position and the count stay unchanged.
                target.setNil();
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "requestIds" element
         */
        public Identifier insertNewRequestIds(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                Identifier target = null;
                // Creates an empty entry at position i and shifts later requestIds entries up by
                // one, for example inserting at 1 into [a, b] gives [a, new, b].
                target = (Identifier)get_store().insert_element_user(REQUESTIDS$0, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "requestIds" element
         */
        public Identifier addNewRequestIds()
        {
            synchronized (monitor())
            {
                check_orphaned();
                Identifier target = null;
                // The new entry goes after the last requestIds child and comes back empty, ready
                // to be filled through the Identifier setters.
                target = (Identifier)get_store().add_element_user(REQUESTIDS$0);
                return target;
            }
        }
        
        /**
         * Removes the ith "requestIds" element
         */
        public void removeRequestIds(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Later entries shift down by one, so removing several by index should go from the
                // highest index downwards.
                get_store().remove_element(REQUESTIDS$0, i);
            }
        }
    }
}
