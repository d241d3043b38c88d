/*
 * Maps the getCostRules request element onto Java objects over an XMLBeans store. The outer
 * document class reads, replaces or appends the root element by qualified name. The nested
 * GetCostRulesImpl manages that root's repeated costRuleId children. Each id can be handled as a
 * primitive long, converted through SimpleValue, or as an XmlLong object that also carries nil
 * state. Both forms address the same child elements by position. Every accessor locks the store's
 * monitor and checks attachment before touching the tree, and positional calls throw
 * IndexOutOfBoundsException for a missing child.
 */
package com.melsaro.itg.ws.fm.client.impl;

import com.melsaro.itg.ws.fm.client.GetCostRulesDocument;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlLong;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document type.
 * Localname: getCostRules
 * Java type: com.melsaro.itg.ws.fm.client.GetCostRulesDocument
 */
public class GetCostRulesDocumentImpl extends XmlComplexContentImpl implements GetCostRulesDocument
{
    
    /**
     * The schema type passed here controls which Java types the store creates for children, and so
     * whether the SimpleValue and XmlLong casts below succeed.
     */
    public GetCostRulesDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Both the namespace URI and the local name must match for the store to find the root element.
     */
    private static final QName GETCOSTRULES$0 = 
        new QName("http://melsaro.com/ppm/fm/service/1.0", "getCostRules");
    
    
    /**
     * Gets the "getCostRules" element
     */
    public GetCostRulesDocument.GetCostRules getGetCostRules()
    {
        // The shared store monitor serialises this read against writes made through any other
        // object on the same tree.
        synchronized (monitor())
        {
            check_orphaned();
            GetCostRulesDocument.GetCostRules target = null;
            // Only position 0 is read, so if addNewGetCostRules has appended further roots, this
            // still returns the first.
            target = (GetCostRulesDocument.GetCostRules)get_store().find_element_user(GETCOSTRULES$0, 0);
            if (target == null)
            {
                // An empty document returns null rather than throwing.
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "getCostRules" element
     */
    public void setGetCostRules(GetCostRulesDocument.GetCostRules getCostRules)
    {
        synchronized (monitor())
        {
            check_orphaned();
            GetCostRulesDocument.GetCostRules target = null;
            // Creating the root only when it is absent keeps repeated calls from producing
            // duplicate roots.
            target = (GetCostRulesDocument.GetCostRules)get_store().find_element_user(GETCOSTRULES$0, 0);
            if (target == null)
            {
                target = (GetCostRulesDocument.GetCostRules)get_store().add_element_user(GETCOSTRULES$0);
            }
            // Replaces the content of the stored root with that of the argument.
            target.set(getCostRules);
        }
    }
    
    /**
     * Appends and returns a new empty "getCostRules" element
     */
    public GetCostRulesDocument.GetCostRules addNewGetCostRules()
    {
        synchronized (monitor())
        {
            check_orphaned();
            GetCostRulesDocument.GetCostRules target = null;
            // Appends unconditionally, so calling this twice leaves two roots, of which the getter
            // sees only the first.
            target = (GetCostRulesDocument.GetCostRules)get_store().add_element_user(GETCOSTRULES$0);
            return target;
        }
    }
    /**
     * An XML getCostRules.
     *
     * This is a complex type.
     */
    public static class GetCostRulesImpl extends XmlComplexContentImpl implements GetCostRulesDocument.GetCostRules
    {
        
        public GetCostRulesImpl(SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Selects the repeated id children; both the long and the XmlLong accessors use this one
         * name.
         */
        private static final QName COSTRULEID$0 = 
            new QName("http://melsaro.com/ppm/fm/service/1.0", "costRuleId");
        
        
        /**
         * Gets array of all "costRuleId" elements
         */
        public long[] getCostRuleIdArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Each child is converted to a long in document order, so the result length equals
                // the child count; three ids give a three-element array, and none gives an empty
                // one.
                List targetList = new ArrayList();
                get_store().find_all_element_users(COSTRULEID$0, targetList);
                long[] result = new long[targetList.size()];
                int i = result.length;
                for (int ix = 0; ix < i; ix ++)
                {
                    result[ix] = ((SimpleValue)targetList.get(ix)).getLongValue();
                }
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
                // A null from the store means no child exists at i, reported as
                // IndexOutOfBoundsException; with two ids, i = 2 throws.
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
                List targetList = new ArrayList();
                // No conversion happens here, so the caller can check each entry with isNil before
                // reading its value, which the long form cannot do.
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
                // Same position rule as the long getter, but it returns the typed element itself
                // instead of its numeric value.
                target = (XmlLong)get_store().find_element_user(COSTRULEID$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Returns true if ith "costRuleId" element is nil.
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
                // Tells an element marked xsi:nil apart from one holding a number; an absent
                // element throws above instead.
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
                // The count covers nil and non-nil costRuleId children alike.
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
                // The long[] overload rewrites the id sequence so that, afterwards, there is one
                // child per array entry in the same order.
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
                // Only existing positions are changed; out-of-range indexes throw rather than grow
                // the list.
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
                // The XmlLong[] overload of the helper, used when entries may carry nil or other
                // typed state along with the number.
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
                // Replaces the content of the existing child at i with that of the argument.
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
                // Marks the existing child as nil; to drop it entirely use removeCostRuleId.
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
                // Insert and value assignment run under one lock, so other users of the same
                // monitor never see the empty new element; inserting at 1 into [5, 9] gives [5,
                // new, 9].
                SimpleValue target = 
                    (SimpleValue)get_store().insert_element_user(COSTRULEID$0, i);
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
                // The element is appended and then given its value within the same synchronized
                // block.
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
                // The new element has no value until the caller sets one on the returned object.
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
                // Appends an empty id after the last one and returns it for the caller to fill.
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
                // Later ids shift down by one, so previously held indexes may refer to different
                // elements afterwards.
                get_store().remove_element(COSTRULEID$0, i);
            }
        }
    }
}
