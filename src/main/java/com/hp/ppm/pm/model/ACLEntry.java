/*
 * JAXB bean, serialized by its fields, of one work plan's ID and the current user's permissions on
 * it; it is an element of AccessControlList.
 */
package com.hp.ppm.pm.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The permissions the current user has on one work plan.
 */
@XmlType(name = "ACLEntry", namespace = "http://www.hp.com/ppm/pm/")
@XmlAccessorType(XmlAccessType.FIELD)
public class ACLEntry {

    private Long entityId;

    private List<Permission> permissions;

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    /**
     * The list is created on first read so callers add to it directly; there is no setter.
     */
    public List<Permission> getPermissions() {
        if (permissions == null) {
            permissions = new ArrayList<Permission>();
        }
        return permissions;
    }
}
