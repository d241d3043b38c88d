/*
 * Plain mutable holder for the properties of one ALM field, with no logic, so its values are only
 * what callers set. It does not override equals or hashCode, so two instances with the same values
 * count as different objects in sets and maps.
 */
package com.melsaro.itg.integration.plugin.quality.alm.model;

import java.math.BigInteger;

/**
 * A lookup-list field of an ALM entity (defect, requirement), as the ALM customization service
 * describes it.
 */
public class QCField {

    private String label;
    private String name;
    /**
     * Kept apart from name and label, and nothing in this class relates the three.
     */
    private String physicalName;
    /**
     * Size stays null until it is set, while listId and the flags default to 0 and false.
     */
    private BigInteger size;
    private String type;
    /**
     * This is an int, so an unset list id reads as 0 and cannot be told apart from a real 0.
     */
    private int listId;
    private boolean active;
    private boolean filterable;
    private boolean system;
    private boolean verify;
    private boolean virtual;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhysicalName() {
        return physicalName;
    }

    public void setPhysicalName(String physicalName) {
        this.physicalName = physicalName;
    }

    public BigInteger getSize() {
        return size;
    }

    public void setSize(BigInteger size) {
        this.size = size;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getListId() {
        return listId;
    }

    public void setListId(int listId) {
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
}
