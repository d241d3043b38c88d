/*
 * Holds a single name criterion for a pool search; the string is stored exactly as given and is
 * null until set.
 */
package com.melsaro.itg.rm.service.vo;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Criteria of a resource pool search.
 */
public class ResourcePoolSearchFilter implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
