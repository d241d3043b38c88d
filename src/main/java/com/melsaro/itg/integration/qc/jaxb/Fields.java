/*
 * Binds the field definitions of an ALM entity type with JAXB. Each Field element gives its name,
 * label and physical name as attributes, and its size, type, list id and flags as child elements.
 * The root getter returns the live list of fields, created on first call.
 */
package com.melsaro.itg.integration.qc.jaxb;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The fields of an ALM entity type (customization service): {@code <Fields><Field Name Label
 * PhysicalName><Size/><Type/><List-Id/><Active/>...</Field></Fields>}.
 */
@XmlType(name = "")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Fields")
public class Fields {

    /**
     * Empty rather than null when the document lists no Field elements.
     */
    @XmlElement(name = "Field")
    protected List<Field> field;

    public List<Field> getField() {
        if (field == null) {
            field = new ArrayList<Field>();
        }
        return field;
    }

    @XmlType(name = "")
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class Field {

        /**
         * Being a BigInteger, any size fits; this is null when the Size element is absent.
         */
        @XmlElement(name = "Size")
        protected BigInteger size;
        @XmlElement(name = "Type")
        protected String type;
        /**
         * Null when the List-Id element is absent. Like Lists.List.getId it is a BigInteger, so
         * the two are compared with equals, not ==.
         */
        @XmlElement(name = "List-Id")
        protected BigInteger listId;
        /**
         * These are primitive flags, so an absent element reads as false, and a missing Active
         * cannot be told apart from an explicit false.
         */
        @XmlElement(name = "Active")
        protected boolean active;
        @XmlElement(name = "Filterable")
        protected boolean filterable;
        @XmlElement(name = "System")
        protected boolean system;
        @XmlElement(name = "Verify")
        protected boolean verify;
        @XmlElement(name = "Virtual")
        protected boolean virtual;
        /**
         * Name, Label and PhysicalName come from attributes of Field, not from child elements, so
         * each is null when its attribute is left out.
         */
        @XmlAttribute(name = "Name")
        protected String name;
        @XmlAttribute(name = "Label")
        protected String label;
        @XmlAttribute(name = "PhysicalName")
        protected String physicalName;

        public BigInteger getSize() {
            return size;
        }

        public void setSize(BigInteger size) {
            this.size = size;
        }

        /**
         * The type name is kept as the raw element text, with no mapping to a Java type.
         */
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public BigInteger getListId() {
            return listId;
        }

        public void setListId(BigInteger listId) {
            this.listId = listId;
        }

        public boolean isActive() {
            return active;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        public boolean isFilterable() {
            return filterable;
        }

        public void setFilterable(boolean filterable) {
            this.filterable = filterable;
        }

        public boolean isSystem() {
            return system;
        }

        public void setSystem(boolean system) {
            this.system = system;
        }

        public boolean isVerify() {
            return verify;
        }

        public void setVerify(boolean verify) {
            this.verify = verify;
        }

        public boolean isVirtual() {
            return virtual;
        }

        public void setVirtual(boolean virtual) {
            this.virtual = virtual;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getPhysicalName() {
            return physicalName;
        }

        public void setPhysicalName(String physicalName) {
            this.physicalName = physicalName;
        }
    }
}
