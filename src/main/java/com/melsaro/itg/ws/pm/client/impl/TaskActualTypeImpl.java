/*
 * Exposes a task's actual and estimated progress as typed accessors over an XML element tree kept
 * in the XMLBeans store of the base class. Four numeric children (duration, percent complete,
 * effort, remaining effort) map to Java double, and three date-time children (start, estimated
 * finish, actual finish) map to Calendar. Every child has six accessors: plain and XML-typed
 * getters, a presence test, plain and XML-typed setters, and an unset. Each accessor takes the
 * store's monitor and checks that the object is still attached, then reads, appends or removes the
 * first child with that name, so all calls on one document share one lock and one tree.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.TaskActualType;

import java.util.Calendar;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlDateTime;
import org.apache.xmlbeans.XmlDouble;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * This is a complex type.
 */
public class TaskActualTypeImpl extends XmlComplexContentImpl implements TaskActualType
{
    /**
     * Only passes the schema type to the base class; child values live in the store it manages,
     * not in fields of this class.
     */
    public TaskActualTypeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Each QName pairs the shared namespace with one child's local name, and the accessors look
     * children up by this exact pair, so a child spelled differently or in another namespace is
     * never found.
     */
    private static final QName ACTUALDURATION$0 = 
        new QName("http://melsaro.com/ppm/pm/1.0", "actualDuration");
    private static final QName PERCENTCOMPLETE$2 = 
        new QName("http://melsaro.com/ppm/pm/1.0", "percentComplete");
    private static final QName ACTUALEFFORT$4 = 
        new QName("http://melsaro.com/ppm/pm/1.0", "actualEffort");
    private static final QName ESTIMATEDREMAININGEFFORT$6 = 
        new QName("http://melsaro.com/ppm/pm/1.0", "estimatedRemainingEffort");
    private static final QName ACTUALSTART$8 = 
        new QName("http://melsaro.com/ppm/pm/1.0", "actualStart");
    private static final QName ESTIMATEDFINISH$10 = 
        new QName("http://melsaro.com/ppm/pm/1.0", "estimatedFinish");
    private static final QName ACTUALFINISH$12 = 
        new QName("http://melsaro.com/ppm/pm/1.0", "actualFinish");
    
    
    /**
     * Gets the "actualDuration" element
     */
    public double getActualDuration()
    {
        // Holding the store's monitor keeps the find and the read together, so another thread
        // editing the same document cannot remove the element between them.
        synchronized (monitor())
        {
            // Runs before any store access and throws if this object has been detached from its
            // document.
            check_orphaned();
            SimpleValue target = null;
            // Index 0 selects the first actualDuration child; any later duplicate is ignored by
            // every accessor of this element.
            target = (SimpleValue)get_store().find_element_user(ACTUALDURATION$0, 0);
            // An absent element yields 0.0, the same as a stored zero: a task with no
            // actualDuration child and one holding 0 both return 0.0, so callers use
            // isSetActualDuration to tell them apart.
            if (target == null)
            {
                return 0.0;
            }
            return target.getDoubleValue();
        }
    }
    
    /**
     * Gets (as xml) the "actualDuration" element
     */
    public XmlDouble xgetActualDuration()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Returns the live XML value, or null when the element is absent, unlike the plain
            // getter's 0.0 default; changing the returned object changes this document.
            XmlDouble target = null;
            target = (XmlDouble)get_store().find_element_user(ACTUALDURATION$0, 0);
            return target;
        }
    }
    
    /**
     * True if has "actualDuration" element
     */
    public boolean isSetActualDuration()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Tests the child count rather than the value, so an element holding 0.0 still reports
            // true.
            return get_store().count_elements(ACTUALDURATION$0) != 0;
        }
    }
    
    /**
     * Sets the "actualDuration" element
     */
    public void setActualDuration(double actualDuration)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Find-or-add means this setter never creates a second child: the first call appends
            // one, and later calls overwrite that same element in place.
            target = (SimpleValue)get_store().find_element_user(ACTUALDURATION$0, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(ACTUALDURATION$0);
            }
            target.setDoubleValue(actualDuration);
        }
    }
    
    /**
     * Sets (as xml) the "actualDuration" element
     */
    public void xsetActualDuration(XmlDouble actualDuration)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDouble target = null;
            // Same find-or-add as the plain setter, but set copies the argument's whole XML value
            // into the stored element rather than converting a double.
            target = (XmlDouble)get_store().find_element_user(ACTUALDURATION$0, 0);
            if (target == null)
            {
                target = (XmlDouble)get_store().add_element_user(ACTUALDURATION$0);
            }
            target.set(actualDuration);
        }
    }
    
    /**
     * Unsets the "actualDuration" element
     */
    public void unsetActualDuration()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first actualDuration child; afterwards the plain getter falls back
            // to 0.0.
            get_store().remove_element(ACTUALDURATION$0, 0);
        }
    }
    
    /**
     * Gets the "percentComplete" element
     */
    public double getPercentComplete()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(PERCENTCOMPLETE$2, 0);
            // Same 0.0 fallback as actualDuration, so a missing percentage reads exactly like 0
            // percent.
            if (target == null)
            {
                return 0.0;
            }
            return target.getDoubleValue();
        }
    }
    
    /**
     * Gets (as xml) the "percentComplete" element
     */
    public XmlDouble xgetPercentComplete()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDouble target = null;
            // Null here, not 0.0, is the only getter result that shows percentComplete is absent.
            target = (XmlDouble)get_store().find_element_user(PERCENTCOMPLETE$2, 0);
            return target;
        }
    }
    
    /**
     * True if has "percentComplete" element
     */
    public boolean isSetPercentComplete()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True only when at least one percentComplete child exists.
            return get_store().count_elements(PERCENTCOMPLETE$2) != 0;
        }
    }
    
    /**
     * Sets the "percentComplete" element
     */
    public void setPercentComplete(double percentComplete)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Reuses the first child when present; e.g. setPercentComplete(40) then
            // setPercentComplete(75) leaves one child holding 75.
            target = (SimpleValue)get_store().find_element_user(PERCENTCOMPLETE$2, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(PERCENTCOMPLETE$2);
            }
            target.setDoubleValue(percentComplete);
        }
    }
    
    /**
     * Sets (as xml) the "percentComplete" element
     */
    public void xsetPercentComplete(XmlDouble percentComplete)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble)get_store().find_element_user(PERCENTCOMPLETE$2, 0);
            if (target == null)
            {
                target = (XmlDouble)get_store().add_element_user(PERCENTCOMPLETE$2);
            }
            target.set(percentComplete);
        }
    }
    
    /**
     * Unsets the "percentComplete" element
     */
    public void unsetPercentComplete()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first percentComplete child only, after which getPercentComplete returns
            // 0.0.
            get_store().remove_element(PERCENTCOMPLETE$2, 0);
        }
    }
    
    /**
     * Gets the "actualEffort" element
     */
    public double getActualEffort()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(ACTUALEFFORT$4, 0);
            // Missing actualEffort reads as 0.0; isSetActualEffort distinguishes it from recorded
            // zero effort.
            if (target == null)
            {
                return 0.0;
            }
            return target.getDoubleValue();
        }
    }
    
    /**
     * Gets (as xml) the "actualEffort" element
     */
    public XmlDouble xgetActualEffort()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble)get_store().find_element_user(ACTUALEFFORT$4, 0);
            return target;
        }
    }
    
    /**
     * True if has "actualEffort" element
     */
    public boolean isSetActualEffort()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(ACTUALEFFORT$4) != 0;
        }
    }
    
    /**
     * Sets the "actualEffort" element
     */
    public void setActualEffort(double actualEffort)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Appends the child on first use, otherwise overwrites the existing value.
            target = (SimpleValue)get_store().find_element_user(ACTUALEFFORT$4, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(ACTUALEFFORT$4);
            }
            target.setDoubleValue(actualEffort);
        }
    }
    
    /**
     * Sets (as xml) the "actualEffort" element
     */
    public void xsetActualEffort(XmlDouble actualEffort)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble)get_store().find_element_user(ACTUALEFFORT$4, 0);
            if (target == null)
            {
                target = (XmlDouble)get_store().add_element_user(ACTUALEFFORT$4);
            }
            target.set(actualEffort);
        }
    }
    
    /**
     * Unsets the "actualEffort" element
     */
    public void unsetActualEffort()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first actualEffort child only.
            get_store().remove_element(ACTUALEFFORT$4, 0);
        }
    }
    
    /**
     * Gets the "estimatedRemainingEffort" element
     */
    public double getEstimatedRemainingEffort()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(ESTIMATEDREMAININGEFFORT$6, 0);
            // Missing estimatedRemainingEffort also reads as 0.0, so a task without an estimate
            // looks like one with nothing left to do unless isSetEstimatedRemainingEffort is
            // checked.
            if (target == null)
            {
                return 0.0;
            }
            return target.getDoubleValue();
        }
    }
    
    /**
     * Gets (as xml) the "estimatedRemainingEffort" element
     */
    public XmlDouble xgetEstimatedRemainingEffort()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble)get_store().find_element_user(ESTIMATEDREMAININGEFFORT$6, 0);
            return target;
        }
    }
    
    /**
     * True if has "estimatedRemainingEffort" element
     */
    public boolean isSetEstimatedRemainingEffort()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(ESTIMATEDREMAININGEFFORT$6) != 0;
        }
    }
    
    /**
     * Sets the "estimatedRemainingEffort" element
     */
    public void setEstimatedRemainingEffort(double estimatedRemainingEffort)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Find-or-add keeps one estimatedRemainingEffort child per setter use.
            target = (SimpleValue)get_store().find_element_user(ESTIMATEDREMAININGEFFORT$6, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(ESTIMATEDREMAININGEFFORT$6);
            }
            target.setDoubleValue(estimatedRemainingEffort);
        }
    }
    
    /**
     * Sets (as xml) the "estimatedRemainingEffort" element
     */
    public void xsetEstimatedRemainingEffort(XmlDouble estimatedRemainingEffort)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble)get_store().find_element_user(ESTIMATEDREMAININGEFFORT$6, 0);
            if (target == null)
            {
                target = (XmlDouble)get_store().add_element_user(ESTIMATEDREMAININGEFFORT$6);
            }
            target.set(estimatedRemainingEffort);
        }
    }
    
    /**
     * Unsets the "estimatedRemainingEffort" element
     */
    public void unsetEstimatedRemainingEffort()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first estimatedRemainingEffort child only.
            get_store().remove_element(ESTIMATEDREMAININGEFFORT$6, 0);
        }
    }
    
    /**
     * Gets the "actualStart" element
     */
    public Calendar getActualStart()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(ACTUALSTART$8, 0);
            // Date-time children have no numeric default, so absence comes back as null rather
            // than a placeholder date, and callers must null-check.
            if (target == null)
            {
                return null;
            }
            // getCalendarValue converts the stored date-time text into a Calendar.
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "actualStart" element
     */
    public XmlDateTime xgetActualStart()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDateTime target = null;
            // Returns the live XmlDateTime or null when actualStart is absent.
            target = (XmlDateTime)get_store().find_element_user(ACTUALSTART$8, 0);
            return target;
        }
    }
    
    /**
     * True if has "actualStart" element
     */
    public boolean isSetActualStart()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(ACTUALSTART$8) != 0;
        }
    }
    
    /**
     * Sets the "actualStart" element
     */
    public void setActualStart(Calendar actualStart)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Appends actualStart on first use, otherwise replaces the existing value with the
            // given Calendar.
            target = (SimpleValue)get_store().find_element_user(ACTUALSTART$8, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(ACTUALSTART$8);
            }
            target.setCalendarValue(actualStart);
        }
    }
    
    /**
     * Sets (as xml) the "actualStart" element
     */
    public void xsetActualStart(XmlDateTime actualStart)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime)get_store().find_element_user(ACTUALSTART$8, 0);
            if (target == null)
            {
                target = (XmlDateTime)get_store().add_element_user(ACTUALSTART$8);
            }
            // Copies the given XmlDateTime's value into the stored element.
            target.set(actualStart);
        }
    }
    
    /**
     * Unsets the "actualStart" element
     */
    public void unsetActualStart()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first actualStart child, after which getActualStart returns null.
            get_store().remove_element(ACTUALSTART$8, 0);
        }
    }
    
    /**
     * Gets the "estimatedFinish" element
     */
    public Calendar getEstimatedFinish()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(ESTIMATEDFINISH$10, 0);
            // Null when estimatedFinish is absent, same as the other date getters.
            if (target == null)
            {
                return null;
            }
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "estimatedFinish" element
     */
    public XmlDateTime xgetEstimatedFinish()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime)get_store().find_element_user(ESTIMATEDFINISH$10, 0);
            return target;
        }
    }
    
    /**
     * True if has "estimatedFinish" element
     */
    public boolean isSetEstimatedFinish()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(ESTIMATEDFINISH$10) != 0;
        }
    }
    
    /**
     * Sets the "estimatedFinish" element
     */
    public void setEstimatedFinish(Calendar estimatedFinish)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Reuses the first estimatedFinish child when present, so repeated calls never
            // duplicate it.
            target = (SimpleValue)get_store().find_element_user(ESTIMATEDFINISH$10, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(ESTIMATEDFINISH$10);
            }
            target.setCalendarValue(estimatedFinish);
        }
    }
    
    /**
     * Sets (as xml) the "estimatedFinish" element
     */
    public void xsetEstimatedFinish(XmlDateTime estimatedFinish)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime)get_store().find_element_user(ESTIMATEDFINISH$10, 0);
            if (target == null)
            {
                target = (XmlDateTime)get_store().add_element_user(ESTIMATEDFINISH$10);
            }
            target.set(estimatedFinish);
        }
    }
    
    /**
     * Unsets the "estimatedFinish" element
     */
    public void unsetEstimatedFinish()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first estimatedFinish child only.
            get_store().remove_element(ESTIMATEDFINISH$10, 0);
        }
    }
    
    /**
     * Gets the "actualFinish" element
     */
    public Calendar getActualFinish()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(ACTUALFINISH$12, 0);
            // Null when actualFinish is absent, so an unfinished task can be detected with a null
            // check or isSetActualFinish.
            if (target == null)
            {
                return null;
            }
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "actualFinish" element
     */
    public XmlDateTime xgetActualFinish()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime)get_store().find_element_user(ACTUALFINISH$12, 0);
            return target;
        }
    }
    
    /**
     * True if has "actualFinish" element
     */
    public boolean isSetActualFinish()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(ACTUALFINISH$12) != 0;
        }
    }
    
    /**
     * Sets the "actualFinish" element
     */
    public void setActualFinish(Calendar actualFinish)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Appends actualFinish on first use, otherwise overwrites it.
            target = (SimpleValue)get_store().find_element_user(ACTUALFINISH$12, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(ACTUALFINISH$12);
            }
            target.setCalendarValue(actualFinish);
        }
    }
    
    /**
     * Sets (as xml) the "actualFinish" element
     */
    public void xsetActualFinish(XmlDateTime actualFinish)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime)get_store().find_element_user(ACTUALFINISH$12, 0);
            if (target == null)
            {
                target = (XmlDateTime)get_store().add_element_user(ACTUALFINISH$12);
            }
            target.set(actualFinish);
        }
    }
    
    /**
     * Unsets the "actualFinish" element
     */
    public void unsetActualFinish()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first actualFinish child only.
            get_store().remove_element(ACTUALFINISH$12, 0);
        }
    }
}
