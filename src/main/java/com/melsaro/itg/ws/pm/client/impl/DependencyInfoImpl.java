/*
 * Backs a dependency record in an XML tree with typed accessors for three child elements: a
 * predecessor task sequence number, a relation type taken from a string enumeration, and a lag in
 * days. Each accessor locks on monitor(), calls check_orphaned to confirm the object is still
 * attached to its document, then reads or writes the first child with the matching name in the
 * underlying store. Plain getters convert the child's text to a Java value, x-getters return the
 * live XML node, and setters create the child on first use. Only lagInDays can be tested for
 * presence and removed.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.DependencyInfo;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlDouble;
import org.apache.xmlbeans.XmlLong;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML DependencyInfo.
 *
 * This is a complex type.
 */
public class DependencyInfoImpl extends XmlComplexContentImpl implements DependencyInfo
{
    public DependencyInfoImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * These qualified names key each child in the store; all three share one namespace, so a child
     * with the same local name under another namespace is not seen by any accessor here.
     */
    private static final QName PRED_TASK_SEQ$0 = 
        new QName("http://melsaro.com/ppm/pm/1.0", "predTaskSeq");
    private static final QName PRED_RELATION_TYPE$2 = 
        new QName("http://melsaro.com/ppm/pm/1.0", "predRelationType");
    private static final QName LAG_IN_DAYS$4 = 
        new QName("http://melsaro.com/ppm/pm/1.0", "lagInDays");
    
    
    /**
     * Gets the "predTaskSeq" element
     */
    public long getPredTaskSeq()
    {
        // Holding monitor() keeps the lookup and the read together against concurrent edits of the
        // same document, and check_orphaned fails fast if this object has been detached from its
        // tree.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(PRED_TASK_SEQ$0, 0);
            // An absent element reads as 0L, the same as an explicit zero; xgetPredTaskSeq returns
            // null in that case and so tells the two apart.
            if (target == null)
            {
                return 0L;
            }
            return target.getLongValue();
        }
    }
    
    /**
     * Gets (as xml) the "predTaskSeq" element
     */
    public XmlLong xgetPredTaskSeq()
    {
        synchronized (monitor()) {
            check_orphaned();
            XmlLong target = null;
            // Returns the live child node, so edits made through it change the document; null when
            // the element is absent.
            target = (XmlLong)get_store().find_element_user(PRED_TASK_SEQ$0, 0);
            return target;
        }
    }
    
    /**
     * Sets the "predTaskSeq" element
     */
    public void setPredTaskSeq(long predTaskSeq)
    {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(PRED_TASK_SEQ$0, 0);
            // Find-then-add means the first call appends the element and later calls overwrite
            // index 0 in place, so this method never writes a second copy.
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(PRED_TASK_SEQ$0);
            }
            target.setLongValue(predTaskSeq);
        }
    }
    
    /**
     * Sets (as xml) the "predTaskSeq" element
     */
    public void xsetPredTaskSeq(XmlLong predTaskSeq)
    {
        synchronized (monitor()) {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong)get_store().find_element_user(PRED_TASK_SEQ$0, 0);
            if (target == null)
            {
                target = (XmlLong)get_store().add_element_user(PRED_TASK_SEQ$0);
            }
            // set copies the value of the given XmlLong into the stored child; the argument object
            // itself is not inserted into this document.
            target.set(predTaskSeq);
        }
    }
    
    /**
     * Gets the "predRelationType" element
     */
    public DependencyInfo.PredRelationType.Enum getPredRelationType()
    {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(PRED_RELATION_TYPE$2, 0);
            // Absence is reported as null here, unlike the numeric getters, which fall back to
            // zero.
            if (target == null)
            {
                return null;
            }
            // getEnumValue maps the stored text to an enumeration constant, which is then cast to
            // this element's own enumeration type.
            return (DependencyInfo.PredRelationType.Enum)target.getEnumValue();
        }
    }
    
    /**
     * Gets (as xml) the "predRelationType" element
     */
    public DependencyInfo.PredRelationType xgetPredRelationType()
    {
        synchronized (monitor()) {
            check_orphaned();
            DependencyInfo.PredRelationType target = null;
            target = (DependencyInfo.PredRelationType)get_store().find_element_user(PRED_RELATION_TYPE$2, 0);
            return target;
        }
    }
    
    /**
     * Sets the "predRelationType" element
     */
    public void setPredRelationType(DependencyInfo.PredRelationType.Enum predRelationType)
    {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(PRED_RELATION_TYPE$2, 0);
            if (target == null)
            {
                // The relation type is created on first set, like the other children, so a record
                // written only through setters gains it on demand.
                target = (SimpleValue)get_store().add_element_user(PRED_RELATION_TYPE$2);
            }
            target.setEnumValue(predRelationType);
        }
    }
    
    /**
     * Sets (as xml) the "predRelationType" element
     */
    public void xsetPredRelationType(DependencyInfo.PredRelationType predRelationType)
    {
        synchronized (monitor()) {
            check_orphaned();
            DependencyInfo.PredRelationType target = null;
            target = (DependencyInfo.PredRelationType)get_store().find_element_user(PRED_RELATION_TYPE$2, 0);
            if (target == null)
            {
                target = (DependencyInfo.PredRelationType)get_store().add_element_user(PRED_RELATION_TYPE$2);
            }
            target.set(predRelationType);
        }
    }
    
    /**
     * Gets the "lagInDays" element
     */
    public double getLagInDays()
    {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(LAG_IN_DAYS$4, 0);
            if (target == null)
            {
                // A missing lag reads as 0.0, so no lag and a zero lag look alike through this
                // getter; isSetLagInDays separates them.
                return 0.0;
            }
            return target.getDoubleValue();
        }
    }
    
    /**
     * Gets (as xml) the "lagInDays" element
     */
    public XmlDouble xgetLagInDays()
    {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble)get_store().find_element_user(LAG_IN_DAYS$4, 0);
            return target;
        }
    }
    
    /**
     * True if has "lagInDays" element
     */
    public boolean isSetLagInDays()
    {
        synchronized (monitor()) {
            check_orphaned();
            // Counts every lagInDays child, so this is true for one copy or several.
            return get_store().count_elements(LAG_IN_DAYS$4) != 0;
        }
    }
    
    /**
     * Sets the "lagInDays" element
     */
    public void setLagInDays(double lagInDays)
    {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(LAG_IN_DAYS$4, 0);
            if (target == null)
            {
                // Appends the element only when none exists, then writes the double into it, for
                // example 2.5 for two and a half days.
                target = (SimpleValue)get_store().add_element_user(LAG_IN_DAYS$4);
            }
            target.setDoubleValue(lagInDays);
        }
    }
    
    /**
     * Sets (as xml) the "lagInDays" element
     */
    public void xsetLagInDays(XmlDouble lagInDays)
    {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble)get_store().find_element_user(LAG_IN_DAYS$4, 0);
            if (target == null)
            {
                target = (XmlDouble)get_store().add_element_user(LAG_IN_DAYS$4);
            }
            target.set(lagInDays);
        }
    }
    
    /**
     * Unsets the "lagInDays" element
     */
    public void unsetLagInDays()
    {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the child at index 0, the same one the getters and setters work on.
            get_store().remove_element(LAG_IN_DAYS$4, 0);
        }
    }
    /**
     * An XML predRelationType.
     *
     * This is an atomic string enumeration type.
     */
    public static class PredRelationTypeImpl extends JavaStringEnumerationHolderEx implements DependencyInfo.PredRelationType
    {
        public PredRelationTypeImpl(SchemaType sType)
        {
            // The public constructor passes false as the base-class flag; the protected one below
            // lets a subclass pass its own value.
            super(sType, false);
        }
        
        protected PredRelationTypeImpl(SchemaType sType, boolean b)
        {
            super(sType, b);
        }
    }
}
