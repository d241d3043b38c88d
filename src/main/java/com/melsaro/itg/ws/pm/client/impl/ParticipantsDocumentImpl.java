/*
 * Wraps a document whose content is a participants element of type ParticipantInfo. The getter and
 * the find-or-add setter work on the first such child under the document lock, while
 * addNewParticipants always appends a new one.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.ParticipantInfo;
import com.melsaro.itg.ws.pm.client.ParticipantsDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML participants.
 *
 * This is a complex type.
 */
public class ParticipantsDocumentImpl extends XmlComplexContentImpl implements ParticipantsDocument {
    public ParticipantsDocumentImpl(SchemaType sType) {
        super(sType);
    }

    private static final QName PARTICIPANTS_QNAME = new QName("http://melsaro.com/ppm/pm/1.0", "participants");
    
    /**
     * Returns the first participants element, or null if none exists yet.
     */
    public ParticipantInfo getParticipants() {
        synchronized (monitor())
        {
            check_orphaned();
            ParticipantInfo target = null;
            target = (ParticipantInfo)get_store().find_element_user(PARTICIPANTS_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

        
    /**
     * Appends a participants element when none exists, then writes the argument's content into it
     * through set().
     */
    public void setParticipants(ParticipantInfo participants) {
        synchronized (monitor())
        {
            check_orphaned();
            ParticipantInfo target = null;
            target = (ParticipantInfo)get_store().find_element_user(PARTICIPANTS_QNAME, 0);
            if (target == null)
            {
                target = (ParticipantInfo)get_store().add_element_user(PARTICIPANTS_QNAME);
            }
            target.set(participants);
        }
    }

        
    /**
     * Appends even when one already exists; getParticipants keeps returning the first element, so
     * it does not return a second one added here.
     */
    public ParticipantInfo addNewParticipants() {
        synchronized (monitor())
        {
            check_orphaned();
            ParticipantInfo target = null;
            target = (ParticipantInfo)get_store().add_element_user(PARTICIPANTS_QNAME);
            return target;
        }
    }

}
