/*
 * JAXB root element of the ACL check answer, serialized by its fields, holding one ACLEntry per
 * work plan.
 */
package com.hp.ppm.pm.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * REST answer of the work plan ACL check: one entry per work plan found.
 */
@XmlRootElement(name = "accessControlList", namespace = "http://www.hp.com/ppm/pm/")
@XmlType(name = "AccessControlList", namespace = "http://www.hp.com/ppm/pm/")
@XmlAccessorType(XmlAccessType.FIELD)
public class AccessControlList {

    private List<ACLEntry> aclEntry;

    /**
     * The list is created lazily, so an answer with no entries still gives an empty, modifiable
     * list for callers to fill.
     */
    public List<ACLEntry> getAclEntry() {
        if (aclEntry == null) {
            aclEntry = new ArrayList<ACLEntry>();
        }
        return aclEntry;
    }
}
