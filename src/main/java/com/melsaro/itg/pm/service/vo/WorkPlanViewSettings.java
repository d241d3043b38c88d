package com.melsaro.itg.pm.service.vo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A user's settings of a work-plan view: the view's attributes (from the settings store, at the
 * level of the view or of the whole work plan, with the ones changed since the load marked
 * dirty), the settings of the work plan's project, and whether the user may see costs.
 */
public class WorkPlanViewSettings implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Attributes kept per view of the work plan. */
    public static final int VIEW_LEVEL = 0;

    /** Attributes kept for the whole work plan. */
    public static final int WORK_PLAN_LEVEL = 1;

    private final Long userId;
    private Long workPlanId;
    private final String viewName;
    private Long projectId;
    private boolean canViewCost;
    private String filterDescription;
    /**
     * Replaced whole by setProjectSettings, so lookups read the map passed there.
     */
    private Map projectSettings = new HashMap();
    /**
     * Insertion order is kept, so attributes come back in the order they were first set.
     */
    private final Map<String, String> attributes = new LinkedHashMap<String, String>();
    /**
     * A name missing here counts as VIEW_LEVEL.
     */
    private final Map<String, Integer> levels = new HashMap<String, Integer>();
    private final Set<String> dirty = new HashSet<String>();

    public WorkPlanViewSettings(Long userId, Long workPlanId, String viewName) {
        this.userId = userId;
        this.workPlanId = workPlanId;
        this.viewName = viewName;
    }

    public Long getUserId() {
        return userId;
    }

    public Long getWorkPlanId() {
        return workPlanId;
    }

    public void setWorkPlanId(Long workPlanId) {
        this.workPlanId = workPlanId;
    }

    public String getViewName() {
        return viewName;
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public boolean isCanViewCost() {
        return canViewCost;
    }

    public void setCanViewCost(boolean canViewCost) {
        this.canViewCost = canViewCost;
    }

    public String getFilterDescription() {
        return filterDescription;
    }

    public void setFilterDescription(String filterDescription) {
        this.filterDescription = filterDescription;
    }

    /**
     * @return the value of a setting of the project (or of its project type)
     */
    public Object getProjectSetting(String name) {
        return projectSettings.get(name);
    }

    public void setProjectSettings(Map projectSettings) {
        this.projectSettings = projectSettings;
    }

    public String getAttribute(String name) {
        return attributes.get(name);
    }

    /**
     * Sets an attribute at the level it was loaded at (the view's, for a new one), marking it
     * dirty when its value changes.
     */
    public void setAttribute(String name, String value) {
        // A name never set goes to the view level. One set before keeps its level, so a work-plan
        // attribute is not moved to the view by a plain set.
        Integer level = levels.get(name);
        setAttribute(name, value, level == null ? VIEW_LEVEL : level.intValue());
    }

    public void setAttribute(String name, String value, int level) {
        String old = attributes.get(name);
        attributes.put(name, value);
        levels.put(name, Integer.valueOf(level));
        // A null-safe compare: null to "x" or "x" to null marks the name dirty. Equal values, null
        // to null included, leave it clean, though the value and level are still stored.
        if (old == null ? value != null : !old.equals(value)) {
            dirty.add(name);
        }
    }

    /**
     * @return VIEW_LEVEL or WORK_PLAN_LEVEL
     */
    public int getAttributeLevel(String name) {
        Integer level = levels.get(name);
        return level == null ? VIEW_LEVEL : level.intValue();
    }

    /**
     * @return the names of the attributes changed since they were loaded
     */
    public Set<String> getDirtyAttributes() {
        // This is the live set, not a copy: removing from it changes what is dirty.
        return dirty;
    }

    public void markAllAttributesClean() {
        dirty.clear();
    }
}
