/*
 * Binds the activityType complex type to Java, reading and writing its two children, activityId
 * and activityName, in the underlying XMLBeans store. Every method takes monitor(), calls
 * check_orphaned(), and then looks up the element by qualified name at index 0, so only the first
 * occurrence is ever read or written. Plain getters convert the element to long or String, the
 * x-prefixed ones return the stored XmlLong or XmlString node itself, and setters create the
 * element on first write. Only activityName can be tested for presence and removed.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.ActivityType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlLong;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML activityType.
 * 
 * This is a complex type.
 */
public class ActivityTypeImpl extends XmlComplexContentImpl implements ActivityType
{
    public ActivityTypeImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * Both names are in the pm/1.0 namespace, and the store matches namespace and local name
     * together. An activityId child in another namespace is therefore not found, and getActivityId
     * falls back to 0L.
     */
    private static final QName ACTIVITYID = new QName("http://melsaro.com/ppm/pm/1.0", "activityId");
    private static final QName ACTIVITYNAME = new QName("http://melsaro.com/ppm/pm/1.0", "activityName");

    /**
     * Gets the "activityId" element
     */
    public long getActivityId()
    {
        synchronized(monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // A missing activityId and one holding 0 both give 0L. xgetActivityId returns null
            // when the element is absent, so it can tell the two apart.
            target = (SimpleValue)get_store().find_element_user(ACTIVITYID, 0);
            if(target == null) return 0L;
            return target.getLongValue();
        }
    }

    /**
     * Gets (as xml) the "activityId" element
     */
    public XmlLong xgetActivityId()
    {
        synchronized(monitor())
        {
            check_orphaned();
            XmlLong target = null;
            // Returns the node held in the tree, so changing it changes this object's XML. The
            // result is null when activityId is absent.
            target = (XmlLong)get_store().find_element_user(ACTIVITYID, 0);
            return target;
        }
    }

    /**
     * Sets the "activityId" element
     */
    public void setActivityId(long activityId)
    {
        synchronized(monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(ACTIVITYID, 0);
            // Find-then-add keeps a single activityId. For example, setActivityId(5) followed by
            // setActivityId(7) leaves one element holding 7.
            if(target == null) target = (SimpleValue)get_store().add_element_user(ACTIVITYID);
            target.setLongValue(activityId);
        }
    }

    /**
     * Sets (as xml) the "activityId" element
     */
    public void xsetActivityId(XmlLong activityId)
    {
        synchronized(monitor())
        {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong)get_store().find_element_user(ACTIVITYID, 0);
            if(target == null) target = (XmlLong)get_store().add_element_user(ACTIVITYID);
            // set overwrites the stored element's contents with those of the argument. The
            // argument object itself is not attached to this tree.
            target.set(activityId);
        }
    }

    /**
     * Gets the "activityName" element
     */
    public String getActivityName()
    {
        synchronized(monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(ACTIVITYNAME, 0);
            // Absence is reported as null here, unlike the 0L default for activityId.
            // isSetActivityName answers the same question without reading the text.
            if(target == null) return null;
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "activityName" element
     */
    public XmlString xgetActivityName()
    {
        synchronized(monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(ACTIVITYNAME, 0);
            return target;
        }
    }

    /**
     * True if has "activityName" element
     */
    public boolean isSetActivityName()
    {
        synchronized(monitor())
        {
            check_orphaned();
            return get_store().count_elements(ACTIVITYNAME) != 0;
        }
    }

    /**
     * Sets the "activityName" element
     */
    public void setActivityName(String activityName)
    {
        synchronized(monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(ACTIVITYNAME, 0);
            if(target == null) target = (SimpleValue)get_store().add_element_user(ACTIVITYNAME);
            target.setStringValue(activityName);
        }
    }

    /**
     * Sets (as xml) the "activityName" element
     */
    public void xsetActivityName(XmlString activityName)
    {
        synchronized(monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(ACTIVITYNAME, 0);
            if(target == null) target = (XmlString)get_store().add_element_user(ACTIVITYNAME);
            target.set(activityName);
        }
    }

    /**
     * Unsets the "activityName" element
     */
    public void unsetActivityName()
    {
        synchronized(monitor())
        {
            check_orphaned();
            // Removes only the first activityName. If parsed XML held several, getActivityName
            // then returns the next one.
            get_store().remove_element(ACTIVITYNAME, 0);
        }
    }
}
