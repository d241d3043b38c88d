package com.melsaro.itg.rm.rsc.model;

import com.melsaro.itg.core.persistency.HibernatedObject;

/**
 * A resource pool: resources managed together, with its managers' access entries.
 */
public class ResourcePool extends HibernatedObject {

    private static final long serialVersionUID = 1L;

    private String name;
    private boolean aCEsDirty;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean ACEsAreDirty() {
        return aCEsDirty;
    }

    public void setACEsDirty(boolean aCEsDirty) {
        this.aCEsDirty = aCEsDirty;
    }
}
