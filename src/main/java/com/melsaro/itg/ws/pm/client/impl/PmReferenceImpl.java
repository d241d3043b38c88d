/*
 * Maps the six child elements of a pmReference onto typed accessors: three int values, one
 * relBehaviorCode enumeration and two strings. Each property has a plain getter that returns a
 * Java value, an x-getter that returns the XMLBeans object, and matching setters. All of them take
 * the document lock, call check_orphaned() and address the store by one of the names below.
 * Setters work on the first occurrence and append one only when none exists. Only targetId,
 * referenceName and refDescirption have isSet and unset methods; for the other three, absence
 * shows up as a null x-getter result.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.PmReference;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlInt;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML pmReference.
 *
 * This is a complex type.
 */
public class PmReferenceImpl extends XmlComplexContentImpl implements PmReference
{
    /**
     * Binds the holder to its schema type; the base class supplies the store that each accessor
     * below reads and writes.
     */
    public PmReferenceImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * One name for each of the six child elements, all in one namespace; an element whose
     * namespace or local name differs is not found by any accessor.
     */
    private static final QName TARGET_TYPE_CODE_QNAME = new QName("http://melsaro.com/ppm/pm/1.0", "targetTypeCode");
    private static final QName REL_BEHAVIOR_CODE_QNAME = new QName("http://melsaro.com/ppm/pm/1.0", "relBehaviorCode");
    private static final QName TARGET_ID_QNAME = new QName("http://melsaro.com/ppm/pm/1.0", "targetId");
    private static final QName REF_RELATIONSHIP_ID_QNAME = new QName("http://melsaro.com/ppm/pm/1.0", "refRelationshipId");
    private static final QName REFERENCE_NAME_QNAME = new QName("http://melsaro.com/ppm/pm/1.0", "referenceName");
    private static final QName REF_DESCIRPTION_QNAME = new QName("http://melsaro.com/ppm/pm/1.0", "refDescirption");
    
    /**
     * Returns 0 when the element is absent, so an absent code and a stored 0 look the same here;
     * xgetTargetTypeCode returns null in the absent case and tells them apart.
     */
    public int getTargetTypeCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(TARGET_TYPE_CODE_QNAME, 0);
            if (target == null)
            {
                return 0;
            }
            return target.getIntValue();
        }
    }
    
    /**
     * Gives the XmlInt element itself without converting its text, or null when the element is
     * absent.
     */
    public XmlInt xgetTargetTypeCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlInt target = null;
            target = (XmlInt)get_store().find_element_user(TARGET_TYPE_CODE_QNAME, 0);
            return target;
        }
    }
    
    /**
     * Find-or-add: with no element present it appends one, then stores the int as the element
     * text; with one present it only overwrites the value.
     */
    public void setTargetTypeCode(int targetTypeCode)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(TARGET_TYPE_CODE_QNAME, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(TARGET_TYPE_CODE_QNAME);
            }
            target.setIntValue(targetTypeCode);
        }
    }
    
    /**
     * Takes the value from another XmlInt through set() instead of from a Java int, using the same
     * find-or-add step.
     */
    public void xsetTargetTypeCode(XmlInt targetTypeCode)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlInt target = null;
            target = (XmlInt)get_store().find_element_user(TARGET_TYPE_CODE_QNAME, 0);
            if (target == null)
            {
                target = (XmlInt)get_store().add_element_user(TARGET_TYPE_CODE_QNAME);
            }
            target.set(targetTypeCode);
        }
    }
    
    /**
     * Returns null when the element is absent; otherwise it casts the stored enumeration value to
     * a RelBehaviorCode constant.
     */
    public PmReference.RelBehaviorCode.Enum getRelBehaviorCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(REL_BEHAVIOR_CODE_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return (PmReference.RelBehaviorCode.Enum)target.getEnumValue();
        }
    }
    
    /**
     * Returns the element object or null, without reading its value.
     */
    public PmReference.RelBehaviorCode xgetRelBehaviorCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            PmReference.RelBehaviorCode target = null;
            target = (PmReference.RelBehaviorCode)get_store().find_element_user(REL_BEHAVIOR_CODE_QNAME, 0);
            return target;
        }
    }
    
    /**
     * Appends the element when it is absent, then writes the constant; a second call replaces the
     * value rather than adding another element.
     */
    public void setRelBehaviorCode(PmReference.RelBehaviorCode.Enum relBehaviorCode)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(REL_BEHAVIOR_CODE_QNAME, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(REL_BEHAVIOR_CODE_QNAME);
            }
            target.setEnumValue(relBehaviorCode);
        }
    }
    
    /**
     * Same find-or-add step, with the value taken from another RelBehaviorCode object through
     * set().
     */
    public void xsetRelBehaviorCode(PmReference.RelBehaviorCode relBehaviorCode)
    {
        synchronized (monitor())
        {
            check_orphaned();
            PmReference.RelBehaviorCode target = null;
            target = (PmReference.RelBehaviorCode)get_store().find_element_user(REL_BEHAVIOR_CODE_QNAME, 0);
            if (target == null)
            {
                target = (PmReference.RelBehaviorCode)get_store().add_element_user(REL_BEHAVIOR_CODE_QNAME);
            }
            target.set(relBehaviorCode);
        }
    }
    
    /**
     * As with targetTypeCode, 0 comes back both for an absent element and for a stored 0;
     * isSetTargetId tells the two apart.
     */
    public int getTargetId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(TARGET_ID_QNAME, 0);
            if (target == null)
            {
                return 0;
            }
            return target.getIntValue();
        }
    }
    
    /**
     * Null when no targetId element exists.
     */
    public XmlInt xgetTargetId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlInt target = null;
            target = (XmlInt)get_store().find_element_user(TARGET_ID_QNAME, 0);
            return target;
        }
    }
    
    /**
     * True when at least one targetId element exists; with none, getTargetId returns 0 and
     * xgetTargetId returns null.
     */
    public boolean isSetTargetId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(TARGET_ID_QNAME) != 0;
        }
    }
    
    /**
     * Find-or-add, so after this call isSetTargetId returns true.
     */
    public void setTargetId(int targetId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(TARGET_ID_QNAME, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(TARGET_ID_QNAME);
            }
            target.setIntValue(targetId);
        }
    }
    
    /**
     * Same find-or-add step as setTargetId, with the value copied from another XmlInt.
     */
    public void xsetTargetId(XmlInt targetId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlInt target = null;
            target = (XmlInt)get_store().find_element_user(TARGET_ID_QNAME, 0);
            if (target == null)
            {
                target = (XmlInt)get_store().add_element_user(TARGET_ID_QNAME);
            }
            target.set(targetId);
        }
    }
    
    /**
     * Removes the first targetId element; isSetTargetId is then false if that was the only one.
     */
    public void unsetTargetId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(TARGET_ID_QNAME, 0);
        }
    }
    
    /**
     * Returns 0 when the element is absent; this element has no isSet method, so a null from
     * xgetRefRelationshipId is how absence shows.
     */
    public int getRefRelationshipId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(REF_RELATIONSHIP_ID_QNAME, 0);
            if (target == null)
            {
                return 0;
            }
            return target.getIntValue();
        }
    }
    
    /**
     * Null when no refRelationshipId element exists.
     */
    public XmlInt xgetRefRelationshipId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlInt target = null;
            target = (XmlInt)get_store().find_element_user(REF_RELATIONSHIP_ID_QNAME, 0);
            return target;
        }
    }
    
    /**
     * Same find-or-add step as the other int setters.
     */
    public void setRefRelationshipId(int refRelationshipId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(REF_RELATIONSHIP_ID_QNAME, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(REF_RELATIONSHIP_ID_QNAME);
            }
            target.setIntValue(refRelationshipId);
        }
    }
    
    /**
     * Find-or-add, taking the value from another XmlInt through set().
     */
    public void xsetRefRelationshipId(XmlInt refRelationshipId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlInt target = null;
            target = (XmlInt)get_store().find_element_user(REF_RELATIONSHIP_ID_QNAME, 0);
            if (target == null)
            {
                target = (XmlInt)get_store().add_element_user(REF_RELATIONSHIP_ID_QNAME);
            }
            target.set(refRelationshipId);
        }
    }
    
    /**
     * Returns null when the element is absent, and otherwise its text.
     */
    public String getReferenceName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(REFERENCE_NAME_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Null when no referenceName element exists.
     */
    public XmlString xgetReferenceName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(REFERENCE_NAME_QNAME, 0);
            return target;
        }
    }
    
    /**
     * Reports presence, not content: true whenever the element exists, whatever its text.
     */
    public boolean isSetReferenceName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(REFERENCE_NAME_QNAME) != 0;
        }
    }
    
    /**
     * Appends the element when it is absent, so after the call isSetReferenceName is true.
     */
    public void setReferenceName(String referenceName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(REFERENCE_NAME_QNAME, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(REFERENCE_NAME_QNAME);
            }
            target.setStringValue(referenceName);
        }
    }
    
    /**
     * Same find-or-add step, with the value taken from another XmlString.
     */
    public void xsetReferenceName(XmlString referenceName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(REFERENCE_NAME_QNAME, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(REFERENCE_NAME_QNAME);
            }
            target.set(referenceName);
        }
    }
    
    /**
     * Removes the first referenceName element; getReferenceName then returns null if that was the
     * only one.
     */
    public void unsetReferenceName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(REFERENCE_NAME_QNAME, 0);
        }
    }
    
    /**
     * Same shape as getReferenceName: null when the refDescirption element is absent, and its text
     * otherwise.
     */
    public String getRefDescirption()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(REF_DESCIRPTION_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Null when no refDescirption element exists.
     */
    public XmlString xgetRefDescirption()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(REF_DESCIRPTION_QNAME, 0);
            return target;
        }
    }
    
    /**
     * True whenever at least one refDescirption element exists.
     */
    public boolean isSetRefDescirption()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(REF_DESCIRPTION_QNAME) != 0;
        }
    }
    
    /**
     * Appends the element when it is absent, so after the call isSetRefDescirption is true.
     */
    public void setRefDescirption(String refDescirption)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(REF_DESCIRPTION_QNAME, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(REF_DESCIRPTION_QNAME);
            }
            target.setStringValue(refDescirption);
        }
    }

    /**
     * Same find-or-add step, with the value taken from another XmlString through set().
     */
    public void xsetRefDescirption(XmlString refDescirption)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(REF_DESCIRPTION_QNAME, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(REF_DESCIRPTION_QNAME);
            }
            target.set(refDescirption);
        }
    }
    
    /**
     * Removes the first refDescirption element; getRefDescirption then returns null if that was
     * the only one.
     */
    public void unsetRefDescirption()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(REF_DESCIRPTION_QNAME, 0);
        }
    }
    /**
     * An XML relBehaviorCode.
     *
     * This is an enumeration type. Its value can be read as a:
     * <ul>
     *   <li>{@link RelBehaviorCode.Enum}</li>
     * </ul>
     */
    public static class RelBehaviorCodeImpl extends JavaStringEnumerationHolderEx implements PmReference.RelBehaviorCode {
        /**
         * Passes false as the base class's second argument; the protected constructor below lets a
         * subclass choose that flag instead.
         */
        public RelBehaviorCodeImpl(SchemaType sType) {
            super(sType, false);
        }
        
        /**
         * Forwards both arguments unchanged to the enumeration holder base class.
         */
        protected RelBehaviorCodeImpl(SchemaType sType, boolean b) {
            super(sType, b);
        }
    }
}
