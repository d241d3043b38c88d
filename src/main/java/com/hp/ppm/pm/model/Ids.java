/*
 * JAXB root element, serialized by field, wrapping a list of entity IDs.
 */
package com.hp.ppm.pm.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A list of entity IDs returned by the REST API.
 */
@XmlRootElement(name = "ids", namespace = "http://www.hp.com/ppm/pm/")
@XmlType(name = "Ids", namespace = "http://www.hp.com/ppm/pm/")
@XmlAccessorType(XmlAccessType.FIELD)
public class Ids {

    private List<Long> ids;

    /**
     * Never returns null: the list is created on first read and filled by the caller, as there is
     * no setter.
     */
    public List<Long> getIds() {
        if (ids == null) {
            ids = new ArrayList<Long>();
        }
        return ids;
    }
}
