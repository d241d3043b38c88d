/*
 * Wraps a document whose content is a skill element and exposes that element as a SkillInfo. Reads
 * and writes go straight to the XML store under the shared monitor. getSkill and setSkill always
 * address the first skill element, while addNewSkill appends a new one.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.SkillDocument;
import com.melsaro.itg.ws.pm.client.SkillInfo;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one skill element.
 *
 * This is a complex type.
 */
public class SkillDocumentImpl extends XmlComplexContentImpl implements SkillDocument
{
    
    public SkillDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    private static final QName SKILL$0 = new QName("http://melsaro.com/ppm/pm/1.0", "skill");
    
    
    /**
     * Gets the "skill" element
     */
    public SkillInfo getSkill()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SkillInfo target = null;
            target = (SkillInfo)get_store().find_element_user(SKILL$0, 0);
            // An absent skill is reported as null, not as an exception.
            if (target == null)
            {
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
            target = (SkillInfo)get_store().find_element_user(SKILL$0, 0);
            // The element is created only when none exists, so repeated calls overwrite the same
            // first skill instead of adding more.
            if (target == null)
            {
                target = (SkillInfo)get_store().add_element_user(SKILL$0);
            }
            // set() copies the given skill's content into the stored element; the caller's object
            // is not attached to the document.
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
            // Appends even when a skill already exists, which leaves two, and getSkill keeps
            // returning the first.
            target = (SkillInfo)get_store().add_element_user(SKILL$0);
            return target;
        }
    }
}
