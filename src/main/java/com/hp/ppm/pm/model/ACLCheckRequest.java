package com.hp.ppm.pm.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * REST request body of the work plan ACL check: the IDs of the work plans to check.
 */
@XmlRootElement(name = "aclCheckRequest", namespace = "http://www.hp.com/ppm/pm/")
@XmlType(name = "ACLCheckRequest", namespace = "http://www.hp.com/ppm/pm/")
@XmlAccessorType(XmlAccessType.FIELD)
public class ACLCheckRequest {

    private List<Long> entityIds;

    public List<Long> getEntityIds() {
        // Created on first read, so this never returns null and callers can add to it directly.
        if (entityIds == null) {
            entityIds = new ArrayList<Long>();
        }
        return entityIds;
    }

    /**
     * May store null. The next get replaces it with an empty list.
     */
    public void setEntityIds(List<Long> entityIds) {
        this.entityIds = entityIds;
    }
}
