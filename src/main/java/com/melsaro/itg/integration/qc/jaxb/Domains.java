/*
 * Binds the XML list of an ALM server's domains with JAXB field access. Unmarshalling fills the
 * list with one Domain per Domain element and takes each name from its Name attribute.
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
 * The domains of an ALM server: {@code <Domains><Domain Name="..."/></Domains>}.
 */
@XmlType(name = "")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Domains")
public class Domains {

    @XmlElement(name = "Domain")
    protected List<Domain> domain;

    /**
     * Creates the list on first call and returns the live list itself, so adding to it changes
     * what is marshalled. A document with no Domain elements gives an empty list, not null.
     */
    public List<Domain> getDomain() {
        if (domain == null) {
            domain = new ArrayList<Domain>();
        }
        return domain;
    }

    /**
     * Each Domain carries only the Name attribute; a Domain element without it leaves name null.
     */
    @XmlType(name = "")

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class Domain {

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
