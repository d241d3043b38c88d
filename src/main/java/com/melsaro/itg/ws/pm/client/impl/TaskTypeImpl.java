/*
 * Presents one task record of an XML document as typed Java properties, holding no instance fields
 * and reading and writing child elements through the XmlBeans store instead. Each accessor takes
 * the document-wide lock from monitor(), calls check_orphaned() so a node detached from its
 * document is refused, then finds, adds, inserts, counts or removes the child element named by one
 * of the QName constants. Scalar properties come in pairs: plain getters and setters convert to
 * Java long, boolean, String or enum values, while the x-prefixed pair hands out or takes the live
 * XmlBeans value object. Single complex children and repeating lists (owners, work units,
 * predecessors, skill proficiencies, notes, references) follow the same find-or-add pattern, with
 * list accessors addressing elements by zero-based position. A nested class holds the enumerated
 * task-status value.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.ActivityType;
import com.melsaro.itg.ws.pm.client.AssignmentType;
import com.melsaro.itg.ws.pm.client.CostInfo;
import com.melsaro.itg.ws.pm.client.DependencyInfo;
import com.melsaro.itg.ws.pm.client.NotificationSetupInfo;
import com.melsaro.itg.ws.pm.client.PmReference;
import com.melsaro.itg.ws.pm.client.ResourceType;
import com.melsaro.itg.ws.pm.client.RoleInfo;
import com.melsaro.itg.ws.pm.client.ScheduleInfo;
import com.melsaro.itg.ws.pm.client.SkillProficiencyInfo;
import com.melsaro.itg.ws.pm.client.TaskActualType;
import com.melsaro.itg.ws.pm.client.TaskNoteInfo;
import com.melsaro.itg.ws.pm.client.TaskType;
import com.melsaro.itg.ws.pm.client.UserDataInfo;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlLong;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML taskType(@http://melsaro.com/ppm/pm/1.0).
 *
 * This is a complex type.
 */
public class TaskTypeImpl extends XmlComplexContentImpl implements TaskType
{
	/**
	 * Takes the schema type that describes this complex type and forwards it to
	 * XmlComplexContentImpl, which supplies get_store(), monitor() and check_orphaned() for each
	 * accessor below; every property value lives in the store, not in this object.
	 */
	public TaskTypeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Names of the child elements, all in one schema namespace; each accessor finds its child by
     * exact QName match, so every local part must equal the schema's element name character for
     * character, including the casing in isMileStone and ismilestoneManualConversion.
     */
    private static final QName TASK_ID_QNAME = new QName("http://melsaro.com/ppm/pm/1.0", "taskId");
    private static final QName TASK_NAME_QNAME = new QName("http://melsaro.com/ppm/pm/1.0", "taskName");
    private static final QName TASK_SEQUENCE_QNAME = new QName("http://melsaro.com/ppm/pm/1.0", "taskSequence");
    private static final QName OUTLINE_LEVEL_QNAME = new QName("http://melsaro.com/ppm/pm/1.0", "outlineLevel");
    private static final QName TASK_STATUS_QNAME = new QName("http://melsaro.com/ppm/pm/1.0", "taskStatus");
    private static final QName DESCRIPTION_QNAME = new QName("http://melsaro.com/ppm/pm/1.0", "description");
    private static final QName PRIORITY_QNAME = new QName("http://melsaro.com/ppm/pm/1.0", "priority");
    private static final QName IS_MILE_STONE_QNAME = new QName("http://melsaro.com/ppm/pm/1.0", "isMileStone");
    private static final QName IS_MAJOR_MILESTONE_QNAME = new QName("http://melsaro.com/ppm/pm/1.0", "isMajorMilestone");
    private static final QName IS_MILESTONE_AUTOMATICALLY_COMPLETES_QNAME = new QName("http://melsaro.com/ppm/pm/1.0", "isMilestoneAutomaticallyCompletes");
    private static final QName ISMILESTONE_MANUAL_CONVERSION_QNAME = new QName("http://melsaro.com/ppm/pm/1.0", "ismilestoneManualConversion");
    private static final QName ACTIVITY_QNAME = new QName("http://melsaro.com/ppm/pm/1.0", "activity");
    private static final QName OWNERS_QNAME = new QName("http://melsaro.com/ppm/pm/1.0", "owners");
    private static final QName WORK_UNITS_QNAME = new QName("http://melsaro.com/ppm/pm/1.0", "workUnits");
    private static final QName ACTUALS_QNAME = new QName("http://melsaro.com/ppm/pm/1.0", "actuals");
    private static final QName ROLE_BEAN_QNAME = new QName("http://melsaro.com/ppm/pm/1.0", "roleBean");
    private static final QName SCHEDULING_BEAN_QNAME = new QName("http://melsaro.com/ppm/pm/1.0", "schedulingBean");
    private static final QName COST_BEAN_QNAME = new QName("http://melsaro.com/ppm/pm/1.0", "costBean");
    private static final QName PREDECESSORS_QNAME = new QName("http://melsaro.com/ppm/pm/1.0", "predecessors");
    private static final QName NOTIFICATION_SETUP_BEAN_QNAME = new QName("http://melsaro.com/ppm/pm/1.0", "notificationSetupBean");
    private static final QName USER_DATA_QNAME = new QName("http://melsaro.com/ppm/pm/1.0", "userData");
    private static final QName SKILL_PROFICIENCIES_QNAME = new QName("http://melsaro.com/ppm/pm/1.0", "skillProficiencies");
    private static final QName NOTES_QNAME = new QName("http://melsaro.com/ppm/pm/1.0", "notes");
    private static final QName PM_REFERENCES_QNAME = new QName("http://melsaro.com/ppm/pm/1.0", "pmReferences");
    
    /**
     * Returns the first taskId element as a long, or 0 when the element is absent; since 0 can
     * also be stored, a caller that must tell unset from zero asks isSetTaskId first.
     */
    public long getTaskId()
    {
        // Locking the shared document monitor keeps the find-then-read step consistent with writes
        // made through any other object of the same document.
        synchronized (monitor())
        {
            // Fails fast on an object that has been detached from its document, before the store
            // is touched.
            check_orphaned();
            SimpleValue target = null;
            // Index 0 selects the first taskId child; find_element_user yields null rather than
            // throwing when there is none, which the next check turns into the 0 default.
            target = (SimpleValue)get_store().find_element_user(TASK_ID_QNAME, 0);
            if (target == null)
            {
                return 0L;
            }
            return target.getLongValue();
        }
    }
    
    /**
     * Hands back the live XmlLong element itself, or null when absent, so a value changed through
     * it lands directly in the document; unlike getTaskId there is no 0 default here.
     */
    public XmlLong xgetTaskId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong)get_store().find_element_user(TASK_ID_QNAME, 0);
            return target;
        }
    }
    
    /**
     * True when at least one taskId element is present; this is the only way through the plain
     * accessors to tell an absent id from a stored 0.
     */
    public boolean isSetTaskId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(TASK_ID_QNAME) != 0;
        }
    }
    
    /**
     * Find-or-add: writes into the first existing taskId, or appends a new element when none
     * exists, so repeated calls keep a single element. Example: setTaskId(7) on a task with no id
     * creates one taskId element holding 7, and a later setTaskId(9) rewrites that same element.
     */
    public void setTaskId(long taskId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(TASK_ID_QNAME, 0);
            if (target == null)
            {
                // Reached only on the first write; every later write reuses the element found just
                // above.
                target = (SimpleValue)get_store().add_element_user(TASK_ID_QNAME);
            }
            target.setLongValue(taskId);
        }
    }
    
    /**
     * Same find-or-add as setTaskId, but the value arrives as an XmlLong and is assigned with
     * set() instead of setLongValue.
     */
    public void xsetTaskId(XmlLong taskId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong)get_store().find_element_user(TASK_ID_QNAME, 0);
            if (target == null)
            {
                target = (XmlLong)get_store().add_element_user(TASK_ID_QNAME);
            }
            target.set(taskId);
        }
    }
    
    /**
     * Removes the first taskId element; with one present, getTaskId then reads 0 and isSetTaskId
     * reads false.
     */
    public void unsetTaskId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(TASK_ID_QNAME, 0);
        }
    }
    
    /**
     * Returns the text of the first taskName element, or null when the element is absent, so null
     * here means missing.
     */
    public String getTaskName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(TASK_NAME_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Live XmlString for the first taskName element, or null when absent; changes made through it
     * write straight into the document.
     */
    public XmlString xgetTaskName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(TASK_NAME_QNAME, 0);
            return target;
        }
    }
    
    /**
     * Find-or-add like setTaskId: the text goes into the first taskName element, which is created
     * on the first call and reused afterwards.
     */
    public void setTaskName(String taskName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(TASK_NAME_QNAME, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(TASK_NAME_QNAME);
            }
            target.setStringValue(taskName);
        }
    }
    
    /**
     * XmlString variant of setTaskName, assigned through set() on the found or newly added
     * element.
     */
    public void xsetTaskName(XmlString taskName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(TASK_NAME_QNAME, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(TASK_NAME_QNAME);
            }
            target.set(taskName);
        }
    }
    
    /**
     * Reads the first taskSequence element as a long; absence and a stored 0 both read as 0, and
     * xgetTaskSequence, which returns null when absent, is what separates the two.
     */
    public long getTaskSequence()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(TASK_SEQUENCE_QNAME, 0);
            if (target == null)
            {
                return 0L;
            }
            return target.getLongValue();
        }
    }
    
    /**
     * Live XmlLong for taskSequence, or null when the element does not exist.
     */
    public XmlLong xgetTaskSequence()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong)get_store().find_element_user(TASK_SEQUENCE_QNAME, 0);
            return target;
        }
    }
    
    /**
     * Writes the sequence into the first taskSequence element, adding one when none is present, so
     * the element count stays at one across calls.
     */
    public void setTaskSequence(long taskSequence)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(TASK_SEQUENCE_QNAME, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(TASK_SEQUENCE_QNAME);
            }
            target.setLongValue(taskSequence);
        }
    }
    
    /**
     * XmlLong form of setTaskSequence, same find-or-add order.
     */
    public void xsetTaskSequence(XmlLong taskSequence)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong)get_store().find_element_user(TASK_SEQUENCE_QNAME, 0);
            if (target == null)
            {
                target = (XmlLong)get_store().add_element_user(TASK_SEQUENCE_QNAME);
            }
            target.set(taskSequence);
        }
    }
    
    /**
     * Reads the first outlineLevel element as a long, falling back to 0 when absent; like
     * taskSequence, only xgetOutlineLevel returning null shows that the element is missing.
     */
    public long getOutlineLevel()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(OUTLINE_LEVEL_QNAME, 0);
            if (target == null)
            {
                return 0L;
            }
            return target.getLongValue();
        }
    }
    
    /**
     * Live XmlLong for outlineLevel or null; no default is substituted.
     */
    public XmlLong xgetOutlineLevel()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong)get_store().find_element_user(OUTLINE_LEVEL_QNAME, 0);
            return target;
        }
    }
    
    /**
     * Find-or-add write of the outline level into the first outlineLevel element.
     */
    public void setOutlineLevel(long outlineLevel)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(OUTLINE_LEVEL_QNAME, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(OUTLINE_LEVEL_QNAME);
            }
            target.setLongValue(outlineLevel);
        }
    }
    
    /**
     * XmlLong form of setOutlineLevel, assigned with set() after the same find-or-add.
     */
    public void xsetOutlineLevel(XmlLong outlineLevel)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong)get_store().find_element_user(OUTLINE_LEVEL_QNAME, 0);
            if (target == null)
            {
                target = (XmlLong)get_store().add_element_user(OUTLINE_LEVEL_QNAME);
            }
            target.set(outlineLevel);
        }
    }
    
    /**
     * Reads the first taskStatus element as its enumeration constant via getEnumValue, cast to
     * TaskType.TaskStatus.Enum; returns null when the element is absent, so callers must
     * null-check before switching on the result.
     */
    public TaskType.TaskStatus.Enum getTaskStatus()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(TASK_STATUS_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            // The cast holds only because the stored value is typed by the TaskStatus enumeration
            // of this schema.
            return (TaskType.TaskStatus.Enum)target.getEnumValue();
        }
    }
    
    /**
     * Returns the status holder object itself, typed as TaskType.TaskStatus, or null when absent;
     * unlike getTaskStatus it exposes the XML value rather than a constant.
     */
    public TaskType.TaskStatus xgetTaskStatus()
    {
        synchronized (monitor())
        {
            check_orphaned();
            TaskType.TaskStatus target = null;
            target = (TaskType.TaskStatus)get_store().find_element_user(TASK_STATUS_QNAME, 0);
            return target;
        }
    }
    
    /**
     * True when a taskStatus element exists; getTaskStatus returning null and this returning false
     * describe the same state.
     */
    public boolean isSetTaskStatus()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(TASK_STATUS_QNAME) != 0;
        }
    }
    
    /**
     * Writes the given constant into the first taskStatus element through setEnumValue, adding the
     * element on first use.
     */
    public void setTaskStatus(TaskType.TaskStatus.Enum taskStatus)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(TASK_STATUS_QNAME, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(TASK_STATUS_QNAME);
            }
            target.setEnumValue(taskStatus);
        }
    }
    
    /**
     * Holder form of setTaskStatus: finds or adds the taskStatus element and assigns the given
     * TaskStatus value to it with set().
     */
    public void xsetTaskStatus(TaskType.TaskStatus taskStatus)
    {
        synchronized (monitor())
        {
            check_orphaned();
            TaskType.TaskStatus target = null;
            target = (TaskType.TaskStatus)get_store().find_element_user(TASK_STATUS_QNAME, 0);
            if (target == null)
            {
                target = (TaskType.TaskStatus)get_store().add_element_user(TASK_STATUS_QNAME);
            }
            target.set(taskStatus);
        }
    }
    
    /**
     * Drops the first taskStatus element, after which getTaskStatus yields null.
     */
    public void unsetTaskStatus()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(TASK_STATUS_QNAME, 0);
        }
    }
    
    /**
     * Returns the first description text, or null when the element is absent.
     */
    public String getDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(DESCRIPTION_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Live XmlString for description, or null when the element does not exist.
     */
    public XmlString xgetDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(DESCRIPTION_QNAME, 0);
            return target;
        }
    }
    
    /**
     * Presence test for description; it counts elements, so an element that exists with empty text
     * still counts as set.
     */
    public boolean isSetDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(DESCRIPTION_QNAME) != 0;
        }
    }
    
    /**
     * Find-or-add write of the description text into the first description element.
     */
    public void setDescription(String description)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(DESCRIPTION_QNAME, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(DESCRIPTION_QNAME);
            }
            target.setStringValue(description);
        }
    }
    
    /**
     * XmlString form of setDescription, same find-or-add order.
     */
    public void xsetDescription(XmlString description)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(DESCRIPTION_QNAME, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(DESCRIPTION_QNAME);
            }
            target.set(description);
        }
    }
    
    /**
     * Removes the first description element; getDescription then returns null.
     */
    public void unsetDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(DESCRIPTION_QNAME, 0);
        }
    }
    
    /**
     * Reads the first priority element as a long, 0 when absent; isSetPriority distinguishes a
     * missing priority from a stored 0.
     */
    public long getPriority()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(PRIORITY_QNAME, 0);
            if (target == null)
            {
                return 0L;
            }
            return target.getLongValue();
        }
    }
    
    /**
     * Live XmlLong for priority, or null when absent.
     */
    public XmlLong xgetPriority()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong)get_store().find_element_user(PRIORITY_QNAME, 0);
            return target;
        }
    }
    
    /**
     * Presence test for priority by element count.
     */
    public boolean isSetPriority()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(PRIORITY_QNAME) != 0;
        }
    }
    
    /**
     * Writes the priority into the first priority element, creating it on the first call.
     */
    public void setPriority(long priority)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(PRIORITY_QNAME, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(PRIORITY_QNAME);
            }
            target.setLongValue(priority);
        }
    }
    
    /**
     * XmlLong form of setPriority.
     */
    public void xsetPriority(XmlLong priority)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong)get_store().find_element_user(PRIORITY_QNAME, 0);
            if (target == null)
            {
                target = (XmlLong)get_store().add_element_user(PRIORITY_QNAME);
            }
            target.set(priority);
        }
    }
    
    /**
     * Removes the first priority element, so getPriority falls back to 0.
     */
    public void unsetPriority()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(PRIORITY_QNAME, 0);
        }
    }
    
    /**
     * Reads the first isMileStone element as a boolean, returning false when absent; a stored
     * false reads the same, and isSetIsMileStone separates the two cases.
     */
    public boolean getIsMileStone()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(IS_MILE_STONE_QNAME, 0);
            if (target == null)
            {
                return false;
            }
            return target.getBooleanValue();
        }
    }
    
    /**
     * Live XmlBoolean for isMileStone, or null when absent.
     */
    public XmlBoolean xgetIsMileStone()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean)get_store().find_element_user(IS_MILE_STONE_QNAME, 0);
            return target;
        }
    }
    
    /**
     * True only when an isMileStone element exists, whatever its value.
     */
    public boolean isSetIsMileStone()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(IS_MILE_STONE_QNAME) != 0;
        }
    }
    
    /**
     * Find-or-add write of the flag into the first isMileStone element; writing false still
     * creates the element, so isSetIsMileStone turns true.
     */
    public void setIsMileStone(boolean isMileStone)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(IS_MILE_STONE_QNAME, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(IS_MILE_STONE_QNAME);
            }
            target.setBooleanValue(isMileStone);
        }
    }
    
    /**
     * XmlBoolean form of setIsMileStone, assigned with set().
     */
    public void xsetIsMileStone(XmlBoolean isMileStone)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean)get_store().find_element_user(IS_MILE_STONE_QNAME, 0);
            if (target == null)
            {
                target = (XmlBoolean)get_store().add_element_user(IS_MILE_STONE_QNAME);
            }
            target.set(isMileStone);
        }
    }
    
    /**
     * Removes the first isMileStone element, returning getIsMileStone to its false default.
     */
    public void unsetIsMileStone()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(IS_MILE_STONE_QNAME, 0);
        }
    }
    
    /**
     * Boolean read of the first isMajorMilestone element, false when absent; use
     * isSetIsMajorMilestone when absence matters.
     */
    public boolean getIsMajorMilestone()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(IS_MAJOR_MILESTONE_QNAME, 0);
            if (target == null)
            {
                return false;
            }
            return target.getBooleanValue();
        }
    }
    
    /**
     * Live XmlBoolean for isMajorMilestone, or null when absent.
     */
    public XmlBoolean xgetIsMajorMilestone()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean)get_store().find_element_user(IS_MAJOR_MILESTONE_QNAME, 0);
            return target;
        }
    }
    
    /**
     * Presence test for isMajorMilestone by element count.
     */
    public boolean isSetIsMajorMilestone()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(IS_MAJOR_MILESTONE_QNAME) != 0;
        }
    }
    
    /**
     * Find-or-add write of the major-milestone flag; a false value still leaves an element in
     * place.
     */
    public void setIsMajorMilestone(boolean isMajorMilestone)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(IS_MAJOR_MILESTONE_QNAME, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(IS_MAJOR_MILESTONE_QNAME);
            }
            target.setBooleanValue(isMajorMilestone);
        }
    }
    
    /**
     * XmlBoolean form of setIsMajorMilestone.
     */
    public void xsetIsMajorMilestone(XmlBoolean isMajorMilestone)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean)get_store().find_element_user(IS_MAJOR_MILESTONE_QNAME, 0);
            if (target == null)
            {
                target = (XmlBoolean)get_store().add_element_user(IS_MAJOR_MILESTONE_QNAME);
            }
            target.set(isMajorMilestone);
        }
    }
    
    /**
     * Removes the first isMajorMilestone element.
     */
    public void unsetIsMajorMilestone()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(IS_MAJOR_MILESTONE_QNAME, 0);
        }
    }
    
    /**
     * Boolean read of the first isMilestoneAutomaticallyCompletes element, false when absent.
     */
    public boolean getIsMilestoneAutomaticallyCompletes()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(IS_MILESTONE_AUTOMATICALLY_COMPLETES_QNAME, 0);
            if (target == null)
            {
                return false;
            }
            return target.getBooleanValue();
        }
    }
    
    /**
     * Live XmlBoolean for isMilestoneAutomaticallyCompletes, or null when absent.
     */
    public XmlBoolean xgetIsMilestoneAutomaticallyCompletes()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean)get_store().find_element_user(IS_MILESTONE_AUTOMATICALLY_COMPLETES_QNAME, 0);
            return target;
        }
    }
    
    /**
     * Presence test for isMilestoneAutomaticallyCompletes.
     */
    public boolean isSetIsMilestoneAutomaticallyCompletes()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(IS_MILESTONE_AUTOMATICALLY_COMPLETES_QNAME) != 0;
        }
    }
    
    /**
     * Find-or-add write of the flag into the first isMilestoneAutomaticallyCompletes element.
     */
    public void setIsMilestoneAutomaticallyCompletes(boolean isMilestoneAutomaticallyCompletes)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(IS_MILESTONE_AUTOMATICALLY_COMPLETES_QNAME, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(IS_MILESTONE_AUTOMATICALLY_COMPLETES_QNAME);
            }
            target.setBooleanValue(isMilestoneAutomaticallyCompletes);
        }
    }
    
    /**
     * XmlBoolean form of setIsMilestoneAutomaticallyCompletes.
     */
    public void xsetIsMilestoneAutomaticallyCompletes(XmlBoolean isMilestoneAutomaticallyCompletes)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean)get_store().find_element_user(IS_MILESTONE_AUTOMATICALLY_COMPLETES_QNAME, 0);
            if (target == null)
            {
                target = (XmlBoolean)get_store().add_element_user(IS_MILESTONE_AUTOMATICALLY_COMPLETES_QNAME);
            }
            target.set(isMilestoneAutomaticallyCompletes);
        }
    }
    
    /**
     * Removes the first isMilestoneAutomaticallyCompletes element, so the getter falls back to
     * false.
     */
    public void unsetIsMilestoneAutomaticallyCompletes()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(IS_MILESTONE_AUTOMATICALLY_COMPLETES_QNAME, 0);
        }
    }
    
    /**
     * Boolean read of the first ismilestoneManualConversion element, false when absent; the
     * element name keeps its lowercase start.
     */
    public boolean getIsmilestoneManualConversion()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(ISMILESTONE_MANUAL_CONVERSION_QNAME, 0);
            if (target == null)
            {
                return false;
            }
            return target.getBooleanValue();
        }
    }
    
    /**
     * Live XmlBoolean for ismilestoneManualConversion, or null when absent.
     */
    public XmlBoolean xgetIsmilestoneManualConversion()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean)get_store().find_element_user(ISMILESTONE_MANUAL_CONVERSION_QNAME, 0);
            return target;
        }
    }
    
    /**
     * Presence test for ismilestoneManualConversion.
     */
    public boolean isSetIsmilestoneManualConversion()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(ISMILESTONE_MANUAL_CONVERSION_QNAME) != 0;
        }
    }
    
    /**
     * Find-or-add write of the manual-conversion flag.
     */
    public void setIsmilestoneManualConversion(boolean ismilestoneManualConversion)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(ISMILESTONE_MANUAL_CONVERSION_QNAME, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(ISMILESTONE_MANUAL_CONVERSION_QNAME);
            }
            target.setBooleanValue(ismilestoneManualConversion);
        }
    }
    
    /**
     * XmlBoolean form of setIsmilestoneManualConversion.
     */
    public void xsetIsmilestoneManualConversion(XmlBoolean ismilestoneManualConversion)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean)get_store().find_element_user(ISMILESTONE_MANUAL_CONVERSION_QNAME, 0);
            if (target == null)
            {
                target = (XmlBoolean)get_store().add_element_user(ISMILESTONE_MANUAL_CONVERSION_QNAME);
            }
            target.set(ismilestoneManualConversion);
        }
    }
    
    /**
     * Removes the first ismilestoneManualConversion element.
     */
    public void unsetIsmilestoneManualConversion()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(ISMILESTONE_MANUAL_CONVERSION_QNAME, 0);
        }
    }
    
    /**
     * Returns the first activity child as a live ActivityType, or null when absent; edits made on
     * the returned object change this document.
     */
    public ActivityType getActivity()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ActivityType target = null;
            target = (ActivityType)get_store().find_element_user(ACTIVITY_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True when an activity child exists.
     */
    public boolean isSetActivity()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(ACTIVITY_QNAME) != 0;
        }
    }
    
    /**
     * Find-or-add, then set() replaces the content of the activity element with that of the
     * argument, so a second call overwrites the one activity instead of adding another.
     */
    public void setActivity(ActivityType activity)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ActivityType target = null;
            target = (ActivityType)get_store().find_element_user(ACTIVITY_QNAME, 0);
            if (target == null)
            {
                target = (ActivityType)get_store().add_element_user(ACTIVITY_QNAME);
            }
            target.set(activity);
        }
    }
    
    /**
     * Appends a fresh empty activity element without looking for an existing one and returns it
     * for filling in; called while isSetActivity is already true it leaves two activity children,
     * and getActivity, setActivity and unsetActivity then act only on the first.
     */
    public ActivityType addNewActivity()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ActivityType target = null;
            target = (ActivityType)get_store().add_element_user(ACTIVITY_QNAME);
            return target;
        }
    }
    
    /**
     * Removes the first activity child.
     */
    public void unsetActivity()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(ACTIVITY_QNAME, 0);
        }
    }
    
    /**
     * Collects every owners element in document order into a new array; a task with no owners
     * yields a zero-length array, not null. The array is a snapshot of element references: later
     * adds or removes do not change its length, though edits to its entries write into the
     * document.
     */
    public ResourceType[] getOwnersArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            List targetList = new ArrayList();
            get_store().find_all_element_users(OWNERS_QNAME, targetList);
            ResourceType[] result = new ResourceType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Looks up the owners element at zero-based position i; find_element_user returns null past
     * the end, which becomes an IndexOutOfBoundsException. Example: with 3 owners, i = 2 returns
     * the last one and i = 3 throws.
     */
    public ResourceType getOwnersArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ResourceType target = null;
            target = (ResourceType)get_store().find_element_user(OWNERS_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Number of owners elements currently present; valid indexes for the positional accessors run
     * from 0 to this value minus 1.
     */
    public int sizeOfOwnersArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(OWNERS_QNAME);
        }
    }
    
    /**
     * Replaces the whole owners list with the given array through arraySetterHelper, which reuses,
     * adds or removes elements so the count ends equal to the array length. Example: 3 existing
     * owners and a 1-entry array leave a single owner holding that entry's content.
     */
    public void setOwnersArray(ResourceType[] ownersArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            arraySetterHelper(ownersArray, OWNERS_QNAME);
        }
    }
    
    /**
     * Overwrites the content of the existing owner at position i; it does not grow the list, so i
     * equal to sizeOfOwnersArray throws IndexOutOfBoundsException, and addNewOwners or
     * insertNewOwners must be used to extend it.
     */
    public void setOwnersArray(int i, ResourceType owners)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ResourceType target = null;
            target = (ResourceType)get_store().find_element_user(OWNERS_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.set(owners);
        }
    }
    
    /**
     * Inserts an empty owners element at position i and returns it for filling in; the element
     * previously at i and all after it move up one. Example: owners A, B, C and i = 1 give A, new,
     * B, C.
     */
    public ResourceType insertNewOwners(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ResourceType target = null;
            target = (ResourceType)get_store().insert_element_user(OWNERS_QNAME, i);
            return target;
        }
    }
    
    /**
     * Appends an empty owners element after the existing ones and returns it; the caller sets its
     * content through the returned object.
     */
    public ResourceType addNewOwners()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ResourceType target = null;
            target = (ResourceType)get_store().add_element_user(OWNERS_QNAME);
            return target;
        }
    }
    
    /**
     * Removes the owner at position i and shifts later ones down, so several removals by index
     * should run from the highest index to the lowest. Example: removing 0 then 1 from A, B, C
     * deletes A and C, not A and B.
     */
    public void removeOwners(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(OWNERS_QNAME, i);
        }
    }
    
    /**
     * Snapshot array of every workUnits element in document order, zero-length when the task has
     * none.
     */
    public AssignmentType[] getWorkUnitsArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            List targetList = new ArrayList();
            get_store().find_all_element_users(WORK_UNITS_QNAME, targetList);
            AssignmentType[] result = new AssignmentType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Returns the work unit at zero-based position i, throwing IndexOutOfBoundsException when the
     * store has no element there.
     */
    public AssignmentType getWorkUnitsArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            AssignmentType target = null;
            target = (AssignmentType)get_store().find_element_user(WORK_UNITS_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Count of workUnits elements, the exclusive upper bound for the positional accessors.
     */
    public int sizeOfWorkUnitsArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(WORK_UNITS_QNAME);
        }
    }
    
    /**
     * Makes the workUnits list match the given array in length and content through
     * arraySetterHelper; an empty array removes every work unit.
     */
    public void setWorkUnitsArray(AssignmentType[] workUnitsArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            arraySetterHelper(workUnitsArray, WORK_UNITS_QNAME);
        }
    }
    
    /**
     * Replaces the content of the existing work unit at i; an index at or past
     * sizeOfWorkUnitsArray throws instead of appending.
     */
    public void setWorkUnitsArray(int i, AssignmentType workUnits)
    {
        synchronized (monitor())
        {
            check_orphaned();
            AssignmentType target = null;
            target = (AssignmentType)get_store().find_element_user(WORK_UNITS_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.set(workUnits);
        }
    }
    
    /**
     * Inserts an empty work unit at position i, pushing the former i-th and later entries one
     * place up, and returns it.
     */
    public AssignmentType insertNewWorkUnits(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            AssignmentType target = null;
            target = (AssignmentType)get_store().insert_element_user(WORK_UNITS_QNAME, i);
            return target;
        }
    }
    
    /**
     * Appends an empty work unit at the end of the list and returns it for the caller to fill.
     */
    public AssignmentType addNewWorkUnits()
    {
        synchronized (monitor())
        {
            check_orphaned();
            AssignmentType target = null;
            target = (AssignmentType)get_store().add_element_user(WORK_UNITS_QNAME);
            return target;
        }
    }
    
    /**
     * Deletes the work unit at i; the ones after it move down one index.
     */
    public void removeWorkUnits(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(WORK_UNITS_QNAME, i);
        }
    }
    
    /**
     * Returns the first actuals child as a live TaskActualType, or null when the element is
     * absent.
     */
    public TaskActualType getActuals()
    {
        synchronized (monitor())
        {
            check_orphaned();
            TaskActualType target = null;
            target = (TaskActualType)get_store().find_element_user(ACTUALS_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Presence test for actuals by element count.
     */
    public boolean isSetActuals()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(ACTUALS_QNAME) != 0;
        }
    }
    
    /**
     * Find-or-add, then overwrites the content of the single actuals element with that of the
     * argument.
     */
    public void setActuals(TaskActualType actuals)
    {
        synchronized (monitor())
        {
            check_orphaned();
            TaskActualType target = null;
            target = (TaskActualType)get_store().find_element_user(ACTUALS_QNAME, 0);
            if (target == null)
            {
                target = (TaskActualType)get_store().add_element_user(ACTUALS_QNAME);
            }
            target.set(actuals);
        }
    }
    
    /**
     * Appends a new empty actuals element unconditionally and returns it; with one already present
     * the accessors above keep addressing only the first.
     */
    public TaskActualType addNewActuals()
    {
        synchronized (monitor())
        {
            check_orphaned();
            TaskActualType target = null;
            target = (TaskActualType)get_store().add_element_user(ACTUALS_QNAME);
            return target;
        }
    }
    
    /**
     * Removes the first actuals child.
     */
    public void unsetActuals()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(ACTUALS_QNAME, 0);
        }
    }
    
    /**
     * Returns the first roleBean child as a live RoleInfo, or null when absent.
     */
    public RoleInfo getRoleBean()
    {
        synchronized (monitor())
        {
            check_orphaned();
            RoleInfo target = null;
            target = (RoleInfo)get_store().find_element_user(ROLE_BEAN_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Presence test for roleBean.
     */
    public boolean isSetRoleBean()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(ROLE_BEAN_QNAME) != 0;
        }
    }
    
    /**
     * Find-or-add, then set() replaces the roleBean element's content with the argument's.
     */
    public void setRoleBean(RoleInfo roleBean)
    {
        synchronized (monitor())
        {
            check_orphaned();
            RoleInfo target = null;
            target = (RoleInfo)get_store().find_element_user(ROLE_BEAN_QNAME, 0);
            if (target == null)
            {
                target = (RoleInfo)get_store().add_element_user(ROLE_BEAN_QNAME);
            }
            target.set(roleBean);
        }
    }
    
    /**
     * Appends an empty roleBean element and returns it, without checking for an existing one.
     */
    public RoleInfo addNewRoleBean()
    {
        synchronized (monitor())
        {
            check_orphaned();
            RoleInfo target = null;
            target = (RoleInfo)get_store().add_element_user(ROLE_BEAN_QNAME);
            return target;
        }
    }
    
    /**
     * Removes the first roleBean child.
     */
    public void unsetRoleBean()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(ROLE_BEAN_QNAME, 0);
        }
    }
    
    /**
     * Returns the first schedulingBean child as a live ScheduleInfo, or null when the element is
     * absent.
     */
    public ScheduleInfo getSchedulingBean()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ScheduleInfo target = null;
            target = (ScheduleInfo)get_store().find_element_user(SCHEDULING_BEAN_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Find-or-add, then overwrites the schedulingBean element's content with that of the argument,
     * keeping a single element across calls.
     */
    public void setSchedulingBean(ScheduleInfo schedulingBean)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ScheduleInfo target = null;
            target = (ScheduleInfo)get_store().find_element_user(SCHEDULING_BEAN_QNAME, 0);
            if (target == null)
            {
                target = (ScheduleInfo)get_store().add_element_user(SCHEDULING_BEAN_QNAME);
            }
            target.set(schedulingBean);
        }
    }
    
    /**
     * Appends an empty schedulingBean element and returns it; get and set then work on the first
     * such element.
     */
    public ScheduleInfo addNewSchedulingBean()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ScheduleInfo target = null;
            target = (ScheduleInfo)get_store().add_element_user(SCHEDULING_BEAN_QNAME);
            return target;
        }
    }
    
    /**
     * Returns the first costBean child as a live CostInfo, or null when absent.
     */
    public CostInfo getCostBean()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CostInfo target = null;
            target = (CostInfo)get_store().find_element_user(COST_BEAN_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Presence test for costBean.
     */
    public boolean isSetCostBean()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(COST_BEAN_QNAME) != 0;
        }
    }
    
    /**
     * Find-or-add, then set() replaces the costBean element's content with the argument's.
     */
    public void setCostBean(CostInfo costBean)
    {
        synchronized (monitor())
        {
            check_orphaned();
            CostInfo target = null;
            target = (CostInfo)get_store().find_element_user(COST_BEAN_QNAME, 0);
            if (target == null)
            {
                target = (CostInfo)get_store().add_element_user(COST_BEAN_QNAME);
            }
            target.set(costBean);
        }
    }
    
    /**
     * Appends an empty costBean element and returns it for filling in.
     */
    public CostInfo addNewCostBean()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CostInfo target = null;
            target = (CostInfo)get_store().add_element_user(COST_BEAN_QNAME);
            return target;
        }
    }
    
    /**
     * Removes the first costBean child.
     */
    public void unsetCostBean()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(COST_BEAN_QNAME, 0);
        }
    }
    
    /**
     * Snapshot array of every predecessors element in document order; an empty list gives a
     * zero-length array.
     */
    public DependencyInfo[] getPredecessorsArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            List targetList = new ArrayList();
            get_store().find_all_element_users(PREDECESSORS_QNAME, targetList);
            DependencyInfo[] result = new DependencyInfo[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Returns the predecessor at zero-based position i, throwing IndexOutOfBoundsException when
     * the store has none at that position.
     */
    public DependencyInfo getPredecessorsArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            DependencyInfo target = null;
            target = (DependencyInfo)get_store().find_element_user(PREDECESSORS_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Count of predecessors elements present.
     */
    public int sizeOfPredecessorsArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(PREDECESSORS_QNAME);
        }
    }
    
    /**
     * Replaces the predecessor list with the given array through arraySetterHelper, leaving
     * exactly as many elements as the array has entries.
     */
    public void setPredecessorsArray(DependencyInfo[] predecessorsArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            arraySetterHelper(predecessorsArray, PREDECESSORS_QNAME);
        }
    }
    
    /**
     * Overwrites the content of the existing predecessor at i; it never appends, so an
     * out-of-range index throws.
     */
    public void setPredecessorsArray(int i, DependencyInfo predecessors)
    {
        synchronized (monitor())
        {
            check_orphaned();
            DependencyInfo target = null;
            target = (DependencyInfo)get_store().find_element_user(PREDECESSORS_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.set(predecessors);
        }
    }
    
    /**
     * Inserts an empty predecessor at position i and returns it; later entries move up one place.
     */
    public DependencyInfo insertNewPredecessors(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            DependencyInfo target = null;
            target = (DependencyInfo)get_store().insert_element_user(PREDECESSORS_QNAME, i);
            return target;
        }
    }
    
    /**
     * Appends an empty predecessor at the end and returns it.
     */
    public DependencyInfo addNewPredecessors()
    {
        synchronized (monitor())
        {
            check_orphaned();
            DependencyInfo target = null;
            target = (DependencyInfo)get_store().add_element_user(PREDECESSORS_QNAME);
            return target;
        }
    }
    
    /**
     * Removes the predecessor at i, shifting later entries down one index.
     */
    public void removePredecessors(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(PREDECESSORS_QNAME, i);
        }
    }
    
    /**
     * Returns the first notificationSetupBean child as a live NotificationSetupInfo, or null when
     * absent.
     */
    public NotificationSetupInfo getNotificationSetupBean()
    {
        synchronized (monitor())
        {
            check_orphaned();
            NotificationSetupInfo target = null;
            target = (NotificationSetupInfo)get_store().find_element_user(NOTIFICATION_SETUP_BEAN_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Presence test for notificationSetupBean.
     */
    public boolean isSetNotificationSetupBean()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(NOTIFICATION_SETUP_BEAN_QNAME) != 0;
        }
    }
    
    /**
     * Find-or-add, then replaces the content of the notificationSetupBean element with that of the
     * argument.
     */
    public void setNotificationSetupBean(NotificationSetupInfo notificationSetupBean)
    {
        synchronized (monitor())
        {
            check_orphaned();
            NotificationSetupInfo target = null;
            target = (NotificationSetupInfo)get_store().find_element_user(NOTIFICATION_SETUP_BEAN_QNAME, 0);
            if (target == null)
            {
                target = (NotificationSetupInfo)get_store().add_element_user(NOTIFICATION_SETUP_BEAN_QNAME);
            }
            target.set(notificationSetupBean);
        }
    }
    
    /**
     * Appends an empty notificationSetupBean element and returns it, without checking for an
     * existing one.
     */
    public NotificationSetupInfo addNewNotificationSetupBean()
    {
        synchronized (monitor())
        {
            check_orphaned();
            NotificationSetupInfo target = null;
            target = (NotificationSetupInfo)get_store().add_element_user(NOTIFICATION_SETUP_BEAN_QNAME);
            return target;
        }
    }
    
    /**
     * Removes the first notificationSetupBean child.
     */
    public void unsetNotificationSetupBean()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(NOTIFICATION_SETUP_BEAN_QNAME, 0);
        }
    }
    
    /**
     * Returns the first userData child as a live UserDataInfo, or null when absent.
     */
    public UserDataInfo getUserData()
    {
        synchronized (monitor())
        {
            check_orphaned();
            UserDataInfo target = null;
            target = (UserDataInfo)get_store().find_element_user(USER_DATA_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Presence test for userData.
     */
    public boolean isSetUserData()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(USER_DATA_QNAME) != 0;
        }
    }
    
    /**
     * Find-or-add, then set() replaces the userData element's content with the argument's.
     */
    public void setUserData(UserDataInfo userData)
    {
        synchronized (monitor())
        {
            check_orphaned();
            UserDataInfo target = null;
            target = (UserDataInfo)get_store().find_element_user(USER_DATA_QNAME, 0);
            if (target == null)
            {
                target = (UserDataInfo)get_store().add_element_user(USER_DATA_QNAME);
            }
            target.set(userData);
        }
    }
    
    /**
     * Appends an empty userData element and returns it for filling in.
     */
    public UserDataInfo addNewUserData()
    {
        synchronized (monitor())
        {
            check_orphaned();
            UserDataInfo target = null;
            target = (UserDataInfo)get_store().add_element_user(USER_DATA_QNAME);
            return target;
        }
    }
    
    /**
     * Removes the first userData child.
     */
    public void unsetUserData()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(USER_DATA_QNAME, 0);
        }
    }
    
    /**
     * Snapshot array of all skillProficiencies elements in document order, zero-length when there
     * are none.
     */
    public SkillProficiencyInfo[] getSkillProficienciesArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            List targetList = new ArrayList();
            get_store().find_all_element_users(SKILL_PROFICIENCIES_QNAME, targetList);
            SkillProficiencyInfo[] result = new SkillProficiencyInfo[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Returns the skill proficiency at zero-based position i, or throws IndexOutOfBoundsException
     * when none exists there.
     */
    public SkillProficiencyInfo getSkillProficienciesArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SkillProficiencyInfo target = null;
            target = (SkillProficiencyInfo)get_store().find_element_user(SKILL_PROFICIENCIES_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Count of skillProficiencies elements present.
     */
    public int sizeOfSkillProficienciesArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(SKILL_PROFICIENCIES_QNAME);
        }
    }
    
    /**
     * Brings the skillProficiencies list to the given array's length and content through
     * arraySetterHelper.
     */
    public void setSkillProficienciesArray(SkillProficiencyInfo[] skillProficienciesArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            arraySetterHelper(skillProficienciesArray, SKILL_PROFICIENCIES_QNAME);
        }
    }
    
    /**
     * Overwrites the content of the existing skill proficiency at i; an index at or beyond the
     * current size throws.
     */
    public void setSkillProficienciesArray(int i, SkillProficiencyInfo skillProficiencies)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SkillProficiencyInfo target = null;
            target = (SkillProficiencyInfo)get_store().find_element_user(SKILL_PROFICIENCIES_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.set(skillProficiencies);
        }
    }
    
    /**
     * Inserts an empty skill proficiency at position i, moving later entries up, and returns it.
     */
    public SkillProficiencyInfo insertNewSkillProficiencies(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SkillProficiencyInfo target = null;
            target = (SkillProficiencyInfo)get_store().insert_element_user(SKILL_PROFICIENCIES_QNAME, i);
            return target;
        }
    }
    
    /**
     * Appends an empty skill proficiency at the end and returns it.
     */
    public SkillProficiencyInfo addNewSkillProficiencies()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SkillProficiencyInfo target = null;
            target = (SkillProficiencyInfo)get_store().add_element_user(SKILL_PROFICIENCIES_QNAME);
            return target;
        }
    }
    
    /**
     * Removes the skill proficiency at i; the entries after it shift down one index.
     */
    public void removeSkillProficiencies(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(SKILL_PROFICIENCIES_QNAME, i);
        }
    }
    
    /**
     * Snapshot array of every notes element in document order; a task without notes yields a
     * zero-length array.
     */
    public TaskNoteInfo[] getNotesArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            List targetList = new ArrayList();
            get_store().find_all_element_users(NOTES_QNAME, targetList);
            TaskNoteInfo[] result = new TaskNoteInfo[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Returns the note at zero-based position i, throwing IndexOutOfBoundsException when the store
     * has none there.
     */
    public TaskNoteInfo getNotesArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            TaskNoteInfo target = null;
            target = (TaskNoteInfo)get_store().find_element_user(NOTES_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Count of notes elements present.
     */
    public int sizeOfNotesArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(NOTES_QNAME);
        }
    }
    
    /**
     * Replaces the notes list with the given array through arraySetterHelper, adding or dropping
     * elements to match its length.
     */
    public void setNotesArray(TaskNoteInfo[] notesArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            arraySetterHelper(notesArray, NOTES_QNAME);
        }
    }
    
    /**
     * Overwrites the content of the existing note at i; it cannot append, so use addNewNotes for a
     * new note.
     */
    public void setNotesArray(int i, TaskNoteInfo notes)
    {
        synchronized (monitor())
        {
            check_orphaned();
            TaskNoteInfo target = null;
            target = (TaskNoteInfo)get_store().find_element_user(NOTES_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.set(notes);
        }
    }
    
    /**
     * Inserts an empty note at position i, pushing the former i-th and later notes one place up,
     * and returns it.
     */
    public TaskNoteInfo insertNewNotes(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            TaskNoteInfo target = null;
            target = (TaskNoteInfo)get_store().insert_element_user(NOTES_QNAME, i);
            return target;
        }
    }
    
    /**
     * Appends an empty note at the end of the list and returns it for filling in.
     */
    public TaskNoteInfo addNewNotes()
    {
        synchronized (monitor())
        {
            check_orphaned();
            TaskNoteInfo target = null;
            target = (TaskNoteInfo)get_store().add_element_user(NOTES_QNAME);
            return target;
        }
    }
    
    /**
     * Deletes the note at i; later notes move down one index.
     */
    public void removeNotes(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(NOTES_QNAME, i);
        }
    }
    
    /**
     * Snapshot array of every pmReferences element in document order, zero-length when there are
     * none.
     */
    public PmReference[] getPmReferencesArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            List targetList = new ArrayList();
            get_store().find_all_element_users(PM_REFERENCES_QNAME, targetList);
            PmReference[] result = new PmReference[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Returns the reference at zero-based position i, throwing IndexOutOfBoundsException when
     * there is no element at that position.
     */
    public PmReference getPmReferencesArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            PmReference target = null;
            target = (PmReference)get_store().find_element_user(PM_REFERENCES_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Count of pmReferences elements present.
     */
    public int sizeOfPmReferencesArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(PM_REFERENCES_QNAME);
        }
    }
    
    /**
     * Replaces the reference list with the given array through arraySetterHelper, so the element
     * count ends equal to the array length.
     */
    public void setPmReferencesArray(PmReference[] pmReferencesArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            arraySetterHelper(pmReferencesArray, PM_REFERENCES_QNAME);
        }
    }
    
    /**
     * Overwrites the content of the existing reference at i; an index equal to the current size
     * throws rather than appending.
     */
    public void setPmReferencesArray(int i, PmReference pmReferences)
    {
        synchronized (monitor())
        {
            check_orphaned();
            PmReference target = null;
            target = (PmReference)get_store().find_element_user(PM_REFERENCES_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.set(pmReferences);
        }
    }
    
    /**
     * Inserts an empty reference at position i and returns it; the reference that was at i and all
     * later ones move up one.
     */
    public PmReference insertNewPmReferences(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            PmReference target = null;
            target = (PmReference)get_store().insert_element_user(PM_REFERENCES_QNAME, i);
            return target;
        }
    }
    
    /**
     * Appends an empty reference at the end and returns it.
     */
    public PmReference addNewPmReferences()
    {
        synchronized (monitor())
        {
            check_orphaned();
            PmReference target = null;
            target = (PmReference)get_store().add_element_user(PM_REFERENCES_QNAME);
            return target;
        }
    }
    
    /**
     * Removes the reference at i, shifting later references down one index.
     */
    public void removePmReferences(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(PM_REFERENCES_QNAME, i);
        }
    }
    /**
     * An XML taskStatus(@http://melsaro.com/ppm/pm/1.0).
     *
     * This is an atomic type that is a restriction of com.melsaro.itg.ws.pm.client.TaskType$TaskStatus.
     */
    public static class TaskStatusImpl extends JavaStringEnumerationHolderEx implements TaskType.TaskStatus
    {
		/**
		 * Public constructor for a taskStatus value holder; it forwards the schema type and passes
		 * false as the flag argument of JavaStringEnumerationHolderEx, which holds the value as
		 * one of the schema's enumerated strings.
		 */
		public TaskStatusImpl(SchemaType sType)
        {
            super(sType, false);
        }
        
        /**
         * Protected variant that lets a subclass choose the flag value handed to the
         * JavaStringEnumerationHolderEx constructor.
         */
        protected TaskStatusImpl(SchemaType sType, boolean b)
        {
            super(sType, b);
        }
    }
}
