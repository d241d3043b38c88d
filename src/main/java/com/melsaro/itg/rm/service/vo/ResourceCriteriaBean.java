/*
 * Wraps one raw list of resource ids in a serializable bean; it starts null, and the setter and
 * getter pass the same list object through.
 */
package com.melsaro.itg.rm.service.vo;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Criteria selecting resources for a mass update.
 */
public class ResourceCriteriaBean implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private List resourceIds;

    public List getResourceIds() {
        return resourceIds;
    }

    public void setResourceIds(List resourceIds) {
        this.resourceIds = resourceIds;
    }
}
