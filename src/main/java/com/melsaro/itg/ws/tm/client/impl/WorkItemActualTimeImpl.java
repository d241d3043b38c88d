/*
 * Maps one WorkItemActualTime XML element onto typed accessors for eleven child elements: two
 * dateTime fields and nine string fields. Each field has a plain getter and setter that convert
 * between Java values and the element text, plus xget and xset variants that hand over the
 * XmlBeans node itself. Every accessor takes the store's monitor, rejects use after detachment,
 * and finds the first child with the field's QName. Setters add that child only when it is absent.
 * No field depends on another, and calls may come in any order.
 */
package com.melsaro.itg.ws.tm.client.impl;

import com.melsaro.itg.ws.tm.client.WorkItemActualTime;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlDateTime;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML WorkItemActualTime(@http://melsaro.com/ppm/tm/1.0).
 *
 * This is a complex type.
 */
public class WorkItemActualTimeImpl extends XmlComplexContentImpl implements WorkItemActualTime
{
    public WorkItemActualTimeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * All eleven child names use the tm/1.0 namespace, not the service namespace used by the
     * response document. An element qualified with another namespace is treated as absent.
     */
    private static final QName STARTDATE_QNAME = new QName("http://melsaro.com/ppm/tm/1.0", "startDate");
    private static final QName ENDDATE_QNAME = new QName("http://melsaro.com/ppm/tm/1.0", "endDate");
    private static final QName WORKITEMNAME_QNAME = new QName("http://melsaro.com/ppm/tm/1.0", "workItemName");
    private static final QName WORKITEMTYPECODE_QNAME = new QName("http://melsaro.com/ppm/tm/1.0", "workItemTypeCode");
    private static final QName WORKITEMID_QNAME = new QName("http://melsaro.com/ppm/tm/1.0", "workItemID");
    private static final QName ACTIVITYNAME_QNAME = new QName("http://melsaro.com/ppm/tm/1.0", "activityName");
    private static final QName CHARGECODE_QNAME = new QName("http://melsaro.com/ppm/tm/1.0", "chargeCode");
    private static final QName HOURS_QNAME = new QName("http://melsaro.com/ppm/tm/1.0", "hours");
    private static final QName RESOURCE_QNAME = new QName("http://melsaro.com/ppm/tm/1.0", "resource");
    private static final QName TIMESHEETLINESTATUS_QNAME = new QName("http://melsaro.com/ppm/tm/1.0", "timeSheetLineStatus");
    private static final QName COST_QNAME = new QName("http://melsaro.com/ppm/tm/1.0", "cost");
    
    /**
     * Gets the "startDate" element
     */
    public java.util.Calendar getStartDate()
    {
        // Every getter and setter on this object synchronizes on the same monitor, so a read never
        // observes a half-finished write to another field of this object.
        synchronized (monitor())
        {
            // check_orphaned throws once this object has been removed from its document, so a
            // stale reference fails here instead of reading detached data.
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(STARTDATE_QNAME, 0);
            // A missing startDate gives null, not a default date, so callers must null-check
            // before using the Calendar.
            if (target == null)
            {
                return null;
            }
            // getCalendarValue turns the element's dateTime text into a Calendar, keeping the time
            // zone given in the text.
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "startDate" element
     */
    public XmlDateTime xgetStartDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDateTime target = null;
            // The raw XmlDateTime node lets callers inspect the stored lexical form or validate
            // it. Null means the element is missing.
            target = (XmlDateTime)get_store().find_element_user(STARTDATE_QNAME, 0);
            return target;
        }
    }
    
    /**
     * Sets the "startDate" element
     */
    public void setStartDate(java.util.Calendar startDate)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(STARTDATE_QNAME, 0);
            // Looking up before adding keeps at most one startDate written through this method. A
            // second call replaces the text of the first.
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(STARTDATE_QNAME);
            }
            target.setCalendarValue(startDate);
        }
    }
    
    /**
     * Sets (as xml) the "startDate" element
     */
    public void xsetStartDate(XmlDateTime startDate)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime)get_store().find_element_user(STARTDATE_QNAME, 0);
            if (target == null)
            {
                // xsetStartDate shares the find-or-create step with setStartDate, so mixing the
                // two on one object still leaves one element.
                target = (XmlDateTime)get_store().add_element_user(STARTDATE_QNAME);
            }
            target.set(startDate);
        }
    }
    
    /**
     * Gets the "endDate" element
     */
    public java.util.Calendar getEndDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // endDate is stored apart from startDate. Nothing in this class compares the two, so
            // either may be set without the other.
            target = (SimpleValue)get_store().find_element_user(ENDDATE_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "endDate" element
     */
    public XmlDateTime xgetEndDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDateTime target = null;
            // No element is created here, so polling xgetEndDate on an empty item leaves the
            // document unchanged.
            target = (XmlDateTime)get_store().find_element_user(ENDDATE_QNAME, 0);
            return target;
        }
    }
    
    /**
     * Sets the "endDate" element
     */
    public void setEndDate(java.util.Calendar endDate)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // setEndDate writes through SimpleValue, so the Calendar is turned into dateTime text
            // by the element's schema type.
            target = (SimpleValue)get_store().find_element_user(ENDDATE_QNAME, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(ENDDATE_QNAME);
            }
            // Changing endDate leaves every other child untouched, because the lookup is keyed on
            // ENDDATE_QNAME alone.
            target.setCalendarValue(endDate);
        }
    }
    
    /**
     * Sets (as xml) the "endDate" element
     */
    public void xsetEndDate(XmlDateTime endDate)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime)get_store().find_element_user(ENDDATE_QNAME, 0);
            if (target == null)
            {
                target = (XmlDateTime)get_store().add_element_user(ENDDATE_QNAME);
            }
            target.set(endDate);
        }
    }
    
    /**
     * Gets the "workItemName" element
     */
    public java.lang.String getWorkItemName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(WORKITEMNAME_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            // String fields return the element text as stored, with no trimming or conversion. An
            // absent element returns null, which differs from an element that is present but holds
            // no text.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "workItemName" element
     */
    public org.apache.xmlbeans.XmlString xgetWorkItemName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // The XmlString node allows schema checks on the stored value that the plain String
            // getter cannot offer.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(WORKITEMNAME_QNAME, 0);
            return target;
        }
    }
    
    /**
     * Sets the "workItemName" element
     */
    public void setWorkItemName(java.lang.String workItemName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(WORKITEMNAME_QNAME, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(WORKITEMNAME_QNAME);
            }
            // setStringValue writes the text into the element that was found or just created. The
            // value is not checked against any length or pattern here.
            target.setStringValue(workItemName);
        }
    }
    
    /**
     * Sets (as xml) the "workItemName" element
     */
    public void xsetWorkItemName(org.apache.xmlbeans.XmlString workItemName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // xsetWorkItemName finds the same first workItemName child as the plain setter, so
            // String and XmlString writes land on the same node.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(WORKITEMNAME_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(WORKITEMNAME_QNAME);
            }
            target.set(workItemName);
        }
    }
    
    /**
     * Gets the "workItemTypeCode" element
     */
    public java.lang.String getWorkItemTypeCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(WORKITEMTYPECODE_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            // workItemTypeCode is kept as free text. No code list is enforced, so any string read
            // back is exactly what was written.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "workItemTypeCode" element
     */
    public org.apache.xmlbeans.XmlString xgetWorkItemTypeCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(WORKITEMTYPECODE_QNAME, 0);
            // Like every xget method here, this returns null for a missing element and never adds
            // one.
            return target;
        }
    }
    
    /**
     * Sets the "workItemTypeCode" element
     */
    public void setWorkItemTypeCode(java.lang.String workItemTypeCode)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(WORKITEMTYPECODE_QNAME, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(WORKITEMTYPECODE_QNAME);
            }
            target.setStringValue(workItemTypeCode);
        }
    }
    
    /**
     * Sets (as xml) the "workItemTypeCode" element
     */
    public void xsetWorkItemTypeCode(org.apache.xmlbeans.XmlString workItemTypeCode)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(WORKITEMTYPECODE_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(WORKITEMTYPECODE_QNAME);
            }
            // The workItemTypeCode node receives the given XmlString's value through set. That
            // same node is what xgetWorkItemTypeCode returns afterwards.
            target.set(workItemTypeCode);
        }
    }
    
    /**
     * Gets the "workItemID" element
     */
    public java.lang.String getWorkItemID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(WORKITEMID_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            // The ID is held as text, not a number, so a value such as 007 keeps its leading zeros
            // through a set and get.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "workItemID" element
     */
    public org.apache.xmlbeans.XmlString xgetWorkItemID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(WORKITEMID_QNAME, 0);
            return target;
        }
    }
    
    /**
     * Sets the "workItemID" element
     */
    public void setWorkItemID(java.lang.String workItemID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(WORKITEMID_QNAME, 0);
            if (target == null)
            {
                // The first call creates the workItemID element and later calls overwrite it, so
                // the child count for this name stays at one.
                target = (SimpleValue)get_store().add_element_user(WORKITEMID_QNAME);
            }
            target.setStringValue(workItemID);
        }
    }
    
    /**
     * Sets (as xml) the "workItemID" element
     */
    public void xsetWorkItemID(org.apache.xmlbeans.XmlString workItemID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(WORKITEMID_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(WORKITEMID_QNAME);
            }
            // xsetWorkItemID updates the existing node when one is there, so an earlier
            // setWorkItemID value is overwritten, not duplicated.
            target.set(workItemID);
        }
    }
    
    /**
     * Gets the "activityName" element
     */
    public java.lang.String getActivityName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(ACTIVITYNAME_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            // Returns only the first activityName child. If the incoming XML carries several, the
            // others are never seen through this getter.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "activityName" element
     */
    public org.apache.xmlbeans.XmlString xgetActivityName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns null when the element is absent, which makes this a check for existence that
            // never alters the document.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(ACTIVITYNAME_QNAME, 0);
            return target;
        }
    }
    
    /**
     * Sets the "activityName" element
     */
    public void setActivityName(java.lang.String activityName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(ACTIVITYNAME_QNAME, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(ACTIVITYNAME_QNAME);
            }
            target.setStringValue(activityName);
        }
    }
    
    /**
     * Sets (as xml) the "activityName" element
     */
    public void xsetActivityName(org.apache.xmlbeans.XmlString activityName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(ACTIVITYNAME_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(ACTIVITYNAME_QNAME);
            }
            target.set(activityName);
        }
    }
    
    /**
     * Gets the "chargeCode" element
     */
    public java.lang.String getChargeCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // find_element_user at index 0 selects the first chargeCode child, and a null result
            // yields null from this getter.
            target = (SimpleValue)get_store().find_element_user(CHARGECODE_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "chargeCode" element
     */
    public org.apache.xmlbeans.XmlString xgetChargeCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(CHARGECODE_QNAME, 0);
            return target;
        }
    }
    
    /**
     * Sets the "chargeCode" element
     */
    public void setChargeCode(java.lang.String chargeCode)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(CHARGECODE_QNAME, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(CHARGECODE_QNAME);
            }
            // chargeCode is stored as given, so differences in spacing or case in the text survive
            // unchanged.
            target.setStringValue(chargeCode);
        }
    }
    
    /**
     * Sets (as xml) the "chargeCode" element
     */
    public void xsetChargeCode(org.apache.xmlbeans.XmlString chargeCode)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(CHARGECODE_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(CHARGECODE_QNAME);
            }
            target.set(chargeCode);
        }
    }
    
    /**
     * Gets the "hours" element
     */
    public java.lang.String getHours()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(HOURS_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            // Hours come back as raw text: for example, 7.5 stays the string 7.5. Any arithmetic
            // needs the caller to parse it and handle null when the element is absent.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "hours" element
     */
    public org.apache.xmlbeans.XmlString xgetHours()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(HOURS_QNAME, 0);
            return target;
        }
    }
    
    /**
     * Sets the "hours" element
     */
    public void setHours(java.lang.String hours)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(HOURS_QNAME, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(HOURS_QNAME);
            }
            // Because hours is typed as a string, setHours accepts text such as 7,5 or 8h that a
            // numeric parse would reject.
            target.setStringValue(hours);
        }
    }
    
    /**
     * Sets (as xml) the "hours" element
     */
    public void xsetHours(org.apache.xmlbeans.XmlString hours)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(HOURS_QNAME, 0);
            if (target == null)
            {
                // If setHours ran earlier, this finds that same element and replaces its value.
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(HOURS_QNAME);
            }
            target.set(hours);
        }
    }
    
    /**
     * Gets the "resource" element
     */
    public java.lang.String getResource()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(RESOURCE_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            // resource is plain text like the other string fields, and the getter gives null when
            // the element is missing.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "resource" element
     */
    public org.apache.xmlbeans.XmlString xgetResource()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Hands back the resource node so callers can read its lexical form or validate it
            // against the schema type.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(RESOURCE_QNAME, 0);
            return target;
        }
    }
    
    /**
     * Sets the "resource" element
     */
    public void setResource(java.lang.String resource)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(RESOURCE_QNAME, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(RESOURCE_QNAME);
            }
            target.setStringValue(resource);
        }
    }
    
    /**
     * Sets (as xml) the "resource" element
     */
    public void xsetResource(org.apache.xmlbeans.XmlString resource)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(RESOURCE_QNAME, 0);
            if (target == null)
            {
                // Both resource setters create the element at most once, and which one ran first
                // does not change the result.
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(RESOURCE_QNAME);
            }
            target.set(resource);
        }
    }
    
    /**
     * Gets the "timeSheetLineStatus" element
     */
    public java.lang.String getTimeSheetLineStatus()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(TIMESHEETLINESTATUS_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            // The status is returned as free text. This class neither restricts it to a set of
            // values nor reacts to changes in it.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "timeSheetLineStatus" element
     */
    public org.apache.xmlbeans.XmlString xgetTimeSheetLineStatus()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Null here means the line has no status element at all, which is distinct from a
            // status element that carries text.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(TIMESHEETLINESTATUS_QNAME, 0);
            return target;
        }
    }
    
    /**
     * Sets the "timeSheetLineStatus" element
     */
    public void setTimeSheetLineStatus(java.lang.String timeSheetLineStatus)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(TIMESHEETLINESTATUS_QNAME, 0);
            if (target == null)
            {
                // Because the element is added only when absent, updating a line status rewrites
                // the existing element instead of appending a new one.
                target = (SimpleValue)get_store().add_element_user(TIMESHEETLINESTATUS_QNAME);
            }
            target.setStringValue(timeSheetLineStatus);
        }
    }
    
    /**
     * Sets (as xml) the "timeSheetLineStatus" element
     */
    public void xsetTimeSheetLineStatus(org.apache.xmlbeans.XmlString timeSheetLineStatus)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(TIMESHEETLINESTATUS_QNAME, 0);
            if (target == null)
            {
                // An absent status element is created before set is applied, so an xset on a fresh
                // item leaves exactly one status child.
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(TIMESHEETLINESTATUS_QNAME);
            }
            target.set(timeSheetLineStatus);
        }
    }
    
    /**
     * Gets the "cost" element
     */
    public java.lang.String getCost()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Reads only the first cost element and returns null when the item has no cost at all.
            target = (SimpleValue)get_store().find_element_user(COST_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            // cost, like hours, is text and not a number, so a value such as 12.50 keeps its
            // trailing zero and its exact written form.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "cost" element
     */
    public org.apache.xmlbeans.XmlString xgetCost()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the live node or null. Edits made through the returned XmlString change this
            // element directly.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(COST_QNAME, 0);
            return target;
        }
    }
    
    /**
     * Sets the "cost" element
     */
    public void setCost(java.lang.String cost)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(COST_QNAME, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(COST_QNAME);
            }
            // This setter follows the same find-or-create step, so calling setCost repeatedly
            // never makes more than the one cost child created here.
            target.setStringValue(cost);
        }
    }
    
    /**
     * Sets (as xml) the "cost" element
     */
    public void xsetCost(org.apache.xmlbeans.XmlString cost)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(COST_QNAME, 0);
            if (target == null)
            {
                // When no cost element exists yet, xsetCost creates it just as setCost would, and
                // only then assigns the given XmlString's value.
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(COST_QNAME);
            }
            target.set(cost);
        }
    }
}
