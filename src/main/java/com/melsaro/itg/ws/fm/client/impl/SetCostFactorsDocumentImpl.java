/*
 * Wraps an XML document whose single root element is a set-cost-factors request carrying an
 * ordered list of costFactor children. The outer class gets, replaces or appends that root
 * element. The nested class edits the costFactor children by zero-based position: reading,
 * counting, nil-testing, overwriting, inserting, appending and removing. Each accessor
 * synchronizes on monitor() and calls check_orphaned() before using get_store(), so a wrapper cut
 * off from its document fails at once instead of reading a stale store.
 */
package com.melsaro.itg.ws.fm.client.impl;

import com.melsaro.itg.ws.fm.client.CostFactor;
import com.melsaro.itg.ws.fm.client.SetCostFactorsDocument;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one setCostFactors(@http://melsaro.com/ppm/fm/service/1.0) element.
 *
 * This is a complex type.
 */
public class SetCostFactorsDocumentImpl extends XmlComplexContentImpl implements SetCostFactorsDocument
{
    /**
     * The schema type is only forwarded to the base class; no other state is kept here.
     */
    public SetCostFactorsDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Both namespace and local part must match for a child to be found under this name.
     */
    private static final QName SETCOSTFACTORS$0 = 
        new QName("http://melsaro.com/ppm/fm/service/1.0", "setCostFactors");
    
    
    /**
     * Gets the "setCostFactors" element
     */
    public SetCostFactorsDocument.SetCostFactors getSetCostFactors()
    {
        synchronized (monitor())
        {
            // Rejects use of a wrapper whose element has been detached, before the store is read.
            check_orphaned();
            SetCostFactorsDocument.SetCostFactors target = null;
            // Only the first child with this name is looked at; any further ones appended by
            // addNewSetCostFactors stay hidden from this getter.
            target = (SetCostFactorsDocument.SetCostFactors)get_store().find_element_user(SETCOSTFACTORS$0, 0);
            // An absent element is reported as null, not as an exception.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "setCostFactors" element
     */
    public void setSetCostFactors(SetCostFactorsDocument.SetCostFactors setCostFactors)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SetCostFactorsDocument.SetCostFactors target = null;
            // Find-then-append under one lock keeps a single root element: the first existing one
            // is overwritten and a new one is added only when none is there.
            target = (SetCostFactorsDocument.SetCostFactors)get_store().find_element_user(SETCOSTFACTORS$0, 0);
            if (target == null)
            {
                target = (SetCostFactorsDocument.SetCostFactors)get_store().add_element_user(SETCOSTFACTORS$0);
            }
            // The argument's content is copied in; the argument object itself stays outside this
            // document.
            target.set(setCostFactors);
        }
    }
    
    /**
     * Appends and returns a new empty "setCostFactors" element
     */
    public SetCostFactorsDocument.SetCostFactors addNewSetCostFactors()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SetCostFactorsDocument.SetCostFactors target = null;
            // Appends even when a root element already exists, so a second call leaves two.
            target = (SetCostFactorsDocument.SetCostFactors)get_store().add_element_user(SETCOSTFACTORS$0);
            return target;
        }
    }
    /**
     * An XML setCostFactors(@http://melsaro.com/ppm/fm/service/1.0).
     *
     * This is a complex type.
     */
    public static class SetCostFactorsImpl extends XmlComplexContentImpl implements SetCostFactorsDocument.SetCostFactors
    {
        public SetCostFactorsImpl(SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Child element name shared by all accessors of the nested class.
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
                // Matching children are collected in document order and copied into an exactly
                // sized array; no children gives an empty array, and the array does not follow
                // later additions or removals.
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
                // Zero-based among costFactor children only; for two children, index 2 finds
                // nothing and throws.
                target = (CostFactor)get_store().find_element_user(COSTFACTOR$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Tests for nil ith "costFactor" element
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
                // True only when the existing element carries the nil marker; a missing element
                // throws above instead.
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
                // Counts only children with this exact name.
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
                // Rewrites the full set of costFactor children so that their number and order
                // follow the given array.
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
                // Replaces the content of the element already at i and cannot extend the list.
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
                // The element stays in place with a nil marker, so the count is unchanged.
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
                // Places an empty element at i, shifting the following costFactor children up by
                // one, and returns it for filling.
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
                // The new element goes after the last costFactor child.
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
                // Following children shift down by one, so indexes taken earlier no longer point
                // at the same elements.
                get_store().remove_element(COSTFACTOR$0, i);
            }
        }
    }
}
