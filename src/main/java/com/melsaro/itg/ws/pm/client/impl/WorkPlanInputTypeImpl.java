/*
 * Binds an XML type with two optional child elements, a string project name and a long project id,
 * to Java accessors. Each child has a plain getter and setter that convert to and from Java
 * values, an x-prefixed pair that works with the typed XMLBeans value, an isSet test, and an unset
 * method that removes the element. Every method locks the base-class monitor, checks attachment,
 * then acts on the first element of that name.
 */
package com.melsaro.itg.ws.pm.client.impl;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * XML type holding the optional "projectName" and "projectId" elements.
 */
public class WorkPlanInputTypeImpl extends XmlComplexContentImpl implements com.melsaro.itg.ws.pm.client.WorkPlanInputType
{
    
    public WorkPlanInputTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Both child names are in the pm namespace rather than the service namespace.
     */
    private static final javax.xml.namespace.QName PROJECTNAME$0 = 
        new javax.xml.namespace.QName("http://melsaro.com/ppm/pm/1.0", "projectName");
    private static final javax.xml.namespace.QName PROJECTID$2 = 
        new javax.xml.namespace.QName("http://melsaro.com/ppm/pm/1.0", "projectId");
    
    
    /**
     * Gets the "projectName" element
     */
    public java.lang.String getProjectName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The SimpleValue view lets the element text be read as a Java string; null here means
            // the element is absent.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PROJECTNAME$0, 0);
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
    public org.apache.xmlbeans.XmlString xgetProjectName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the typed value itself, or null when the element is absent, without
            // converting it to text.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(PROJECTNAME$0, 0);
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
            // Presence test by count, independent of what the element contains.
            return get_store().count_elements(PROJECTNAME$0) != 0;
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
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PROJECTNAME$0, 0);
            // Find-or-create, so setting a name twice keeps one element and replaces its text.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(PROJECTNAME$0);
            }
            // Writes the element text through the SimpleValue view.
            target.setStringValue(projectName);
        }
    }
    
    /**
     * Sets (as xml) the "projectName" element
     */
    public void xsetProjectName(org.apache.xmlbeans.XmlString projectName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(PROJECTNAME$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(PROJECTNAME$0);
            }
            // Sets the element from the typed value rather than from a Java string.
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
            // Removes only the first projectName element.
            get_store().remove_element(PROJECTNAME$0, 0);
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
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PROJECTID$2, 0);
            if (target == null)
            {
                // An absent projectId reads as 0, the same as an element holding 0, so only
                // isSetProjectId tells the two apart.
                return 0L;
            }
            // Converts the element text to a long.
            return target.getLongValue();
        }
    }
    
    /**
     * Gets (as xml) the "projectId" element
     */
    public org.apache.xmlbeans.XmlLong xgetProjectId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            // Null when absent, which, unlike getProjectId, keeps absence distinct from a stored
            // 0.
            target = (org.apache.xmlbeans.XmlLong)get_store().find_element_user(PROJECTID$2, 0);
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
            return get_store().count_elements(PROJECTID$2) != 0;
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
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PROJECTID$2, 0);
            if (target == null)
            {
                // Adds the element only when none exists, so an existing projectId is overwritten.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(PROJECTID$2);
            }
            // Writes the long as the element's value through the SimpleValue view.
            target.setLongValue(projectId);
        }
    }
    
    /**
     * Sets (as xml) the "projectId" element
     */
    public void xsetProjectId(org.apache.xmlbeans.XmlLong projectId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_element_user(PROJECTID$2, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlLong)get_store().add_element_user(PROJECTID$2);
            }
            // Sets the element from the typed long value, using the same find-or-create order as
            // setProjectId.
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
            // Removes only the first projectId; afterwards getProjectId reads 0 unless another
            // projectId element follows.
            get_store().remove_element(PROJECTID$2, 0);
        }
    }
}
