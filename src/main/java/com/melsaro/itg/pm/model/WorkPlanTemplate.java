package com.melsaro.itg.pm.model;

import java.util.List;
import java.util.Set;

import com.melsaro.itg.core.security.model.Securable;
import com.melsaro.itg.core.user.model.User;

/**
 * A work-plan template: a named work plan that new work plans are created from, with its owners
 * and its access (who may see and edit it) and usage (who may create work plans from it) security.
 */
public interface WorkPlanTemplate {

    Long getId();

    String getName();

    void setName(String name);

    String getDescription();

    void setDescription(String description);

    boolean isEnabled();

    void setEnabled(boolean enabled);

    WorkPlan getWorkPlan();

    void setWorkPlan(WorkPlan workPlan);

    /**
     * In the implementation this is the live owners set, so changes to it change the template's
     * owners.
     */
    Set getOwners();

    void addOwner(User owner);

    void removeOwner(User owner);

    Securable getTemplateAccessSecurable();

    Securable getTemplateUsageSecurable();

    List getTemplateAccessACEs();

    /**
     * An empty usage list lets every user create work plans from the template.
     */
    List getTemplateUsageACEs();

    /**
     * @return whether the user may create work plans from this template
     */
    boolean isUsableBy(User user);
}
