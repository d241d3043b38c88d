package com.melsaro.itg.pm.service.vo;

import java.util.List;

/**
 * Filter of a resource usage query: the resources asked for (all of the work plan when none are given).
 */
public class ResourceUsageFilter implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A raw list: its elements are not type checked, and the list is kept without a copy.
     */
    private List resourceIds;

    public List getResourceIds() {
        return resourceIds;
    }

    public void setResourceIds(List resourceIds) {
        this.resourceIds = resourceIds;
    }


}
