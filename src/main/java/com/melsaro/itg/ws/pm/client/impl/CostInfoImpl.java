/*
 * Wraps one XML complex-type value that holds up to eight money child elements, each a MoneyInfo,
 * split into actual and planned figures. Each child gets the same five operations: a getter and a
 * presence test that read the first matching child, a setter that copies a value into that child
 * or creates it, an appender that always adds another child, and an unset that removes the first
 * child. All of them go through the backing store that the base class manages, under its monitor
 * lock. Children are found only by the qualified names in the static fields, so those names must
 * match the schema exactly.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.CostInfo;
import com.melsaro.itg.ws.pm.client.MoneyInfo;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML CostInfo.
 *
 * This is a complex type.
 */
public class CostInfoImpl extends XmlComplexContentImpl implements CostInfo
{
    
    /**
     * Passes the schema type to the base class, which keeps it as this value's type. The class has
     * no instance state of its own beyond the store the base class manages.
     */
    public CostInfoImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * All eight names share one namespace URI. The store matches on both URI and local name, so a
     * child with the same local name in another namespace is invisible to every accessor here.
     */
    private static final QName ACTUALCAPLABORMONEY$0 = 
        new QName("http://melsaro.com/ppm/pm/1.0", "actualCapLaborMoney");
    private static final QName ACTUALCAPNONLABORMONEY$2 = 
        new QName("http://melsaro.com/ppm/pm/1.0", "actualCapNonLaborMoney");
    private static final QName ACTUALOPLABORMONEY$4 = 
        new QName("http://melsaro.com/ppm/pm/1.0", "actualOpLaborMoney");
    private static final QName ACTUALOPNONLABORMONEY$6 = 
        new QName("http://melsaro.com/ppm/pm/1.0", "actualOpNonLaborMoney");
    private static final QName PLANNEDCAPLABORMONEY$8 = 
        new QName("http://melsaro.com/ppm/pm/1.0", "plannedCapLaborMoney");
    private static final QName PLANNEDCAPNONLABORMONEY$10 = 
        new QName("http://melsaro.com/ppm/pm/1.0", "plannedCapNonLaborMoney");
    private static final QName PLANNEDOPLABORMONEY$12 = 
        new QName("http://melsaro.com/ppm/pm/1.0", "plannedOpLaborMoney");
    private static final QName PLANNEDOPNONLABORMONEY$14 = 
        new QName("http://melsaro.com/ppm/pm/1.0", "plannedOpNonLaborMoney");
    
    
    /**
     * Gets the "actualCapLaborMoney" element
     */
    public MoneyInfo getActualCapLaborMoney()
    {
        // Every accessor takes the monitor lock before touching the store, so threads working on
        // objects that share this monitor are serialized rather than interleaved.
        synchronized (monitor())
        {
            // Throws if this object has been detached from its document, for example after its
            // element was removed, instead of reading from a stale store.
            check_orphaned();
            MoneyInfo target = null;
            // Index 0 selects the first child with this name. The result is a live view into the
            // document, so edits made through it change this element directly.
            target = (MoneyInfo)get_store().find_element_user(ACTUALCAPLABORMONEY$0, 0);
            // A missing child yields null, not an empty MoneyInfo, so test
            // isSetActualCapLaborMoney or check for null before using the result.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "actualCapLaborMoney" element
     */
    public boolean isSetActualCapLaborMoney()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts every child with this name, so the result is true for one child or several.
            // For example, after two addNew calls the count is 2 and this returns true.
            return get_store().count_elements(ACTUALCAPLABORMONEY$0) != 0;
        }
    }
    
    /**
     * Sets the "actualCapLaborMoney" element
     */
    public void setActualCapLaborMoney(MoneyInfo actualCapLaborMoney)
    {
        synchronized (monitor())
        {
            check_orphaned();
            MoneyInfo target = null;
            // Reuses the first existing child, so repeated sets overwrite one element instead of
            // adding more.
            target = (MoneyInfo)get_store().find_element_user(ACTUALCAPLABORMONEY$0, 0);
            if (target == null)
            {
                // Creates the child only when it is absent. This is the only path by which a
                // setter grows the document.
                target = (MoneyInfo)get_store().add_element_user(ACTUALCAPLABORMONEY$0);
            }
            // Copies the argument's content into the stored child. The argument stays a separate
            // object, so later edits to it do not reach this document.
            target.set(actualCapLaborMoney);
        }
    }
    
    /**
     * Appends and returns a new empty "actualCapLaborMoney" element
     */
    public MoneyInfo addNewActualCapLaborMoney()
    {
        synchronized (monitor())
        {
            check_orphaned();
            MoneyInfo target = null;
            // Unlike the setter, this always appends. With one child already present it makes a
            // second, and the getter and setter still act on the first one at index 0.
            target = (MoneyInfo)get_store().add_element_user(ACTUALCAPLABORMONEY$0);
            return target;
        }
    }
    
    /**
     * Unsets the "actualCapLaborMoney" element
     */
    public void unsetActualCapLaborMoney()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first child with this name. If addNew created duplicates, the later
            // ones remain and isSet stays true.
            get_store().remove_element(ACTUALCAPLABORMONEY$0, 0);
        }
    }
    
    /**
     * Gets the "actualCapNonLaborMoney" element
     */
    public MoneyInfo getActualCapNonLaborMoney()
    {
        synchronized (monitor())
        {
            check_orphaned();
            MoneyInfo target = null;
            // Same lookup as the other getters. It returns the first actualCapNonLaborMoney child,
            // or null when there is none.
            target = (MoneyInfo)get_store().find_element_user(ACTUALCAPNONLABORMONEY$2, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "actualCapNonLaborMoney" element
     */
    public boolean isSetActualCapNonLaborMoney()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True whenever at least one child exists, however many there are.
            return get_store().count_elements(ACTUALCAPNONLABORMONEY$2) != 0;
        }
    }
    
    /**
     * Sets the "actualCapNonLaborMoney" element
     */
    public void setActualCapNonLaborMoney(MoneyInfo actualCapNonLaborMoney)
    {
        synchronized (monitor())
        {
            check_orphaned();
            MoneyInfo target = null;
            // Looks up the existing child first so that set replaces content rather than
            // appending.
            target = (MoneyInfo)get_store().find_element_user(ACTUALCAPNONLABORMONEY$2, 0);
            if (target == null)
            {
                target = (MoneyInfo)get_store().add_element_user(ACTUALCAPNONLABORMONEY$2);
            }
            // The value is copied in. After this call, getActualCapNonLaborMoney returns the
            // stored child, not the object that was passed.
            target.set(actualCapNonLaborMoney);
        }
    }
    
    /**
     * Appends and returns a new empty "actualCapNonLaborMoney" element
     */
    public MoneyInfo addNewActualCapNonLaborMoney()
    {
        synchronized (monitor())
        {
            check_orphaned();
            MoneyInfo target = null;
            // Adds a fresh empty child even if one exists. Fill it through the returned object,
            // since getters only ever see index 0.
            target = (MoneyInfo)get_store().add_element_user(ACTUALCAPNONLABORMONEY$2);
            return target;
        }
    }
    
    /**
     * Unsets the "actualCapNonLaborMoney" element
     */
    public void unsetActualCapNonLaborMoney()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Index 0 is removed. After one addNew plus one set, a single unset leaves no child
            // and isSet turns false.
            get_store().remove_element(ACTUALCAPNONLABORMONEY$2, 0);
        }
    }
    
    /**
     * Gets the "actualOpLaborMoney" element
     */
    public MoneyInfo getActualOpLaborMoney()
    {
        synchronized (monitor())
        {
            check_orphaned();
            MoneyInfo target = null;
            // Returns the live first child for actualOpLaborMoney, or null if none has been added
            // or set.
            target = (MoneyInfo)get_store().find_element_user(ACTUALOPLABORMONEY$4, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "actualOpLaborMoney" element
     */
    public boolean isSetActualOpLaborMoney()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // A nonzero count of matching children means the element is present.
            return get_store().count_elements(ACTUALOPLABORMONEY$4) != 0;
        }
    }
    
    /**
     * Sets the "actualOpLaborMoney" element
     */
    public void setActualOpLaborMoney(MoneyInfo actualOpLaborMoney)
    {
        synchronized (monitor())
        {
            check_orphaned();
            MoneyInfo target = null;
            // Finds the first child; a null result sends control to the create branch below.
            target = (MoneyInfo)get_store().find_element_user(ACTUALOPLABORMONEY$4, 0);
            if (target == null)
            {
                target = (MoneyInfo)get_store().add_element_user(ACTUALOPLABORMONEY$4);
            }
            // Content is copied from the argument, so the caller keeps ownership of the object it
            // passed in.
            target.set(actualOpLaborMoney);
        }
    }
    
    /**
     * Appends and returns a new empty "actualOpLaborMoney" element
     */
    public MoneyInfo addNewActualOpLaborMoney()
    {
        synchronized (monitor())
        {
            check_orphaned();
            MoneyInfo target = null;
            // Appends a new empty child, which can leave duplicates that the single-index getter
            // does not see.
            target = (MoneyInfo)get_store().add_element_user(ACTUALOPLABORMONEY$4);
            return target;
        }
    }
    
    /**
     * Unsets the "actualOpLaborMoney" element
     */
    public void unsetActualOpLaborMoney()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Drops the first matching child only.
            get_store().remove_element(ACTUALOPLABORMONEY$4, 0);
        }
    }
    
    /**
     * Gets the "actualOpNonLaborMoney" element
     */
    public MoneyInfo getActualOpNonLaborMoney()
    {
        synchronized (monitor())
        {
            check_orphaned();
            MoneyInfo target = null;
            // Null here means the actualOpNonLaborMoney child is absent, not that it is empty.
            target = (MoneyInfo)get_store().find_element_user(ACTUALOPNONLABORMONEY$6, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "actualOpNonLaborMoney" element
     */
    public boolean isSetActualOpNonLaborMoney()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test by count; it does not look at the child's content.
            return get_store().count_elements(ACTUALOPNONLABORMONEY$6) != 0;
        }
    }
    
    /**
     * Sets the "actualOpNonLaborMoney" element
     */
    public void setActualOpNonLaborMoney(MoneyInfo actualOpNonLaborMoney)
    {
        synchronized (monitor())
        {
            check_orphaned();
            MoneyInfo target = null;
            // The first existing child is the target of the overwrite.
            target = (MoneyInfo)get_store().find_element_user(ACTUALOPNONLABORMONEY$6, 0);
            if (target == null)
            {
                // Reached only when no child exists yet, which makes set usable on a freshly
                // created CostInfo.
                target = (MoneyInfo)get_store().add_element_user(ACTUALOPNONLABORMONEY$6);
            }
            target.set(actualOpNonLaborMoney);
        }
    }
    
    /**
     * Appends and returns a new empty "actualOpNonLaborMoney" element
     */
    public MoneyInfo addNewActualOpNonLaborMoney()
    {
        synchronized (monitor())
        {
            check_orphaned();
            MoneyInfo target = null;
            // Each call adds one more child. Two calls give two elements, and the setter keeps
            // writing to the first.
            target = (MoneyInfo)get_store().add_element_user(ACTUALOPNONLABORMONEY$6);
            return target;
        }
    }
    
    /**
     * Unsets the "actualOpNonLaborMoney" element
     */
    public void unsetActualOpNonLaborMoney()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the child at index 0 and leaves any later duplicates in place.
            get_store().remove_element(ACTUALOPNONLABORMONEY$6, 0);
        }
    }
    
    /**
     * Gets the "plannedCapLaborMoney" element
     */
    public MoneyInfo getPlannedCapLaborMoney()
    {
        synchronized (monitor())
        {
            check_orphaned();
            MoneyInfo target = null;
            // The planned figures follow the same first-child rule as the actual ones.
            target = (MoneyInfo)get_store().find_element_user(PLANNEDCAPLABORMONEY$8, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "plannedCapLaborMoney" element
     */
    public boolean isSetPlannedCapLaborMoney()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Returns true when one or more plannedCapLaborMoney children exist.
            return get_store().count_elements(PLANNEDCAPLABORMONEY$8) != 0;
        }
    }
    
    /**
     * Sets the "plannedCapLaborMoney" element
     */
    public void setPlannedCapLaborMoney(MoneyInfo plannedCapLaborMoney)
    {
        synchronized (monitor())
        {
            check_orphaned();
            MoneyInfo target = null;
            // Lookup before creation keeps set idempotent in the number of children.
            target = (MoneyInfo)get_store().find_element_user(PLANNEDCAPLABORMONEY$8, 0);
            if (target == null)
            {
                target = (MoneyInfo)get_store().add_element_user(PLANNEDCAPLABORMONEY$8);
            }
            // Copies the argument's content into the first child.
            target.set(plannedCapLaborMoney);
        }
    }
    
    /**
     * Appends and returns a new empty "plannedCapLaborMoney" element
     */
    public MoneyInfo addNewPlannedCapLaborMoney()
    {
        synchronized (monitor())
        {
            check_orphaned();
            MoneyInfo target = null;
            // Always appends, unlike setPlannedCapLaborMoney.
            target = (MoneyInfo)get_store().add_element_user(PLANNEDCAPLABORMONEY$8);
            return target;
        }
    }
    
    /**
     * Unsets the "plannedCapLaborMoney" element
     */
    public void unsetPlannedCapLaborMoney()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Unset removes one element; call it again to remove a second duplicate.
            get_store().remove_element(PLANNEDCAPLABORMONEY$8, 0);
        }
    }
    
    /**
     * Gets the "plannedCapNonLaborMoney" element
     */
    public MoneyInfo getPlannedCapNonLaborMoney()
    {
        synchronized (monitor())
        {
            check_orphaned();
            MoneyInfo target = null;
            // Returns the first plannedCapNonLaborMoney child, or null.
            target = (MoneyInfo)get_store().find_element_user(PLANNEDCAPNONLABORMONEY$10, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "plannedCapNonLaborMoney" element
     */
    public boolean isSetPlannedCapNonLaborMoney()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The count includes duplicates, so this cannot tell one child from several.
            return get_store().count_elements(PLANNEDCAPNONLABORMONEY$10) != 0;
        }
    }
    
    /**
     * Sets the "plannedCapNonLaborMoney" element
     */
    public void setPlannedCapNonLaborMoney(MoneyInfo plannedCapNonLaborMoney)
    {
        synchronized (monitor())
        {
            check_orphaned();
            MoneyInfo target = null;
            // Targets index 0, the same child the getter returns.
            target = (MoneyInfo)get_store().find_element_user(PLANNEDCAPNONLABORMONEY$10, 0);
            if (target == null)
            {
                // Creates the missing child so that the copy below has somewhere to go.
                target = (MoneyInfo)get_store().add_element_user(PLANNEDCAPNONLABORMONEY$10);
            }
            target.set(plannedCapNonLaborMoney);
        }
    }
    
    /**
     * Appends and returns a new empty "plannedCapNonLaborMoney" element
     */
    public MoneyInfo addNewPlannedCapNonLaborMoney()
    {
        synchronized (monitor())
        {
            check_orphaned();
            MoneyInfo target = null;
            // The returned child is empty until it is filled through the reference.
            target = (MoneyInfo)get_store().add_element_user(PLANNEDCAPNONLABORMONEY$10);
            return target;
        }
    }
    
    /**
     * Unsets the "plannedCapNonLaborMoney" element
     */
    public void unsetPlannedCapNonLaborMoney()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Only the first matching child is removed.
            get_store().remove_element(PLANNEDCAPNONLABORMONEY$10, 0);
        }
    }
    
    /**
     * Gets the "plannedOpLaborMoney" element
     */
    public MoneyInfo getPlannedOpLaborMoney()
    {
        synchronized (monitor())
        {
            check_orphaned();
            MoneyInfo target = null;
            // Returns a live child whose edits write through to the document, or null if absent.
            target = (MoneyInfo)get_store().find_element_user(PLANNEDOPLABORMONEY$12, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "plannedOpLaborMoney" element
     */
    public boolean isSetPlannedOpLaborMoney()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence means at least one plannedOpLaborMoney child.
            return get_store().count_elements(PLANNEDOPLABORMONEY$12) != 0;
        }
    }
    
    /**
     * Sets the "plannedOpLaborMoney" element
     */
    public void setPlannedOpLaborMoney(MoneyInfo plannedOpLaborMoney)
    {
        synchronized (monitor())
        {
            check_orphaned();
            MoneyInfo target = null;
            // Reads the first child so the setter overwrites instead of appending.
            target = (MoneyInfo)get_store().find_element_user(PLANNEDOPLABORMONEY$12, 0);
            if (target == null)
            {
                target = (MoneyInfo)get_store().add_element_user(PLANNEDOPLABORMONEY$12);
            }
            // Content is copied, so the stored child and the argument are separate objects
            // afterwards.
            target.set(plannedOpLaborMoney);
        }
    }
    
    /**
     * Appends and returns a new empty "plannedOpLaborMoney" element
     */
    public MoneyInfo addNewPlannedOpLaborMoney()
    {
        synchronized (monitor())
        {
            check_orphaned();
            MoneyInfo target = null;
            // Appends another child regardless of how many exist.
            target = (MoneyInfo)get_store().add_element_user(PLANNEDOPLABORMONEY$12);
            return target;
        }
    }
    
    /**
     * Unsets the "plannedOpLaborMoney" element
     */
    public void unsetPlannedOpLaborMoney()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first matching child.
            get_store().remove_element(PLANNEDOPLABORMONEY$12, 0);
        }
    }
    
    /**
     * Gets the "plannedOpNonLaborMoney" element
     */
    public MoneyInfo getPlannedOpNonLaborMoney()
    {
        synchronized (monitor())
        {
            check_orphaned();
            MoneyInfo target = null;
            // Returns the first plannedOpNonLaborMoney child, or null.
            target = (MoneyInfo)get_store().find_element_user(PLANNEDOPNONLABORMONEY$14, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "plannedOpNonLaborMoney" element
     */
    public boolean isSetPlannedOpNonLaborMoney()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Nonzero count means set; zero means the element is absent.
            return get_store().count_elements(PLANNEDOPNONLABORMONEY$14) != 0;
        }
    }
    
    /**
     * Sets the "plannedOpNonLaborMoney" element
     */
    public void setPlannedOpNonLaborMoney(MoneyInfo plannedOpNonLaborMoney)
    {
        synchronized (monitor())
        {
            check_orphaned();
            MoneyInfo target = null;
            // Looks up the child that will be overwritten.
            target = (MoneyInfo)get_store().find_element_user(PLANNEDOPNONLABORMONEY$14, 0);
            if (target == null)
            {
                target = (MoneyInfo)get_store().add_element_user(PLANNEDOPNONLABORMONEY$14);
            }
            // Copies the given value into the first child, which was created just above if it was
            // missing.
            target.set(plannedOpNonLaborMoney);
        }
    }
    
    /**
     * Appends and returns a new empty "plannedOpNonLaborMoney" element
     */
    public MoneyInfo addNewPlannedOpNonLaborMoney()
    {
        synchronized (monitor())
        {
            check_orphaned();
            MoneyInfo target = null;
            // Adds a new child after any existing ones of this name.
            target = (MoneyInfo)get_store().add_element_user(PLANNEDOPNONLABORMONEY$14);
            return target;
        }
    }
    
    /**
     * Unsets the "plannedOpNonLaborMoney" element
     */
    public void unsetPlannedOpNonLaborMoney()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes index 0; any remaining duplicates keep isSetPlannedOpNonLaborMoney true.
            get_store().remove_element(PLANNEDOPNONLABORMONEY$14, 0);
        }
    }
}
