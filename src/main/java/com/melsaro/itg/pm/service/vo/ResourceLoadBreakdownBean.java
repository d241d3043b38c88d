/*
 * Holds one resource's id and name with its load broken down by task; it is a plain serializable
 * value object with no logic, and every field is null until set.
 */
package com.melsaro.itg.pm.service.vo;

import java.util.Map;

/**
 * Load of a resource in a span, by task of the work plan.
 */
public class ResourceLoadBreakdownBean implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Long resourceId;
    private String resourceName;
    /**
     * Stored and returned as given, with no copy, so a change made through either reference is
     * seen through both.
     */
    private Map loadByTask;

    public Long getResourceId() {
        return resourceId;
    }

    public void setResourceId(Long resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public Map getLoadByTask() {
        return loadByTask;
    }

    public void setLoadByTask(Map loadByTask) {
        this.loadByTask = loadByTask;
    }


}
