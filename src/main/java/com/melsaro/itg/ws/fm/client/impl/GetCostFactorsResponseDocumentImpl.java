/*
 * Maps the getCostFactorsResponse element of the service namespace onto Java objects that read and
 * write an XMLBeans store. The outer document class reads, replaces or appends the root element by
 * qualified name, and it reads and replaces at position 0. The nested GetCostFactorsResponseImpl
 * exposes the repeated costFactor children of that root as an indexed sequence. Every accessor
 * first takes the store's monitor and checks that the object is still attached, and only then
 * walks child elements by name and position. Index-based calls throw IndexOutOfBoundsException
 * when no child exists at the requested position.
 */
package com.melsaro.itg.ws.fm.client.impl;

import com.melsaro.itg.ws.fm.client.CostFactor;
import com.melsaro.itg.ws.fm.client.GetCostFactorsResponseDocument;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document type.
 * Localname: getCostFactorsResponse
 * Java type: com.melsaro.itg.ws.fm.client.GetCostFactorsResponseDocument
 */
public class GetCostFactorsResponseDocumentImpl extends XmlComplexContentImpl implements GetCostFactorsResponseDocument
{
    
    /**
     * The schema type given here decides which Java types the store hands back for child elements,
     * and the casts in the accessors below depend on that mapping.
     */
    public GetCostFactorsResponseDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Lookups match on both the namespace URI and the local part, so changing either string stops
     * existing documents from being found.
     */
    private static final QName GETCOSTFACTORSRESPONSE$0 = 
        new QName("http://melsaro.com/ppm/fm/service/1.0", "getCostFactorsResponse");
    
    
    /**
     * Gets the "getCostFactorsResponse" element
     */
    public GetCostFactorsResponseDocument.GetCostFactorsResponse getGetCostFactorsResponse()
    {
        // The lock is the store's monitor rather than this object, so access is serialised with
        // every other object that views the same XML tree.
        synchronized (monitor())
        {
            // Fails if this object has been disconnected from its document, so a stale reference
            // does not read detached data.
            check_orphaned();
            GetCostFactorsResponseDocument.GetCostFactorsResponse target = null;
            // Reads only the first child with this name; any later duplicates added through
            // addNewGetCostFactorsResponse are ignored by this getter.
            target = (GetCostFactorsResponseDocument.GetCostFactorsResponse)get_store().find_element_user(GETCOSTFACTORSRESPONSE$0, 0);
            // A document with no root element yields null here rather than an exception, so
            // callers must check the result.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "getCostFactorsResponse" element
     */
    public void setGetCostFactorsResponse(GetCostFactorsResponseDocument.GetCostFactorsResponse getCostFactorsResponse)
    {
        synchronized (monitor())
        {
            check_orphaned();
            GetCostFactorsResponseDocument.GetCostFactorsResponse target = null;
            // Reuses the existing root if there is one and creates it only when missing, so
            // repeated calls overwrite in place instead of adding a second root.
            target = (GetCostFactorsResponseDocument.GetCostFactorsResponse)get_store().find_element_user(GETCOSTFACTORSRESPONSE$0, 0);
            if (target == null)
            {
                target = (GetCostFactorsResponseDocument.GetCostFactorsResponse)get_store().add_element_user(GETCOSTFACTORSRESPONSE$0);
            }
            // Replaces the stored element's content with that of the argument.
            target.set(getCostFactorsResponse);
        }
    }
    
    /**
     * Appends and returns a new empty "getCostFactorsResponse" element
     */
    public GetCostFactorsResponseDocument.GetCostFactorsResponse addNewGetCostFactorsResponse()
    {
        synchronized (monitor())
        {
            check_orphaned();
            GetCostFactorsResponseDocument.GetCostFactorsResponse target = null;
            // Always appends, unlike the setter; on a document that already has a root this adds a
            // second one, and the getter keeps returning the first.
            target = (GetCostFactorsResponseDocument.GetCostFactorsResponse)get_store().add_element_user(GETCOSTFACTORSRESPONSE$0);
            return target;
        }
    }
    /**
     * An XML getCostFactorsResponse.
     *
     * This is a complex type.
     */
    public static class GetCostFactorsResponseImpl extends XmlComplexContentImpl implements GetCostFactorsResponseDocument.GetCostFactorsResponse
    {
        
        public GetCostFactorsResponseImpl(SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Name of the repeated child; every costFactor accessor in this class selects children by
         * this name alone.
         */
        private static final QName COSTFACTOR$0 = 
            new QName("http://melsaro.com/ppm/fm/service/1.0", "costFactor");
        
        
        /**
         * Gets array of all "costFactor" elements
         */
        public CostFactor[] getCostFactorArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Children are gathered in document order and then copied into an array of exact
                // size, so no children give a zero-length array and never null.
                List targetList = new ArrayList();
                get_store().find_all_element_users(COSTFACTOR$0, targetList);
                CostFactor[] result = new CostFactor[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "costFactor" element
         */
        public CostFactor getCostFactorArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                CostFactor target = null;
                // The store returns null past the last child, and this is turned into an
                // exception; with two costFactor children, i = 1 returns the second and i = 2
                // throws.
                target = (CostFactor)get_store().find_element_user(COSTFACTOR$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Returns true if ith "costFactor" element is nil.
         */
        public boolean isNilCostFactorArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                CostFactor target = null;
                target = (CostFactor)get_store().find_element_user(COSTFACTOR$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Reports the xsi:nil state of an existing element, which is distinct from the
                // element being absent, since an absent one throws above.
                return target.isNil();
            }
        }
        
        /**
         * Returns number of "costFactor" element
         */
        public int sizeOfCostFactorArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().count_elements(COSTFACTOR$0);
            }
        }
        
        /**
         * Sets array of all "costFactor" element
         */
        public void setCostFactorArray(CostFactor[] costFactorArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Rewrites the whole costFactor sequence from the array, adding or removing
                // children so that the count afterwards equals the array length.
                arraySetterHelper(costFactorArray, COSTFACTOR$0);
            }
        }
        
        /**
         * Sets ith "costFactor" element
         */
        public void setCostFactorArray(int i, CostFactor costFactor)
        {
            synchronized (monitor())
            {
                check_orphaned();
                CostFactor target = null;
                target = (CostFactor)get_store().find_element_user(COSTFACTOR$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Only an existing position can be overwritten; use insertNewCostFactor or
                // addNewCostFactor to grow the sequence.
                target.set(costFactor);
            }
        }
        
        /**
         * Nils the ith "costFactor" element
         */
        public void setNilCostFactorArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                CostFactor target = null;
                target = (CostFactor)get_store().find_element_user(COSTFACTOR$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                target.setNil();
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "costFactor" element
         */
        public CostFactor insertNewCostFactor(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                CostFactor target = null;
                // Inserts before the current i-th child and shifts later ones up; inserting at 0
                // into [a, b] gives [new, a, b].
                target = (CostFactor)get_store().insert_element_user(COSTFACTOR$0, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "costFactor" element
         */
        public CostFactor addNewCostFactor()
        {
            synchronized (monitor())
            {
                check_orphaned();
                CostFactor target = null;
                // Appends after the last costFactor and returns the empty element for the caller
                // to fill.
                target = (CostFactor)get_store().add_element_user(COSTFACTOR$0);
                return target;
            }
        }
        
        /**
         * Removes the ith "costFactor" element
         */
        public void removeCostFactor(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Later children shift down by one, so indexes held from before the removal may
                // now point at a different element.
                get_store().remove_element(COSTFACTOR$0, i);
            }
        }
    }
}
