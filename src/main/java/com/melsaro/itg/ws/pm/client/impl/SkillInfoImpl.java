/*
 * Exposes the skillId child of a skill record either as a Java long or as a live XmlLong node.
 * Each accessor locks the shared monitor, checks that the object is still attached, and then looks
 * up the first skillId element in the store. The setters create that element on first use and
 * overwrite it after that.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.SkillInfo;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlLong;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML skillInfo.
 *
 * This is a complex type.
 */
public class SkillInfoImpl extends XmlComplexContentImpl implements SkillInfo
{
    
    public SkillInfoImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Both the long and the XmlLong accessors find the element by this one qualified name, so they
     * always read and write the same node.
     */
    private static final QName SKILL_ID$0 = new QName("http://melsaro.com/ppm/pm/1.0", "skillId");
    
    
    /**
     * Gets the "skillId" element
     */
    public long getSkillId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(SKILL_ID$0, 0);
            if (target == null)
            {
                // A missing skillId reads as 0, the same as a stored 0; xgetSkillId can tell the
                // two apart.
                return 0L;
            }
            return target.getLongValue();
        }
    }
    
    /**
     * Gets (as xml) the "skillId" element
     */
    public XmlLong xgetSkillId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong)get_store().find_element_user(SKILL_ID$0, 0);
            // Returns null when no skillId element exists, unlike getSkillId, which returns 0.
            return target;
        }
    }
    
    /**
     * Sets the "skillId" element
     */
    public void setSkillId(long skillId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(SKILL_ID$0, 0);
            // Find-then-add means these setters keep a single skillId: the first call creates it
            // and later calls overwrite it.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(SKILL_ID$0);
            }
            target.setLongValue(skillId);
        }
    }
    
    /**
     * Sets (as xml) the "skillId" element
     */
    public void xsetSkillId(XmlLong skillId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong)get_store().find_element_user(SKILL_ID$0, 0);
            if (target == null)
            {
                target = (XmlLong)get_store().add_element_user(SKILL_ID$0);
            }
            // set() copies the given XmlLong's value into the stored node rather than attaching
            // the argument.
            target.set(skillId);
        }
    }
}
