/*
 * Describes a role by its name, description and enabled and primary flags, and inherits
 * persistence and versioning from its base class. Among the shown methods, only setPrimary changes
 * a field after construction.
 */
package com.melsaro.itg.rm.staffing.impl;

import com.melsaro.itg.core.persistency.VersionedHibernatedObject;
import com.melsaro.itg.rm.staffing.model.Role;

/**
 * A role (RSC_ROLES).
 */
public class RoleImpl extends VersionedHibernatedObject implements Role {

    private static final long serialVersionUID = 1L;

    private String name;
    private String description;
    /**
     * An instance from the protected constructor starts enabled and not primary. The public
     * constructor stores its enabled argument as given, even if it is null.
     */
    private Boolean enabled = Boolean.TRUE;
    private Boolean primary = Boolean.FALSE;

    protected RoleImpl() {
    }

    public RoleImpl(String name, String description, Boolean enabled) {
        this.name = name;
        this.description = description;
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Boolean getPrimary() {
        return primary;
    }

    public void setPrimary(Boolean primary) {
        this.primary = primary;
    }
}
