/*
 * Wraps a document whose content is a single participantType element and reads or writes it as an
 * enum value or as a ParticipantType object. Each method takes the document lock and checks that
 * the holder is still attached. It then works only on the first matching child, and a setter adds
 * one when it finds none.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.ParticipantType;
import com.melsaro.itg.ws.pm.client.ParticipantTypeDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document holding a participantType element.
 *
 * This is a complex type.
 */
public class ParticipantTypeDocumentImpl extends XmlComplexContentImpl implements ParticipantTypeDocument {
    public ParticipantTypeDocumentImpl(SchemaType sType) {
        super(sType);
    }

    private static final QName PARTICIPANT_TYPE_QNAME = new QName("http://melsaro.com/ppm/pm/1.0", "participantType");
    
    /**
     * Returns null when the element is absent, so callers have to tell that case apart from a
     * value that is present.
     */
    public ParticipantType.Enum getParticipantType() {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(PARTICIPANT_TYPE_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return (ParticipantType.Enum)target.getEnumValue();
        }
    }

        
    /**
     * Gives null rather than throwing when the element is absent.
     */
    public ParticipantType xgetParticipantType() {
        synchronized (monitor())
        {
            check_orphaned();
            ParticipantType target = null;
            target = (ParticipantType)get_store().find_element_user(PARTICIPANT_TYPE_QNAME, 0);
            return target;
        }
    }

        
    /**
     * Finds the first element or appends one, so repeated calls keep a single element and
     * overwrite its value.
     */
    public void setParticipantType(ParticipantType.Enum participantType) {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(PARTICIPANT_TYPE_QNAME, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(PARTICIPANT_TYPE_QNAME);
            }
            target.setEnumValue(participantType);
        }
    }

        
    /**
     * Follows the same find-or-add path as setParticipantType, but takes its value from another
     * ParticipantType object through set().
     */
    public void xsetParticipantType(ParticipantType participantType) {
        synchronized (monitor())
        {
            check_orphaned();
            ParticipantType target = null;
            target = (ParticipantType)get_store().find_element_user(PARTICIPANT_TYPE_QNAME, 0);
            if (target == null)
            {
                target = (ParticipantType)get_store().add_element_user(PARTICIPANT_TYPE_QNAME);
            }
            target.set(participantType);
        }
    }

}
