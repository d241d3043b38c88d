package com.melsaro.itg.rm.rsc.model;

import java.util.ArrayList;
import java.util.List;

import com.melsaro.itg.core.persistency.VersionedHibernatedObject;

/**
 * A resource pool (RSC_RESOURCE_POOLS): resources managed together, the pool above it, and its
 * managers' access entries.
 */
public class ResourcePool extends VersionedHibernatedObject {

    private static final long serialVersionUID = 1L;

    private String name;
    private boolean enabled = true;
    private ResourcePool parent;
    /**
     * Starts empty, so a new pool has no access entries rather than null.
     */
    private List aces = new ArrayList();
    /**
     * Transient and false after loading; getACEs does not set it, so callers that change the list
     * set it themselves.
     */
    private transient boolean aCEsDirty;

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

    /**
     * @return the pool above this one, or null
     */
    public ResourcePool getParent() {
        return parent;
    }

    public void setParent(ResourcePool parent) {
        this.parent = parent;
    }

    /**
     * @return the access entries ({@link com.melsaro.itg.core.security.model.ACE}) of the pool's
     *         managers
     */
    public List getACEs() {
        return aces;
    }

    public boolean ACEsAreDirty() {
        return aCEsDirty;
    }

    public void setACEsDirty(boolean aCEsDirty) {
        this.aCEsDirty = aCEsDirty;
    }
}
