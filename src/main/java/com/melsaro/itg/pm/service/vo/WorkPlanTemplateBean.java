/*
 * Carries a work-plan template between the service layer and its callers as a plain serializable
 * holder: each field is set and read only through its accessor pair, with no checks or derived
 * values, so whatever a caller stores, including null, comes back unchanged.
 */
package com.melsaro.itg.pm.service.vo;

import java.util.Set;
import com.melsaro.itg.pm.model.WorkPlan;

/**
 * A work-plan template: its name, description, owners (as users and as text), whether it is enabled, its work plan, and whether the asking user may use it.
 */
public class WorkPlanTemplateBean implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String name;
    private String description;
    private boolean enabled;
    /**
     * A raw set with no element type given; setOwners keeps the very set passed in, so later
     * changes to that set show through getOwners.
     */
    private Set owners;
    private String ownerString;
    private WorkPlan workPlan;
    private boolean isAuthorized;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Set getOwners() {
        return owners;
    }

    public void setOwners(Set owners) {
        this.owners = owners;
    }

    public String getOwnerString() {
        return ownerString;
    }

    public void setOwnerString(String ownerString) {
        this.ownerString = ownerString;
    }

    public WorkPlan getWorkPlan() {
        return workPlan;
    }

    public void setWorkPlan(WorkPlan workPlan) {
        this.workPlan = workPlan;
    }

    /**
     * Under JavaBeans naming this pair exposes the boolean property isAuthorized, so
     * property-based access must use that name rather than authorized.
     */
    public boolean isIsAuthorized() {
        return isAuthorized;
    }

    public void setIsAuthorized(boolean isAuthorized) {
        this.isAuthorized = isAuthorized;
    }


}
