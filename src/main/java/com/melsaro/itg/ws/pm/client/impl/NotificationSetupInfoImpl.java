/*
 * Maps one notification-settings XML element onto typed Java accessors by reading and writing its
 * child elements in the underlying XMLBeans store. Every accessor takes the object's monitor and
 * calls check_orphaned. It then works on get_store(), using one of the QName constants as the key
 * for the child it touches. Five boolean flags, two int day counts and two frequency enums are
 * optional single children, each with get, xget, isSet, set, xset and unset forms. Six lists of
 * resources or security groups are repeating children reached by index, and three participant
 * children are single complex values. No Java field holds element data, so the store is the only
 * shared state, and each change is visible at once through any other view of the same document.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.FrequencyInfo;
import com.melsaro.itg.ws.pm.client.NotificationSetupInfo;
import com.melsaro.itg.ws.pm.client.ParticipantInfo;
import com.melsaro.itg.ws.pm.client.ResourceType;
import com.melsaro.itg.ws.pm.client.SecurityGroupInfo;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlInt;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * Extending XmlComplexContentImpl supplies monitor(), check_orphaned(), get_store() and
 * arraySetterHelper(), so the class keeps no values of its own; an instance is a typed view over
 * one element node whose children are its state.
 */
public class NotificationSetupInfoImpl extends XmlComplexContentImpl implements NotificationSetupInfo
{
	
	public NotificationSetupInfoImpl(SchemaType sType)
	{
		// Only hands the schema type to the base class; nothing else needs setting up because
		// every value is read from and written to the store on demand.
		super(sType);
	}

	/**
	 * Each QName pairs the shared namespace with one local element name and is the store key for
	 * every find, count, add, insert and remove on that child; a local name that does not match
	 * the document makes the getters treat the child as absent instead of failing.
	 */
	private static final QName ISNOTIFYRESOURCESBEFORESTART$0 = new QName("http://melsaro.com/ppm/pm/1.0", "isNotifyResourcesBeforeStart");
	private static final QName ISNOTIFYRESOURCESIFLATE$2 = new QName("http://melsaro.com/ppm/pm/1.0", "isNotifyResourcesIfLate");
	private static final QName ISNOTIFYIFLATE$4 = new QName("http://melsaro.com/ppm/pm/1.0", "isNotifyIfLate");
	private static final QName ISNOTIFYONMILESTONE$6 = new QName("http://melsaro.com/ppm/pm/1.0", "isNotifyOnMilestone");
	private static final QName ISNOTIFYONEXCEPTION$8 = new QName("http://melsaro.com/ppm/pm/1.0", "isNotifyOnException");
	/**
	 * The two day counts, this one and NOTIFYIFLATEBYDAYS$14, are handled as XmlInt values and
	 * read through getIntValue.
	 */
	private static final QName NOTIFYRESOURCESDAYSBEFORESTART$10 = new QName("http://melsaro.com/ppm/pm/1.0", "notifyResourcesDaysBeforeStart");
	private static final QName NOTIFYRESOURCESIFLATEFREQUENCY$12 = new QName("http://melsaro.com/ppm/pm/1.0", "notifyResourcesIfLateFrequency");
	private static final QName NOTIFYIFLATEBYDAYS$14 = new QName("http://melsaro.com/ppm/pm/1.0", "notifyIfLateByDays");
	private static final QName NOTIFYIFLATEFREQUENCY$16 = new QName("http://melsaro.com/ppm/pm/1.0", "notifyIfLateFrequency");
	/**
	 * The six list keys from here through NOTIFYONEXCEPTIONSECURITYGROUPS$28 name repeating
	 * children, so their accessors take an index i instead of the fixed index 0 used for single
	 * children.
	 */
	private static final QName NOTIFYIFLATERESOURCES$18 = new QName("http://melsaro.com/ppm/pm/1.0", "notifyIfLateResources");
	private static final QName NOTIFYIFLATESECURITYGROUPS$20 = new QName("http://melsaro.com/ppm/pm/1.0", "notifyIfLateSecurityGroups");
	private static final QName NOTIFYONMILESTONERESOURCES$22 = new QName("http://melsaro.com/ppm/pm/1.0", "notifyOnMilestoneResources");
	private static final QName NOTIFYONMILESTONESECURITYGROUPS$24 = new QName("http://melsaro.com/ppm/pm/1.0", "notifyOnMilestoneSecurityGroups");
	private static final QName NOTIFYONEXCEPTIONRESOURCES$26 = new QName("http://melsaro.com/ppm/pm/1.0", "notifyOnExceptionResources");
	private static final QName NOTIFYONEXCEPTIONSECURITYGROUPS$28 = new QName("http://melsaro.com/ppm/pm/1.0", "notifyOnExceptionSecurityGroups");
	/**
	 * The three participant keys name single complex children whose values are ParticipantInfo
	 * nodes rather than simple text values.
	 */
	private static final QName NOTIFYIFLATEPARTICIPANTS$30 = new QName("http://melsaro.com/ppm/pm/1.0", "notifyIfLateParticipants");
	private static final QName NOTIFYONMILESTONEPARTICIPANTS$32 = new QName("http://melsaro.com/ppm/pm/1.0", "notifyOnMilestoneParticipants");
	private static final QName NOTIFYONEXCEPTIONPARTICIPANTS$34 = new QName("http://melsaro.com/ppm/pm/1.0", "notifyOnExceptionParticipants");

	/**
	 * Gets the "isNotifyResourcesBeforeStart" element
	 */
	public boolean getIsNotifyResourcesBeforeStart()
	{
		// Holding the monitor across the whole lookup keeps another thread from removing or
		// replacing the child between the find and the read.
		synchronized (monitor())
		{
			// check_orphaned comes first so that a view whose node has been detached from its
			// document throws instead of reading stale store data.
			check_orphaned();
			SimpleValue target = null;
			// Index 0 picks the first child with this name; find_element_user returns null when
			// there is none rather than throwing.
			target = (SimpleValue) get_store().find_element_user(ISNOTIFYRESOURCESBEFORESTART$0, 0);
			// An absent element reads as false, so a false result cannot tell an explicit false
			// from a missing flag; isSetIsNotifyResourcesBeforeStart separates the two.
			if (target == null)
			{
				return false;
			}
			// getBooleanValue converts the element's text; for a document holding this child with
			// text true, the method returns true.
			return target.getBooleanValue();
		}
	}

	/**
	 * Gets (as xml) the "isNotifyResourcesBeforeStart" element
	 */
	public XmlBoolean xgetIsNotifyResourcesBeforeStart()
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlBoolean target = null;
			// The store node itself is returned, not a copy, so calling set on it changes the
			// document directly; the result is null when the element is absent, where the get form
			// substitutes false.
			target = (XmlBoolean) get_store().find_element_user(ISNOTIFYRESOURCESBEFORESTART$0, 0);
			return target;
		}
	}

	/**
	 * True if has "isNotifyResourcesBeforeStart" element
	 */
	public boolean isSetIsNotifyResourcesBeforeStart()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Counts matching children instead of fetching one; any count above zero, including a
			// duplicate pair giving 2, reports true.
			return get_store().count_elements(ISNOTIFYRESOURCESBEFORESTART$0) != 0;
		}
	}

	/**
	 * Sets the "isNotifyResourcesBeforeStart" element
	 */
	public void setIsNotifyResourcesBeforeStart(boolean isNotifyResourcesBeforeStart)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// Find first, add only on a miss: an existing child is overwritten in place and
			// otherwise exactly one is appended, so repeated calls never create a second element.
			target = (SimpleValue) get_store().find_element_user(ISNOTIFYRESOURCESBEFORESTART$0, 0);
			if (target == null)
			{
				target = (SimpleValue) get_store().add_element_user(ISNOTIFYRESOURCESBEFORESTART$0);
			}
			// Writes the boolean into the single child found or created above.
			target.setBooleanValue(isNotifyResourcesBeforeStart);
		}
	}

	/**
	 * Sets (as xml) the "isNotifyResourcesBeforeStart" element
	 */
	public void xsetIsNotifyResourcesBeforeStart(XmlBoolean isNotifyResourcesBeforeStart)
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlBoolean target = null;
			target = (XmlBoolean) get_store().find_element_user(ISNOTIFYRESOURCESBEFORESTART$0, 0);
			if (target == null)
			{
				target = (XmlBoolean) get_store().add_element_user(ISNOTIFYRESOURCESBEFORESTART$0);
			}
			// set copies the value of the given XmlBoolean into the store node, so the argument
			// stays a separate object whose later changes are not reflected here.
			target.set(isNotifyResourcesBeforeStart);
		}
	}

	/**
	 * Unsets the "isNotifyResourcesBeforeStart" element
	 */
	public void unsetIsNotifyResourcesBeforeStart()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Removes only the first child with this name; afterwards
			// getIsNotifyResourcesBeforeStart falls back to false and isSet reports false unless a
			// duplicate remained.
			get_store().remove_element(ISNOTIFYRESOURCESBEFORESTART$0, 0);
		}
	}

	/**
	 * Gets the "isNotifyResourcesIfLate" element
	 */
	public boolean getIsNotifyResourcesIfLate()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// Same first-child lookup as the other flags, keyed by ISNOTIFYRESOURCESIFLATE$2.
			target = (SimpleValue) get_store().find_element_user(ISNOTIFYRESOURCESIFLATE$2, 0);
			if (target == null)
			{
				// A missing flag defaults to false, so callers that only treat false as off need
				// no isSet check.
				return false;
			}
			return target.getBooleanValue();
		}
	}

	/**
	 * Gets (as xml) the "isNotifyResourcesIfLate" element
	 */
	public XmlBoolean xgetIsNotifyResourcesIfLate()
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlBoolean target = null;
			target = (XmlBoolean) get_store().find_element_user(ISNOTIFYRESOURCESIFLATE$2, 0);
			// Returns null when absent; callers that dereference the xml form must check first.
			return target;
		}
	}

	/**
	 * True if has "isNotifyResourcesIfLate" element
	 */
	public boolean isSetIsNotifyResourcesIfLate()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Present-or-not is answered from the child count, without converting any text.
			return get_store().count_elements(ISNOTIFYRESOURCESIFLATE$2) != 0;
		}
	}

	/**
	 * Sets the "isNotifyResourcesIfLate" element
	 */
	public void setIsNotifyResourcesIfLate(boolean isNotifyResourcesIfLate)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// Lookup at index 0 before any add keeps this setter from creating more than one
			// element of its own.
			target = (SimpleValue) get_store().find_element_user(ISNOTIFYRESOURCESIFLATE$2, 0);
			if (target == null)
			{
				target = (SimpleValue) get_store().add_element_user(ISNOTIFYRESOURCESIFLATE$2);
			}
			// The value lands in the existing or newly appended child chosen by the branch above.
			target.setBooleanValue(isNotifyResourcesIfLate);
		}
	}

	/**
	 * Sets (as xml) the "isNotifyResourcesIfLate" element
	 */
	public void xsetIsNotifyResourcesIfLate(XmlBoolean isNotifyResourcesIfLate)
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlBoolean target = null;
			target = (XmlBoolean) get_store().find_element_user(ISNOTIFYRESOURCESIFLATE$2, 0);
			if (target == null)
			{
				target = (XmlBoolean) get_store().add_element_user(ISNOTIFYRESOURCESIFLATE$2);
			}
			// The argument's value is copied in; passing the node returned by another view's xget
			// copies its text rather than moving that node.
			target.set(isNotifyResourcesIfLate);
		}
	}

	/**
	 * Unsets the "isNotifyResourcesIfLate" element
	 */
	public void unsetIsNotifyResourcesIfLate()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// After unset, xgetIsNotifyResourcesIfLate returns null while
			// getIsNotifyResourcesIfLate returns false.
			get_store().remove_element(ISNOTIFYRESOURCESIFLATE$2, 0);
		}
	}

	/**
	 * Gets the "isNotifyIfLate" element
	 */
	public boolean getIsNotifyIfLate()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(ISNOTIFYIFLATE$4, 0);
			if (target == null)
			{
				// With <isNotifyIfLate>true</isNotifyIfLate> present this method returns true;
				// once unsetIsNotifyIfLate has removed the child it returns false through this
				// branch.
				return false;
			}
			return target.getBooleanValue();
		}
	}

	/**
	 * Gets (as xml) the "isNotifyIfLate" element
	 */
	public XmlBoolean xgetIsNotifyIfLate()
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlBoolean target = null;
			target = (XmlBoolean) get_store().find_element_user(ISNOTIFYIFLATE$4, 0);
			// The returned node stays tied to the document; if the child is later removed, using
			// this node fails the orphan check.
			return target;
		}
	}

	/**
	 * True if has "isNotifyIfLate" element
	 */
	public boolean isSetIsNotifyIfLate()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// count_elements also sees duplicates that the get form ignores, since get reads index
			// 0 only.
			return get_store().count_elements(ISNOTIFYIFLATE$4) != 0;
		}
	}

	/**
	 * Sets the "isNotifyIfLate" element
	 */
	public void setIsNotifyIfLate(boolean isNotifyIfLate)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(ISNOTIFYIFLATE$4, 0);
			if (target == null)
			{
				target = (SimpleValue) get_store().add_element_user(ISNOTIFYIFLATE$4);
			}
			// Overwrites the first child's text, leaving any later duplicates with their old
			// values.
			target.setBooleanValue(isNotifyIfLate);
		}
	}

	/**
	 * Sets (as xml) the "isNotifyIfLate" element
	 */
	public void xsetIsNotifyIfLate(XmlBoolean isNotifyIfLate)
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlBoolean target = null;
			target = (XmlBoolean) get_store().find_element_user(ISNOTIFYIFLATE$4, 0);
			if (target == null)
			{
				target = (XmlBoolean) get_store().add_element_user(ISNOTIFYIFLATE$4);
			}
			// Updates the single child found or appended above, so the flag never gains a second
			// copy through this method.
			target.set(isNotifyIfLate);
		}
	}

	/**
	 * Unsets the "isNotifyIfLate" element
	 */
	public void unsetIsNotifyIfLate()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Only index 0 is removed; a later duplicate would move into index 0 and become the
			// value get reports.
			get_store().remove_element(ISNOTIFYIFLATE$4, 0);
		}
	}

	/**
	 * Gets the "isNotifyOnMilestone" element
	 */
	public boolean getIsNotifyOnMilestone()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(ISNOTIFYONMILESTONE$6, 0);
			if (target == null)
			{
				// Absent milestone flag reads as false, the same default as the other four flags.
				return false;
			}
			return target.getBooleanValue();
		}
	}

	/**
	 * Gets (as xml) the "isNotifyOnMilestone" element
	 */
	public XmlBoolean xgetIsNotifyOnMilestone()
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlBoolean target = null;
			target = (XmlBoolean) get_store().find_element_user(ISNOTIFYONMILESTONE$6, 0);
			// Lets callers inspect or validate the raw XmlBoolean; null means the element is
			// absent.
			return target;
		}
	}

	/**
	 * True if has "isNotifyOnMilestone" element
	 */
	public boolean isSetIsNotifyOnMilestone()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// True for one or more children named isNotifyOnMilestone.
			return get_store().count_elements(ISNOTIFYONMILESTONE$6) != 0;
		}
	}

	/**
	 * Sets the "isNotifyOnMilestone" element
	 */
	public void setIsNotifyOnMilestone(boolean isNotifyOnMilestone)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(ISNOTIFYONMILESTONE$6, 0);
			if (target == null)
			{
				target = (SimpleValue) get_store().add_element_user(ISNOTIFYONMILESTONE$6);
			}
			// The set form takes a primitive, so it cannot clear the flag;
			// unsetIsNotifyOnMilestone is the way to remove it.
			target.setBooleanValue(isNotifyOnMilestone);
		}
	}

	/**
	 * Sets (as xml) the "isNotifyOnMilestone" element
	 */
	public void xsetIsNotifyOnMilestone(XmlBoolean isNotifyOnMilestone)
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlBoolean target = null;
			target = (XmlBoolean) get_store().find_element_user(ISNOTIFYONMILESTONE$6, 0);
			if (target == null)
			{
				target = (XmlBoolean) get_store().add_element_user(ISNOTIFYONMILESTONE$6);
			}
			// Copies the XmlBoolean's value into the located or appended child.
			target.set(isNotifyOnMilestone);
		}
	}

	/**
	 * Unsets the "isNotifyOnMilestone" element
	 */
	public void unsetIsNotifyOnMilestone()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Removes the first isNotifyOnMilestone child, leaving other children untouched.
			get_store().remove_element(ISNOTIFYONMILESTONE$6, 0);
		}
	}

	/**
	 * Gets the "isNotifyOnException" element
	 */
	public boolean getIsNotifyOnException()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(ISNOTIFYONEXCEPTION$8, 0);
			if (target == null)
			{
				// An absent exception flag reads as false.
				return false;
			}
			return target.getBooleanValue();
		}
	}

	/**
	 * Gets (as xml) the "isNotifyOnException" element
	 */
	public XmlBoolean xgetIsNotifyOnException()
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlBoolean target = null;
			target = (XmlBoolean) get_store().find_element_user(ISNOTIFYONEXCEPTION$8, 0);
			// Null when absent; otherwise the live XmlBoolean node for the first matching child.
			return target;
		}
	}

	/**
	 * True if has "isNotifyOnException" element
	 */
	public boolean isSetIsNotifyOnException()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Reports whether the flag child exists at all, independent of its boolean value.
			return get_store().count_elements(ISNOTIFYONEXCEPTION$8) != 0;
		}
	}

	/**
	 * Sets the "isNotifyOnException" element
	 */
	public void setIsNotifyOnException(boolean isNotifyOnException)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(ISNOTIFYONEXCEPTION$8, 0);
			if (target == null)
			{
				target = (SimpleValue) get_store().add_element_user(ISNOTIFYONEXCEPTION$8);
			}
			// setBooleanValue writes the element text of the one child chosen above.
			target.setBooleanValue(isNotifyOnException);
		}
	}

	/**
	 * Sets (as xml) the "isNotifyOnException" element
	 */
	public void xsetIsNotifyOnException(XmlBoolean isNotifyOnException)
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlBoolean target = null;
			target = (XmlBoolean) get_store().find_element_user(ISNOTIFYONEXCEPTION$8, 0);
			if (target == null)
			{
				target = (XmlBoolean) get_store().add_element_user(ISNOTIFYONEXCEPTION$8);
			}
			// The value of the passed XmlBoolean is copied, not the object itself.
			target.set(isNotifyOnException);
		}
	}

	/**
	 * Unsets the "isNotifyOnException" element
	 */
	public void unsetIsNotifyOnException()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Removes the first isNotifyOnException child; a later get then falls back to false.
			get_store().remove_element(ISNOTIFYONEXCEPTION$8, 0);
		}
	}

	/**
	 * Gets the "notifyResourcesDaysBeforeStart" element
	 */
	public int getNotifyResourcesDaysBeforeStart()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(NOTIFYRESOURCESDAYSBEFORESTART$10, 0);
			if (target == null)
			{
				// An absent count reads as 0, which is also a storable value;
				// isSetNotifyResourcesDaysBeforeStart separates a missing element from an explicit
				// 0.
				return 0;
			}
			// getIntValue converts the element text, so text 3 yields 3.
			return target.getIntValue();
		}
	}

	/**
	 * Gets (as xml) the "notifyResourcesDaysBeforeStart" element
	 */
	public XmlInt xgetNotifyResourcesDaysBeforeStart()
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlInt target = null;
			target = (XmlInt) get_store().find_element_user(NOTIFYRESOURCESDAYSBEFORESTART$10, 0);
			// Returns the XmlInt node, or null when the element is missing rather than 0.
			return target;
		}
	}

	/**
	 * True if has "notifyResourcesDaysBeforeStart" element
	 */
	public boolean isSetNotifyResourcesDaysBeforeStart()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// True when at least one notifyResourcesDaysBeforeStart child exists.
			return get_store().count_elements(NOTIFYRESOURCESDAYSBEFORESTART$10) != 0;
		}
	}

	/**
	 * Sets the "notifyResourcesDaysBeforeStart" element
	 */
	public void setNotifyResourcesDaysBeforeStart(int notifyResourcesDaysBeforeStart)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(NOTIFYRESOURCESDAYSBEFORESTART$10, 0);
			if (target == null)
			{
				target = (SimpleValue) get_store().add_element_user(NOTIFYRESOURCESDAYSBEFORESTART$10);
			}
			// No range check is made here; a value such as -1 is written as -1.
			target.setIntValue(notifyResourcesDaysBeforeStart);
		}
	}

	/**
	 * Sets (as xml) the "notifyResourcesDaysBeforeStart" element
	 */
	public void xsetNotifyResourcesDaysBeforeStart(XmlInt notifyResourcesDaysBeforeStart)
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlInt target = null;
			target = (XmlInt) get_store().find_element_user(NOTIFYRESOURCESDAYSBEFORESTART$10, 0);
			if (target == null)
			{
				target = (XmlInt) get_store().add_element_user(NOTIFYRESOURCESDAYSBEFORESTART$10);
			}
			// Copies the XmlInt's value into the child found or appended above.
			target.set(notifyResourcesDaysBeforeStart);
		}
	}

	/**
	 * Unsets the "notifyResourcesDaysBeforeStart" element
	 */
	public void unsetNotifyResourcesDaysBeforeStart()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// After removal the int getter falls back to 0.
			get_store().remove_element(NOTIFYRESOURCESDAYSBEFORESTART$10, 0);
		}
	}

	/**
	 * Gets the "notifyResourcesIfLateFrequency" element
	 */
	public FrequencyInfo.Enum getNotifyResourcesIfLateFrequency()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(NOTIFYRESOURCESIFLATEFREQUENCY$12, 0);
			if (target == null)
			{
				// Unlike the boolean and int getters, an absent frequency yields null, so callers
				// must check before switching on the result.
				return null;
			}
			// getEnumValue returns the enum value matching the element text, narrowed by the cast
			// to FrequencyInfo.Enum.
			return (FrequencyInfo.Enum) target.getEnumValue();
		}
	}

	/**
	 * Gets (as xml) the "notifyResourcesIfLateFrequency" element
	 */
	public FrequencyInfo xgetNotifyResourcesIfLateFrequency()
	{
		synchronized (monitor())
		{
			check_orphaned();
			FrequencyInfo target = null;
			target = (FrequencyInfo) get_store().find_element_user(NOTIFYRESOURCESIFLATEFREQUENCY$12, 0);
			// The xml form returns the FrequencyInfo node itself, so callers can read its raw text
			// or validate it.
			return target;
		}
	}

	/**
	 * True if has "notifyResourcesIfLateFrequency" element
	 */
	public boolean isSetNotifyResourcesIfLateFrequency()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Presence check by count; the getter's null also signals absence, but only this
			// method avoids converting the text.
			return get_store().count_elements(NOTIFYRESOURCESIFLATEFREQUENCY$12) != 0;
		}
	}

	/**
	 * Sets the "notifyResourcesIfLateFrequency" element
	 */
	public void setNotifyResourcesIfLateFrequency(FrequencyInfo.Enum notifyResourcesIfLateFrequency)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(NOTIFYRESOURCESIFLATEFREQUENCY$12, 0);
			if (target == null)
			{
				target = (SimpleValue) get_store().add_element_user(NOTIFYRESOURCESIFLATEFREQUENCY$12);
			}
			// setEnumValue stores the constant's string form as the element text.
			target.setEnumValue(notifyResourcesIfLateFrequency);
		}
	}

	/**
	 * Sets (as xml) the "notifyResourcesIfLateFrequency" element
	 */
	public void xsetNotifyResourcesIfLateFrequency(FrequencyInfo notifyResourcesIfLateFrequency)
	{
		synchronized (monitor())
		{
			check_orphaned();
			FrequencyInfo target = null;
			target = (FrequencyInfo) get_store().find_element_user(NOTIFYRESOURCESIFLATEFREQUENCY$12, 0);
			if (target == null)
			{
				target = (FrequencyInfo) get_store().add_element_user(NOTIFYRESOURCESIFLATEFREQUENCY$12);
			}
			// Copies the given FrequencyInfo's value into the one child located or appended above.
			target.set(notifyResourcesIfLateFrequency);
		}
	}

	/**
	 * Unsets the "notifyResourcesIfLateFrequency" element
	 */
	public void unsetNotifyResourcesIfLateFrequency()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Once removed, getNotifyResourcesIfLateFrequency returns null again.
			get_store().remove_element(NOTIFYRESOURCESIFLATEFREQUENCY$12, 0);
		}
	}

	/**
	 * Gets the "notifyIfLateByDays" element
	 */
	public int getNotifyIfLateByDays()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(NOTIFYIFLATEBYDAYS$14, 0);
			if (target == null)
			{
				// A missing notifyIfLateByDays reads as 0, indistinguishable from a stored 0
				// without isSetNotifyIfLateByDays.
				return 0;
			}
			return target.getIntValue();
		}
	}

	/**
	 * Gets (as xml) the "notifyIfLateByDays" element
	 */
	public XmlInt xgetNotifyIfLateByDays()
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlInt target = null;
			target = (XmlInt) get_store().find_element_user(NOTIFYIFLATEBYDAYS$14, 0);
			// Returns the live XmlInt node, or null if the element is absent.
			return target;
		}
	}

	/**
	 * True if has "notifyIfLateByDays" element
	 */
	public boolean isSetNotifyIfLateByDays()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Counts notifyIfLateByDays children; any count above zero means set.
			return get_store().count_elements(NOTIFYIFLATEBYDAYS$14) != 0;
		}
	}

	/**
	 * Sets the "notifyIfLateByDays" element
	 */
	public void setNotifyIfLateByDays(int notifyIfLateByDays)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(NOTIFYIFLATEBYDAYS$14, 0);
			if (target == null)
			{
				target = (SimpleValue) get_store().add_element_user(NOTIFYIFLATEBYDAYS$14);
			}
			// Find-or-append keeps a single day-count child; the int is then written as its text.
			target.setIntValue(notifyIfLateByDays);
		}
	}

	/**
	 * Sets (as xml) the "notifyIfLateByDays" element
	 */
	public void xsetNotifyIfLateByDays(XmlInt notifyIfLateByDays)
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlInt target = null;
			target = (XmlInt) get_store().find_element_user(NOTIFYIFLATEBYDAYS$14, 0);
			if (target == null)
			{
				target = (XmlInt) get_store().add_element_user(NOTIFYIFLATEBYDAYS$14);
			}
			// The argument's value is copied in, so changing the passed XmlInt later leaves the
			// document unchanged.
			target.set(notifyIfLateByDays);
		}
	}

	/**
	 * Unsets the "notifyIfLateByDays" element
	 */
	public void unsetNotifyIfLateByDays()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Removes the first notifyIfLateByDays child so the getter returns 0.
			get_store().remove_element(NOTIFYIFLATEBYDAYS$14, 0);
		}
	}

	/**
	 * Gets the "notifyIfLateFrequency" element
	 */
	public FrequencyInfo.Enum getNotifyIfLateFrequency()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(NOTIFYIFLATEFREQUENCY$16, 0);
			if (target == null)
			{
				// Null for an absent notifyIfLateFrequency, matching the other frequency getter.
				return null;
			}
			// Converts the element text to the matching FrequencyInfo.Enum constant.
			return (FrequencyInfo.Enum) target.getEnumValue();
		}
	}

	/**
	 * Gets (as xml) the "notifyIfLateFrequency" element
	 */
	public FrequencyInfo xgetNotifyIfLateFrequency()
	{
		synchronized (monitor())
		{
			check_orphaned();
			FrequencyInfo target = null;
			target = (FrequencyInfo) get_store().find_element_user(NOTIFYIFLATEFREQUENCY$16, 0);
			// Returns the FrequencyInfo node for direct inspection; null when absent.
			return target;
		}
	}

	/**
	 * True if has "notifyIfLateFrequency" element
	 */
	public boolean isSetNotifyIfLateFrequency()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// True when a notifyIfLateFrequency child exists.
			return get_store().count_elements(NOTIFYIFLATEFREQUENCY$16) != 0;
		}
	}

	/**
	 * Sets the "notifyIfLateFrequency" element
	 */
	public void setNotifyIfLateFrequency(FrequencyInfo.Enum notifyIfLateFrequency)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(NOTIFYIFLATEFREQUENCY$16, 0);
			if (target == null)
			{
				target = (SimpleValue) get_store().add_element_user(NOTIFYIFLATEFREQUENCY$16);
			}
			// Writes the enum's string form into the single child found or appended above.
			target.setEnumValue(notifyIfLateFrequency);
		}
	}

	/**
	 * Sets (as xml) the "notifyIfLateFrequency" element
	 */
	public void xsetNotifyIfLateFrequency(FrequencyInfo notifyIfLateFrequency)
	{
		synchronized (monitor())
		{
			check_orphaned();
			FrequencyInfo target = null;
			target = (FrequencyInfo) get_store().find_element_user(NOTIFYIFLATEFREQUENCY$16, 0);
			if (target == null)
			{
				target = (FrequencyInfo) get_store().add_element_user(NOTIFYIFLATEFREQUENCY$16);
			}
			// Copies the FrequencyInfo value into that child.
			target.set(notifyIfLateFrequency);
		}
	}

	/**
	 * Unsets the "notifyIfLateFrequency" element
	 */
	public void unsetNotifyIfLateFrequency()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Removes the first notifyIfLateFrequency child; the getter then returns null.
			get_store().remove_element(NOTIFYIFLATEFREQUENCY$16, 0);
		}
	}

	/**
	 * Gets array of all "notifyIfLateResources" elements
	 */
	public ResourceType[] getNotifyIfLateResourcesArray()
	{
		synchronized (monitor())
		{
			check_orphaned();
			List<ResourceType> targetList = new ArrayList<ResourceType>();
			// find_all_element_users fills targetList with every matching child in document order,
			// leaving it empty when there are none.
			get_store().find_all_element_users(NOTIFYIFLATERESOURCES$18, targetList);
			// Sizing the array from the list lets toArray fill it in place; with no children the
			// result is a zero-length array, never null.
			ResourceType[] result = new ResourceType[targetList.size()];
			targetList.toArray(result);
			// The array is new, but its entries are live store nodes, so editing result[0] edits
			// the document while resizing the array does not.
			return result;
		}
	}

	/**
	 * Gets ith "notifyIfLateResources" element
	 */
	public ResourceType getNotifyIfLateResourcesArray(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			ResourceType target = null;
			// With index i, find_element_user returns null past the last child, e.g. i = 3 when
			// three children occupy indices 0 to 2.
			target = (ResourceType) get_store().find_element_user(NOTIFYIFLATERESOURCES$18, i);
			if (target == null)
			{
				// A miss becomes IndexOutOfBoundsException, so callers should bound i by
				// sizeOfNotifyIfLateResourcesArray first.
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	/**
	 * Returns number of "notifyIfLateResources" element
	 */
	public int sizeOfNotifyIfLateResourcesArray()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// The count bounds valid indexes for the indexed get, set and remove methods: 0 to
			// count - 1.
			return get_store().count_elements(NOTIFYIFLATERESOURCES$18);
		}
	}

	/**
	 * Sets array of all "notifyIfLateResources" element
	 */
	public void setNotifyIfLateResourcesArray(ResourceType[] notifyIfLateResourcesArray)
	{
		synchronized (monitor())
		{
			check_orphaned();
			// arraySetterHelper makes the children with this name match the array, adding or
			// removing elements so their count equals its length and copying each value in.
			arraySetterHelper(notifyIfLateResourcesArray, NOTIFYIFLATERESOURCES$18);
		}
	}

	/**
	 * Sets ith "notifyIfLateResources" element
	 */
	public void setNotifyIfLateResourcesArray(int i, ResourceType notifyIfLateResources)
	{
		synchronized (monitor())
		{
			check_orphaned();
			ResourceType target = null;
			target = (ResourceType) get_store().find_element_user(NOTIFYIFLATERESOURCES$18, i);
			// Only an existing index can be set; unlike the single-element setters there is no
			// append on a miss, so growing the list needs addNew or insertNew.
			if (target == null)
			{
				throw new IndexOutOfBoundsException();
			}
			// Copies the given ResourceType's content into the existing node, keeping that node's
			// position in the list.
			target.set(notifyIfLateResources);
		}
	}

	/**
	 * Inserts and returns a new empty value (as xml) as the ith "notifyIfLateResources" element
	 */
	public ResourceType insertNewNotifyIfLateResources(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			ResourceType target = null;
			// insert_element_user places the new empty element before the current ith child; with
			// A, B, C and i = 1 the order becomes A, new, B, C and the count goes from 3 to 4.
			target = (ResourceType) get_store().insert_element_user(NOTIFYIFLATERESOURCES$18, i);
			return target;
		}
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last "notifyIfLateResources" element
	 */
	public ResourceType addNewNotifyIfLateResources()
	{
		synchronized (monitor())
		{
			check_orphaned();
			ResourceType target = null;
			// Appends after all existing resources; the returned node is already in the document
			// and is filled in by the caller.
			target = (ResourceType) get_store().add_element_user(NOTIFYIFLATERESOURCES$18);
			return target;
		}
	}

	/**
	 * Removes the ith "notifyIfLateResources" element
	 */
	public void removeNotifyIfLateResources(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Removing index i shifts later children down by one, so removing in a loop from index
			// 0 upward skips elements; iterating from the end avoids that.
			get_store().remove_element(NOTIFYIFLATERESOURCES$18, i);
		}
	}

	/**
	 * Gets array of all "notifyIfLateSecurityGroups" elements
	 */
	public SecurityGroupInfo[] getNotifyIfLateSecurityGroupsArray()
	{
		synchronized (monitor())
		{
			check_orphaned();
			List<SecurityGroupInfo> targetList = new ArrayList<SecurityGroupInfo>();
			// Collects every notifyIfLateSecurityGroups child in document order.
			get_store().find_all_element_users(NOTIFYIFLATESECURITYGROUPS$20, targetList);
			SecurityGroupInfo[] result = new SecurityGroupInfo[targetList.size()];
			targetList.toArray(result);
			// Zero children give an empty array; each entry is a live node of the document.
			return result;
		}
	}

	/**
	 * Gets ith "notifyIfLateSecurityGroups" element
	 */
	public SecurityGroupInfo getNotifyIfLateSecurityGroupsArray(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SecurityGroupInfo target = null;
			target = (SecurityGroupInfo) get_store().find_element_user(NOTIFYIFLATESECURITYGROUPS$20, i);
			if (target == null)
			{
				// Out-of-range i, including a negative one that the store finds nothing for,
				// surfaces here as IndexOutOfBoundsException.
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	/**
	 * Returns number of "notifyIfLateSecurityGroups" element
	 */
	public int sizeOfNotifyIfLateSecurityGroupsArray()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// The size is read from the store each call, so it reflects adds and removes made
			// through any view.
			return get_store().count_elements(NOTIFYIFLATESECURITYGROUPS$20);
		}
	}

	/**
	 * Sets array of all "notifyIfLateSecurityGroups" element
	 */
	public void setNotifyIfLateSecurityGroupsArray(SecurityGroupInfo[] notifyIfLateSecurityGroupsArray)
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Replaces the whole security-group list with the array's values; an empty array
			// leaves no such children.
			arraySetterHelper(notifyIfLateSecurityGroupsArray, NOTIFYIFLATESECURITYGROUPS$20);
		}
	}

	/**
	 * Sets ith "notifyIfLateSecurityGroups" element
	 */
	public void setNotifyIfLateSecurityGroupsArray(int i, SecurityGroupInfo notifyIfLateSecurityGroups)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SecurityGroupInfo target = null;
			target = (SecurityGroupInfo) get_store().find_element_user(NOTIFYIFLATESECURITYGROUPS$20, i);
			if (target == null)
			{
				// No append on a miss: i must already name an existing group.
				throw new IndexOutOfBoundsException();
			}
			// The passed SecurityGroupInfo's content is copied into the node at index i.
			target.set(notifyIfLateSecurityGroups);
		}
	}

	/**
	 * Inserts and returns a new empty value (as xml) as the ith "notifyIfLateSecurityGroups" element
	 */
	public SecurityGroupInfo insertNewNotifyIfLateSecurityGroups(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SecurityGroupInfo target = null;
			// The new group lands at index i and existing groups from i onward move up by one.
			target = (SecurityGroupInfo) get_store().insert_element_user(NOTIFYIFLATESECURITYGROUPS$20, i);
			return target;
		}
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last "notifyIfLateSecurityGroups" element
	 */
	public SecurityGroupInfo addNewNotifyIfLateSecurityGroups()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SecurityGroupInfo target = null;
			// Appends a new empty group; its fields stay unset until the caller fills them.
			target = (SecurityGroupInfo) get_store().add_element_user(NOTIFYIFLATESECURITYGROUPS$20);
			return target;
		}
	}

	/**
	 * Removes the ith "notifyIfLateSecurityGroups" element
	 */
	public void removeNotifyIfLateSecurityGroups(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Later groups shift down after removal, so saved indexes above i become one too high.
			get_store().remove_element(NOTIFYIFLATESECURITYGROUPS$20, i);
		}
	}

	/**
	 * Gets array of all "notifyOnMilestoneResources" elements
	 */
	public ResourceType[] getNotifyOnMilestoneResourcesArray()
	{
		synchronized (monitor())
		{
			check_orphaned();
			List<ResourceType> targetList = new ArrayList<ResourceType>();
			// Gathers all milestone resource children in document order, empty when none exist.
			get_store().find_all_element_users(NOTIFYONMILESTONERESOURCES$22, targetList);
			ResourceType[] result = new ResourceType[targetList.size()];
			targetList.toArray(result);
			return result;
		}
	}

	/**
	 * Gets ith "notifyOnMilestoneResources" element
	 */
	public ResourceType getNotifyOnMilestoneResourcesArray(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			ResourceType target = null;
			target = (ResourceType) get_store().find_element_user(NOTIFYONMILESTONERESOURCES$22, i);
			if (target == null)
			{
				// Throws when i does not name an existing milestone resource.
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	/**
	 * Returns number of "notifyOnMilestoneResources" element
	 */
	public int sizeOfNotifyOnMilestoneResourcesArray()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Number of notifyOnMilestoneResources children, the exclusive upper bound for i.
			return get_store().count_elements(NOTIFYONMILESTONERESOURCES$22);
		}
	}

	/**
	 * Sets array of all "notifyOnMilestoneResources" element
	 */
	public void setNotifyOnMilestoneResourcesArray(ResourceType[] notifyOnMilestoneResourcesArray)
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Makes the milestone resource list equal the given array, resizing the stored
			// children to its length.
			arraySetterHelper(notifyOnMilestoneResourcesArray, NOTIFYONMILESTONERESOURCES$22);
		}
	}

	/**
	 * Sets ith "notifyOnMilestoneResources" element
	 */
	public void setNotifyOnMilestoneResourcesArray(int i, ResourceType notifyOnMilestoneResources)
	{
		synchronized (monitor())
		{
			check_orphaned();
			ResourceType target = null;
			target = (ResourceType) get_store().find_element_user(NOTIFYONMILESTONERESOURCES$22, i);
			if (target == null)
			{
				throw new IndexOutOfBoundsException();
			}
			// Overwrites the content of the ith milestone resource in place.
			target.set(notifyOnMilestoneResources);
		}
	}

	/**
	 * Inserts and returns a new empty value (as xml) as the ith "notifyOnMilestoneResources" element
	 */
	public ResourceType insertNewNotifyOnMilestoneResources(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			ResourceType target = null;
			// Inserting at i = size appends, since the new element goes before a child that does
			// not exist yet.
			target = (ResourceType) get_store().insert_element_user(NOTIFYONMILESTONERESOURCES$22, i);
			return target;
		}
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last "notifyOnMilestoneResources" element
	 */
	public ResourceType addNewNotifyOnMilestoneResources()
	{
		synchronized (monitor())
		{
			check_orphaned();
			ResourceType target = null;
			target = (ResourceType) get_store().add_element_user(NOTIFYONMILESTONERESOURCES$22);
			// Returns the newly appended empty resource node for the caller to fill.
			return target;
		}
	}

	/**
	 * Removes the ith "notifyOnMilestoneResources" element
	 */
	public void removeNotifyOnMilestoneResources(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Removes the ith milestone resource; indexes above it drop by one.
			get_store().remove_element(NOTIFYONMILESTONERESOURCES$22, i);
		}
	}

	/**
	 * Gets array of all "notifyOnMilestoneSecurityGroups" elements
	 */
	public SecurityGroupInfo[] getNotifyOnMilestoneSecurityGroupsArray()
	{
		synchronized (monitor())
		{
			check_orphaned();
			List<SecurityGroupInfo> targetList = new ArrayList<SecurityGroupInfo>();
			// Collects all milestone security groups into a fresh list.
			get_store().find_all_element_users(NOTIFYONMILESTONESECURITYGROUPS$24, targetList);
			SecurityGroupInfo[] result = new SecurityGroupInfo[targetList.size()];
			targetList.toArray(result);
			// The returned array is a snapshot of membership; groups added later do not appear in
			// it.
			return result;
		}
	}

	/**
	 * Gets ith "notifyOnMilestoneSecurityGroups" element
	 */
	public SecurityGroupInfo getNotifyOnMilestoneSecurityGroupsArray(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SecurityGroupInfo target = null;
			target = (SecurityGroupInfo) get_store().find_element_user(NOTIFYONMILESTONESECURITYGROUPS$24, i);
			if (target == null)
			{
				// Indexed get only succeeds for 0 to size - 1.
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	/**
	 * Returns number of "notifyOnMilestoneSecurityGroups" element
	 */
	public int sizeOfNotifyOnMilestoneSecurityGroupsArray()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Current count of milestone security groups.
			return get_store().count_elements(NOTIFYONMILESTONESECURITYGROUPS$24);
		}
	}

	/**
	 * Sets array of all "notifyOnMilestoneSecurityGroups" element
	 */
	public void setNotifyOnMilestoneSecurityGroupsArray(SecurityGroupInfo[] notifyOnMilestoneSecurityGroupsArray)
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Replaces the milestone security-group list wholesale via the base helper.
			arraySetterHelper(notifyOnMilestoneSecurityGroupsArray, NOTIFYONMILESTONESECURITYGROUPS$24);
		}
	}

	/**
	 * Sets ith "notifyOnMilestoneSecurityGroups" element
	 */
	public void setNotifyOnMilestoneSecurityGroupsArray(int i, SecurityGroupInfo notifyOnMilestoneSecurityGroups)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SecurityGroupInfo target = null;
			target = (SecurityGroupInfo) get_store().find_element_user(NOTIFYONMILESTONESECURITYGROUPS$24, i);
			if (target == null)
			{
				throw new IndexOutOfBoundsException();
			}
			// Copies into the existing ith group; an index at or past the size throws.
			target.set(notifyOnMilestoneSecurityGroups);
		}
	}

	/**
	 * Inserts and returns a new empty value (as xml) as the ith "notifyOnMilestoneSecurityGroups" element
	 */
	public SecurityGroupInfo insertNewNotifyOnMilestoneSecurityGroups(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SecurityGroupInfo target = null;
			// The new empty group is inserted at i, pushing later groups up one.
			target = (SecurityGroupInfo) get_store().insert_element_user(NOTIFYONMILESTONESECURITYGROUPS$24, i);
			return target;
		}
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last "notifyOnMilestoneSecurityGroups" element
	 */
	public SecurityGroupInfo addNewNotifyOnMilestoneSecurityGroups()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SecurityGroupInfo target = null;
			target = (SecurityGroupInfo) get_store().add_element_user(NOTIFYONMILESTONESECURITYGROUPS$24);
			// Appends an empty group after all existing ones.
			return target;
		}
	}

	/**
	 * Removes the ith "notifyOnMilestoneSecurityGroups" element
	 */
	public void removeNotifyOnMilestoneSecurityGroups(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Removes the ith milestone security group from the store.
			get_store().remove_element(NOTIFYONMILESTONESECURITYGROUPS$24, i);
		}
	}

	/**
	 * Gets array of all "notifyOnExceptionResources" elements
	 */
	public ResourceType[] getNotifyOnExceptionResourcesArray()
	{
		synchronized (monitor())
		{
			check_orphaned();
			List<ResourceType> targetList = new ArrayList<ResourceType>();
			// Fills the list with every exception resource child in document order.
			get_store().find_all_element_users(NOTIFYONEXCEPTIONRESOURCES$26, targetList);
			ResourceType[] result = new ResourceType[targetList.size()];
			targetList.toArray(result);
			return result;
		}
	}

	/**
	 * Gets ith "notifyOnExceptionResources" element
	 */
	public ResourceType getNotifyOnExceptionResourcesArray(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			ResourceType target = null;
			target = (ResourceType) get_store().find_element_user(NOTIFYONEXCEPTIONRESOURCES$26, i);
			if (target == null)
			{
				// A missing index throws rather than returning null, unlike the single-element
				// getters.
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	/**
	 * Returns number of "notifyOnExceptionResources" element
	 */
	public int sizeOfNotifyOnExceptionResourcesArray()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Count of exception resource children, bounding i.
			return get_store().count_elements(NOTIFYONEXCEPTIONRESOURCES$26);
		}
	}

	/**
	 * Sets array of all "notifyOnExceptionResources" element
	 */
	public void setNotifyOnExceptionResourcesArray(ResourceType[] notifyOnExceptionResourcesArray)
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Resizes and rewrites the exception resource list to match the array.
			arraySetterHelper(notifyOnExceptionResourcesArray, NOTIFYONEXCEPTIONRESOURCES$26);
		}
	}

	/**
	 * Sets ith "notifyOnExceptionResources" element
	 */
	public void setNotifyOnExceptionResourcesArray(int i, ResourceType notifyOnExceptionResources)
	{
		synchronized (monitor())
		{
			check_orphaned();
			ResourceType target = null;
			target = (ResourceType) get_store().find_element_user(NOTIFYONEXCEPTIONRESOURCES$26, i);
			if (target == null)
			{
				throw new IndexOutOfBoundsException();
			}
			// Copies the given resource into the existing node at index i.
			target.set(notifyOnExceptionResources);
		}
	}

	/**
	 * Inserts and returns a new empty value (as xml) as the ith "notifyOnExceptionResources" element
	 */
	public ResourceType insertNewNotifyOnExceptionResources(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			ResourceType target = null;
			// With two exception resources and i = 0, the new one becomes index 0 and the old ones
			// move to 1 and 2.
			target = (ResourceType) get_store().insert_element_user(NOTIFYONEXCEPTIONRESOURCES$26, i);
			return target;
		}
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last "notifyOnExceptionResources" element
	 */
	public ResourceType addNewNotifyOnExceptionResources()
	{
		synchronized (monitor())
		{
			check_orphaned();
			ResourceType target = null;
			target = (ResourceType) get_store().add_element_user(NOTIFYONEXCEPTIONRESOURCES$26);
			// The appended node becomes the last exception resource.
			return target;
		}
	}

	/**
	 * Removes the ith "notifyOnExceptionResources" element
	 */
	public void removeNotifyOnExceptionResources(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Deletes the ith exception resource and shifts those after it down.
			get_store().remove_element(NOTIFYONEXCEPTIONRESOURCES$26, i);
		}
	}

	/**
	 * Gets array of all "notifyOnExceptionSecurityGroups" elements
	 */
	public SecurityGroupInfo[] getNotifyOnExceptionSecurityGroupsArray()
	{
		synchronized (monitor())
		{
			check_orphaned();
			List<SecurityGroupInfo> targetList = new ArrayList<SecurityGroupInfo>();
			// Gathers all exception security groups; the result array is never null.
			get_store().find_all_element_users(NOTIFYONEXCEPTIONSECURITYGROUPS$28, targetList);
			SecurityGroupInfo[] result = new SecurityGroupInfo[targetList.size()];
			targetList.toArray(result);
			return result;
		}
	}

	/**
	 * Gets ith "notifyOnExceptionSecurityGroups" element
	 */
	public SecurityGroupInfo getNotifyOnExceptionSecurityGroupsArray(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SecurityGroupInfo target = null;
			target = (SecurityGroupInfo) get_store().find_element_user(NOTIFYONEXCEPTIONSECURITYGROUPS$28, i);
			if (target == null)
			{
				// Throws when i does not match an existing exception security group.
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	/**
	 * Returns number of "notifyOnExceptionSecurityGroups" element
	 */
	public int sizeOfNotifyOnExceptionSecurityGroupsArray()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Count of exception security groups currently in the store.
			return get_store().count_elements(NOTIFYONEXCEPTIONSECURITYGROUPS$28);
		}
	}

	/**
	 * Sets array of all "notifyOnExceptionSecurityGroups" element
	 */
	public void setNotifyOnExceptionSecurityGroupsArray(SecurityGroupInfo[] notifyOnExceptionSecurityGroupsArray)
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Makes the exception security-group children equal the array in number and content.
			arraySetterHelper(notifyOnExceptionSecurityGroupsArray, NOTIFYONEXCEPTIONSECURITYGROUPS$28);
		}
	}

	/**
	 * Sets ith "notifyOnExceptionSecurityGroups" element
	 */
	public void setNotifyOnExceptionSecurityGroupsArray(int i, SecurityGroupInfo notifyOnExceptionSecurityGroups)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SecurityGroupInfo target = null;
			target = (SecurityGroupInfo) get_store().find_element_user(NOTIFYONEXCEPTIONSECURITYGROUPS$28, i);
			if (target == null)
			{
				throw new IndexOutOfBoundsException();
			}
			// Overwrites the ith group's content; the node keeps its place.
			target.set(notifyOnExceptionSecurityGroups);
		}
	}

	/**
	 * Inserts and returns a new empty value (as xml) as the ith "notifyOnExceptionSecurityGroups" element
	 */
	public SecurityGroupInfo insertNewNotifyOnExceptionSecurityGroups(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SecurityGroupInfo target = null;
			// Inserts an empty group before the current ith one.
			target = (SecurityGroupInfo) get_store().insert_element_user(NOTIFYONEXCEPTIONSECURITYGROUPS$28, i);
			return target;
		}
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last "notifyOnExceptionSecurityGroups" element
	 */
	public SecurityGroupInfo addNewNotifyOnExceptionSecurityGroups()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SecurityGroupInfo target = null;
			target = (SecurityGroupInfo) get_store().add_element_user(NOTIFYONEXCEPTIONSECURITYGROUPS$28);
			// Appends an empty group at the end of this list.
			return target;
		}
	}

	/**
	 * Removes the ith "notifyOnExceptionSecurityGroups" element
	 */
	public void removeNotifyOnExceptionSecurityGroups(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Removes the ith exception security group.
			get_store().remove_element(NOTIFYONEXCEPTIONSECURITYGROUPS$28, i);
		}
	}

	/**
	 * Gets the "notifyIfLateParticipants" element
	 */
	public ParticipantInfo getNotifyIfLateParticipants()
	{
		synchronized (monitor())
		{
			check_orphaned();
			ParticipantInfo target = null;
			// Only index 0 is read, so this child is treated as single; the getter returns null
			// when it is absent.
			target = (ParticipantInfo) get_store().find_element_user(NOTIFYIFLATEPARTICIPANTS$30, 0);
			if (target == null)
			{
				return null;
			}
			return target;
		}
	}

	/**
	 * Sets the "notifyIfLateParticipants" element
	 */
	public void setNotifyIfLateParticipants(ParticipantInfo notifyIfLateParticipants)
	{
		synchronized (monitor())
		{
			check_orphaned();
			ParticipantInfo target = null;
			target = (ParticipantInfo) get_store().find_element_user(NOTIFYIFLATEPARTICIPANTS$30, 0);
			if (target == null)
			{
				target = (ParticipantInfo) get_store().add_element_user(NOTIFYIFLATEPARTICIPANTS$30);
			}
			// Copies the given participant info into the existing child, or into one appended when
			// absent.
			target.set(notifyIfLateParticipants);
		}
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last "notifyIfLateParticipants" element
	 */
	public ParticipantInfo addNewNotifyIfLateParticipants()
	{
		synchronized (monitor())
		{
			check_orphaned();
			ParticipantInfo target = null;
			// add_element_user appends without looking for an existing child, so after an earlier
			// set a second one exists; the get and set methods still act only on the first at
			// index 0.
			target = (ParticipantInfo) get_store().add_element_user(NOTIFYIFLATEPARTICIPANTS$30);
			return target;
		}
	}

	/**
	 * Gets the "notifyOnMilestoneParticipants" element
	 */
	public ParticipantInfo getNotifyOnMilestoneParticipants()
	{
		synchronized (monitor())
		{
			check_orphaned();
			ParticipantInfo target = null;
			// Returns the first milestone participants node, or null when none exists.
			target = (ParticipantInfo) get_store().find_element_user(NOTIFYONMILESTONEPARTICIPANTS$32, 0);
			if (target == null)
			{
				return null;
			}
			return target;
		}
	}

	/**
	 * Sets the "notifyOnMilestoneParticipants" element
	 */
	public void setNotifyOnMilestoneParticipants(ParticipantInfo notifyOnMilestoneParticipants)
	{
		synchronized (monitor())
		{
			check_orphaned();
			ParticipantInfo target = null;
			target = (ParticipantInfo) get_store().find_element_user(NOTIFYONMILESTONEPARTICIPANTS$32, 0);
			if (target == null)
			{
				target = (ParticipantInfo) get_store().add_element_user(NOTIFYONMILESTONEPARTICIPANTS$32);
			}
			// Find-or-append, then copy: the given ParticipantInfo's content goes into the one
			// child at index 0.
			target.set(notifyOnMilestoneParticipants);
		}
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last "notifyOnMilestoneParticipants" element
	 */
	public ParticipantInfo addNewNotifyOnMilestoneParticipants()
	{
		synchronized (monitor())
		{
			check_orphaned();
			ParticipantInfo target = null;
			// Appends a new empty participants child whether or not one is already present.
			target = (ParticipantInfo) get_store().add_element_user(NOTIFYONMILESTONEPARTICIPANTS$32);
			return target;
		}
	}

	/**
	 * Gets the "notifyOnExceptionParticipants" element
	 */
	public ParticipantInfo getNotifyOnExceptionParticipants()
	{
		synchronized (monitor())
		{
			check_orphaned();
			ParticipantInfo target = null;
			// Returns the first exception participants node, or null when the element is missing.
			target = (ParticipantInfo) get_store().find_element_user(NOTIFYONEXCEPTIONPARTICIPANTS$34, 0);
			if (target == null)
			{
				return null;
			}
			return target;
		}
	}

	/**
	 * Sets the "notifyOnExceptionParticipants" element
	 */
	public void setNotifyOnExceptionParticipants(ParticipantInfo notifyOnExceptionParticipants)
	{
		synchronized (monitor())
		{
			check_orphaned();
			ParticipantInfo target = null;
			target = (ParticipantInfo) get_store().find_element_user(NOTIFYONEXCEPTIONPARTICIPANTS$34, 0);
			if (target == null)
			{
				target = (ParticipantInfo) get_store().add_element_user(NOTIFYONEXCEPTIONPARTICIPANTS$34);
			}
			// The argument's content is copied into the store child, so later edits to the
			// argument do not reach the document.
			target.set(notifyOnExceptionParticipants);
		}
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last "notifyOnExceptionParticipants" element
	 */
	public ParticipantInfo addNewNotifyOnExceptionParticipants()
	{
		synchronized (monitor())
		{
			check_orphaned();
			ParticipantInfo target = null;
			// Appends a fresh empty exception participants node for the caller to fill;
			// getNotifyOnExceptionParticipants returns it only if no earlier one exists.
			target = (ParticipantInfo) get_store().add_element_user(NOTIFYONEXCEPTIONPARTICIPANTS$34);
			return target;
		}
	}
}
