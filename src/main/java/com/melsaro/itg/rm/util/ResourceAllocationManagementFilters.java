/*
 * Serializable holder of the resource pool ids that
 * ResourceAllocationManagementHelper.getPositions filters positions by; a null or empty list
 * selects every pool.
 */
package com.melsaro.itg.rm.util;

import java.util.List;

/**
 * Filters of the resource allocation screen.
 */
public class ResourceAllocationManagementFilters implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private List resourcePoolIds;

    public List getResourcePoolIds() {
        return resourcePoolIds;
    }

    public void setResourcePoolIds(List resourcePoolIds) {
        this.resourcePoolIds = resourcePoolIds;
    }
}
