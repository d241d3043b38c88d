/*
 * Holds the content of one ResourcePoolAccessControlBean element: a user reference and four
 * boolean flags, each stored as a child element in one namespace. Each flag has six accessors. A
 * plain getter and setter convert through SimpleValue, an x-prefixed pair works with XmlBoolean
 * objects directly, and a nil test and a nil setter handle xsi:nil. Every method locks the
 * object's monitor and calls check_orphaned, then looks up the first child with the field's
 * qualified name. Setters append that child only when it is missing, so a value is written into at
 * most the first matching element.
 */
package com.melsaro.itg.ws.rm.client.impl;

import com.melsaro.itg.ws.rm.client.ResourcePoolAccessControlBean;
import com.melsaro.itg.ws.rm.client.ResourceReference;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML ResourcePoolAccessControlBean.
 *
 * This is a complex type.
 */
public class ResourcePoolAccessControlBeanImpl extends XmlComplexContentImpl implements ResourcePoolAccessControlBean
{
    
    public ResourcePoolAccessControlBeanImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * All five names share one namespace, and lookups match namespace and local part together, so
     * editing either string makes existing elements invisible to these accessors.
     */
    private static final QName USER$0 = 
        new QName("http://melsaro.com/ppm/rm/1.0", "user");
    private static final QName CANEDITHEADER$2 = 
        new QName("http://melsaro.com/ppm/rm/1.0", "canEditHeader");
    private static final QName CANEDITUNNAMEDHEADCOUNT$4 = 
        new QName("http://melsaro.com/ppm/rm/1.0", "canEditUnnamedHeadCount");
    private static final QName CANEDITSECURITY$6 = 
        new QName("http://melsaro.com/ppm/rm/1.0", "canEditSecurity");
    private static final QName ISREADONLY$8 = 
        new QName("http://melsaro.com/ppm/rm/1.0", "isReadOnly");
    
    
    /**
     * Gets the "user" element
     */
    public ResourceReference getUser()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ResourceReference target = null;
            // Returns the first user child, or null when it is absent; no element is created on
            // read.
            target = (ResourceReference)get_store().find_element_user(USER$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "user" element
     */
    public void setUser(ResourceReference user)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ResourceReference target = null;
            // Find-or-append keeps one user element: the first call adds it, and later calls
            // overwrite its content.
            target = (ResourceReference)get_store().find_element_user(USER$0, 0);
            if (target == null)
            {
                target = (ResourceReference)get_store().add_element_user(USER$0);
            }
            // set() copies the given reference's content into the stored child instead of
            // inserting the caller's object.
            target.set(user);
        }
    }
    
    /**
     * Appends and returns a new empty "user" element
     */
    public ResourceReference addNewUser()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ResourceReference target = null;
            // This always appends, even when a user element exists, so combining it with setUser
            // on one bean can yield two user children, of which only the first is read back.
            target = (ResourceReference)get_store().add_element_user(USER$0);
            return target;
        }
    }
    
    /**
     * Gets the "canEditHeader" element
     */
    public boolean getCanEditHeader()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // An absent canEditHeader reads as false, so this getter cannot tell a missing element
            // from an explicit false; xgetCanEditHeader returns null in the missing case.
            target = (SimpleValue)get_store().find_element_user(CANEDITHEADER$2, 0);
            if (target == null)
            {
                return false;
            }
            // getBooleanValue reads the text as an xs:boolean, so stored text of 1 gives true and
            // 0 gives false, the same as true and false.
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "canEditHeader" element
     */
    public org.apache.xmlbeans.XmlBoolean xgetCanEditHeader()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            // Returns the live XmlBoolean child, or null when absent, so changes made through the
            // returned object alter this document.
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_element_user(CANEDITHEADER$2, 0);
            return target;
        }
    }
    
    /**
     * True if has nil "canEditHeader" element
     */
    public boolean isNilCanEditHeader()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_element_user(CANEDITHEADER$2, 0);
            // A missing element counts as not nil; only a present element marked with xsi:nil
            // makes this return true.
            if (target == null) return false;
            return target.isNil();
        }
    }
    
    /**
     * Sets the "canEditHeader" element
     */
    public void setCanEditHeader(boolean canEditHeader)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // The element is appended only on the first write, so later calls replace the value in
            // place.
            target = (SimpleValue)get_store().find_element_user(CANEDITHEADER$2, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(CANEDITHEADER$2);
            }
            // The boolean is written as schema text into the one element that getCanEditHeader
            // reads back.
            target.setBooleanValue(canEditHeader);
        }
    }
    
    /**
     * Sets (as xml) the "canEditHeader" element
     */
    public void xsetCanEditHeader(org.apache.xmlbeans.XmlBoolean canEditHeader)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_element_user(CANEDITHEADER$2, 0);
            // Same find-or-append rule as the plain setter, so both setters target the same single
            // element.
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlBoolean)get_store().add_element_user(CANEDITHEADER$2);
            }
            // set() copies the given XmlBoolean's value into the stored child, and the argument
            // stays outside this document.
            target.set(canEditHeader);
        }
    }
    
    /**
     * Nils the "canEditHeader" element
     */
    public void setNilCanEditHeader()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_element_user(CANEDITHEADER$2, 0);
            if (target == null)
            {
                // Nilling an absent flag first creates the element, so afterwards it is present
                // and marked nil instead of missing, and isNilCanEditHeader returns true.
                target = (org.apache.xmlbeans.XmlBoolean)get_store().add_element_user(CANEDITHEADER$2);
            }
            target.setNil();
        }
    }
    
    /**
     * Gets the "canEditUnnamedHeadCount" element
     */
    public boolean getCanEditUnnamedHeadCount()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Same default as canEditHeader: a missing canEditUnnamedHeadCount element reads as
            // false.
            target = (SimpleValue)get_store().find_element_user(CANEDITUNNAMEDHEADCOUNT$4, 0);
            if (target == null)
            {
                return false;
            }
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "canEditUnnamedHeadCount" element
     */
    public org.apache.xmlbeans.XmlBoolean xgetCanEditUnnamedHeadCount()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            // Returns null rather than a default when the element is absent, which is the only way
            // to tell absence from false.
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_element_user(CANEDITUNNAMEDHEADCOUNT$4, 0);
            return target;
        }
    }
    
    /**
     * True if has nil "canEditUnnamedHeadCount" element
     */
    public boolean isNilCanEditUnnamedHeadCount()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            // Returns false when the element is absent, and reports nil only for a present
            // element.
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_element_user(CANEDITUNNAMEDHEADCOUNT$4, 0);
            if (target == null) return false;
            return target.isNil();
        }
    }
    
    /**
     * Sets the "canEditUnnamedHeadCount" element
     */
    public void setCanEditUnnamedHeadCount(boolean canEditUnnamedHeadCount)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Appends the element on the first write, so later writes overwrite it instead of
            // adding siblings.
            target = (SimpleValue)get_store().find_element_user(CANEDITUNNAMEDHEADCOUNT$4, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(CANEDITUNNAMEDHEADCOUNT$4);
            }
            target.setBooleanValue(canEditUnnamedHeadCount);
        }
    }
    
    /**
     * Sets (as xml) the "canEditUnnamedHeadCount" element
     */
    public void xsetCanEditUnnamedHeadCount(org.apache.xmlbeans.XmlBoolean canEditUnnamedHeadCount)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_element_user(CANEDITUNNAMEDHEADCOUNT$4, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlBoolean)get_store().add_element_user(CANEDITUNNAMEDHEADCOUNT$4);
            }
            // Copies the XmlBoolean's value into the single stored canEditUnnamedHeadCount
            // element.
            target.set(canEditUnnamedHeadCount);
        }
    }
    
    /**
     * Nils the "canEditUnnamedHeadCount" element
     */
    public void setNilCanEditUnnamedHeadCount()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_element_user(CANEDITUNNAMEDHEADCOUNT$4, 0);
            if (target == null)
            {
                // Creates the element if needed before marking it nil, so the element then exists
                // even if it was never set.
                target = (org.apache.xmlbeans.XmlBoolean)get_store().add_element_user(CANEDITUNNAMEDHEADCOUNT$4);
            }
            target.setNil();
        }
    }
    
    /**
     * Gets the "canEditSecurity" element
     */
    public boolean getCanEditSecurity()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // A missing canEditSecurity element reads as false, the same as an explicit false.
            target = (SimpleValue)get_store().find_element_user(CANEDITSECURITY$6, 0);
            if (target == null)
            {
                return false;
            }
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "canEditSecurity" element
     */
    public org.apache.xmlbeans.XmlBoolean xgetCanEditSecurity()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            // Returns the live child or null; this lets callers separate missing from false.
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_element_user(CANEDITSECURITY$6, 0);
            return target;
        }
    }
    
    /**
     * True if has nil "canEditSecurity" element
     */
    public boolean isNilCanEditSecurity()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            // The absent case returns false before isNil is consulted, so only a present element
            // can report nil.
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_element_user(CANEDITSECURITY$6, 0);
            if (target == null) return false;
            return target.isNil();
        }
    }
    
    /**
     * Sets the "canEditSecurity" element
     */
    public void setCanEditSecurity(boolean canEditSecurity)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(CANEDITSECURITY$6, 0);
            if (target == null)
            {
                // Appends only when absent, which keeps at most one canEditSecurity child written
                // through this setter.
                target = (SimpleValue)get_store().add_element_user(CANEDITSECURITY$6);
            }
            target.setBooleanValue(canEditSecurity);
        }
    }
    
    /**
     * Sets (as xml) the "canEditSecurity" element
     */
    public void xsetCanEditSecurity(org.apache.xmlbeans.XmlBoolean canEditSecurity)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_element_user(CANEDITSECURITY$6, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlBoolean)get_store().add_element_user(CANEDITSECURITY$6);
            }
            // set() copies the argument's value into the stored element.
            target.set(canEditSecurity);
        }
    }
    
    /**
     * Nils the "canEditSecurity" element
     */
    public void setNilCanEditSecurity()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_element_user(CANEDITSECURITY$6, 0);
            if (target == null)
            {
                // Ensures the element exists, then marks it nil, so a later isNilCanEditSecurity
                // returns true.
                target = (org.apache.xmlbeans.XmlBoolean)get_store().add_element_user(CANEDITSECURITY$6);
            }
            target.setNil();
        }
    }
    
    /**
     * Gets the "isReadOnly" element
     */
    public boolean getIsReadOnly()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // A missing isReadOnly element reads as false, so callers that need to know whether it
            // was sent should use xgetIsReadOnly.
            target = (SimpleValue)get_store().find_element_user(ISREADONLY$8, 0);
            if (target == null)
            {
                return false;
            }
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "isReadOnly" element
     */
    public org.apache.xmlbeans.XmlBoolean xgetIsReadOnly()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            // Returns null when isReadOnly is absent, instead of the false that getIsReadOnly
            // gives.
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_element_user(ISREADONLY$8, 0);
            return target;
        }
    }
    
    /**
     * True if has nil "isReadOnly" element
     */
    public boolean isNilIsReadOnly()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            // False for a missing element; true only when the first isReadOnly child carries
            // xsi:nil.
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_element_user(ISREADONLY$8, 0);
            if (target == null) return false;
            return target.isNil();
        }
    }
    
    /**
     * Sets the "isReadOnly" element
     */
    public void setIsReadOnly(boolean isReadOnly)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Find-or-append: the first write creates the element, and each later one overwrites
            // it.
            target = (SimpleValue)get_store().find_element_user(ISREADONLY$8, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(ISREADONLY$8);
            }
            target.setBooleanValue(isReadOnly);
        }
    }
    
    /**
     * Sets (as xml) the "isReadOnly" element
     */
    public void xsetIsReadOnly(org.apache.xmlbeans.XmlBoolean isReadOnly)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_element_user(ISREADONLY$8, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlBoolean)get_store().add_element_user(ISREADONLY$8);
            }
            // Copies the given XmlBoolean's value into the single stored element.
            target.set(isReadOnly);
        }
    }
    
    /**
     * Nils the "isReadOnly" element
     */
    public void setNilIsReadOnly()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_element_user(ISREADONLY$8, 0);
            if (target == null)
            {
                // Creates the element when it is missing, then sets xsi:nil on it; this is the
                // last step of the nil path for isReadOnly.
                target = (org.apache.xmlbeans.XmlBoolean)get_store().add_element_user(ISREADONLY$8);
            }
            target.setNil();
        }
    }
}
