package com.melsaro.itg.rm.service.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * A resource pool as the resource pool API reads and writes it: its name and whether it is
 * enabled, the pool above it, the pools below it and the users who manage it.
 */
public class ResourcePoolBean implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String name;
    /**
     * A new pool is enabled unless it is set otherwise.
     */
    private boolean enabled = true;
    private Long parentId;
    /**
     * Both lists start empty rather than null. The setters keep the caller's list itself, so a
     * null passed in makes the getter return null.
     */
    private List childIds = new ArrayList();
    private List managerIds = new ArrayList();

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public List getChildIds() {
        return childIds;
    }

    public void setChildIds(List childIds) {
        this.childIds = childIds;
    }

    /**
     * @return the ids of the users who manage the pool
     */
    public List getManagerIds() {
        return managerIds;
    }

    public void setManagerIds(List managerIds) {
        this.managerIds = managerIds;
    }
}
