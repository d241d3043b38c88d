/*
 * Binds the XML list of an ALM domain's projects with JAXB field access, with one Project per
 * Project element, each named by its Name attribute.
 */
package com.melsaro.itg.integration.qc.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The projects of an ALM domain: {@code <Projects><Project Name="..."/></Projects>}.
 */
@XmlType(name = "")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Projects")
public class Projects {

    @XmlElement(name = "Project")
    protected List<Project> project;

    /**
     * Created on first call and returned live, so a domain without projects gives an empty list,
     * not null.
     */
    public List<Project> getProject() {
        if (project == null) {
            project = new ArrayList<Project>();
        }
        return project;
    }

    @XmlType(name = "")

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class Project {

        @XmlAttribute(name = "Name")
        protected String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
