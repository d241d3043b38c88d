/*
 * Binds grouped counts with JAXB. The root holds a list of GroupByHeader elements, each naming the
 * grouped field, the group's value and its Size count, and each holding its own nested list for
 * the next grouping level. The tree is walked recursively through getGroupByHeader, which returns
 * an empty list at the leaves.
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
 * Entities counted by groups: {@code <GroupByHeaders><GroupByHeader Name="severity" Value="..."
 * Size="n"><GroupByHeader Name="status" .../></GroupByHeader></GroupByHeaders>}.
 */
@XmlType(name = "")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "GroupByHeaders")
public class GroupByHeaders {

    @XmlElement(name = "GroupByHeader")
    protected List<GroupByHeader> groupByHeader;

    public List<GroupByHeader> getGroupByHeader() {
        if (groupByHeader == null) {
            groupByHeader = new ArrayList<GroupByHeader>();
        }
        return groupByHeader;
    }

    @XmlType(name = "")
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class GroupByHeader {

        /**
         * The same type nests in itself. Grouping by severity then status gives one header per
         * severity, each with one child per status.
         */
        @XmlElement(name = "GroupByHeader")
        protected List<GroupByHeader> groupByHeader;
        @XmlAttribute(name = "Name")
        protected String name;
        @XmlAttribute(name = "Value")
        protected String value;
        /**
         * The group's count; null when the Size attribute is absent.
         */
        @XmlAttribute(name = "Size")
        protected BigInteger size;

        /**
         * Created on first call, so a leaf header returns an empty list and a recursive walk stops
         * there without a null check.
         */
        public List<GroupByHeader> getGroupByHeader() {
            if (groupByHeader == null) {
                groupByHeader = new ArrayList<GroupByHeader>();
            }
            return groupByHeader;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public BigInteger getSize() {
            return size;
        }

        public void setSize(BigInteger size) {
            this.size = size;
        }
    }
}
