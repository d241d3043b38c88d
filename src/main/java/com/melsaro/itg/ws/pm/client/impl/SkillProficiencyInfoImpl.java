/*
 * Holds a proficiency level and a nested skill for one skill entry, both stored as children in the
 * XML store. The level is available as an int or as a live XmlInt node, and the skill as a
 * SkillInfo. Each accessor locks the shared monitor and checks that the object is still attached
 * before working on the first matching child. The setters create a missing child before writing,
 * so every later call reuses that same element, whereas addNewSkill always appends another skill.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.SkillInfo;
import com.melsaro.itg.ws.pm.client.SkillProficiencyInfo;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlInt;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML skillProficiencyInfo.
 *
 * This is a complex type.
 */
public class SkillProficiencyInfoImpl extends XmlComplexContentImpl implements SkillProficiencyInfo
{
    
    public SkillProficiencyInfoImpl(SchemaType sType)
    {
        super(sType);
    }
    
    private static final QName PROFICIENCY_LEVEL$0 = new QName("http://melsaro.com/ppm/pm/1.0", "proficiencyLevel");
    /**
     * Uses the same qualified name as the skill element in SkillDocumentImpl, so a skill nested
     * here and a skill at the document root are matched by the same name.
     */
    private static final QName SKILL$2 = new QName("http://melsaro.com/ppm/pm/1.0", "skill");
    
    
    /**
     * Gets the "proficiencyLevel" element
     */
    public int getProficiencyLevel()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PROFICIENCY_LEVEL$0, 0);
            if (target == null)
            {
                // An absent level reads as 0, which this getter cannot tell apart from a stored 0;
                // xgetProficiencyLevel returns null instead.
                return 0;
            }
            return target.getIntValue();
        }
    }
    
    /**
     * Gets (as xml) the "proficiencyLevel" element
     */
    public XmlInt xgetProficiencyLevel()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlInt target = null;
            target = (XmlInt)get_store().find_element_user(PROFICIENCY_LEVEL$0, 0);
            // Hands back the live node, or null when the element is absent; changes made through
            // the node reach the document.
            return target;
        }
    }
    
    /**
     * Sets the "proficiencyLevel" element
     */
    public void setProficiencyLevel(int proficiencyLevel)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PROFICIENCY_LEVEL$0, 0);
            // The element is added only on first use, so setting 3 and then 5 leaves one level of
            // 5, not two elements.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(PROFICIENCY_LEVEL$0);
            }
            target.setIntValue(proficiencyLevel);
        }
    }
    
    /**
     * Sets (as xml) the "proficiencyLevel" element
     */
    public void xsetProficiencyLevel(XmlInt proficiencyLevel)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlInt target = null;
            target = (XmlInt)get_store().find_element_user(PROFICIENCY_LEVEL$0, 0);
            if (target == null)
            {
                target = (XmlInt)get_store().add_element_user(PROFICIENCY_LEVEL$0);
            }
            // set() copies the value of the given XmlInt into the stored node; the argument stays
            // separate from the document.
            target.set(proficiencyLevel);
        }
    }
    
    /**
     * Gets the "skill" element
     */
    public SkillInfo getSkill()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SkillInfo target = null;
            target = (SkillInfo)get_store().find_element_user(SKILL$2, 0);
            if (target == null)
            {
                // A missing skill gives null, so callers must check before reading skill fields.
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "skill" element
     */
    public void setSkill(SkillInfo skill)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SkillInfo target = null;
            target = (SkillInfo)get_store().find_element_user(SKILL$2, 0);
            // Find-or-create keeps a single skill from setSkill; a second call overwrites the
            // first skill's content.
            if (target == null)
            {
                target = (SkillInfo)get_store().add_element_user(SKILL$2);
            }
            target.set(skill);
        }
    }
    
    /**
     * Appends and returns a new empty "skill" element
     */
    public SkillInfo addNewSkill()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SkillInfo target = null;
            // Appends unconditionally, so after a setSkill this leaves two skills, and getSkill
            // still returns the earlier one.
            target = (SkillInfo)get_store().add_element_user(SKILL$2);
            return target;
        }
    }
}
