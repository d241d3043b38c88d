/*
 * Wraps the deleteRequests document root around one deleteRequests child, which holds an ordered,
 * repeatable list of requestIds elements of type Identifier. Each accessor locks the store's
 * monitor and checks that the object is still attached before it reads or edits children by
 * qualified name. Positions are zero-based. An index with no matching child makes the indexed
 * getter and setter throw IndexOutOfBoundsException. Insert and remove shift the later elements.
 * The whole-array setter replaces the list at once. The root child itself follows the
 * find-or-append pattern used by the other request documents.
 */
package com.melsaro.itg.ws.dm.client.impl;

import com.melsaro.itg.ws.dm.client.DeleteRequestsDocument;
import com.melsaro.itg.ws.dm.client.Identifier;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document type.
 * Localname: deleteRequests
 * Namespace: http://melsaro.com/ppm/dm/service/1.0
 * Java type: com.melsaro.itg.ws.dm.client.DeleteRequestsDocument
 */
public class DeleteRequestsDocumentImpl extends XmlComplexContentImpl implements DeleteRequestsDocument
{

    /**
     * Creates an instance of the given schema type.
     */
    public DeleteRequestsDocumentImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * The qualified name for the single root child is shared by the getter, setter and addNew
     * method below.
     */
    private static final QName DELETE_REQUESTS_QNAME = new QName("http://melsaro.com/ppm/dm/service/1.0", "deleteRequests");

    /**
     * Gets the "deleteRequests" element
     */
    public DeleteRequests getDeleteRequests()
    {
        synchronized (monitor())
        {
            check_orphaned();
            DeleteRequests target = null;
            // Returns null when the document has no deleteRequests child, so callers must check
            // before reading ids.
            target = (DeleteRequests)get_store().find_element_user(DELETE_REQUESTS_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "deleteRequests" element
     */
    public void setDeleteRequests(DeleteRequests deleteRequests)
    {
        synchronized (monitor())
        {
            check_orphaned();
            DeleteRequests target = null;
            // Copies the argument into the first existing child, or into a newly appended one, so
            // repeated calls never add a second root child.
            target = (DeleteRequests)get_store().find_element_user(DELETE_REQUESTS_QNAME, 0);
            if (target == null)
            {
                target = (DeleteRequests)get_store().add_element_user(DELETE_REQUESTS_QNAME);
            }
            target.set(deleteRequests);
        }
    }

    /**
     * Appends and returns a new empty "deleteRequests" element
     */
    public DeleteRequests addNewDeleteRequests()
    {
        synchronized (monitor())
        {
            check_orphaned();
            DeleteRequests target = null;
            // Appends even when a deleteRequests child is already present, and the getter keeps
            // returning the first.
            target = (DeleteRequests)get_store().add_element_user(DELETE_REQUESTS_QNAME);
            return target;
        }
    }

    /**
     * An XML deleteRequests(@http://melsaro.com/ppm/dm/service/1.0).
     *
     * This is a complex type.
     */
    public static class DeleteRequestsImpl extends XmlComplexContentImpl implements DeleteRequests
    {

        /**
         * Creates an instance of the given schema type.
         */
        public DeleteRequestsImpl(SchemaType sType)
        {
            super(sType);
        }

        /**
         * Every index and count in the nested type refers to siblings that have this qualified
         * name; other children are not counted.
         */
        private static final QName REQUEST_IDS_QNAME = new QName("http://melsaro.com/ppm/dm/service/1.0", "requestIds");

        /**
         * Gets array of all "requestIds" elements
         */
        public Identifier[] getRequestIdsArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                List targetList = new ArrayList();
                // The store fills the list in document order, so array position k is the k-th
                // requestIds child.
                get_store().find_all_element_users(REQUEST_IDS_QNAME, targetList);
                Identifier[] result = new Identifier[targetList.size()];
                // The array holds the live element objects, so editing an entry changes the
                // document, but later inserts or removals do not resize an array already returned.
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
                // Out-of-range positions make the store return null, which becomes an exception;
                // with three ids, index 3 has no element and so throws.
                target = (Identifier)get_store().find_element_user(REQUEST_IDS_QNAME, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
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
                // This count is the exclusive upper bound for the indexed getter and setter; for
                // insertNewRequestIds, the count itself is also a valid position.
                return get_store().count_elements(REQUEST_IDS_QNAME);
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
                // The helper makes the requestIds children match the given array in length and
                // order, so passing an empty array removes every id.
                arraySetterHelper(requestIdsArray, REQUEST_IDS_QNAME);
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
                // Unlike the root setter, this never appends: the element at position i must
                // already exist, and its content is replaced by a copy of the argument.
                target = (Identifier)get_store().find_element_user(REQUEST_IDS_QNAME, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                target.set(requestIds);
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
                // Inserting at position i moves the old i-th and later elements one place down;
                // with ids A, B, C, inserting at 1 gives A, new, B, C.
                target = (Identifier)get_store().insert_element_user(REQUEST_IDS_QNAME, i);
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
                // Appending is the same as inserting at sizeOfRequestIdsArray, so the new empty
                // Identifier becomes the last element, ready to be filled in by the caller.
                target = (Identifier)get_store().add_element_user(REQUEST_IDS_QNAME);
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
                // Removal closes the gap, so positions after i drop by one; when removing several
                // by index, go from the highest index down.
                get_store().remove_element(REQUEST_IDS_QNAME, i);
            }
        }
    }
}
