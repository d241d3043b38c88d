/*
 * Binds a collection of ALM entities with JAXB. Each Entity element becomes an Entities.Entity
 * holding its Type and a Fields element, whose Field elements each have a Name and zero or more
 * Value texts. The list getters create their lists on first call and return them live, so callers
 * add to them directly, since there are no list setters. TotalResults is taken as given from the
 * root attribute, not counted from the list.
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
import javax.xml.bind.annotation.XmlValue;

/**
 * A collection of ALM entities: {@code <Entities TotalResults="n"><Entity>...</Entity></Entities>}.
 */
@XmlType(name = "")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Entities")
public class Entities {

    @XmlElement(name = "Entity")
    protected List<Entity> entity;

    /**
     * Being an int, this reads as 0 when the TotalResults attribute is absent.
     */
    @XmlAttribute(name = "TotalResults")
    protected int totalResults;

    /**
     * Returns the live list, empty rather than null when the document holds no Entity elements.
     */
    public List<Entity> getEntity() {
        if (entity == null) {
            entity = new ArrayList<Entity>();
        }
        return entity;
    }

    public int getTotalResults() {
        return totalResults;
    }

    public void setTotalResults(int totalResults) {
        this.totalResults = totalResults;
    }

    /**
     * Has the same shape as the top-level Entity class but is a separate type, so entities read
     * from a collection are Entities.Entity objects and cannot be used where an Entity is
     * expected.
     */
    @XmlType(name = "")

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class Entity {

        /**
         * JAXB does not check required on unmarshal by default, so an entity without a Fields
         * element leaves this null, and readers check it before calling getField.
         */
        @XmlElement(name = "Fields", required = true)
        protected Fields fields;

        @XmlAttribute(name = "Type")
        protected String type;

        public Fields getFields() {
            return fields;
        }

        public void setFields(Fields fields) {
            this.fields = fields;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        @XmlType(name = "")

        @XmlAccessorType(XmlAccessType.FIELD)
        public static class Fields {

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

                @XmlElement(name = "Value")
                protected List<Value> value;

                @XmlAttribute(name = "Name")
                protected String name;

                /**
                 * A field may repeat Value to hold several values, or have none, in which case
                 * this is an empty list. The first value should be read only after checking the
                 * size.
                 */
                public List<Value> getValue() {
                    if (value == null) {
                        value = new ArrayList<Value>();
                    }
                    return value;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                @XmlType(name = "")

                @XmlAccessorType(XmlAccessType.FIELD)
                public static class Value {

                    /**
                     * Holds the element's text content, so a Value element containing abc gives
                     * abc.
                     */
                    @XmlValue
                    protected String value;

                    public String getValue() {
                        return value;
                    }

                    public void setValue(String value) {
                        this.value = value;
                    }
                }
            }
        }
    }
}
