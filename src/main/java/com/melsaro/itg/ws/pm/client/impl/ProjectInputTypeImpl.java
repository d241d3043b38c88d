/*
 * Holds three optional child elements of a project input (a name string, a long project id and an
 * unbounded integer request id) and offers for each a typed getter and setter, an x-prefixed pair
 * that works with the XmlBeans value objects, a presence test and a remover. Every accessor works
 * on the first matching child in the store, under the object's monitor and after check_orphaned.
 * Setters reuse the first existing child or append one when it is absent, so a set after an unset
 * recreates the element. The plain getters report absence differently: null for name and request
 * id, but 0 for project id.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.ProjectInputType;

import java.math.BigInteger;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlInteger;
import org.apache.xmlbeans.XmlLong;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML ProjectInputType(@http://melsaro.com/ppm/pm/1.0).
 *
 * This is a complex type.
 */
public class ProjectInputTypeImpl extends XmlComplexContentImpl implements ProjectInputType
{
    
    public ProjectInputTypeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * These names are the keys into the store; each accessor family works only on children
     * matching its own name.
     */
    private static final QName PROJECTNAME = new QName("http://melsaro.com/ppm/pm/1.0", "projectName");
    private static final QName PROJECTID = new QName("http://melsaro.com/ppm/pm/1.0", "projectId");
    private static final QName REQUESTID = new QName("http://melsaro.com/ppm/pm/1.0", "requestId");
    
    /**
     * Gets the "projectName" element
     */
    public java.lang.String getProjectName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Read as SimpleValue to get the element's text as a String; a null result here means
            // the projectName child is absent.
            target = (SimpleValue)get_store().find_element_user(PROJECTNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "projectName" element
     */
    public XmlString xgetProjectName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Returns the stored XmlString element without converting its text, or null when it is
            // absent.
            target = (XmlString)get_store().find_element_user(PROJECTNAME, 0);
            return target;
        }
    }
    
    /**
     * True if has "projectName" element
     */
    public boolean isSetProjectName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Any count above zero reports true, so duplicate projectName children also count as
            // set.
            return get_store().count_elements(PROJECTNAME) != 0;
        }
    }
    
    /**
     * Sets the "projectName" element
     */
    public void setProjectName(java.lang.String projectName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Find-or-append keeps the setter from adding a second element; for example
            // setProjectName("A") then setProjectName("B") leaves one element holding B.
            target = (SimpleValue)get_store().find_element_user(PROJECTNAME, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(PROJECTNAME);
            }
            target.setStringValue(projectName);
        }
    }
    
    /**
     * Sets (as xml) the "projectName" element
     */
    public void xsetProjectName(XmlString projectName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(PROJECTNAME, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(PROJECTNAME);
            }
            // set copies the argument's value into the stored element.
            target.set(projectName);
        }
    }
    
    /**
     * Unsets the "projectName" element
     */
    public void unsetProjectName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the element at index 0 only; any later projectName children stay.
            get_store().remove_element(PROJECTNAME, 0);
        }
    }
    
    /**
     * Gets the "projectId" element
     */
    public long getProjectId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(PROJECTID, 0);
            if (target == null)
            {
                // 0L stands for absence, so a missing id and an id of zero look the same here;
                // with no projectId child getProjectId returns 0 while isSetProjectId returns
                // false.
                return 0L;
            }
            // getLongValue converts the element's text to a long.
            return target.getLongValue();
        }
    }
    
    /**
     * Gets (as xml) the "projectId" element
     */
    public XmlLong xgetProjectId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong)get_store().find_element_user(PROJECTID, 0);
            return target;
        }
    }
    
    /**
     * True if has "projectId" element
     */
    public boolean isSetProjectId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(PROJECTID) != 0;
        }
    }
    
    /**
     * Sets the "projectId" element
     */
    public void setProjectId(long projectId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(PROJECTID, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(PROJECTID);
            }
            // For example setProjectId(42) on an object with no projectId child appends one and
            // writes 42 into it.
            target.setLongValue(projectId);
        }
    }
    
    /**
     * Sets (as xml) the "projectId" element
     */
    public void xsetProjectId(XmlLong projectId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong)get_store().find_element_user(PROJECTID, 0);
            if (target == null)
            {
                target = (XmlLong)get_store().add_element_user(PROJECTID);
            }
            target.set(projectId);
        }
    }
    
    /**
     * Unsets the "projectId" element
     */
    public void unsetProjectId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(PROJECTID, 0);
        }
    }
    
    /**
     * Gets the "requestId" element
     */
    public BigInteger getRequestId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(REQUESTID, 0);
            if (target == null)
            {
                // Unlike getProjectId, a missing request id comes back as null because the return
                // type is an object.
                return null;
            }
            // BigInteger holds integer values of any size, matching XmlInteger's lack of a fixed
            // range.
            return target.getBigIntegerValue();
        }
    }
    
    /**
     * Gets (as xml) the "requestId" element
     */
    public XmlInteger xgetRequestId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlInteger target = null;
            target = (XmlInteger)get_store().find_element_user(REQUESTID, 0);
            return target;
        }
    }
    
    /**
     * True if has "requestId" element
     */
    public boolean isSetRequestId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(REQUESTID) != 0;
        }
    }
    
    /**
     * Sets the "requestId" element
     */
    public void setRequestId(BigInteger requestId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(REQUESTID, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(REQUESTID);
            }
            target.setBigIntegerValue(requestId);
        }
    }
    
    /**
     * Sets (as xml) the "requestId" element
     */
    public void xsetRequestId(XmlInteger requestId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlInteger target = null;
            target = (XmlInteger)get_store().find_element_user(REQUESTID, 0);
            if (target == null)
            {
                target = (XmlInteger)get_store().add_element_user(REQUESTID);
            }
            target.set(requestId);
        }
    }
    
    /**
     * Unsets the "requestId" element
     */
    public void unsetRequestId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Leaves the name and project id children untouched.
            get_store().remove_element(REQUESTID, 0);
        }
    }
}
