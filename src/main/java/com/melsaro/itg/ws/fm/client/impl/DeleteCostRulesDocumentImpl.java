/*
 * Binds the deleteCostRules request document in the service namespace to the Apache XmlBeans store
 * model. The outer class manages the deleteCostRules root element, and the nested class manages
 * the repeated costRuleId children as 64-bit integers. Each id can be read or written either as a
 * Java long through SimpleValue or as an XmlLong object; both views reach the same stored
 * elements. Every accessor locks monitor(), rejects a detached object through check_orphaned(),
 * and only then uses get_store(). A request can be built with addNewDeleteCostRules() and then
 * addCostRuleId() once per id, or with a single setCostRuleIdArray(long[]) call.
 */
package com.melsaro.itg.ws.fm.client.impl;

import com.melsaro.itg.ws.fm.client.DeleteCostRulesDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlLong;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class DeleteCostRulesDocumentImpl extends XmlComplexContentImpl implements DeleteCostRulesDocument
{
    
    /**
     * The schema type goes unchanged to XmlComplexContentImpl, tying this instance to the
     * deleteCostRules document type.
     */
    public DeleteCostRulesDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Only this exact namespace and local name identify the root; a lookup under another QName
     * finds nothing.
     */
    private static final QName DELETECOSTRULES$0 = new QName("http://melsaro.com/ppm/fm/service/1.0", "deleteCostRules");
    
    /**
     * Gets the "deleteCostRules" element
     */
    public DeleteCostRulesDocument.DeleteCostRules getDeleteCostRules()
    {
        // Uses the monitor shared across the store, so accessors on objects of the same document
        // run one at a time.
        synchronized (monitor())
        {
            // Stops with an exception if this object has been detached from its store.
            check_orphaned();
            DeleteCostRulesDocument.DeleteCostRules target = null;
            // Index 0 is the first deleteCostRules child; when there is none the method returns
            // null instead of throwing.
            target = (DeleteCostRulesDocument.DeleteCostRules)get_store().find_element_user(DELETECOSTRULES$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "deleteCostRules" element
     */
    public void setDeleteCostRules(DeleteCostRulesDocument.DeleteCostRules deleteCostRules)
    {
        synchronized (monitor())
        {
            check_orphaned();
            DeleteCostRulesDocument.DeleteCostRules target = null;
            // Looks for an existing root first and adds one only when absent, so repeated sets
            // overwrite rather than add.
            target = (DeleteCostRulesDocument.DeleteCostRules)get_store().find_element_user(DELETECOSTRULES$0, 0);
            if (target == null)
            {
                target = (DeleteCostRulesDocument.DeleteCostRules)get_store().add_element_user(DELETECOSTRULES$0);
            }
            // Copies the argument's content into the stored element; the argument object itself is
            // not attached.
            target.set(deleteCostRules);
        }
    }
    
    /**
     * Appends and returns a new empty "deleteCostRules" element
     */
    public DeleteCostRulesDocument.DeleteCostRules addNewDeleteCostRules()
    {
        synchronized (monitor())
        {
            check_orphaned();
            DeleteCostRulesDocument.DeleteCostRules target = null;
            // Appends with no check for an existing root, so a second call leaves two
            // deleteCostRules elements.
            target = (DeleteCostRulesDocument.DeleteCostRules)get_store().add_element_user(DELETECOSTRULES$0);
            return target;
        }
    }
    /**
     * An XML deleteCostRules element.
     *
     * This is a complex type.
     */
    public static class DeleteCostRulesImpl extends XmlComplexContentImpl implements DeleteCostRulesDocument.DeleteCostRules
    {
        public DeleteCostRulesImpl(SchemaType sType)
        {
            // sType gives the complex type the store uses for this element's costRuleId children.
            super(sType);
        }
        
        /**
         * All id accessors below address children by this name only, so other children are never
         * counted, returned or removed.
         */
        private static final QName COSTRULEID$0 = new QName("http://melsaro.com/ppm/fm/service/1.0", "costRuleId");
        
        /**
         * Gets array of all "costRuleId" elements
         */
        public long[] getCostRuleIdArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Each stored element is read through SimpleValue.getLongValue into a new array in
                // document order; with ids 12 and 40 the result is {12, 40}, and later changes to
                // the document do not alter the returned array.
                java.util.List targetList = new java.util.ArrayList();
                get_store().find_all_element_users(COSTRULEID$0, targetList);
                long[] result = new long[targetList.size()];
                for (int i = 0, len = targetList.size(); i < len; i++)
                    result[i] = ((SimpleValue)targetList.get(i)).getLongValue();
                return result;
            }
        }
        
        /**
         * Gets ith "costRuleId" element
         */
        public long getCostRuleIdArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // An index past the last costRuleId finds nothing and becomes
                // IndexOutOfBoundsException; with two ids, index 2 throws.
                target = (SimpleValue)get_store().find_element_user(COSTRULEID$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target.getLongValue();
            }
        }
        
        /**
         * Gets (as xml) array of all "costRuleId" elements
         */
        public XmlLong[] xgetCostRuleIdArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Unlike getCostRuleIdArray(), the entries are the XmlLong objects bound to the
                // store, so nil state and schema type stay visible and edits through them change
                // the document.
                java.util.List targetList = new java.util.ArrayList();
                get_store().find_all_element_users(COSTRULEID$0, targetList);
                XmlLong[] result = new XmlLong[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets (as xml) ith "costRuleId" element
         */
        public XmlLong xgetCostRuleIdArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlLong target = null;
                // Same lookup as the long getter, but the XmlLong itself is returned instead of
                // its numeric value.
                target = (XmlLong)get_store().find_element_user(COSTRULEID$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Tests for nil ith "costRuleId" element
         */
        public boolean isNilCostRuleIdArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlLong target = null;
                target = (XmlLong)get_store().find_element_user(COSTRULEID$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Reports xsi:nil on an existing element; an index with no element has already
                // thrown.
                return target.isNil();
            }
        }
        
        /**
         * Returns number of "costRuleId" element
         */
        public int sizeOfCostRuleIdArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Counts only costRuleId children, giving the bound for every indexed accessor
                // here.
                return get_store().count_elements(COSTRULEID$0);
            }
        }
        
        /**
         * Sets array of all "costRuleId" element
         */
        public void setCostRuleIdArray(long[] costRuleIdArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // This overload takes plain longs; afterwards the number of costRuleId elements
                // equals the array length, and each holds the value at the same position.
                arraySetterHelper(costRuleIdArray, COSTRULEID$0);
            }
        }
        
        /**
         * Sets ith "costRuleId" element
         */
        public void setCostRuleIdArray(int i, long costRuleId)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_element_user(COSTRULEID$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Overwrites the number in an existing element and never adds one, so i must be
                // below sizeOfCostRuleIdArray().
                target.setLongValue(costRuleId);
            }
        }
        
        /**
         * Sets (as xml) array of all "costRuleId" element
         */
        public void xsetCostRuleIdArray(XmlLong[] costRuleIdArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // This overload takes XmlLong objects and copies the content of each into the
                // element at the same position, adding or removing elements so the counts match.
                arraySetterHelper(costRuleIdArray, COSTRULEID$0);
            }
        }
        
        /**
         * Sets (as xml) ith "costRuleId" element
         */
        public void xsetCostRuleIdArray(int i, XmlLong costRuleId)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlLong target = null;
                target = (XmlLong)get_store().find_element_user(COSTRULEID$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Copies the XmlLong's content, not the object, into the element at i.
                target.set(costRuleId);
            }
        }
        
        /**
         * Nils the ith "costRuleId" element
         */
        public void setNilCostRuleIdArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlLong target = null;
                target = (XmlLong)get_store().find_element_user(COSTRULEID$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // The element stays in place with xsi:nil set, so the indices of later ids do not
                // change.
                target.setNil();
            }
        }
        
        /**
         * Inserts the value as the ith "costRuleId" element
         */
        public void insertCostRuleId(int i, long costRuleId)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // The new element takes index i and later ids move up one; with ids 5 and 9,
                // insertCostRuleId(1, 7) gives 5, 7, 9.
                SimpleValue target = (SimpleValue)get_store().insert_element_user(COSTRULEID$0, i);
                target.setLongValue(costRuleId);
            }
        }
        
        /**
         * Appends the value as the last "costRuleId" element
         */
        public void addCostRuleId(long costRuleId)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // The value is written into the new last element before the method returns, so the
                // stored id holds this number.
                target = (SimpleValue)get_store().add_element_user(COSTRULEID$0);
                target.setLongValue(costRuleId);
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "costRuleId" element
         */
        public XmlLong insertNewCostRuleId(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlLong target = null;
                // Returns the empty element placed at i so the caller can set it as XML, for
                // example to make it nil.
                target = (XmlLong)get_store().insert_element_user(COSTRULEID$0, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "costRuleId" element
         */
        public XmlLong addNewCostRuleId()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlLong target = null;
                // The empty element becomes the last costRuleId; its value is left for the caller
                // to set.
                target = (XmlLong)get_store().add_element_user(COSTRULEID$0);
                return target;
            }
        }
        
        /**
         * Removes the ith "costRuleId" element
         */
        public void removeCostRuleId(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Every costRuleId after i shifts down one index.
                get_store().remove_element(COSTRULEID$0, i);
            }
        }
    }
}
