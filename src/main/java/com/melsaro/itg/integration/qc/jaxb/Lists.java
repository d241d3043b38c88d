/*
 * Binds ALM lookup lists with JAXB. Each List element has a name, a numeric id, and an Items
 * element whose Item elements carry a value attribute and may hold child items, forming a tree.
 * Every list getter creates its list on first call and returns it live.
 */
package com.melsaro.itg.integration.qc.jaxb;

import java.math.BigInteger;
import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The lookup lists of an ALM entity type: {@code <Lists><List><Id/><Name/><Items><Item
 * value="..."><Item .../></Item></Items></List></Lists>}; items may nest.
 */
@XmlType(name = "")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Lists")
public class Lists {

    /**
     * Written as java.util.List because the nested class List hides the interface's simple name in
     * this file, so an unqualified List here means Lists.List.
     */
    @XmlElement(name = "List")
    protected java.util.List<List> list;

    public java.util.List<List> getList() {
        if (list == null) {
            list = new ArrayList<List>();
        }
        return list;
    }

    @XmlType(name = "")
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class List {

        @XmlElement(name = "Name")
        protected String name;
        @XmlElement(name = "Id")
        protected BigInteger id;
        /**
         * Null when a List element has no Items child, so callers check it before calling getItem.
         */
        @XmlElement(name = "Items")
        protected Items items;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public BigInteger getId() {
            return id;
        }

        public void setId(BigInteger id) {
            this.id = id;
        }

        public Items getItems() {
            return items;
        }

        public void setItems(Items items) {
            this.items = items;
        }

        @XmlType(name = "")
        @XmlAccessorType(XmlAccessType.FIELD)
        public static class Items {

            @XmlElement(name = "Item")
            protected java.util.List<Item> item;

            public java.util.List<Item> getItem() {
                if (item == null) {
                    item = new ArrayList<Item>();
                }
                return item;
            }

            @XmlType(name = "")
            @XmlAccessorType(XmlAccessType.FIELD)
            public static class Item {

                /**
                 * Items nest to any depth. A leaf's child list is empty, so a full traversal
                 * recurses until getItem returns nothing.
                 */
                @XmlElement(name = "Item")
                protected java.util.List<Item> item;
                /**
                 * The attribute name is lowercase value, unlike the capitalized names elsewhere.
                 * JAXB matches names exactly, so an attribute spelled Value would not bind.
                 */
                @XmlAttribute(name = "value")
                protected String value;

                public java.util.List<Item> getItem() {
                    if (item == null) {
                        item = new ArrayList<Item>();
                    }
                    return item;
                }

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
