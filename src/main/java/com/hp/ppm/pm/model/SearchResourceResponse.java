/*
 * JAXB root element, serialized by field, carrying the list of SearchResource items found.
 */
package com.hp.ppm.pm.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The resources found for a project's resource mapping.
 */
@XmlRootElement(name = "searchResourceResponse", namespace = "http://www.hp.com/ppm/pm/")
@XmlType(name = "SearchResourceResponse", namespace = "http://www.hp.com/ppm/pm/")
@XmlAccessorType(XmlAccessType.FIELD)
public class SearchResourceResponse {

    private List<SearchResource> resources;

    /**
     * Creates the list on first read so callers can add to it. The setter replaces the list, and a
     * null set is replaced by a new empty list on the next read.
     */
    public List<SearchResource> getResources() {
        if (resources == null) {
            resources = new ArrayList<SearchResource>();
        }
        return resources;
    }

    public void setResources(List<SearchResource> resources) {
        this.resources = resources;
    }
}
