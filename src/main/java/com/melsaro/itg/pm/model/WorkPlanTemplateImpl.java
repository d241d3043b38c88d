/*
 * Holds a template's fields and decides whether a user may create work plans from it. isUsableBy
 * checks the owners first, then the usage securable's entries; the access securable is only
 * exposed here and never consulted. getCopyFieldsFromTemplate is a static helper, independent of
 * any instance, that names the task fields a new work plan takes from a template's tasks.
 */
package com.melsaro.itg.pm.model;

import java.util.BitSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.melsaro.itg.core.persistency.VersionedHibernatedObject;
import com.melsaro.itg.core.security.model.ACE;
import com.melsaro.itg.core.security.model.ACLSecurable;
import com.melsaro.itg.core.security.model.Securable;
import com.melsaro.itg.core.user.model.User;

/**
 * A work-plan template (PM_WORK_PLAN_TEMPLATES): name, description, enabled flag, its work plan
 * and owners. The usage entries say who may create work plans from it (privilege 1: all users,
 * 2: the security groups named by the entries).
 */
public class WorkPlanTemplateImpl extends VersionedHibernatedObject implements WorkPlanTemplate {

    private static final long serialVersionUID = 1L;

    private String name;
    private String description;
    private boolean enabled;
    private WorkPlan workPlan;
    /**
     * getOwners hands out this live set, so callers that change it change the template's owners
     * directly.
     */
    private Set owners = new HashSet();
    private ACLSecurable templateAccessSecurable = new ACLSecurable();
    private ACLSecurable templateUsageSecurable = new ACLSecurable();

    protected WorkPlanTemplateImpl() {
    }

    public WorkPlanTemplateImpl(String name, Set owners, boolean enabled, String description) {
        this.name = name;
        // A null owner set leaves the template without owners; a given set is copied, so later
        // changes to the caller's set do not reach the template.
        if (owners != null) {
            this.owners.addAll(owners);
        }
        this.enabled = enabled;
        this.description = description;
    }

    /**
     * @return the fields copied from a template's tasks into a new work plan
     */
    public static BitSet getCopyFieldsFromTemplate() {
        // A new mask is built on each call, so a caller may change it freely. ACTUALS is not set,
        // so WorkUnit.copy with this mask gives each unit its scheduled effort as remaining effort
        // and no progress.
        BitSet copyFields = new BitSet();
        copyFields.set(Task.CopyField.NOTES.intValue());
        copyFields.set(Task.CopyField.USERDATA.intValue());
        copyFields.set(Task.CopyField.NOTIFICATIONS.intValue());
        copyFields.set(Task.CopyField.RESOURCE_ASSIGNMENTS.intValue());
        copyFields.set(Task.CopyField.CONSTRAINTS.intValue());
        copyFields.set(Task.CopyField.DEPENDENCIES.intValue());
        copyFields.set(Task.CopyField.SCHEDULE_FOR_TEMPLATE.intValue());
        return copyFields;
    }

    public boolean isUsableBy(User user) {
        // An owner may always use the template, whatever the usage entries say.
        if (owners.contains(user)) {
            return true;
        }
        List aces = templateUsageSecurable.getACEs();
        // With no usage entries the template is unrestricted, so every user may use it.
        if (aces.isEmpty()) {
            return true;
        }
        for (Object o : aces) {
            ACE ace = (ACE) o;
            // A privilege-1 entry admits every user, so the scan stops at the first one.
            if (ace.isPrivileged(1)) {
                return true;
            }
            // A privilege-2 entry admits only the users of its trustee; an entry with no trustee
            // or no user set is skipped instead of failing.
            if (ace.isPrivileged(2) && ace.getTrustee() != null && ace.getTrustee().getUsers() != null
                    && ace.getTrustee().getUsers().contains(user)) {
                return true;
            }
        }
        // Reached when entries exist but none matched, e.g. only privilege-2 entries whose
        // trustees do not include the user.
        return false;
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

    public WorkPlan getWorkPlan() {
        return workPlan;
    }

    public void setWorkPlan(WorkPlan workPlan) {
        this.workPlan = workPlan;
    }

    public Set getOwners() {
        return owners;
    }

    public void addOwner(User owner) {
        owners.add(owner);
    }

    public void removeOwner(User owner) {
        owners.remove(owner);
    }

    public Securable getTemplateAccessSecurable() {
        return templateAccessSecurable;
    }

    public Securable getTemplateUsageSecurable() {
        return templateUsageSecurable;
    }

    public List getTemplateAccessACEs() {
        return templateAccessSecurable.getACEs();
    }

    public List getTemplateUsageACEs() {
        return templateUsageSecurable.getACEs();
    }
}
