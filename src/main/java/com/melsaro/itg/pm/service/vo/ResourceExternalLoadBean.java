package com.melsaro.itg.pm.service.vo;

import java.util.Map;

/**
 * Load of resources in a span outside a work plan: by resource, their hours on other work plans' tasks.
 */
public class ResourceExternalLoadBean implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A raw map: neither key nor value type is checked, so readers cast both.
     */
    private Map loadByResource;

    public Map getLoadByResource() {
        return loadByResource;
    }

    public void setLoadByResource(Map loadByResource) {
        this.loadByResource = loadByResource;
    }


}
