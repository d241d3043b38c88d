/*
 * JAXB type, serialized by field, of one resource found by a search and used as an element of
 * SearchResourceResponse. It holds the resource's ID, first name, last name and user name.
 */
package com.hp.ppm.pm.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A resource that can be mapped to a Microsoft Project resource.
 */
@XmlType(name = "SearchResource", namespace = "http://www.hp.com/ppm/pm/")
@XmlAccessorType(XmlAccessType.FIELD)
public class SearchResource {

    /**
     * All four fields are plain boxed or string values that start null and are written out as set;
     * none is checked or derived here.
     */
    private Long id;
    private String firstName;
    private String lastName;
    private String username;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
