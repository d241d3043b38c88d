/*
 * Gives typed access to a repeated participantType child element, reading or writing each
 * occurrence either as a ParticipantType.Enum value or as a ParticipantType element object. Every
 * accessor takes the lock from monitor() and calls check_orphaned(), so it fails on a holder no
 * longer attached to a document, before it works on the XMLBeans store through the one element
 * name below. Indexed getters and setters only touch occurrences that already exist and throw
 * IndexOutOfBoundsException when none is at the index. The insert, add and remove methods change
 * the count and shift the indexes of the occurrences that follow.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.ParticipantInfo;
import com.melsaro.itg.ws.pm.client.ParticipantType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML ParticipantInfo.
 *
 * This is a complex type.
 */
public class ParticipantInfoImpl extends XmlComplexContentImpl implements ParticipantInfo
{
    /**
     * Binds the holder to its schema type; the base class supplies the store, the lock and the
     * orphan check that every method here uses.
     */
    public ParticipantInfoImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * Element name that every accessor matches; a child with the same local name in another
     * namespace is neither counted nor returned.
     */
    private static final QName PARTICIPANT_TYPE_QNAME = new QName("http://melsaro.com/ppm/pm/1.0", "participantType");
    
    public ParticipantType.Enum[] getParticipantTypeArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            List targetList = new ArrayList();
            // Fills the list with the matching children in document order; with none present the
            // result is a zero-length array, not null.
            get_store().find_all_element_users(PARTICIPANT_TYPE_QNAME, targetList);
            ParticipantType.Enum[] result = new ParticipantType.Enum[targetList.size()];
            int len = targetList.size();
            // Converts each element to its enum constant, so result[k] matches the k-th
            // occurrence; with three occurrences the array has length 3.
            for (int i = 0; i < len; i++)
                result[i] = (ParticipantType.Enum)((SimpleValue)targetList.get(i)).getEnumValue();
            return result;
        }
    }
    
    public ParticipantType.Enum getParticipantTypeArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // The store returns null when fewer than i+1 occurrences exist, and that becomes
            // IndexOutOfBoundsException; with two occurrences, i = 2 throws.
            target = (SimpleValue)get_store().find_element_user(PARTICIPANT_TYPE_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return (ParticipantType.Enum)target.getEnumValue();
        }
    }
    
    /**
     * Returns the element objects rather than enum constants, so callers can also check nil state
     * or pass them to the x-setters.
     */
    public ParticipantType[] xgetParticipantTypeArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            List targetList = new ArrayList();
            get_store().find_all_element_users(PARTICIPANT_TYPE_QNAME, targetList);
            ParticipantType[] result = new ParticipantType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    public ParticipantType xgetParticipantTypeArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ParticipantType target = null;
            target = (ParticipantType)get_store().find_element_user(PARTICIPANT_TYPE_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Reports the nil state of the i-th occurrence, and throws like the other indexed methods when
     * nothing is at i.
     */
    public boolean isNilParticipantTypeArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ParticipantType target = null;
            target = (ParticipantType)get_store().find_element_user(PARTICIPANT_TYPE_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target.isNil();
        }
    }
    
    /**
     * Indexes that are valid for the indexed methods run from 0 to this count minus one.
     */
    public int sizeOfParticipantTypeArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(PARTICIPANT_TYPE_QNAME);
        }
    }
    
    public void setParticipantTypeArray(ParticipantType.Enum[] participantTypeArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Replaces the whole run of participantType children with the array contents, so
            // afterwards the count equals the array length.
            arraySetterHelper(participantTypeArray, PARTICIPANT_TYPE_QNAME);
        }
    }
    
    /**
     * Overwrites an existing occurrence only and never creates one, so calling it at index
     * sizeOfParticipantTypeArray() throws.
     */
    public void setParticipantTypeArray(int i, ParticipantType.Enum participantType)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(PARTICIPANT_TYPE_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.setEnumValue(participantType);
        }
    }
    
    public void xsetParticipantTypeArray(ParticipantType[] participantTypeArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            arraySetterHelper(participantTypeArray, PARTICIPANT_TYPE_QNAME);
        }
    }
    
    public void xsetParticipantTypeArray(int i, ParticipantType participantType)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ParticipantType target = null;
            target = (ParticipantType)get_store().find_element_user(PARTICIPANT_TYPE_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.set(participantType);
        }
    }
    
    /**
     * Marks the occurrence nil instead of removing it, so the count stays the same.
     */
    public void setNilParticipantTypeArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ParticipantType target = null;
            target = (ParticipantType)get_store().find_element_user(PARTICIPANT_TYPE_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.setNil();
        }
    }
    
    /**
     * Creates a new occurrence at position i before writing its value, so the former i-th
     * occurrence and the ones after it move up by one.
     */
    public void insertParticipantType(int i, ParticipantType.Enum participantType)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target =
                (SimpleValue)get_store().insert_element_user(PARTICIPANT_TYPE_QNAME, i);
            target.setEnumValue(participantType);
        }
    }
    
    /**
     * Appends after the last occurrence; with two present, the new value ends up at index 2.
     */
    public void addParticipantType(ParticipantType.Enum participantType)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().add_element_user(PARTICIPANT_TYPE_QNAME);
            target.setEnumValue(participantType);
        }
    }
    
    /**
     * Returns an empty new element at position i for the caller to fill.
     */
    public ParticipantType insertNewParticipantType(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ParticipantType target = null;
            target = (ParticipantType)get_store().insert_element_user(PARTICIPANT_TYPE_QNAME, i);
            return target;
        }
    }
    
    public ParticipantType addNewParticipantType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ParticipantType target = null;
            target = (ParticipantType)get_store().add_element_user(PARTICIPANT_TYPE_QNAME);
            return target;
        }
    }
    
    public void removeParticipantType(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later occurrences shift down: removing index 0 from A, B, C leaves B, C, so index 1
            // then refers to C.
            get_store().remove_element(PARTICIPANT_TYPE_QNAME, i);
        }
    }
}
