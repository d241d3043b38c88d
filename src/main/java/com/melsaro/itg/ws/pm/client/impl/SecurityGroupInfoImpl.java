/*
 * Binds a SecurityGroupInfo element to its XML store. It exposes the groupId child as a long and
 * the groupName child as a String, and each is also available as an XmlLong or XmlString object.
 * Getters look up the first child with the given name. Setters reuse that child or append it when
 * absent, so setting a value twice still leaves one child. Every accessor holds the document's
 * monitor and checks that the object is still attached before using the store.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.SecurityGroupInfo;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlLong;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML SecurityGroupInfo element.
 *
 * This is a complex type.
 */
public class SecurityGroupInfoImpl extends XmlComplexContentImpl implements SecurityGroupInfo
{
    
    public SecurityGroupInfoImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Lookups match both namespace and local name, so a groupId or groupName child in another
     * namespace is not seen by these accessors.
     */
    private static final QName GROUPID$0 = 
        new QName("http://melsaro.com/ppm/pm/1.0", "groupId");
    private static final QName GROUPNAME$2 = 
        new QName("http://melsaro.com/ppm/pm/1.0", "groupName");
    
    
    /**
     * Gets the "groupId" element
     */
    public long getGroupId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(GROUPID$0, 0);
            if (target == null)
            {
                // An absent groupId reads as 0, the same as a stored 0; xgetGroupId returns null
                // when the child is absent, which tells the two apart.
                return 0L;
            }
            return target.getLongValue();
        }
    }
    
    /**
     * Gets (as xml) the "groupId" element
     */
    public XmlLong xgetGroupId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong)get_store().find_element_user(GROUPID$0, 0);
            // Returns null when there is no groupId child, rather than a default value.
            return target;
        }
    }
    
    /**
     * Sets the "groupId" element
     */
    public void setGroupId(long groupId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(GROUPID$0, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(GROUPID$0);
            }
            // Writes the number as the child's text, replacing any earlier value in the same
            // child.
            target.setLongValue(groupId);
        }
    }
    
    /**
     * Sets (as xml) the "groupId" element
     */
    public void xsetGroupId(XmlLong groupId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong)get_store().find_element_user(GROUPID$0, 0);
            if (target == null)
            {
                target = (XmlLong)get_store().add_element_user(GROUPID$0);
            }
            // Copies the value held by the given XmlLong into the stored child rather than
            // attaching the argument object.
            target.set(groupId);
        }
    }
    
    /**
     * Gets the "groupName" element
     */
    public String getGroupName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(GROUPNAME$2, 0);
            if (target == null)
            {
                // Unlike getGroupId, an absent groupName reads as null instead of a default value.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "groupName" element
     */
    public XmlString xgetGroupName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(GROUPNAME$2, 0);
            // Returns null when there is no groupName child.
            return target;
        }
    }
    
    /**
     * Sets the "groupName" element
     */
    public void setGroupName(String groupName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(GROUPNAME$2, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(GROUPNAME$2);
            }
            target.setStringValue(groupName);
        }
    }
    
    /**
     * Sets (as xml) the "groupName" element
     */
    public void xsetGroupName(XmlString groupName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(GROUPNAME$2, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(GROUPNAME$2);
            }
            // Copies the given XmlString's value into the stored child, creating the child first
            // if needed.
            target.set(groupName);
        }
    }
}
