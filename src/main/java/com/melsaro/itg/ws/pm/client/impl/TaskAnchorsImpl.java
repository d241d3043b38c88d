/*
 * Holds a task's top and bottom anchor elements, each an AnchorType child read from or written
 * into the XMLBeans store under its monitor. The two children are not symmetric: bottomAnchor has
 * presence and unset accessors, while topAnchor offers only get, set and addNew. The setters reuse
 * the first existing child, whereas the addNew methods always append, so mixing them can leave two
 * children of one name, with the getters still returning the first.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.AnchorType;
import com.melsaro.itg.ws.pm.client.TaskAnchors;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * This is a complex type.
 */
public class TaskAnchorsImpl extends XmlComplexContentImpl implements TaskAnchors
{
    public TaskAnchorsImpl(SchemaType sType)
    {
        super(sType);
    }
    
    private static final QName TOPANCHOR$0 = 
        new QName("http://melsaro.com/ppm/pm/1.0", "topAnchor");
    private static final QName BOTTOMANCHOR$2 = 
        new QName("http://melsaro.com/ppm/pm/1.0", "bottomAnchor");
    
    
    /**
     * Gets the "topAnchor" element
     */
    public AnchorType getTopAnchor()
    {
        synchronized (monitor())
        {
            check_orphaned();
            AnchorType target = null;
            // Returns the live first topAnchor child or null; editing the result edits this
            // document.
            target = (AnchorType)get_store().find_element_user(TOPANCHOR$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "topAnchor" element
     */
    public void setTopAnchor(AnchorType topAnchor)
    {
        synchronized (monitor())
        {
            check_orphaned();
            AnchorType target = null;
            // Copies the given anchor's content into the existing or newly appended child; e.g.
            // setTopAnchor(a) then setTopAnchor(b) leaves one child holding b's content.
            target = (AnchorType)get_store().find_element_user(TOPANCHOR$0, 0);
            if (target == null)
            {
                target = (AnchorType)get_store().add_element_user(TOPANCHOR$0);
            }
            target.set(topAnchor);
        }
    }
    
    /**
     * Appends and returns a new empty "topAnchor" element
     */
    public AnchorType addNewTopAnchor()
    {
        synchronized (monitor())
        {
            check_orphaned();
            AnchorType target = null;
            // Appends unconditionally: after setTopAnchor(a), addNewTopAnchor() creates a second
            // topAnchor child, yet getTopAnchor keeps returning the first because it reads index
            // 0.
            target = (AnchorType)get_store().add_element_user(TOPANCHOR$0);
            return target;
        }
    }
    
    /**
     * Gets the "bottomAnchor" element
     */
    public AnchorType getBottomAnchor()
    {
        synchronized (monitor())
        {
            check_orphaned();
            AnchorType target = null;
            target = (AnchorType)get_store().find_element_user(BOTTOMANCHOR$2, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "bottomAnchor" element
     */
    public boolean isSetBottomAnchor()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True when at least one bottomAnchor child exists, regardless of its content.
            return get_store().count_elements(BOTTOMANCHOR$2) != 0;
        }
    }
    
    /**
     * Sets the "bottomAnchor" element
     */
    public void setBottomAnchor(AnchorType bottomAnchor)
    {
        synchronized (monitor())
        {
            check_orphaned();
            AnchorType target = null;
            target = (AnchorType)get_store().find_element_user(BOTTOMANCHOR$2, 0);
            if (target == null)
            {
                target = (AnchorType)get_store().add_element_user(BOTTOMANCHOR$2);
            }
            target.set(bottomAnchor);
        }
    }
    
    /**
     * Appends and returns a new empty "bottomAnchor" element
     */
    public AnchorType addNewBottomAnchor()
    {
        synchronized (monitor())
        {
            check_orphaned();
            AnchorType target = null;
            // Appends even when a bottomAnchor already exists; the returned empty element is live,
            // for the caller to fill.
            target = (AnchorType)get_store().add_element_user(BOTTOMANCHOR$2);
            return target;
        }
    }
    
    /**
     * Unsets the "bottomAnchor" element
     */
    public void unsetBottomAnchor()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first bottomAnchor child only.
            get_store().remove_element(BOTTOMANCHOR$2, 0);
        }
    }
}
